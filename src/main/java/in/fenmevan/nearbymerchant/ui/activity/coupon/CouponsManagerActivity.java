/*
 * Entry screen for coupon management: it logs a visit event, styles the app bar as a transparent
 * header with back and help buttons, and hosts a CouponsManagerFragment. The fragment is created
 * through the base class onCreateFragment hook and remembered, so results from activities started
 * here can be passed on to it.
 */
package in.fenmevan.nearbymerchant.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrabex.essential.di.HasComponent;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponsManagerFragment;

public class CouponsManagerActivity extends BaseActivity implements HasComponent<ManageComponent> {
    /**
     * Set in onCreateFragment and used only to forward activity results; it stays null until the
     * base class asks for the fragment.
     */
    private CouponsManagerFragment managerFragment = null;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CouponsManagerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged on every onCreate, so a recreated activity counts again.
        NearStatistic.onEvent(getApplicationContext(), "COUPON_MODULE_COUNT");
        initAppBar();
    }

    @Override
    public ManageComponent getComponent() {
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .manageModule(new ManageModule())
                .build();
    }

    /**
     * Uses the base-class appBar, so it runs after super.onCreate.
     */
    private void initAppBar() {
        appBar.setTitle(getString(R.string.title_coupon_manager));
        appBar.setTitleColor(getResources().getColor(R.color.palette_white));
        appBar.setLeftNavigation(R.drawable.btn_back_white, view -> onBackClick(view));
        appBar.setRightNavigation(R.drawable.ic_question, view -> onQuestionClick(view));

        appBar.setBackgroundResource(R.drawable.img_coupon_title_bg);
        appBar.setBackgroundResourceX(R.color.transparent);

        // When the layout extends under a transparent status bar, the bar grows by the status bar
        // height; for example 50dp at density 2 is 100px, plus a 48px status bar gives 148px.
        if (ScreenUtil.setStatusBarTransparentWithLayoutTop(this, appBar)) {
            appBar.getLayoutParams().height = ScreenUtil.dip2px(getContext(), 50f) + ScreenUtil.getStatusBarHeight(getContext());
        }
        // Accounts flagged as joint in shared preferences get no help button; the flag defaults to
        // false, so the button shows when it was never saved.
        if (SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
            appBar.setShowRight(false);
        } else {
            appBar.setShowRight(true);
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Logs the help event and opens the coupon introduction page in the in-app web screen.
     */
    public void onQuestionClick(View view) {
        NearStatistic.onEvent(getApplicationContext(), "COUPON_QUESTION_COUNT");
        startActivity(WebActivity.getIntent(getContext(), "http://wx.coupons.example/near/coupon-introduction-plus.html#co-share","",false));
    }

    @Override
    protected BaseFragment onCreateFragment() {
        managerFragment = new CouponsManagerFragment();
        return managerFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the fragment explicitly; if it was never created they are dropped.
        super.onActivityResult(requestCode, resultCode, data);
        if (managerFragment != null) {
            managerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
