// Stand-in for the Landi device service SDK exception ServiceOccupiedException, which no registry serves.
package com.landicorp.android.eptapi.exception;

public class ServiceOccupiedException extends Exception {

    public ServiceOccupiedException(String message) {
        super(message);
    }
}
