// Stand-in for the Landi device service SDK exception RequestException, which no registry serves.
package com.landicorp.android.eptapi.exception;

public class RequestException extends Exception {

    public RequestException(String message) {
        super(message);
    }
}
