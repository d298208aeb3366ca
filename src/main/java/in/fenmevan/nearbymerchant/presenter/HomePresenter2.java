/*
 * Drives the merchant home screen: it checks the login state, fills the screen from cached data
 * first, then loads fresh data over the network and turns user taps into navigation. initData is
 * the entry point and needs setView and setInteractionListener called first, because it reaches
 * the view and the listener right away. Network results arrive through DefaultSubscriber
 * callbacks, which store the latest home config, services, data cards, advice and app config in
 * fields. The click handlers later read those same fields. A config refresh also triggers
 * follow-up work: printer binding, a one-time overdue-payment dialog, a web component update and a
 * coupon video download.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cyrabex.essential.hybrid.update.WebProUpdateManager;
import com.cyrabex.essential.manager.FileDownLoader;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.ApkUtil;
import com.cyrabex.essential.utils.FileUtil;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.common.AppScheme;
import in.fenmevan.nearbymerchant.common.log.CyrabexLogLibrary;
import in.fenmevan.nearbymerchant.data.cache.MchtServiceTipCache;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.entity.AppConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.data.entity.home.MerchantAdviceEntity;
import in.fenmevan.nearbymerchant.data.entity.home.UserMainServiceConfigAndStateEntity;
import in.fenmevan.nearbymerchant.data.entity.home.UserStatisticsDataListEntity;
import in.fenmevan.nearbymerchant.data.entity.msg.NewMsgCount;
import in.fenmevan.nearbymerchant.data.exception.NearFabric;
import in.fenmevan.nearbymerchant.data.repository.EnvironmentDataRepo;
import in.fenmevan.nearbymerchant.data.repository.MessageDataRepository;
import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.manager.NewMessageManager;
import in.fenmevan.nearbymerchant.model.AppConfigModel;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.model.AppConfigModelMapper;
import in.fenmevan.nearbymerchant.model.AppInitModel;
import in.fenmevan.nearbymerchant.model.AppInitModelCache;
import in.fenmevan.nearbymerchant.model.home.HomeAppConfigModel;
import in.fenmevan.nearbymerchant.model.home.HomeConfigModel;
import in.fenmevan.nearbymerchant.model.home.HomeConfigModelMapper;
import in.fenmevan.nearbymerchant.model.home.HomeDataCardMapper;
import in.fenmevan.nearbymerchant.model.home.HomeDataCardModel;
import in.fenmevan.nearbymerchant.model.home.HomeGroupModelData;
import in.fenmevan.nearbymerchant.model.home.MchtAdviceModel;
import in.fenmevan.nearbymerchant.model.home.MchtAdviceModelMapper;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;
import in.fenmevan.nearbymerchant.model.home.ServiceGroupModelMapper;
import in.fenmevan.nearbymerchant.model.pay.NotifyMsgModel;
import in.fenmevan.nearbymerchant.ui.activity.ShopInfoUpdateActivity;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.utils.HybridUtil;
import in.fenmevan.nearbymerchant.utils.IntentHelper;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.view.HomeView2;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import cyrabex.pushlibrary.QFPushManager;

import rx.Observable;

import timber.log.Timber;

import unnamed.HomeAdviceBindMapper;
import unnamed.HomeAppConfigMapper;
import unnamed.HomeCombineFunction;
import unnamed.HomeMerchantAdviceMapper;
import unnamed.HomeServiceListMapper;
import unnamed.HomeStatisticsMapper;
import unnamed.HomeUserConfigStateMapper;

/**
 * Presenter for the home screen, and also the progress callback for the coupon video download
 * started in downloadCouponVideo.
 */
public class HomePresenter2 extends BasePresenter implements FileDownLoader.DownLoadProgressCallBack {

