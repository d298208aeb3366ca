/*
 * Performs the login request and everything that must happen once the server accepts the
 * credentials. login() stores the username, password and remember flag, calls the user repository
 * off the main thread, and hands the result to LoginSubscriber. Its handleLogin saves group flags,
 * caches the user, registers push and records statistics, then saves the credentials and clears
 * WebView cookies. After that it binds a stored Sunmi printer and, on A8 POS devices, configures
 * the payment SDK before reporting success. The caller must set a LoginListener first, because
 * success, error and finally are all reported through it.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.DeviceUtil;
import com.cyrabex.essential.utils.SecurityUtil;
import com.telnora.lib.trade.init.callback.InitCallBack;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.common.log.CyrabexLogLibrary;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;

import javax.inject.Inject;

import cyrabex.pushlibrary.QFPushManager;

import rx.Subscription;

import timber.log.Timber;

/**
 * 登录业务实现
 */

public class LoginLogicPresenter extends BasePresenter {

    private Context context;
    private SpManager spManager;
    /**
     * username, password and rememberPassword are kept from login() so handleLogin can save them
     * once the request succeeds.
     */
    private String username;
    private String password;
    private boolean rememberPassword;
    private UserDataRepository userDataRepository;
    private PrinterDataRepository printerDataRepository;
    private PushPresenter pushPresenter;
    /**
     * Must be set before login(): onError, onFinally and the success path all call it without a
     * null check.
     */
    private LoginLogicPresenter.LoginListener loginListener;

    @Inject
    LoginLogicPresenter(Context context, UserDataRepository userDataRepository,
                        PrinterDataRepository printerDataRepository) {
        this.context = context;
        this.userDataRepository = userDataRepository;
        this.printerDataRepository = printerDataRepository;
        // The SpManager singleton is looked up here rather than injected.
        spManager = SpManager.getInstance(context);
        pushPresenter = new PushPresenter(context);
    }

    public void setLoginListener(LoginLogicPresenter.LoginListener loginListener) {
        this.loginListener = loginListener;
    }


    /**
     * Returns the subscription instead of adding it here, so the caller decides its lifetime;
     * LoginPresenter adds it to its own subscriptions.
     */
    public Subscription login(String userName, String pass, boolean isRemembePass) {
        this.username = userName;
        this.password = pass;
        rememberPassword = isRemembePass;
        Subscription subscription = userDataRepository.login(userName, pass)
                .compose(ReactiveExecutor.asycTransformer())
                .subscribe(new LoginSubscriber(context));
        return subscription;
    }

    private void bindSunmiPrinter(UserLoginEntity userLoginEntity) {
        // Printer binding happens only when a Sunmi device id was stored in the settings;
        // otherwise this method does nothing.
        String sunmiPrinterDeviceId = SettingConfigUtils.getSunmiDeviceId(context);
        if (!TextUtils.isEmpty(sunmiPrinterDeviceId)) {
            // The shop name falls back to "" both when shop info is missing and when its name is
            // empty, so the request never gets a null name.
            String shopName = "";
            if (userLoginEntity.getShop_info() != null) {
                shopName = userLoginEntity.getShop_info().getShopname();
                shopName = TextUtils.isEmpty(shopName) ? "" : shopName;
            }
            Subscription subscription = printerDataRepository.bindSunmiAndBtPrinter(sunmiPrinterDeviceId,
                    shopName,
                    "")
                    .compose(ReactiveExecutor.asycTransformer())
                    .subscribe(new DefaultSubscriber(context));
            // The binding result goes to a default subscriber and is never passed to the
            // LoginListener.
            addSubscription(subscription);
        }
    }

    class LoginSubscriber extends DefaultSubscriber {

        public LoginSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(Object o) {
            // onNext skips the direct super call because handleLogin makes it as its first step.
            handleLogin((UserLoginEntity) o);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            loginListener.onFinally();
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            loginListener.onError(t);
        }

