// Stand-in for the Landi device service SDK exception ReloginException, which no registry serves.
package com.landicorp.android.eptapi.exception;

public class ReloginException extends Exception {

    public ReloginException(String message) {
        super(message);
    }
}
