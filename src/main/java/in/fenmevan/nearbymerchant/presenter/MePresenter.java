/*
 * Drives the merchant "Me" screen: it fills the view with the shop header, loads a grouped list of
 * tab items from the user repository and routes taps on those items to sharing, membership or
 * URI-based navigation. init() must be called after setView(), because it caches the user id,
 * registers the preference and version-update listeners and then starts both loads. The tab list
 * is reloaded from several places: the initial load, changes to this user's audit keys in shared
 * preferences, version-update callbacks and taps on the error page. Both the tab load and the
 * membership check run through addSubscription with the injected executor transformer, and their
 * subscribers report back to the same view.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.share.ShareDataEntity;
import com.cyrabex.essential.share.ShareManager;
import com.cyrabex.essential.utils.InputTypeUtil;
import com.cyrabex.essential.utils.ToastUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.MeTabEntity;
import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.manager.UpdateManager;
import in.fenmevan.nearbymerchant.model.me.MeTabMapper;
import in.fenmevan.nearbymerchant.model.me.MeTabModel;
import in.fenmevan.nearbymerchant.model.member.MemberTimeExtendModel;
import in.fenmevan.nearbymerchant.model.member.MemberTimeExtendModelMapper;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberTimeExtendActivity;
import in.fenmevan.nearbymerchant.utils.IntentHelper;
import in.fenmevan.nearbymerchant.view.MeView;
import in.fenmevan.nearbymerchant.widget.MeTabView;

import java.util.List;

import javax.inject.Inject;

import unnamed.MeAccountPayStateMapper;
import unnamed.MeTabMapper2;

public class MePresenter extends BasePresenter implements UpdateManager.OnNeedUpdateVersionListener {

    private Context context;
    private MeView view;
    /**
     * Empty until init() runs, so the preference listener ignores every change made before then.
     */
    private String userId;
    private ExecutorTransformer executor;
    private SpManager spManager;
    private UserCache userCache;
    private UserDataRepository userRepository;
    private MemberTimeExtendModelMapper memberTimeMapper;
    private MeTabMapper meTabMapper;

    /**
     * Reloads the tabs only when the changed key is this user's audit state or audit title, which
     * are built by appending userId to a fixed prefix.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (!TextUtils.isEmpty(userId) && (key.equals("int_audit_state" + userId) || key.equals("string_audit_title" + userId))) {
                initTabList();
            }
        }
    };

    /**
     * The user cache comes from its singleton rather than from injection; the user id is read
     * later, in init().
     */
    @Inject
    MePresenter(Context context, SpManager spManager,
                ExecutorTransformer executor,
                MemberTimeExtendModelMapper memberTimeMapper, UserDataRepository userRepository, MeTabMapper meTabMapper) {
        this.context = context;
        this.spManager = spManager;
        this.userCache = UserCache.getInstance(context);
        this.userRepository = userRepository;
        this.memberTimeMapper = memberTimeMapper;
        this.executor = executor;
        this.meTabMapper = meTabMapper;
    }

    public void setView(MeView v) {
        view = v;
    }

    /**
     * userId is assigned before the listener is registered, so a preference change arriving right
     * after registration already matches against the current user.
     */
    public void init() {
        this.userId = UserCache.getInstance(context).getUserId();
        spManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceListener);
        UpdateManager.getUpdateManager().addOnNeedUpdateVersionListener(this);
        initTabList();
        loadShopInfo();
    }

    /**
     * Shows the refresh spinner first; TabListSubscriber.onFinally hides it again on success and
     * on error. The entity is turned into rows by a map step created from MeTabMapper2 with this
     * presenter.
     */
    public void initTabList() {
        view.showSwipeRefresh();
        addSubscription(userRepository.getMeTabList("main")
                .map(MeTabMapper2.create(this))
                .compose(executor.transformer())
                .subscribe(new TabListSubscriber(this.context)));
    }

    /**
     * Private converter from the tab entity to grouped rows, reachable from outside only through
     * tabsOf.
     */
    private List mapTabs(MeTabEntity entity) {
        return meTabMapper.transfer(entity);
    }

    /**
     * With a null mobile or one of four characters or fewer, the id line is an empty string, but
     * the shop name and images are still rendered.
     */
    private void loadShopInfo() {
        String shopName = userCache.getShopName();
        String mobile = userCache.getMobile();
        String id = "";
        if (mobile != null && mobile.length() > 4) {
            // Keeps the first three and last four characters, e.g. "13812345678" becomes
            // "138****5678", and the result is prefixed with the username label.
            mobile = mobile.substring(0, 3) + "****" + mobile.subSequence(mobile.length() - 4, mobile.length());
            id = context.getString(R.string.username) + mobile;
        }
        view.renderShopInfo(shopName, id);
        view.setShopImage(userCache.getLogoUri(), userCache.getHeadUri());
    }

    /**
     * Each delivered list is one group of rows. A successful load also hides any error page left
     * over from an earlier failure.
     */
    class TabListSubscriber extends DefaultSubscriber<List<List<MeTabModel>>> {
        TabListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(List<List<MeTabModel>> data) {
            super.onNext(data);
            view.setErrorPageVisible(false);
            view.renderClickItems(data);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showError(e.getMessage());
            view.setErrorPageVisible(true, e.getMessage());
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideSwipeRefresh();
        }
    }

    /**
     * URLs are matched case-insensitively against three fixed in-app schemes; the old membership
     * route asks the server for the pay state first, while the newer one opens the member-pay
     * screen directly with true.
     */
    public void clickItem(MeTabView view, MeTabModel model) {
        String url = model.getClickUrl();
        if ("nearmcht://view-mine-share".equalsIgnoreCase(url)) {
            shareAppInfo();
        } else if ("nearmcht://view-my-service".equalsIgnoreCase(url)) {
            interaction.startNearActivity(IntentHelper.getInstance().getMemberPayIntent(context, true));
        } else if ("nearmcht://view-my-service-old".equalsIgnoreCase(url)) {
            openMembership();
        } else {
            // Any other URL, including an unrecognised scheme, is handed to the inherited
            // interaction for URI navigation.
            interaction.startNearActivityWithUri(Uri.parse(url));
        }
    }

    /**
     * A null result intent leaves the images unchanged; a missing or empty extra is passed on as a
     * null Uri for that image.
     */
    public void onActivityResult(Intent data) {
        Uri logoUri = null;
        Uri headUri = null;
        if (data != null) {
            String originLogoUri = data.getStringExtra("logoUrl");
            String originHeadUri = data.getStringExtra("headImage");
            if (!TextUtils.isEmpty(originLogoUri)) {
                logoUri = Uri.parse(originLogoUri);
            }
            if (!TextUtils.isEmpty(originHeadUri)) {
                headUri = Uri.parse(originHeadUri);
            }
            view.setShopImage(logoUri, headUri);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregisters the version-update listener added in init().
        UpdateManager.getUpdateManager().removeOnNeedUpdateVersionListener(this);
    }

    @Override
    public void onNeedUpdateVersion(boolean needUpdateVersion) {
        initTabList();
    }

    /**
     * Codes 1 to 4 call the share manager's WeChat friend, WeChat moments, QQ friend and QQ zone
     * methods; 5 copies the share link to the clipboard and shows a toast; any other code does
     * nothing.
     */
    public void share(ShareManager shareManager, ShareDataEntity dataEntity, int platform) {
        switch (platform) {
            case 1:
                shareManager.share2WxFriend(dataEntity);
                break;
            case 2:
                shareManager.share2WxMoments(dataEntity);
                break;
            case 3:
                shareManager.share2QQFriend(dataEntity);
                break;
            case 4:
                shareManager.share2QQZone(dataEntity);
                break;
            case 5:
                InputTypeUtil.saveClipBoard(context, dataEntity.getLink());
                ToastUtil.showLong(context, context.getString(R.string.copy_success));
                break;
            default:
                break;
        }
    }

    /**
     * Records the share event, then reads the share payload from JSON cached under
     * "app_share_info" in a freshly created SpManager instead of the injected one.
     */
    private void shareAppInfo() {
        NearStatistic.onSdkEvent(context, "MYPAGE_SHARE_COUNT");
        ShareDataEntity dataEntity = null;
        SpManager spManager = new SpManager(context);
        String cache = spManager.getString("app_share_info", "");
        if (TextUtils.isEmpty(cache)) {
            view.onGetShareInfo(false, null);
        } else {
            try {
                Gson gson = new Gson();
                dataEntity = gson.fromJson(cache, ShareDataEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty cache, malformed JSON or JSON that parses to null all end as
            // onGetShareInfo(false, null), so the view gets exactly one callback either way.
            if (dataEntity == null) {
                view.onGetShareInfo(false, null);
            } else {
                view.onGetShareInfo(true, dataEntity);
            }
        }
    }

    private void openMembership() {
        NearStatistic.onSdkEvent(context, "MYPAGE_MEMBERSHIP_CLICK");
        loadMembershipState();
    }

    /**
     * Shows a loading view that MeView2.onFinally hides; the pay-state entity is mapped into a
     * MemberTimeExtendModel by a mapper created with this presenter.
     */
    private void loadMembershipState() {
        view.showLoading();
        //支付状态判断，请求接口
        addSubscription(userRepository.getAccountPayState("")
                .map(MeAccountPayStateMapper.create(this))
                .compose(executor.transformer())
                .subscribe(new MeView2(context)));
    }

    private MemberTimeExtendModel transferMemberTime(AccountPayStateEntity data) {
        return memberTimeMapper.transfer(data);
    }

    /**
     * Handles the membership pay-state result by picking which screen to open next.
     */
    class MeView2 extends DefaultSubscriber<MemberTimeExtendModel> {

        MeView2(Context context) {
            super(context);
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showError(e.getMessage());
        }

        /**
         * Only a pay status of exactly "1" opens the member-pay screen with false; any other
         * value, null included, opens the time-extension screen.
         */
        public void handlePayState(MemberTimeExtendModel pay) {
            super.onNext(pay);
            if ("1".equals(pay.getPayStatus())) {
                //如果该用户已经是会员
                interaction.startNearActivity(IntentHelper.getInstance().getMemberPayIntent(context, false));
            } else {
                //如果该用户不是会员
                interaction.startNearActivity(MemberTimeExtendActivity.getCallIntent(context));
            }
        }

        @Override
        public void onNext(MemberTimeExtendModel data) {
            handlePayState(data);
        }
    }

    /**
     * Reloads the tab list after the base handling and reports the click as handled.
     */
    @Override
    public boolean clickErrorView() {
        super.clickErrorView();
        initTabList();
        return true;
    }

    /**
     * Static bridges that let code outside this class reach the private mappers through a given
     * presenter.
     */
    public static MemberTimeExtendModel memberTimeOf(MePresenter receiver, AccountPayStateEntity data) {
        return receiver.transferMemberTime(data);
    }

    public static List tabsOf(MePresenter receiver, MeTabEntity data) {
        return receiver.mapTabs(data);
    }
}
