// Stand-in for the kitchen-printer driver's result codes (com.cyrabex.qfprinter), which no
// registry serves. SUCCESS comes first: a result of 0 means success.
package com.cyrabex.qfprinter.command;

public class Common {

    public enum ERROR_CODE {
        SUCCESS, FAILED, DEVICE_ALREADY_OPEN, PORT_NOT_OPEN, NO_PRINTER
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "success";
            case DEVICE_ALREADY_OPEN:
                return "printer port already open";
            case PORT_NOT_OPEN:
                return "printer port not open";
            case NO_PRINTER:
                return "no printer attached";
            default:
                return "printer command failed";
        }
    }
}
