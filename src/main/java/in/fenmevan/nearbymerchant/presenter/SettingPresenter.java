/*
 * Backs the settings screen. init loads the tab groups stored under the "settings" key, maps them
 * to MeTabModel rows and registers for update-availability callbacks, which destroy unregisters.
 * Clicks and switch changes are dispatched by tag: notice, auto_print and screen_light_set are
 * switches persisted through SpManager or SettingConfigUtils; auto_update requests app-init data
 * whose update info goes to the view; any other tab opens its click URL. Log upload and logout run
 * as background Rx chains finished by DefaultSubscriber subclasses. setView and
 * setInteractionListener must be called first, since the handlers call both directly.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.FileUtil;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.common.log.LogUploadManager;
import in.fenmevan.nearbymerchant.common.log.entity.Response;
import in.fenmevan.nearbymerchant.data.entity.AppInitEntity;
import in.fenmevan.nearbymerchant.data.entity.MeTabEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;
import in.fenmevan.nearbymerchant.manager.AppManager;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.manager.UpdateManager;
import in.fenmevan.nearbymerchant.model.AppInitModel;
import in.fenmevan.nearbymerchant.model.AppInitModelMapper;
import in.fenmevan.nearbymerchant.model.me.MeTabMapper;
import in.fenmevan.nearbymerchant.model.me.MeTabModel;
import in.fenmevan.nearbymerchant.ui.activity.LoginActivity;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.SettingLogicView;
import in.fenmevan.nearbymerchant.widget.MeTabView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class SettingPresenter extends BasePresenter implements UpdateManager.OnNeedUpdateVersionListener{

    private SpManager spManager;
    private Context context;

    private SettingLogicView settingLogicView;
    private Interaction interaction;

    private UserDataRepository userDataRepository;
    private EnvironmentDataRepo environmentDataRepo;
    /**
     * Tab views remembered from the latest click or switch change, so that later callbacks (update
     * result, dialog cancel) can adjust them. Each stays null until its tab is touched.
     */
    private MeTabView updateTabView;
    private MeTabView noticeTabView;
    private MeTabView screenLightTabView;

    private AppInitModelMapper appInitModelMapper;
    private MeTabMapper meTabMapper;
    private ExecutorTransformer executorTransformer;

    @Inject
    SettingPresenter(Context context, UserDataRepository userDataRepository, EnvironmentDataRepo environmentDataRepo,
                     AppInitModelMapper appInitModelMapper, MeTabMapper meTabMapper,
                     ExecutorTransformer executorTransformer) {
        spManager = SpManager.getInstance(context);
        this.context = context;
        this.userDataRepository = userDataRepository;
        this.environmentDataRepo = environmentDataRepo;
        this.appInitModelMapper = appInitModelMapper;
        this.meTabMapper = meTabMapper;
        this.executorTransformer = executorTransformer;
    }

    public void setView(SettingLogicView settingLogicView) {
        this.settingLogicView = settingLogicView;
    }

    public void setInteractionListener(Interaction interaction) {
        this.interaction = interaction;
    }

    public void init() {
        loadSettingTabs();
        // Each init registration should be matched by destroy, which removes this listener.
        UpdateManager.getUpdateManager().addOnNeedUpdateVersionListener(this);
    }

    private void loadSettingTabs() {
        settingLogicView.showSwipeRefresh();
        // The mapping runs inside the chain, so an exception thrown by meTabMapper reaches
        // MeTabSubscriber.onError.
        Observable<List<List<MeTabModel>>> getMeTabList =
                userDataRepository.getMeTabList("settings")
                        .map((entity) -> mapMeTabs(entity));
        addSubscription(
                getMeTabList.compose(executorTransformer.transformer())
                        .subscribe(new MeTabSubscriber(context)));
    }

    public List<List<MeTabModel>> mapMeTabs(MeTabEntity meTabEntity) {
        return meTabMapper.transfer(meTabEntity);
    }

    /**
     * 上传本地日志
     */
    public void clickUploadLog() {
        // Only the existence of the log directory is checked. An existing but empty directory
        // uploads nothing and still reports success.
        File file = new File(CachePathUtil.getLogDir());
        if (!file.exists()) {
            settingLogicView.showToast("没有需要上传的日志！");
        } else {
            settingLogicView.showLoading("正在上传，请稍后！");
            // Wraps the upload loop in an Observable, so it runs through asycTransformer and an
            // exception thrown inside it reaches onError.
            Observable<Boolean> observable = Observable.create(subscriber -> uploadLogFiles(file, subscriber));
            addSubscription(observable.compose(ReactiveExecutor.asycTransformer())
                    .subscribe(new DefaultSubscriber<Boolean>(context) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            handleUploadResult(aBoolean);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            settingLogicView.showToast("日志文件上传失败！");
                        }

                        // Any emitted value is reported as success. uploadLogFiles only emits
                        // true.
                        public void handleUploadResult(Boolean success) {
                            super.onNext(success);
                            settingLogicView.showToast("日志文件上传成功！");
                        }

                        @Override
                        protected void onFinally() {
                            super.onFinally();
                            // Runs after both success and error, so the upload loading indicator
                            // is hidden either way.
                            settingLogicView.hideLoading();
                        }
                    }));
        }
    }

    /**
     * Uploads files one at a time. A file is deleted only when its response reports success, so
     * failed files remain for a later attempt. The result is true even when some uploads fail.
     */
    public static void uploadLogFiles(File fileDir, Subscriber<? super Boolean> subscriber) {
        for (File file : fileDir.listFiles()) {
            Response response = LogUploadManager.uploadLogFile(file);
            if (response != null && response.isUploadSuccess()) {
                //上传成功，删除文件
                FileUtil.deleteFile(file);
            }
        }

        subscriber.onNext(true);
        subscriber.onCompleted();
    }

    /**
     * A dialog appears only when the switch is turned off. Confirm saves "boolean_screen_stay_lit"
     * and cancel flips the switch back. Turning it on saves at once without a dialog.
     */
    private void showScreenStayLitDialog(boolean isStayLit) {
        Timber.d("屏幕常亮开关：%b", isStayLit);
        DoubleBtnConfirmDialog.DoubleBtnClickListener listener = new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
            @Override
            public void onConfirm() {
                // isStayLit is captured by the listener, so confirming saves the value the switch
                // was moved to.
                spManager.save("boolean_screen_stay_lit", isStayLit);
                settingLogicView.setScreenStayLitTabStatus(isStayLit);
            }

            @Override
            public void onCancel() {
                if (null != screenLightTabView) {
                    // Restores the earlier state by inverting the requested value. This is skipped
                    // when no tab view was recorded.
                    screenLightTabView.setSwitchChecked(!isStayLit);
                }
            }
        };

        if (!isStayLit) {
            String tip = context.getString(R.string.setting_keep_screen_off_tip);
            interaction.showNormalDialog(tip, listener);
        } else {
            listener.onConfirm();
        }

    }

    public void clickItem(MeTabView meTabView, MeTabModel meTabModel) {
        //通知和自动打印项只有开关，点击不做处理
        if ("notice".equalsIgnoreCase(meTabModel.getTag())
        || "auto_print".equalsIgnoreCase(meTabModel.getTag())) {
            return;
        }
        //如果是自动更新类
        else if ("auto_update".equalsIgnoreCase(meTabModel.getTag())) {
            // Remembers the tab so that onNeedUpdateVersion can toggle its new-version marker.
            updateTabView = meTabView;
            checkAppUpdate();
        }
        // 其他情况按跳转处理
        else {
            String url = meTabModel.getClickUrl();
            if (!TextUtils.isEmpty(url)) {
                // A tab whose URL is null or empty does nothing when clicked.
                interaction.startNearActivityWithUri(Uri.parse(url));
            }
        }
    }

    /**
     * Tags are compared ignoring case. Tags other than the three handled here are ignored.
     */
    public void itemSwitchChanged(MeTabView view, MeTabModel meTabModel, boolean isChecked) {
        if ("notice".equalsIgnoreCase(meTabModel.getTag())) {
            noticeTabView = view;
            handleVoiceSwitch(isChecked);
        } else if ("auto_print".equalsIgnoreCase(meTabModel.getTag())) {
            SettingConfigUtils.setAutoPrintOpen(context, isChecked);
        } else if ("screen_light_set".equalsIgnoreCase(meTabModel.getTag())) {
            screenLightTabView = view;
            showScreenStayLitDialog(isChecked);
        }
    }

    private void handleVoiceSwitch(boolean isChecked) {
        // Turning the switch off only shows a confirmation dialog. The preference is written
        // later, in clickVoiceCloseAlert.
        if (!isChecked) {
            settingLogicView.showVoiceCloseAlertDialog();
        } else {
            if (null != noticeTabView) {
                noticeTabView.setSwitchChecked(true);
            }
            spManager.save("settingPushVoiceSwitch", true);
        }
    }

    /**
     * Receives the result of the voice-off dialog. Confirming stores false. Cancelling turns the
     * switch back on and stores true, but only when the notice tab view is known.
     */
    public void clickVoiceCloseAlert(boolean isAffirm) {
        if (isAffirm) {
            spManager.save("settingPushVoiceSwitch", false);
        } else {
            if (null != noticeTabView) {
                noticeTabView.setSwitchChecked(true);
                spManager.save("settingPushVoiceSwitch", true);
            }
        }
    }

    public void logout() {
        settingLogicView.showProgress();
        performLogout();
    }

    private void performLogout() {
        // pushTokenSet(true) is resubscribed up to two more times on error before logout is
        // requested. requestLogout ignores the value it receives.
        Observable<Boolean> observable = userDataRepository.pushTokenSet(true)
                .retry(2).flatMap((result) -> requestLogout(result));

        addSubscription(
                observable.compose(executorTransformer.transformer())
                        .subscribe(new LogoutSubscriber(context)));
    }

    public Observable<Boolean> requestLogout(ResponseDataWrapper result) {
        return userDataRepository.logout().compose(executorTransformer.transformer());
    }

    public void clickAppBar(MotionEvent event) {

    }

    @Override
    public void onNeedUpdateVersion(boolean needUpdate) {
        // Has no effect until the auto_update tab has been clicked, because updateTabView is
        // assigned there.
        if (updateTabView != null) {
            updateTabView.setNewViewVisibility(needUpdate);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregisters the listener added in init, so the UpdateManager singleton stops calling
        // this presenter.
        UpdateManager.getUpdateManager().removeOnNeedUpdateVersionListener(this);
    }

    class MeTabSubscriber extends DefaultSubscriber<List<List<MeTabModel>>> {
        MeTabSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(List<List<MeTabModel>> lists) {
            renderTabs(lists);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            settingLogicView.showError(throwable.getMessage());
            // The error page carries the message so the user can see why the tabs failed to load.
            settingLogicView.setErrorPageVisible(true, throwable.getMessage());
        }

        public void renderTabs(List<List<MeTabModel>> meTabModelList) {
            super.onNext(meTabModelList);
            // Hides any error page left by an earlier failed load before rendering the groups.
            settingLogicView.setErrorPageVisible(false);
            settingLogicView.renderClickItems(meTabModelList);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            // Runs after success and error alike, ending the refresh indicator started by
            // loadSettingTabs.
            settingLogicView.hideSwipeRefresh();
        }
    }

    class LogoutSubscriber extends DefaultSubscriber<Boolean> {
        LogoutSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(Boolean bSucc) {
            onLogoutResult(bSucc);
        }

        /**
         * A failing push-token or logout request still clears the session and leads to the login
         * screen, just as a result does.
         */
        @Override
        public void onError(Throwable throwable) {
            //登出报错，同样清除登录信息并退出
            clearSessionAndExit();
        }

        public void onLogoutResult(Boolean bSucc) {
            // 无论结果如何，都清除登录信息并退出
            clearSessionAndExit();
        }

        /**
         * Clears the session through CommonUtils and blanks the stored password and cookie. It
         * then opens the login screen before finishing MainActivity and the current activity.
         */
        private void clearSessionAndExit() {
            CommonUtils.logout(context);
            spManager.save("password", "");
            spManager.save("cookie", "");
            interaction.startNearActivity(LoginActivity.getCallingIntent(context));
            AppManager.getAppManager().finishActivity(MainActivity.class);
            interaction.finishActivity();
        }
    }

    private void checkAppUpdate() {
        // Records a statistics event for the update check before the request starts.
        NearStatistic.onSdkEvent(context, "MYPAGE_SETTING_UPDATE_COUNT");
        settingLogicView.showLoading();
        Observable<AppInitModel> getAppInit =
                environmentDataRepo.appInit("", "operate")
                        .map(this::mapAppInit);
        addSubscription(
                getAppInit.compose(executorTransformer.transformer())
                        .subscribe(new AppInitSubscriber(context))
        );
    }

    public AppInitModel mapAppInit(AppInitEntity appInitEntity) {
        return appInitModelMapper.transfer(appInitEntity);
    }

    class AppInitSubscriber extends DefaultSubscriber<AppInitModel> {
        AppInitSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(AppInitModel appInitModel) {
            onAppInitReceived(appInitModel);
        }

        public void onAppInitReceived(AppInitModel appInitModel) {
            super.onNext(appInitModel);
            // Passes the update info to the view. onFinally then hides the loading indicator shown
            // by checkAppUpdate.
            settingLogicView.updateApp(appInitModel.getUpdateInfo());
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            settingLogicView.hideLoading();
        }
    }
}
