/*
 * The presenter shows or hides the password keyboard, reveals the forgotten-password layout, and
 * empties the entry after a wrong password.
 */
package in.fenmevan.nearbymerchant.view;

/**
 * The refund's password step: the keyboard, the way to a forgotten password, and a wrong password
 * cleared away.
 */
public interface PayRefundConfirmView extends BaseUiLogicView {

    void showSoftKeyBoard();

    void hideSoftKeyBoard();

    void showForgetPassLayout();

    void clearErrorPassword();
}
