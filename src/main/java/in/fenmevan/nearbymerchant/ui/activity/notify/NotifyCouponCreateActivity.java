/*
 * Hosts the form for creating a notification coupon aimed at a number of members that the caller
 * passes in. onCreate reads that count, onCreateFragment hands it to a new form fragment, and the
 * fragment calls gotoPreviewActivity to open the preview. A preview that ends with RESULT_OK
 * closes this screen with RESULT_OK too, so success travels back through both screens to the
 * original caller. The back arrow closes the screen without setting a result.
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
import in.fenmevan.nearbymerchant.model.notify.NotifyCouponCreateModel;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponCreateFragment;

public class NotifyCouponCreateActivity extends BaseActivity implements HasComponent<MemberComponent>, NotifyCouponCreateFragment.OnFragmentInteractionListener {

    /**
     * Holds -1 when no count reached the screen.
     */
    private long memberCount;

    public static Intent getCallingIntent(Context context,long memberCount){
        Intent intent = new Intent();
        intent.setClass(context,NotifyCouponCreateActivity.class);
        intent.putExtra("member_count",memberCount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            memberCount = savedInstanceState.getInt("member_count",-1);
        }
        appBar.setTitle(getString(R.string.notify_create_title));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, this::goBack);
        // The intent extra, when present, overwrites any value restored above. With no intent, the
        // screen closes.
        if(getIntent() != null){
            memberCount = getIntent().getLongExtra("member_count",-1);
        }else{
            finishActivity();
        }
    }
    public void goBack(View view){
        finishActivity();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("member_count",memberCount);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // Builds a new fragment on each call, using whatever count onCreate set.
        return NotifyCouponCreateFragment.newInstance(memberCount);
    }

    @Override
    public MemberComponent getComponent() {
        return DaggerMemberComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).memberModule(new MemberModule()).build();
    }

    @Override
    public void gotoPreviewActivity(NotifyCouponCreateModel model) {
        // The preview's answer comes back under request code 1.
        startActivityForResult(NotifyCouponPreviewActivity.getCallingIntent(this,model),1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview leaves the form open. Only RESULT_OK under request code 1 ends it.
        if(resultCode == RESULT_OK && requestCode == 1){
            setResult(RESULT_OK);
            finishActivity();
        }
    }
}