    private HomeConfigModel homeConfigModel;
    private UserDataRepository userDataRepository;
    private EnvironmentDataRepo environmentDataRepo;
    private MessageDataRepository messageDataRepository;
    private PrinterDataRepository printerDataRepository;
    private Context context;
    private HomeView2 view;
    private HomeConfigModelMapper homeConfigModelMapper;
    private HomeDataCardMapper homeDataCardMapper;
    private ServiceGroupModelMapper serviceGroupModelMapper;
    private MchtServiceTipCache mchtServiceTipCache;
    /**
     * Set by the cache load or by a successful refresh; refreshData's error path uses null here to
     * mean nothing has been shown yet.
     */
    private List<MchtServiceModel> homeServices;
    private List<HomeDataCardModel> dataCards;
    private MchtAdviceModelMapper mchtAdviceModelMapper;
    /**
     * Current advice card; its index is sent back when asking for the next advice, so each fetch
     * depends on the previous one.
     */
    private MchtAdviceModel mchtAdviceModel;
    /**
     * Advice category sent with every advice request, both on refresh and on "next".
     */
    private final String adviceType = "normal";
    private ExecutorTransformer executorTransformer;
    private SpManager spManager;
    private HomeView2.HomeInteractionListener interactionListener;
    private UserCache userCache;
    private AppConfigModelMapper appConfigModelMapper;
    private HomeAppConfigModel homeAppConfigModel;
    /**
     * True once any home content has been rendered, from cache or network; a failed cache load
     * resets it to false.
     */
    private boolean hasCache = false;
    /**
     * Tag of a pending web component update, written when the app config says an update is needed
     * and persisted only when the update finishes.
     */
    private String hybridUpdateTag = "";

    @Inject
    /*package*/ HomePresenter2(Context context,
                               UserDataRepository userDataRepository,
                               EnvironmentDataRepo environmentDataRepo,
                               MessageDataRepository messageDataRepository,
                               PrinterDataRepository printerDataRepository,
                               HomeConfigModelMapper homeConfigModelMapper,
                               HomeDataCardMapper homeDataCardMapper,
                               ServiceGroupModelMapper serviceGroupModelMapper,
                               MchtAdviceModelMapper mchtAdviceModelMapper,
                               MchtServiceTipCache mchtServiceTipCache,
                               ExecutorTransformer executorTransformer,
                               SpManager spManager,
                               AppConfigModelMapper appConfigModelMapper) {
        // Every collaborator comes from injection except the user cache, which is taken from its
        // singleton.
        this.userDataRepository = userDataRepository;
        this.environmentDataRepo = environmentDataRepo;
        this.messageDataRepository = messageDataRepository;
        this.printerDataRepository = printerDataRepository;
        this.homeConfigModelMapper = homeConfigModelMapper;
        this.homeDataCardMapper = homeDataCardMapper;
        this.serviceGroupModelMapper = serviceGroupModelMapper;
        this.mchtAdviceModelMapper = mchtAdviceModelMapper;
        this.mchtServiceTipCache = mchtServiceTipCache;
        this.context = context;
        this.executorTransformer = executorTransformer;
        this.spManager = spManager;
        this.userCache = UserCache.getInstance(context);
        this.appConfigModelMapper = appConfigModelMapper;

        // The preference manager's commit mode is set once here, so every later save made by this
        // presenter uses the same mode.
        spManager.setCommitMode(false);
        // The crash-reporting user id is read from the user cache when the presenter is built,
        // before initData checks whether a user id exists.
        NearFabric.setUserId(userCache.getUserId());
    }

    public void setView(HomeView2 view) {
        this.view = view;
    }

