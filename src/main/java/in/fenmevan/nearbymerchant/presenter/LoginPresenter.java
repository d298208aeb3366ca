/*
 * Drives the login screen. init() fills the view from saved preferences and logs in automatically
 * when the user cache reports a login. login() validates the input and delegates the request to
 * LoginLogicPresenter. Results come back through LoginFlowListener, which opens the main screen on
 * success or shows an error. setView and setListener must be called before init or login, since
 * both use the view and the listener without null checks, and create and destroy are forwarded to
 * the logic presenter.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.SecurityUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.data.exception.LoginFailAlertException;
import in.fenmevan.nearbymerchant.manager.AppManager;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.view.LoginLogicView;

import javax.inject.Inject;

import rx.Subscription;

public class LoginPresenter extends BasePresenter {

    private SpManager spManager;
    private Context context;
    private LoginLogicView view;
    private LoginLogicPresenter loginLogicPresenter;
    private LoginLogicView.InteractionListener interactionListener;

    @Inject
    LoginPresenter(Context context, SpManager spManager, LoginLogicPresenter loginLogicPresenter) {
        this.spManager = spManager;
        this.context = context;
        this.loginLogicPresenter = loginLogicPresenter;
    }

    @Override
    public void create() {
        super.create();
        loginLogicPresenter.create();
    }

    public void setView(LoginLogicView view) {
        this.view = view;
    }

    public void setListener(LoginLogicView.InteractionListener onMerchantInteractionListener) {
        interactionListener = onMerchantInteractionListener;
        // The same listener becomes the logic presenter's interaction, which it needs to show the
        // SDK failure dialog on A8 devices.
        loginLogicPresenter.setInteraction(onMerchantInteractionListener);
    }

    public void init() {
        // The stored "signup_control" value, possibly empty, tells the view how to show the
        // register entry and is read again by clickRegister.
        String signupControlStr = spManager.getString("signup_control", "");
        view.onHasRegisterView(signupControlStr);
        String usernameStr;
        String passStr = "";
        boolean saveChecked = true;
        usernameStr = spManager.getString("username", "");
        // Remember-password defaults to true when nothing is stored. Only then is the saved Base64
        // password decoded; otherwise the password field is prefilled with "".
        saveChecked = spManager.getBoolean("remenber_pass_checked", true);
        if (saveChecked) {
            String savedPass = spManager.getString("encrpt", "");
            passStr = SecurityUtil.decodeBase64(savedPass);
        }
        view.renderLasLoginUserInfo(usernameStr, passStr, saveChecked);

        // 相当于自动帮用户登录
        if (hasLoggedIn()) {
            // Auto-login reuses the prefilled values, so with remember off the empty password
            // makes login() flag a password error instead of sending a request.
            login(usernameStr, passStr, saveChecked);
        }
    }

    // 判断是否已经登录
    private boolean hasLoggedIn() {
        return UserCache.getInstance(context).hasLogin();
    }

    public void login(String username, String password, boolean isRemembPass) {
        // Loading is shown before validation, and only the last branch starts a request.
        view.showLoading(context.getString(R.string.longining_please_wait));
        if (TextUtils.isEmpty(username)) {
            view.setUsernameError();
        } else if (TextUtils.isEmpty(password)) {
            view.setPasswordError();
        } else {
            // A new listener is set on each attempt, replacing any earlier one.
            loginLogicPresenter.setLoginListener(new LoginFlowListener());
            // The subscription is tracked here because LoginLogicPresenter.login returns it
            // without adding it to its own list.
            Subscription subscription = loginLogicPresenter.login(username, password, isRemembPass);
            addSubscription(subscription);
        }
    }

    private void navigateToMain() {
        view.onSuccess();
        view.hideLoading();
        interactionListener.startNearActivity(MainActivity.getCallingIntent(context));
        interactionListener.finishActivityWithAnim(R.anim.activity_animation_right_left, R.anim.activity_animation_right_left_exit);
    }

    public void clickIKnow() {
        NearStatistic.onSdkEvent(context, "SIGNUP_POPUP_KNOW");
    }

    public void clickRegister() {
        NearStatistic.onSdkEvent(context, "REGISTER_MOBILE");
        String signUpControlStr = spManager.getString("signup_control", "");
        Intent intent = null;
        // A value starting with "http" opens in WebActivity with the register title. Any other
        // value, including an empty one, is parsed as a URI and set as the data of a bare Intent.
        if (!TextUtils.isEmpty(signUpControlStr)) {
            if (signUpControlStr.startsWith("http")) {
                intent = WebActivity.getIntent(context, signUpControlStr, context.getString(R.string.title_register), true);
            } else {
                intent = new Intent();
                intent.setData(Uri.parse(signUpControlStr));
            }
        } else {
            intent = new Intent();
            intent.setData(Uri.parse(signUpControlStr));
        }

        interaction.startNearActivity(intent);
    }

    public void clickContactService() {
        NearStatistic.onSdkEvent(context, "SIGNUP_POPUP_CONTACT");
        interactionListener.goToContactServiceActivity();
    }

    public void saveIsRememberPass(boolean isChecked) {
        spManager.save("remenber_pass_checked", isChecked);
    }

    public boolean touchLogo(MotionEvent motionEvent) {
        // Always returns false, so touches on the logo are never consumed here.
        return false;
    }

    public void handleBack() {
        // Back on the login screen finishes every activity that AppManager tracks, not only this
        // one.
        AppManager.finishAllActivity();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Hides any loading indicator still shown before the logic presenter is destroyed.
        view.hideLoading();

        loginLogicPresenter.destroy();
    }

    class LoginFlowListener implements LoginLogicPresenter.LoginListener {

        @Override
        public void onNext(UserLoginEntity userLoginEntity) {
            navigateToMain();
        }

        @Override
        public void onError(Throwable t) {
            view.hideLoading();
            // LoginFailAlertException messages go to a dialog, and every other error's message is
            // passed as text to onFailed.
            if (t instanceof LoginFailAlertException && view != null) {
                view.showLoginFailDialog(t.getMessage());
            } else {
                view.onFailed(t.getMessage());
            }
        }

        @Override
        public void onFinally() {
            view.hideLoading();
        }
    }


}
