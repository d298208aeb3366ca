/*
 * Hosts CouponCreateFragment for one coupon type. The server time and the type come from the
 * calling intent, and every activity result is forwarded to that fragment's presenter.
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
import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFragment;

/**
 * A new coupon activity of one type ("20" payment reward, "21" share reward); RESULT_OK once made.
 */
public class CouponCreateActivity extends BaseActivity implements HasComponent<ManageComponent> {

    private static final String ARG_SERVER_TIME = "server_time";
    private static final String ARG_TYPE = "type";

    /**
     * Kept so that onActivityResult can reach the fragment's presenter. It is null until
     * onCreateFragment runs.
     */
    private CouponCreateFragment fragment;

    public static Intent getCallIntent(Context context, long serverTime, String type) {
        // Explicit intent; the time goes as a long extra and the type as a string extra, read back
        // under the same keys in onCreateFragment.
        return new Intent(context, CouponCreateActivity.class).putExtra(ARG_SERVER_TIME, serverTime).putExtra(ARG_TYPE, type);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // Without a server-time extra the device clock from System.currentTimeMillis is used
        // instead. A missing type gives null.
        fragment = CouponCreateFragment.newInstance(getIntent().getLongExtra(ARG_SERVER_TIME, System.currentTimeMillis()),
                getIntent().getStringExtra(ARG_TYPE));
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the fragment exists are dropped once super has seen them.
        if (fragment != null) {
            fragment.presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public ManageComponent getComponent() {
        // Each call builds a new manage component; none is cached.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .manageModule(new ManageModule())
                .build();
    }
}
