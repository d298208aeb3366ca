/*
 * Drives the phone step's form: the presenter runs the resend countdown by enabling or disabling
 * its text and setting its label, marks field errors one by one, and can hide the soft keyboard.
 */
package in.fenmevan.nearbymerchant.view.register;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * First sign-up step: phone number, SMS code with its resend countdown, password and referrer
 * phone. Each ErrorIcon method sets (true) or clears (false) the error mark of one field.
 */
public interface PhoneVerifyView extends BaseUiLogicView {
    void onTvCountDownEnabled(boolean enabled);

    void setCountDownText(String text);

    void renderPhoneErrorIcon(boolean isError);

    void renderVerifyCodeErrorIcon(boolean isError);

    void renderPasswdErrorIcon(boolean isError);

    void renderSaleManErrorIcon(boolean isError);

    void hideSoftKeyBoard();
}
