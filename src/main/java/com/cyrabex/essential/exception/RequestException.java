/*
 * Unchecked exception for request or data failures outside the network layer.
 */
package com.cyrabex.essential.exception;

/**
 * A non-network request or data error whose message may be shown to the user.
 */
public class RequestException extends RuntimeException {
    public RequestException(String message) {
        super(message);
    }
}
