/*
 * Shows the details of one notification coupon, whose id comes in the intent. onCreate reads the
 * id, and onCreateFragment passes it to a new detail fragment. The id is also written to saved
 * state. When the fragment reports a deletion through delSuccess, the screen closes with
 * RESULT_OK, so the caller can tell that a coupon was removed. The back arrow closes the screen
 * with no result.
 */
package in.fenmevan.nearbymerchant.ui.activity.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerMemberComponent;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponDetailFragment;

public class NotifyCouponDetailActivity extends BaseActivity implements HasComponent<MemberComponent>, NotifyCouponDetailFragment.OnFragmentInteraction {

    /**
     * Starts empty rather than null, but a missing intent extra can still make it null.
     */
    private String couponId = "";


    public static Intent getCallingIntent(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context,NotifyCouponDetailActivity.class);
        intent.putExtra("coupon_id",id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            couponId = savedInstanceState.getString("coupon_id","");
        }
        appBar.setLeftNavigation(R.drawable.btn_back_orange, this::goBack);
        appBar.setTitle(getString(R.string.title_coupon_detail));
        // Any restored id is overwritten here. A null intent instead shows a parameter error and
        // closes the screen.
        if(getIntent() != null){
            couponId = getIntent().getStringExtra("coupon_id");
        }else{
            showToast(getString(R.string.param_error));
            finishActivity();
        }
    }
    public void goBack(View view){
        finishActivity();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("coupon_id",couponId);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // The fragment receives the id as it stands, including an empty or null one.
        return NotifyCouponDetailFragment.newInstance(couponId);
    }

    @Override
    public MemberComponent getComponent() {
        return DaggerMemberComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).memberModule(new MemberModule()).build();
    }

    @Override
    public void delSuccess() {
        // RESULT_OK is set before finishing so that it reaches the caller.
        setResult(RESULT_OK);
        finishActivity();
    }
}
