/*
 * Checked exception whose message is the alert text; it adds nothing to Exception.
 */
package in.fenmevan.nearbymerchant.data.exception;

/**
 * Login refused with a message that is shown to the user as an alert.
 */
public class LoginFailAlertException extends Exception {

    public LoginFailAlertException(String message) {
        super(message);
    }
}
