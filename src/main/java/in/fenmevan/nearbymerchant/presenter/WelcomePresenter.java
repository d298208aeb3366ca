/*
 * Drives the splash screen. On create it starts a timer that leads to the next screen, shows a
 * cached splash image if there is one, and always requests fresh init data. The timer delay is a
 * saved value with a three-second default, and it is updated only when the fresh init result
 * itself showed the splash. Tapping the splash cancels the timer, moves on to the next screen and
 * opens the tapped link on top. The next screen is the one-time guide, then main for a logged-in
 * user, else login; display calls check for a null view.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.entity.AppInitEntity;
import in.fenmevan.nearbymerchant.data.exception.NearFabric;
import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;
import in.fenmevan.nearbymerchant.model.AppConfigModel;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.model.AppInitModel;
import in.fenmevan.nearbymerchant.model.AppInitModelCache;
import in.fenmevan.nearbymerchant.model.AppInitModelMapper;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.activity.NewVersionGuideActivity;
import in.fenmevan.nearbymerchant.ui.activity.register.PhoneVerifyActivity;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.utils.HybridUtil;
import in.fenmevan.nearbymerchant.view.WelcomeView;

import javax.inject.Inject;

import unnamed.WelcomeDelayedTask;
import unnamed.WelcomeInitMapper;

public class WelcomePresenter extends BasePresenter {

    private Runnable startPageTimeoutTask;
    private WelcomeView view;
    private EnvironmentDataRepo environmentRepo;
    private MerchantEnvironment environment;
    private AppConfigModelCache appConfigCache;
    private AppInitModelCache appInitCache;
    private AppInitModelMapper appInitMapper;
    private UserCache userCache;
    private Handler handler;
    /**
     * In milliseconds; used when no delay is saved or when the server reports zero.
     */
    private final long defaultStartPageDelay = 3000;
    private Context context;
    private SpManager spManager;

    @Inject
    WelcomePresenter(Context context,
                     EnvironmentDataRepo environmentDataRepo,
                     MerchantEnvironment environment,
                     AppInitModelMapper appInitModelMapper,
                     AppConfigModelCache appConfigCache,
                     AppInitModelCache appInitCache, SpManager spManager) {
        // The constructor also tags error reporting with the cached user id, before any init
        // request is made.
        this.environmentRepo = environmentDataRepo;
        this.context = context;
        this.environment = environment;
        this.appInitMapper = appInitModelMapper;
        this.appConfigCache = appConfigCache;
        this.appInitCache = appInitCache;
        this.userCache = UserCache.getInstance(context);
        this.spManager = spManager;
        NearFabric.setUserId(userCache.getUserId());
    }

    @Override
    public void create() {
        super.create();
        startWelcomeFlow();
        // The push service starts after the welcome flow has been scheduled.
        CommonUtils.startPushService(context);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removing the pending task stops the timer from navigating after the screen is gone.
        if (handler != null && startPageTimeoutTask != null) {
            handler.removeCallbacks(startPageTimeoutTask);
        }
    }

    public void setView(WelcomeView view) {
        this.view = view;
    }

    /**
     * 定时跳转下个页面；如果本地有缓存的闪屏地址，显示闪屏；并总是请求一次应用初始化数据
     */
    private void startWelcomeFlow() {
        //初始化环境
        environment.initInFirstActivity();

        // Handler binds to the looper of the calling thread, so create must run on the main
        // thread. The timer starts before any splash is shown, so navigation happens even if the
        // init request never returns.
        handler = new Handler();
        startPageTimeoutTask = WelcomeDelayedTask.create(this);
        handler.postDelayed(startPageTimeoutTask, spManager.getLong("start_page_show_time", defaultStartPageDelay));
        AppConfigModel cachedConfig = appConfigCache.get();
        AppInitModel cachedInitModel = appInitCache.get();

        // A cached config whose init model has an http(s) splash URL wins: that splash shows now,
        // and the fresh result only refreshes the cache. Otherwise the cached init model's splash
        // shows if its URL is valid, and the fresh result may show a splash and save its delay.
        if (cachedConfig != null && cachedConfig.getAppInitModel() != null
                && isHttpUrl(cachedConfig.getAppInitModel().getStartPageUrl())) {
            showStartPage(cachedConfig.getAppInitModel().getStartPageUrl(), cachedConfig.getAppInitModel().getClickUrl());
            requestAppInit(false);
        } else {
            if (cachedInitModel != null && isHttpUrl(cachedInitModel.getStartPageUrl())) {
                showStartPage(cachedInitModel.getStartPageUrl(), cachedInitModel.getClickUrl());
            }
            requestAppInit(true);
        }
    }

    private boolean isHttpUrl(String url) {
        // Only absolute http or https URLs count; null, empty or relative values are rejected.
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * @param showStartPageAfterInit 为true时，初始化完成后根据返回数据显示闪屏并保存闪屏时间
     */
    private void requestAppInit(final boolean showStartPageAfterInit) {
        String userId = UserCache.getInstance(context).getUserId();
        // A missing user id is sent as an empty string, so the request never carries null.
        userId = TextUtils.isEmpty(userId) ? "" : userId;
        // The entity is mapped through the function built from this presenter before
        // AppInitSubscriber receives the model.
        environmentRepo.appInit(userId, "auto")
                .compose(ReactiveExecutor.<AppInitEntity>asycTransformer())
                .map(WelcomeInitMapper.create(this))
                .subscribe(new AppInitSubscriber(context, showStartPageAfterInit));

    }

    class AppInitSubscriber extends DefaultSubscriber<AppInitModel> {

        private boolean showStartPageAfterInit;

        AppInitSubscriber(Context ctx, boolean showStartPageAfterInit) {
            super(ctx);
            this.showStartPageAfterInit = showStartPageAfterInit;
        }

        @Override
        public void onError(Throwable e) {
            // On failure the signup control value is cleared before the default splash is shown.
            spManager.save("signup_control", "");
            super.onError(e);
            showDefaultPage();
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            // The subscriber unsubscribes itself once the request ends, whether it succeeded or
            // failed.
            unsubscribe();
        }

        @Override
        public void onNext(AppInitModel model) {
            deliverInit(model);
        }

        public void deliverInit(AppInitModel model) {
            super.onNext(model);
            if (showStartPageAfterInit) {
                // A server delay of 0 means unset, so 0 becomes 3000 while 5000 stays 5000. The
                // delay is saved only when a splash is shown, and the next launch's timer uses it.
                long delayTime = model.getStartPageDelayTime() == 0 ? defaultStartPageDelay : model.getStartPageDelayTime();

                if (isHttpUrl(model.getStartPageUrl())) {
                    showStartPage(model.getStartPageUrl(), model.getClickUrl());
                    spManager.save("start_page_show_time", delayTime);
                } else {
                    showDefaultPage();
                }
            }
        }
    }

    private AppInitModel mapAndCacheInit(AppInitEntity entity) {
        // Every init result is cached, whatever the flag says, so the next launch can show its
        // splash from cache.
        AppInitModel model = appInitMapper.transfer(entity);
        appInitCache.save(model);
        return model;
    }

    private void showDefaultPage() {
        if (view != null) {
            view.showDefaultStartPage();
        }
    }

    public void clickAdImage(Object data) {
        // Null data means there is no link, so the tap is ignored and the timer keeps running.
        if (data == null) {
            return;
        }
        // The timer is cancelled first so that it cannot navigate a second time.
        if (handler != null && startPageTimeoutTask != null) {
            handler.removeCallbacks(startPageTimeoutTask);
        }
        // The next screen starts and this one finishes before the link's screen opens, so the link
        // appears on top.
        enterNextPage();
        Intent intent = HybridUtil.getIntent(context, data.toString(), "", true);
        interaction.startNearActivity(intent);
    }

    private void showStartPage(String url, String clickUrl) {
        if (view != null) {
            view.showStartPage(url, clickUrl);
        }
    }


    private void enterNextPage() {
        // The new-version guide shows once, before the next page; its "use now" goes on from there.
        if (!spManager.getBoolean(SpKey.BOOLEAN_HAS_SHOWED_APP_GUIDE, false)) {
            spManager.save(SpKey.BOOLEAN_HAS_SHOWED_APP_GUIDE, true);
            interaction.startNearActivity(NewVersionGuideActivity.getCallingIntent(context));
        } else if (userCache.hasLogin()) {
            interaction.startNearActivity(MainActivity.getCallingIntent(context));
        } else {
            interaction.startNearActivity(LoginActivity.getCallingIntent(context));
        }
        // This screen always finishes, whichever screen was started.
        interaction.finishActivity();
    }

    public void releaseResource() {
        // Drops the view and listener; display methods skip a null view after this.
        view = null;
        interaction = null;
    }

    public void clickRegister() {
        // Registering leaves the welcome screen in place, while login below finishes it.
        interaction.startNearActivity(PhoneVerifyActivity.getCallingIntent(context));
    }

    public void clickLogin() {
        interaction.startNearActivity(LoginActivity.getCallingIntent(context));
        interaction.finishActivity();
    }

    // 供外部的映射实现调用，转换并缓存初始化数据
    public static AppInitModel runMapAndCacheInit(WelcomePresenter presenter, AppInitEntity entity) {
        return presenter.mapAndCacheInit(entity);
    }

    // 供外部的定时任务调用，跳转下个页面
    public static void runEnterNextPage(WelcomePresenter presenter) {
        presenter.enterNextPage();
    }

}
