/*
 * Shows a preview of a notification coupon built on the create screen, passed in as a parcelable
 * model. onCreate styles a pale app bar and status bar and reads the model, which onCreateFragment
 * hands to a new preview fragment. The fragment ends the screen through backToUpActivity, whose
 * flag chooses between RESULT_OK and RESULT_CANCELED. NotifyCouponCreateActivity treats RESULT_OK
 * as success and closes as well.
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
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponPreviewFragment;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;
import in.fenmevan.nearbymerchant.utils.StatusBarUtil;

public class NotifyCouponPreviewActivity extends BaseActivity implements HasComponent<MemberComponent>, NotifyCouponPreviewFragment.OnFragmentInteractionListener {

    private NotifyCouponCreateModel createModel;

    public static Intent getCallingIntent(Context context,NotifyCouponCreateModel model){
        Intent intent = new Intent();
        intent.setClass(context,NotifyCouponPreviewActivity.class);
        intent.putExtra("create_model",model);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            // Saved state uses the key "preview_model", while the intent uses "create_model"; both
            // hold the same model.
            createModel = savedInstanceState.getParcelable("preview_model");
        }
        appBar.setTitle(getString(R.string.title_coupon_preview));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, this::goBack);
        appBar.setBaseDividerVisible(false);
        appBar.setBackgroundResourceX(R.color.palette_F7F3FF);
        StatusBarUtil.setColor(this, ResourceUtil.getColor(getResources(),R.color.palette_F7F3FF));
        // The intent's model takes priority over a restored one. With no intent, the screen
        // closes.
        if(getIntent() != null){
            createModel = getIntent().getParcelableExtra("create_model");
        }else{
            finishActivity();
        }
    }
    public void goBack(View view){
        // Leaving by the back arrow counts as cancelled, so the create screen stays open.
        backToUpActivity(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("preview_model",createModel);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return NotifyCouponPreviewFragment.newInstance(createModel);
    }

    @Override
    public MemberComponent getComponent() {
        return DaggerMemberComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).memberModule(new MemberModule()).build();
    }

    @Override
    public void backToUpActivity(boolean success) {
        // The success flag comes from the fragment. In either case the screen finishes after the
        // result is set.
        if(success){
            setResult(RESULT_OK);
        }else{
            setResult(RESULT_CANCELED);
        }
        finishActivity();
    }
}
