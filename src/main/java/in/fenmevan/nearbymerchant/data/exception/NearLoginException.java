/*
 * Checked exception, so callers must declare or catch it; its message is whatever the thrower
 * passes.
 */
package in.fenmevan.nearbymerchant.data.exception;

/**
 * The server no longer knows the session, so the user has to log in again.
 */
public class NearLoginException extends Exception {

    public NearLoginException(String message) {
        super(message);
    }
}
