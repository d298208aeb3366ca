// Stand-in for the Landi device service SDK exception UnsupportMultiProcess, which no registry serves.
package com.landicorp.android.eptapi.exception;

public class UnsupportMultiProcess extends Exception {

    public UnsupportMultiProcess(String message) {
        super(message);
    }
}
