/*
 * Runs the main bottom-tab screen. selectTab marks one of five tab text views as selected and
 * hands a lazily created fragment to switchFragment, which adds each fragment to the main
 * container once and afterwards only hides and shows fragments. Tab fragments sit behind soft
 * references, and currentFragment tracks the visible one. A local broadcast feeds the new-message
 * badge, the update manager toggles a version dot, and a saved flag hides the bus-king "new" tag
 * after its first click. Back presses open an exit dialog instead of finishing.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.di.HasComponent;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.share.ShareManager;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.tencent.tauth.Tencent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.app.MerchantEnvironment;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.di.components.DaggerMainComponent;
import in.fenmevan.nearbymerchant.di.components.MainComponent;
import in.fenmevan.nearbymerchant.di.modules.MainModule;
import in.fenmevan.nearbymerchant.manager.AppManager;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.manager.NewMessageManager;
import in.fenmevan.nearbymerchant.manager.UpdateManager;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.HomeFragmentNew;
import in.fenmevan.nearbymerchant.ui.fragment.HomeServiceFragment;
import in.fenmevan.nearbymerchant.ui.fragment.MeFragment;
import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;
import in.fenmevan.nearbymerchant.ui.fragment.message.MessageFragment;
import in.fenmevan.nearbymerchant.view.HomeView2;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.MeView;
import in.fenmevan.nearbymerchant.view.WebInteraction;
import in.fenmevan.nearbymerchant.widget.NearMsgView;
import in.fenmevan.nearbymerchant.widget.NotifyPointView;

import java.lang.ref.SoftReference;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements HasComponent<MainComponent>,
        UpdateManager.OnNeedUpdateVersionListener, HomeView2.HomeInteractionListener, Interaction, MeView.InteractionListener, WebInteraction {

    /**
     * Injected in onCreate and used only by the exit dialog's confirm action.
     */
    @Inject
    MerchantEnvironment environment;
    @InjectView(R.id.tv_tab_home)
    TextView tvTabHome;
    @InjectView(R.id.tv_tab_message)
    TextView tvTabMsg;
    @InjectView(R.id.tv_tab_me)
    TextView tvTabMe;
    @InjectView(R.id.tv_tab_service)
    TextView tvService;
    @InjectView(R.id.tv_tab_bus_king)
    TextView tvBusKing;
    @InjectView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @InjectView(R.id.rl_main_container)
    FrameLayout rlMainContainer;
    @InjectView(R.id.message_dfv)
    View dfvNewMsgNum;
    @InjectView(R.id.me_dfv)
    View dfvNewVersionNum;
    @InjectView(R.id.msg_dfv)
    NearMsgView mNewMsgView;
    /**
     * The count badge updated by refreshNewMsgCount and showNotifyPoint.
     */
    @InjectView(R.id.view_notify)
    NotifyPointView notifyPointView;
    /**
     * Values accepted by selectTab; FLAG_HOME_TAB is also the default when an intent has no "tab"
     * extra.
     */
    public static final int FLAG_HOME_TAB = 1;
    public static final int FLAG_HOME_SERVICE = 2;
    public static final int FLAG_KING_TAB = 3;
    public static final int FLAG_MESSAGE_TAB = 4;
    public static final int FLAG_ME_TAB = 5;
    @InjectView(R.id.fl_tab_bus_king)
    FrameLayout flBusKing;

    @InjectView(R.id.tv_bus_king_new)
    TextView tvBusKingNewTag;
    /**
     * A tab fragment is created on first use, and again whenever its soft reference has been
     * cleared.
     */
    private SoftReference<HomeFragmentNew> homeFragmentRef;
    private SoftReference<HomeServiceFragment> serviceFragmentRef;
    private SoftReference<MessageFragment> messageFragmentRef;
    private SoftReference<MeFragment> meFragmentRef;
    private SoftReference<WebLogicFragment> webLogicFragmentRef;
    private Fragment currentFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Called only from the new-message receiver. When the badge is already shown, a positive count
     * updates its text and zero hides it. When it is hidden, only a positive count shows it, after
     * the 150 ms delay. A hidden badge with zero therefore stays untouched. isShown is false if
     * any ancestor is not visible.
     */
    private void refreshNewMsgCount() {
        int totalNewMsgCount = NewMessageManager.getInstance().getTotalNewMsgCount();
        Timber.d("首页tab当前新消息数 = %d", totalNewMsgCount);
        // 目前角标显示消息数
        if (notifyPointView.isShown()) {
            if (totalNewMsgCount > 0) {
                notifyPointView.refreshText(String.valueOf(totalNewMsgCount));
            } else {
                notifyPointView.hide();
            }
        } else {
            if (totalNewMsgCount > 0) {
                showNewMsgNotifyCount(totalNewMsgCount);
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a message-tab request acts here. The "type" extra, defaulting to -1, is handed to
        // NewMessageManager before the switch. Any other or missing "tab" value keeps the current
        // tab.
        if ((intent != null) && (intent.getIntExtra("tab", FLAG_HOME_TAB) == FLAG_MESSAGE_TAB)) {
            NewMessageManager.getInstance().setClickPushMsgType(intent.getIntExtra("type", -1));
            selectTab(FLAG_MESSAGE_TAB);
        }
        // Every non-null intent is forwarded to the home fragment, but only while its soft
        // reference still holds it.
        if (intent != null && homeFragmentRef != null) {
            HomeFragmentNew hfn = homeFragmentRef.get();
            if (hfn != null) {
                hfn.onNewIntent();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection comes first. ButterKnife.inject must follow setContentView, and selectTab
        // below needs the bound tab views, so this order matters.
        getComponent().inject(this);
        setHasAppBar(true);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        UpdateManager.getUpdateManager().addOnNeedUpdateVersionListener(this);
        // The version dot starts from the saved need_update flag; onNeedUpdateVersion keeps it
        // current through the listener registered above.
        boolean needUpdate = SpManager.getInstance(this).getBoolean("need_update", false);
        dfvNewVersionNum.setVisibility(needUpdate ? View.VISIBLE : View.GONE);
        // markBusKingTagShown saves this flag on the first bus-king click, so the tag stays hidden
        // on later launches.
        if (SpManager.getInstance(this).getBoolean(SpKey.BOOLEAN_SHOWED_BUS_KING_NEW_TAG, false)) {
            tvBusKingNewTag.setVisibility(View.GONE);
        }

        if (getIntent() != null && getIntent().getIntExtra("tab", FLAG_HOME_TAB) == FLAG_MESSAGE_TAB) {
            selectTab(FLAG_MESSAGE_TAB);
        } else {
            selectTab(FLAG_HOME_TAB);
        }

        // The receiver refreshes the badge only for intents carrying this exact action; it is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiver,
                new IntentFilter("in.fenmevan.action.new_message_num_change"));
    }

    /**
     * Tabs are attached through switchFragment, so no fragment is returned from this base-class
     * hook.
     */
    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    private BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "in.fenmevan.action.new_message_num_change".equals(intent.getAction())) {
                refreshNewMsgCount();
            }
        }
    };

    /**
     * Exactly one tab text view ends up selected before its show method swaps the fragment; an
     * unknown index changes nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case FLAG_HOME_TAB:
                tvTabHome.setSelected(true);
                tvTabMe.setSelected(false);
                tvTabMsg.setSelected(false);
                tvService.setSelected(false);
                tvBusKing.setSelected(false);
                showHomeTab();
                break;
            case FLAG_HOME_SERVICE:
                tvTabHome.setSelected(false);
                tvTabMe.setSelected(false);
                tvTabMsg.setSelected(false);
                tvService.setSelected(true);
                tvBusKing.setSelected(false);
                showServiceTab();
                break;
            case FLAG_KING_TAB:
                tvTabHome.setSelected(false);
                tvTabMe.setSelected(false);
                tvTabMsg.setSelected(false);
                tvService.setSelected(false);
                tvBusKing.setSelected(true);
                showBusKingTab();
                break;
            case FLAG_MESSAGE_TAB:
                tvTabHome.setSelected(false);
                tvTabMe.setSelected(false);
                tvTabMsg.setSelected(true);
                tvService.setSelected(false);
                tvBusKing.setSelected(false);
                showMessageTab();
                break;
            case FLAG_ME_TAB:
                tvTabHome.setSelected(false);
                tvTabMe.setSelected(true);
                tvTabMsg.setSelected(false);
                tvService.setSelected(false);
                tvBusKing.setSelected(false);
                showMeTab();
                break;
            default:
                break;
        }
    }

    /**
     * Choosing the fragment already in currentFragment commits nothing, so re-clicking the open
     * tab has no effect. Otherwise the old fragment is hidden rather than removed, so each tab
     * keeps its views. A fragment is added to rl_main_container only the first time it is shown.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        if ((currentFragment != null) && (currentFragment != fragment)) {
            transaction.hide(currentFragment);
        }

        if (currentFragment != fragment) {
            currentFragment = fragment;
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.rl_main_container, fragment);
            }
            // Lets a tab switch after onSaveInstanceState go through instead of throwing, at the
            // cost that this change may not be restored.
            transaction.commitAllowingStateLoss();
        }

    }

    private void showHomeTab() {
        if (homeFragmentRef == null || homeFragmentRef.get() == null) {
            homeFragmentRef = new SoftReference<>(new HomeFragmentNew());
        }
        // setStatusBarColor exists only from API 21. The other show methods leave the color as the
        // home tab set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.home_head_background_color));
        }
        HomeFragmentNew hfn = homeFragmentRef.get();
        if (hfn != null) {
            switchFragment(hfn);
        }
    }

    private void showServiceTab() {
        if (serviceFragmentRef == null || serviceFragmentRef.get() == null) {
            serviceFragmentRef = new SoftReference<>(HomeServiceFragment.newInstance());
        }
        switchFragment(serviceFragmentRef.get());
    }

    private void showMessageTab() {
        if (messageFragmentRef == null || messageFragmentRef.get() == null) {
            messageFragmentRef = new SoftReference<>(MessageFragment.newInstance());
        }

        switchFragment(messageFragmentRef.get());
    }

    private void showMeTab() {
        if (meFragmentRef == null || meFragmentRef.get() == null) {
            meFragmentRef = new SoftReference<>(new MeFragment());
        }
        switchFragment(meFragmentRef.get());
    }


    private void showBusKingTab() {
        if (webLogicFragmentRef == null || webLogicFragmentRef.get() == null) {
            // The bus-king tab is a web fragment built from a fixed page address and the tab's
            // title string.
            WebLogicFragment fragment = WebLogicFragment.createFragment("https://www.baidu.com", getString(R.string.home_tab_bus_king), null);
            webLogicFragmentRef = new SoftReference<>(fragment);
        }
        switchFragment(webLogicFragmentRef.get());
    }

    /**
     * Every back press is consumed and opens the exit dialog, so back never finishes this
     * activity; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @OnClick(R.id.tv_tab_home)
    public void onTabHomeClicked() {
        selectTab(FLAG_HOME_TAB);
    }

    @OnClick(R.id.tv_tab_service)
    public void onTabServiceClicked() {
        // Only the service and message tab clicks record a statistics event before switching.
        NearStatistic.onSdkEvent(getContext(), "TAB_ALL");
        selectTab(FLAG_HOME_SERVICE);
    }

    @OnClick(R.id.fl_tab_me)
    public void onTabMeClicked() {
        Timber.i("click me tab");
        selectTab(FLAG_ME_TAB);
    }

    @OnClick(R.id.fl_tab_msg)
    public void onTabMessageClicked() {
        NearStatistic.onSdkEvent(getContext(), "TAB_MESSAGE");
        selectTab(FLAG_MESSAGE_TAB);
    }

    @OnClick(R.id.fl_tab_bus_king)
    public void onTabBusKingClicked() {
        selectTab(FLAG_KING_TAB);
        markBusKingTagShown();
    }

    /**
     * Hides the tag now and saves the flag that onCreate reads. The null check guards a field that
     * the view injector's reset nulls.
     */
    private void markBusKingTagShown() {
        if (tvBusKingNewTag != null) {
            tvBusKingNewTag.setVisibility(View.GONE);
        }
        SpManager.getInstance(this).save(SpKey.BOOLEAN_SHOWED_BUS_KING_NEW_TAG, true);
    }

    /**
     * Builds a new component on each call from the base activity and application components plus a
     * fresh MainModule; onCreate uses it once to inject environment.
     */
    @Override
    public MainComponent getComponent() {
        return DaggerMainComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .mainModule(new MainModule())
                .build();
    }

    @Override
    public void onNeedUpdateVersion(boolean needUpdate) {
        dfvNewVersionNum.setVisibility(needUpdate ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both registrations made in onCreate, so neither callback reaches a destroyed
        // activity.
        UpdateManager.getUpdateManager().removeOnNeedUpdateVersionListener(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiver);
    }

    private void confirmExit() {
        showNormalDialog(getString(R.string.text_message),
                createExitListener());
    }

    @NonNull
    private DoubleBtnConfirmDialog.DoubleBtnClickListener createExitListener() {
        return new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
            // Confirm clears the environment's resources before AppManager.finishAllActivity runs;
            // cancel does nothing and the app stays open.
            @Override
            public void onConfirm() {
                environment.clearResourceBeforeExitApp();
                AppManager.finishAllActivity();
            }

            @Override
            public void onCancel() {

            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tencent QQ / QZone share results
        if (requestCode == 10103
                || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareManager.getInstance(this));
        }

        // Every request code, shared or not, still goes on to the base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes the same route as a service tab click, minus the statistics event.
     */
    @Override
    public void gotoAllServicePage() {
        selectTab(FLAG_HOME_SERVICE);
    }

    public void showNotifyPoint(int count) {
        notifyPointView.show(formatCount(count));
    }

    @Override
    public void showNewMsgNotifyCount(int count) {
        // The show runs 150 ms later on the badge view's queue; the lambda captures count as it
        // was at call time.
        notifyPointView.postDelayed(() -> showNotifyPoint(count), 150);
    }

    /**
     * Caps the badge text: 7 gives "7", 99 gives "99", and 100 or more gives "...".
     */
    private String formatCount(int count) {
        String s = String.valueOf(count);
        return count > 99 ? "..." : s;
    }

    @Override
    public void gotoScanQrcodeActivityForResult(int requestCode) {

    }

    @Override
    public void gotoShareActivityForResult(int requestCode) {

    }

    @Override
    public void returnToMainActivity() {

    }

    @Override
    public void openUriActivity(Intent intent) {

    }

    @Override
    public void clearTopWebActivity() {

    }
}
