/*
 * Unchecked exception carrying a message the user may see and an optional server response code.
 * The one-argument constructor leaves the code null, so getCode can return null.
 */
package com.cyrabex.essential.exception;

/**
 * A server or business error: a message the user may see, and the server's response code.
 */
public class NearNetWorkException extends RuntimeException {
    private final String code;

    public NearNetWorkException(String message) {
        this(message, null);
    }

    public NearNetWorkException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
