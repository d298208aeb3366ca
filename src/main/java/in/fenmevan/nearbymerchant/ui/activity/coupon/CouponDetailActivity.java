/*
 * Hosts CouponDetailInfoFragment for the coupon activity whose id travels in the calling intent,
 * and supplies a manage component through HasComponent.
 */
package in.fenmevan.nearbymerchant.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponDetailInfoFragment;

/**
 * One coupon activity's detail, and its new customers above it.
 */
public class CouponDetailActivity extends BaseActivity implements HasComponent<ManageComponent> {

    private static final String ARG_ACTIVITY_ID = "activity_id";

    public static Intent getCallingIntent(Context context, String activityId) {
        // The id goes as a string extra under ARG_ACTIVITY_ID, the same key onCreateFragment
        // reads.
        return new Intent(context, CouponDetailActivity.class).putExtra(ARG_ACTIVITY_ID, activityId);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // A launch without the extra passes null as the id to the fragment.
        return CouponDetailInfoFragment.newInstance(getIntent().getStringExtra(ARG_ACTIVITY_ID));
    }

    @Override
    public ManageComponent getComponent() {
        // A new component on every call, built from the application component, this activity's
        // module and a new ManageModule.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .manageModule(new ManageModule())
                .build();
    }
}
