/*
 * A RuntimeException that carries only a message, so unlike java.lang.OutOfMemoryError it is
 * caught by a catch of Exception.
 */
package in.fenmevan.nearbymerchant.exceptions;

/**
 * A picture could not be made for want of memory; the message says so to the user.
 */
public class OutOfMemoryException extends RuntimeException {

    public OutOfMemoryException(String message) {
        super(message);
    }
}