        public void handleLogin(UserLoginEntity userLoginEntity) {
            super.onNext(userLoginEntity);

            // Only the values 1 and 0 change the stored joint flag, and any other value leaves the
            // previous setting in place; the group flag below instead treats everything except 1
            // as false.
            if (userLoginEntity.getIs_bpgroup() == 1) {
                SpManager.getInstance(context).save(SpKey.BOOLEAN_IS_JOINT, true);
            } else if (userLoginEntity.getIs_bpgroup() == 0) {
                SpManager.getInstance(context).save(SpKey.BOOLEAN_IS_JOINT, false);
            }
            if (userLoginEntity.getIs_qfgroup() == 1) {
                SpManager.getInstance(context).save("is_qf_group", true);
            } else {
                SpManager.getInstance(context).save("is_qf_group", false);
            }

            UserCache.getInstance(context).cacheUser(userLoginEntity);
            // Push token registration runs as a separate background request, and its outcome is
            // not reported to the listener.
            Subscription pushSetTokenSubscription = userDataRepository.pushTokenSet(false)
                    .compose(ReactiveExecutor.asycTransformer())
                    .subscribe(new DefaultSubscriber(context));
            addSubscription(pushSetTokenSubscription);

            // A push client id saved earlier under "settingPushClientId" is bound only when one is
            // present.
            String pushClientKey = spManager.getString("settingPushClientId", "");
            if (!TextUtils.isEmpty(pushClientKey)) {
                pushPresenter.bindClientId(pushClientKey);
            }
            QFPushManager.bind(context, String.valueOf(userLoginEntity.getUserid()));
            CommonUtils.startPushService(context);

            NearStatistic.setUserId(context, String.valueOf(userLoginEntity.getUserid()));
            CyrabexLogLibrary.getInstance().addExtraParam("user_id", String.valueOf(userLoginEntity.getUserid()));

            spManager.save("username", username);

            // 保存密码
            if (rememberPassword) {
                // The password is stored Base64-encoded, a reversible encoding that
                // LoginPresenter.init decodes to prefill the field. It is written only when
                // remember is on, so with remember off an older saved value is left as it was.
                String saveStr = SecurityUtil.encodeBase64(password);
                spManager.save("encrpt", saveStr);
            }

            // Clearing cookies after a successful login means WebView pages do not reuse cookies
            // set before this login.
            clearCookies();

            bindSunmiPrinter(userLoginEntity);

            // On A8 POS devices, success is reported only from the SDK's onSuccess callback. If
            // configuration fails, a dialog is shown when an interaction is set, and
            // loginListener.onNext is never called for this login.
            if (DeviceUtil.isA8posDevice()) {
                MerchantEnvironment.configCyrabexManager(String.valueOf(userLoginEntity.getUserid()),
                        userLoginEntity.getSessionid(),
                        userLoginEntity.getTerminalids(),
                        new InitCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                Timber.i("qfpaysdk config suc, msg is %s", s);

                                loginListener.onNext(userLoginEntity);
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                Timber.e("qfpaysdk config failed, error code is %s, error msg is %s", s, s1);

                                if (interaction != null) {
                                    interaction.showSingleBtnDialog(context.getString(R.string.tip),
                                            context.getString(R.string.swipe_card_config_fail_please_retry, s), context.getString(R.string.confirm),
                                            null);
                                }
                            }
                        });
            } else {
                loginListener.onNext(userLoginEntity);
            }
        }
    }

    /**
     * onNext means the whole post-login sequence has finished, including SDK configuration on A8
     * devices.
     */
    public interface LoginListener {
        void onNext(UserLoginEntity userLoginEntity);

        void onError(Throwable t);

        void onFinally();
    }

    private void clearCookies() {
        // CookieSyncManager.createInstance is needed before cookie work on older platforms, where
        // removeAllCookie is the removal call used.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the removal is asynchronous and reports through a callback, and
            // acceptFlag ignores that boolean result.
            cookieManager.removeAllCookies(LoginLogicPresenter::acceptFlag);
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /** Whether the cookies were removed is not used. */
    public static void acceptFlag(Boolean removed) {
    }
}
