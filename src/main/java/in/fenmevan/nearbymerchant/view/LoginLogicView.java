/*
 * Login screen contract: field errors, success and failure outcomes, restoring the last user's
 * name, password and save-password flag, and a failure dialog.
 */
package in.fenmevan.nearbymerchant.view;

import android.content.Intent;

public interface LoginLogicView extends BaseUiLogicView {
    void setUsernameError();
    void setPasswordError();
    void onSuccess();
    void onFailed(String msg);
    void onHasRegisterView(String phone);
    void renderLasLoginUserInfo(String username, String password, boolean isSavePassword);
    void showLoginFailDialog(String errorMsg);

    /**
     * The host opens registration with a caller-built Intent, or the contact-service screen.
     */
    interface InteractionListener extends Interaction {
        void goToRegisterView(Intent intent);
        void goToContactServiceActivity();
    }
}
