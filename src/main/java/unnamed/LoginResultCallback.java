/*
 * Shared WebView ValueCallback that casts each received value to Boolean and passes it to the
 * static LoginLogicPresenter.acceptFlag.
 */
package unnamed;

import android.webkit.ValueCallback;

import in.fenmevan.nearbymerchant.presenter.LoginLogicPresenter;

public final class LoginResultCallback implements ValueCallback {
    private static final LoginResultCallback instance = new LoginResultCallback();

    private LoginResultCallback() {
    }

    public static ValueCallback getInstance() {
        return instance;
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(Object obj) {
        // A value that is not a Boolean throws ClassCastException, while null passes the cast and
        // is handed on as a null Boolean.
        LoginLogicPresenter.acceptFlag((Boolean) obj);
    }
}