    public void setInteractionListener(HomeView2.HomeInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Starts the screen: with no stored user id it forces a re-login and does nothing else;
     * otherwise it checks for an app update and, if the shop profile is complete, loads the app
     * config, binds push and analytics to the user, and renders cached services and unread counts.
     */
    public void initData() {
        String uid = userCache.getUserId();
        if (TextUtils.isEmpty(uid)) {
            CommonUtils.reLogin(context, true);
        } else {
            //检查新版本
            checkAppUpdate();

            // needUserInfo may leave this screen for the profile form; when it does, none of the
            // data loading below runs.
            if (!needUserInfo()) {
                loadAppConfig();

                NearStatistic.setUserId(context, uid);
                QFPushManager.bind(context, String.valueOf(uid));
                CyrabexLogLibrary.getInstance().addExtraParam("user_id", uid);

                // Marks the app as installed once a logged-in user with a complete profile reaches
                // home.
                ApkUtil.setAlreadyInstalled(context);

                loadHomeServiceFromCache();
                loadNewMsgCount();
            }
        }
    }

    /**
     * Uses only the locally cached init model; with no cache, no update prompt is shown.
     */
    private void checkAppUpdate() {
        AppInitModelCache cache = new AppInitModelCache(context);
        AppInitModel model = cache.get();
        if(model != null){
            view.updateApp(model.getUpdateInfo());
        }
    }

    /**
     * Sends the timestamps of the newest data and system messages already seen; both default to 0
     * when never stored, so every message counts as new.
     */
    private void loadNewMsgCount() {
        long timeDataMsg = spManager.getLong(SpKey.LONG_TIMESTAMP_LATEST_DATA_MSG, 0L);
        long timeSystemMsg = spManager.getLong(SpKey.LONG_TIMESTAMP_LATEST_SYSTEM_MSG, 0L);
        Observable<NewMsgCount> observable = messageDataRepository.getNewMsgCount(timeDataMsg, timeSystemMsg);
        addSubscription(observable.compose(executorTransformer.transformer())
                .subscribe(new DefaultSubscriber<NewMsgCount>(context) {
                    @Override
                    public void onNext(NewMsgCount newMsgCount) {
                        super.onNext(newMsgCount);
                        // A total of 0 sends no broadcast, so listeners keep whatever badge counts
                        // they already have.
                        if (newMsgCount.getTotal() > 0) {
                            broadcastNewMsgCount(newMsgCount);
                        }
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                    }
                }));
    }

    /**
     * Side effect as well as check: when the profile is incomplete it opens the shop info form and
     * finishes the current activity before returning true.
     */
    private boolean needUserInfo() {
        if (UserCache.getInstance(context).needAddUserInformation()) {
            interactionListener.startNearActivity(ShopInfoUpdateActivity.getCallingIntent(context));
            interactionListener.finishActivity();
            return true;
        }
        return false;
    }

    /**
     * Fetches service config, statistics and advice in parallel and combines them with zip, so the
     * view renders only when all three succeed. If any one of them fails, the whole result fails
     * and goes to onError.
     */
    public void refreshData() {
        Observable<HomeGroupModelData> observable = Observable.zip(
                userDataRepository.getUserServiceConfigAndState()
                        .map(HomeUserConfigStateMapper.create(this)),
                userDataRepository.getUserStatisticsData()
                        .map(HomeStatisticsMapper.create(this)),
                userDataRepository.getMchtAdvice(adviceType, getAdviceIndex())
                        .map(HomeMerchantAdviceMapper.create(this)),
                HomeCombineFunction.getInstance());

        addSubscription(observable.compose(executorTransformer.transformer())
                .subscribe(new DefaultSubscriber<HomeGroupModelData>(context) {
                    @Override
                    public void onNext(HomeGroupModelData homeGroupModelData) {
                        super.onNext(homeGroupModelData);
                        // Each part of the combined result replaces the field the click handlers
                        // read, so taps after a refresh act on the new data.
                        homeConfigModel = homeGroupModelData.homeConfigModel;
                        homeServices = homeGroupModelData.homeConfigModel.getHomeService();
                        dataCards = homeGroupModelData.dataCards;
                        mchtAdviceModel = homeGroupModelData.mchtAdviceModel;


                        HomePresenter2.this.view.renderData(homeGroupModelData);
                        HomePresenter2.this.view.setErrorPageVisible(false);
                        HomePresenter2.this.view.setRefreshable(true);
                        hasCache = true;
                        // Runs after rendering, so its re-login check or dialogs come on top of an
                        // already drawn screen.
                        saveHomeConfig(homeConfigModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showToast(e.getMessage());
                        // The error page appears only when no service list was ever shown.
                        // Example: a cached list rendered, then the refresh fails, so the cached
                        // content stays and only a toast appears.
                        if (homeServices == null) {
                            view.setErrorPageVisible(true);
                            view.setRefreshable(false);
                        }
                    }

                    @Override
                    protected void onFinally() {
                        // Runs on success and failure alike, so the pull-to-refresh spinner and
                        // loading indicator are always cleared.
                        super.onFinally();
                        view.stopRefresh();
                        view.hideLoading();
                    }
                }));
    }

    /**
     * Public mapping helpers that expose the injected mappers by name; the mapper factories above
     * receive this presenter.
     */
    public HomeConfigModel mapHomeConfig(UserMainServiceConfigAndStateEntity entity) {
        return this.homeConfigModelMapper.map(entity);
    }

    public List mapDataCards(UserStatisticsDataListEntity entity) {
        return this.homeDataCardMapper.map(entity.getPanels());
    }

    public MchtAdviceModel convertAdvice(MerchantAdviceEntity entity) {
        return this.mchtAdviceModelMapper.map(entity);
    }

    /**
     * Static so it can combine the three results without presenter state; it only copies the three
     * values into a new holder.
     */
    public static HomeGroupModelData buildGroupData(final HomeConfigModel homeConfigModel,
                                              final List dataCards,
                                              MchtAdviceModel mchtAdviceModel) {
        HomeGroupModelData groupModelData = new HomeGroupModelData();
        groupModelData.homeConfigModel = homeConfigModel;
        groupModelData.dataCards = dataCards;
        groupModelData.mchtAdviceModel = mchtAdviceModel;
        return groupModelData;
    }

    private int getAdviceIndex() {
        // The first advice request uses index 1; after that the index comes from the last advice
        // received. Example: the last advice had index 3, so 3 is sent.
        return mchtAdviceModel == null ? 1 : mchtAdviceModel.getIndex();
    }

    /**
     * load Home Service from cache is for home display
     * when home isn't ready
     */
    private void loadHomeServiceFromCache() {
        // Renders the service list saved from an earlier session so the home grid is not empty
        // while refreshData runs.
        addSubscription(userDataRepository.getHomeServiceFromCache()
                .map(HomeServiceListMapper.create(this))
                .compose(executorTransformer.transformer())
                .subscribe(new DefaultSubscriber<List<MchtServiceModel>>(context) {
                    @Override
                    public void onNext(List<MchtServiceModel> mchtServiceModels) {
                        super.onNext(mchtServiceModels);
                        hasCache = true;
                        homeServices = mchtServiceModels;
                        view.renderHomeService(mchtServiceModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed cache read leaves homeServices unchanged but reports no cache
                        // through hasCacheData.
                        hasCache = false;
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                    }
                }));
    }

    public List mapServices(final List response) {
        return this.serviceGroupModelMapper.mapServices(response);
    }

    /**
     * Persists flags from a fresh home config and reacts to its status. A missing shop name is
     * treated as a broken login and forces re-login instead of saving anything.
     */
    private void saveHomeConfig(HomeConfigModel homeConfigModel) {
        String shopName = UserCache.getInstance(context).getShopName();
        if (TextUtils.isEmpty(shopName)) {
            CommonUtils.reLogin(context, true);
        } else {
            // Stored under plain string keys so other screens can read these flags from
            // preferences.
            spManager.save("show_balance", homeConfigModel.isShowBalance());
            spManager.save("is_qf_group", homeConfigModel.isQfGroup());

            handlePayOverdue(homeConfigModel.getStatus(), homeConfigModel.getNote());

            if (homeConfigModel.isAuditUpdate()) {
                showAuditUpdateDialog();
            }

            bindPrinter();
        }
    }


    /**
     * The counts go into the shared message manager before the broadcast; the intent carries no
     * extras, so receivers must read the manager.
     */
    private void broadcastNewMsgCount(NewMsgCount msgCount) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent("in.fenmevan.action.new_message_num_change");
        NewMessageManager.getInstance()
                .setNewSystemMsgCount(msgCount.getMsg_badges());
        NewMessageManager.getInstance()
                .setNewDataMsgCount(msgCount.getData_badges());

        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Only runs when a device id has been saved in settings; with none, no bind request is sent.
     */
    private void bindPrinter() {
        String macInfo = SettingConfigUtils.getBindDeviceId(context);

        if (!TextUtils.isEmpty(macInfo)) {
            UserLoginEntity.ShopInfoEntity shopinfo = UserCache.getInstance(context).getShopInfo();
            // The shop name falls back to an empty string when the shop info or its name is
            // missing, so the repository never gets null.
            String shopName = "";
            if (shopinfo != null) {
                shopName = shopinfo.getShopname();
            }
            if (TextUtils.isEmpty(shopName)) {
                shopName = "";
            }
            String businessInfo = "";    // 小票签名
            Observable observable = printerDataRepository.bindSunmiAndBtPrinter(macInfo, shopName, businessInfo);

            addSubscription(observable.compose(ReactiveExecutor.asycTransformer())
                    .subscribe(new DefaultSubscriber(context)));
        }

    }

    /**
     * Downloads the coupon guide video only when a download URL is configured. It compares that
     * URL with the last one saved: with no previous URL or a changed URL it records the new one
     * and downloads. With the same URL it downloads again only when the saved file path no longer
     * points to an existing file.
     */
    private void downloadCouponVideo() {
        // 获取下载地址
        String videoUrlDownload = spManager.getString("coupon_guide_video_url_download", "");
        // 上一次的下载地址
        String videoUrl = spManager.getString("coupon_guide_video_url", "");

        if (!TextUtils.isEmpty(videoUrlDownload)) {
            // One downloader is set up for all three cases, always writing to the same file name
            // in the video cache directory, so a new download replaces the old video.
            FileDownLoader downLoader = FileDownLoader.newInstance(context).
                    filePath(CachePathUtil.getVideoCacheDir()).
                    fileName("coupon.mp4").
                    setDownLoadModel(4);

            if (!TextUtils.isEmpty(videoUrl)) {
                if (videoUrl.equals(videoUrlDownload)) { // 已下载 无需再下载
                    // 判断视频文件是否存在
                    String videoPath = spManager.getString("coupon_guide_video_path", "");
                    if (!FileUtil.isFileExist(videoPath)) {
                        downLoader.url(videoUrl).setListener(this).downLoad();
                    }
                } else { // 有更新 下载
                    // The new URL is saved before the download finishes, so a failed download is
                    // retried later only through the missing-file check.
                    spManager.save("coupon_guide_video_url", videoUrlDownload);
                    downLoader.url(videoUrlDownload).setListener(this).downLoad();
                }
            } else { // 第一次下载
                spManager.save("coupon_guide_video_url", videoUrlDownload);
                downLoader.url(videoUrlDownload).setListener(this).downLoad();
            }
        }
    }

    @Override
    public void onProgress(int percent) {

    }

    @Override
    public void onSuccess(File file) {
        // Stores where the video was written; downloadCouponVideo checks this path to decide
        // whether a re-download is needed.
        spManager.save("coupon_guide_video_path", file.getAbsolutePath());
    }

    @Override
    public void onFailure(Exception error) {

    }

    @Override
    public void onCancel() {
    }

    //获取App的配置项信息
    private void loadAppConfig() {
        // Shows cached or default header config at once, then asks the network;
        // AppConfigSubscriber replaces it when the response arrives.
        renderCachedAppInit();
        Observable<AppConfigEntity> appInitEntityObservable =
                this.environmentDataRepo.appConfig();
        addSubscription(appInitEntityObservable
                .compose(executorTransformer.<AppConfigEntity>transformer())
                .map(HomeAppConfigMapper.create(this))
                .subscribe(new AppConfigSubscriber(context)));
    }

    /**
     * Maps the network config and writes it to the local cache, so the next start's
     * renderCachedAppInit shows this config before any network call.
     */
    public AppConfigModel mapAppConfig(final AppConfigEntity sourceData) {
        AppConfigModel destData = appConfigModelMapper.transfer(sourceData);
        AppConfigModelCache appConfigModelCache = new AppConfigModelCache(context);
        appConfigModelCache.save(destData);
        return destData;
    }

    private void renderCachedAppInit() {
        AppConfigModel appConfigModelCached = new AppConfigModelCache(context).get();
        // With no cache, or a cache without a home section, default header buttons are built so
        // the header is never left empty. In both cases homeAppConfigModel is non-null afterwards,
        // which the banner and notify clicks rely on.
        if (appConfigModelCached == null || appConfigModelCached.getHomeAppConfigModel() == null) {
            homeAppConfigModel = new HomeAppConfigModel();
            appConfigModelMapper.createDefaultHeadBtn(homeAppConfigModel);
            view.renderAppInitInfo(homeAppConfigModel);
        } else {
            homeAppConfigModel = appConfigModelCached.getHomeAppConfigModel();
            view.renderAppInitInfo(appConfigModelCached.getHomeAppConfigModel());
        }
    }

    public void clickHeaderBtn(String scheme) {
        interactionListener.startNearActivityWithUri(Uri.parse(scheme));
    }


    /**
     * Hands the web component download and unzip to the update manager. The tag is saved only on
     * finish, and the manager is cancelled on both finish and error so it does not keep running.
     */
    private void updateH5Component(String downLoadUrl) {

        final WebProUpdateManager instance = WebProUpdateManager.getInstance();
        instance.update(this.context, downLoadUrl, new WebProUpdateManager.UpdateListener() {

            @Override
            public void onStart() {
                Timber.v("开始下载Web组件");
            }

            @Override
            public void onDownloading(float percent) {
            }

            @Override
            public void onUnzip() {
                Timber.v("开始解压");
            }

            @Override
            public void onFinish(String extractPath) {
                Timber.v("更新完成, dir = %s", extractPath);
                // Reads hybridUpdateTag when the update completes, so it saves whatever tag the
                // config subscriber stored after starting the update.
                spManager.save("hybrid_update_zip_tag", hybridUpdateTag);
                instance.cancel();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Timber.e("update web component fail, the error code is %s, the error message is %s.", errCode, errMsg);
                instance.cancel();

            }
        });
    }

    /**
     * Indexes above the number of banner URLs are ignored, and an empty URL at a valid index opens
     * nothing.
     */
    public void clickBanner(final int index) {
        if (index < homeAppConfigModel.getBannerClickJumpUrls().length) {
            String scheme = homeAppConfigModel.getBannerClickJumpUrls()[index];
            if (!TextUtils.isEmpty(scheme)) {
                interactionListener.startNearActivity(HybridUtil.getIntent(context, scheme, "", true));
            }
        }
    }

    /**
     * Nothing happens until a service list has been loaded from cache or network. The index must
     * be within that list, because get is called on it directly.
     */
    public void clickHomeService(final int index) {
        if (this.homeServices != null) {
            MchtServiceModel mchtServiceModel = this.homeServices.get(index);
            // Tapping a service that shows a recommendation records its id in the tip cache.
            if (mchtServiceModel.isHasRecommendView()) {
                mchtServiceTipCache.addTipIp(mchtServiceModel.getRecommendId());
            }
            NearStatistic.onSdkEvent(context, "HOME_" + mchtServiceModel.getId() + "_MODULE_COUNT");
            String id = mchtServiceModel.getId();
            String clickUrl = mchtServiceModel.getClickUrl();
            String name = mchtServiceModel.getName();

            // The "all services" scheme is matched without regard to case and switches tabs
            // instead of starting an activity.
            if (clickUrl.equalsIgnoreCase("nearmcht://tab_all_service")) {
                interactionListener.gotoAllServicePage();
            } else {
                Intent intent = AppScheme.genIntentBySchemeAndCode(context, clickUrl, id, name);
                interactionListener.startNearActivity(intent);
            }
        }
    }

    /**
     * Skips taps when no cards are loaded, when the index is past the end, or when the card has no
     * URL; otherwise it logs a statistics event and opens the URL in the hybrid container.
     */
    public void clickDataCard(final int index) {
        if (this.dataCards != null) {
            if(index< dataCards.size()){
                HomeDataCardModel dateCard = this.dataCards.get(index);
                String clickUrl = dateCard.getClickUrl();
                if(!TextUtils.isEmpty(clickUrl)){
                    String statsisticsKey = getStatisticsKey(clickUrl);
                    NearStatistic.onSdkEvent(context,statsisticsKey);
                    Intent intent = HybridUtil.getIntent(context, clickUrl, "", true);
                    interactionListener.startNearActivity(intent);
                }
            }
        }
    }

    /**
     * Maps a card URL to an analytics key by substring, checking in order and taking the first
     * match; a URL matching none of them gives an empty key.
     */
    private String getStatisticsKey(String url) {
        String statisticsKey = "";
        if(url.contains("nearmcht://view-coupon-activity")){
            statisticsKey = "CARD_COUPON_COUNT";
        }else if(url.contains("nearmcht://view-member-card")){
            statisticsKey = "CARD_MEMBER_COUNT";
        }else if(url.contains("nearmcht://view-member-notify")){
            statisticsKey = "CARD_NOTIFY_COUPON_COUNT";
        }else if(url.contains("nearmcht://view-special-sale")){
            statisticsKey = "CARD_SALE_COUNT";
        }else if(url.contains("https://prepaid.example/prepaid/v1/page/b/index.html")){
            statisticsKey = "CARD_RECHARGE_COUNT";
        }
        return statisticsKey;
    }


    /**
     * Uses the notice from the current app config; with no notice or no click URL the tap does
     * nothing.
     */
    public void clickNotify() {
        NotifyMsgModel pageNotify = homeAppConfigModel.getPageNotify();
        if (pageNotify != null) {
            String scheme = pageNotify.getClickUrl();
            if (!TextUtils.isEmpty(scheme)) {
                interactionListener.startNearActivity(HybridUtil.getIntent(context, scheme, "", true));
            }
        }
    }

    private void showAuditUpdateDialog() {
        view.showAuditUpdateDialog();
    }

    /**
     * Shows the overdue notice at most once per user while the status stays 1, using a per-user
     * preference key. Example: status 1 with a note, key unset, so the dialog shows and the key is
     * set; a later status 0 removes the key so a new overdue shows again. Status 1 with an empty
     * note leaves the key unchanged.
     */
    private void handlePayOverdue(int status, String note) {
        String uid = UserCache.getInstance(context).getUserId();
        if (!TextUtils.isEmpty(uid)) {
            String spKey = "user_pay_overdue_hasshow" + uid;
            if (status == 1 && !TextUtils.isEmpty(note)) {
                if (!spManager.getBoolean(spKey, false)) {
                    showPayOverdueDialog(note);
                    spManager.save(spKey, true);
                }
            } else if (status != 1) {
                spManager.remove(spKey);
            }
        }

    }

    private void showPayOverdueDialog(String note) {
        // Only the confirm button acts, opening the member payment page; cancel just closes the
        // dialog.
        interaction.showNormalDialog("", note,
                context.getString(R.string.home_dialog_gotopay),
                context.getString(R.string.i_know_it),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        interaction.startNearActivity(IntentHelper.getInstance().getMemberPayIntent(context, true));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Expects mchtAdviceModel to have been set by refreshData or clickNextAdvice, since its link
     * is read directly.
     */
    public void clickAdvice() {
        NearStatistic.onSdkEvent(context, "ADVICE_CREATE_CLICK");
        Intent intent = HybridUtil.getIntent(context, mchtAdviceModel.getLink(), "", true);
        interactionListener.startNearActivity(intent);
    }

    /**
     * Lets the view decide between a loading state and cached content; true after any successful
     * cache or network render.
     */
    public boolean hasCacheData() {
        return hasCache;
    }

    /**
     * Requests advice using the current index. On success the model is replaced, so the following
     * request sends the new model's index. On failure the current advice stays.
     */
    public void clickNextAdvice() {
        NearStatistic.onSdkEvent(context, "ADVICE_NEXT_CLICK");
        Observable<MchtAdviceModel> observable = userDataRepository.getMchtAdvice(adviceType, getAdviceIndex())
                .map(HomeAdviceBindMapper.create(this));
        addSubscription(observable.compose(executorTransformer.transformer())
                .subscribe(new DefaultSubscriber<MchtAdviceModel>(context) {
                    @Override
                    public void onNext(MchtAdviceModel mchtAdviceModel) {
                        super.onNext(mchtAdviceModel);
                        HomePresenter2.this.mchtAdviceModel = mchtAdviceModel;
                        view.refreshAdvice(mchtAdviceModel);
                    }


                    @Override
                    protected void onFinally() {
                        super.onFinally();
                    }
                }));


    }

    public MchtAdviceModel mapAdvice(final MerchantAdviceEntity response) {
        return this.mchtAdviceModelMapper.map(response);
    }

    /**
     * Handles the app config response: starts a web component update when one is flagged, replaces
     * the header config, renders it and then checks the coupon video.
     */
    class AppConfigSubscriber extends DefaultSubscriber<AppConfigModel> {

        AppConfigSubscriber(final Context context) {
            super(context);
        }

        @Override
        public void onNext(AppConfigModel appConfigModel) {
            super.onNext(appConfigModel);
            if (appConfigModel.isH5NeedUpdate()) {
                updateH5Component(appConfigModel.getUpdateZipDownloadUrl());
                // Set right after the update starts; the update's onFinish reads this field when
                // it persists the tag.
                hybridUpdateTag = appConfigModel.getTag();
            } else {
                Timber.v("h5 已是最新版本");
            }
            homeAppConfigModel = appConfigModel.getHomeAppConfigModel();
            view.renderAppInitInfo(homeAppConfigModel);

            // Runs after the new config is applied, so the video check reads whatever download URL
            // is already stored in preferences.
            downloadCouponVideo();
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            // Unsubscribes itself once the config call ends, success or failure.
            unsubscribe();
        }
    }
}
