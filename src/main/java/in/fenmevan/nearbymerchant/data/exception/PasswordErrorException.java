/*
 * Checked exception with a caller-supplied message, kept as its own type so that the password case
 * can be caught alone.
 */
package in.fenmevan.nearbymerchant.data.exception;

/**
 * Login refused because the password is wrong.
 */
public class PasswordErrorException extends Exception {

    public PasswordErrorException(String message) {
        super(message);
    }
}
