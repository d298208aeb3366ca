/*
 * Hosts the coupon creation form and swaps it for a preview and back, all inside one activity. The
 * form fragment is built from the CouponCreateFormModel carried in the launching intent. Both
 * fragments report back through their InteractionListener callbacks: preview hides the form and
 * adds the preview, back pops the preview and shows the form again, and cancel ends the screen
 * with RESULT_CANCELED.
 */
package in.fenmevan.nearbymerchant.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import com.cyrabex.essential.di.HasComponent;
import com.cyrabex.essential.utils.InputTypeUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateFormModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateModel;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponCreateFormFragment;
import in.fenmevan.nearbymerchant.ui.fragment.coupon.CouponPreviewFragment;
import in.fenmevan.nearbymerchant.view.coupon.CouponCreateFormView;
import in.fenmevan.nearbymerchant.view.coupon.CouponPreviewView;

public class CouponCreateFormActivity extends BaseActivity
        implements HasComponent<ManageComponent>,
        CouponCreateFormView.InteractionListener,
        CouponPreviewView.InteractionListener {
    /**
     * Extra key that getCallIntent writes the form model under and onCreate reads it back from, so
     * both must keep using this constant.
     */
    public static final String ARG_COUPON_CREATE = "coupon_money_model";

    /**
     * Kept across callbacks so preview and back can hide and re-show the same form instance and
     * keep what the user typed.
     */
    private CouponCreateFormFragment formFragment;
    /**
     * Replaced on every preview request, so it refers to the most recently created preview.
     */
    private CouponPreviewFragment previewFragment;

    public static Intent getCallIntent(Context context, CouponCreateFormModel formModel) {
        Intent intent = new Intent(context, CouponCreateFormActivity.class);
        intent.putExtra(ARG_COUPON_CREATE, formModel);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            Toast.makeText(this, getString(R.string.data_error_please_retry), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // After a configuration change the fragment manager has already restored the form, so
            // it is looked up first and only created and added when absent; otherwise a second
            // form would be stacked on top.
            formFragment = findAddedFragment(CouponCreateFormFragment.class);
            if (formFragment == null) {
                formFragment = CouponCreateFormFragment.
                        createFragment((CouponCreateFormModel) getIntent().getParcelableExtra(ARG_COUPON_CREATE));
                addFragment(formFragment);
            }
        }
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // Returns null because this screen adds its fragments itself in onCreate instead of
        // through the base class hook.
        return null;
    }

    @Override
    public ManageComponent getComponent() {
        // A new component graph is built on every call, so callers that want one shared instance
        // must keep it themselves.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .manageModule(new ManageModule())
                .build();
    }

    @Override
    public void onCreateCouponCancel() {
        // The result must be set before finish so the caller receives the cancel.
        setResult(RESULT_CANCELED);
        finish();

        if (getCurrentFocus() != null) InputTypeUtil.closeSoftKeyBoard(this, getCurrentFocus());
    }

    @Override
    public void onCreateCouponPreview(CouponCreateModel couponCreateModel, String couponTypeName) {
        // The preview is always created, but it is only added while the form is visible; a second
        // tap while the preview shows therefore creates an instance that is never added.
        previewFragment = CouponPreviewFragment.createFragment(couponCreateModel, couponTypeName);
        if (formFragment!=null && formFragment.isVisible()) {
            hideFragment(formFragment);
            addFragment(previewFragment);
        }
    }

    @Override
    public void onCouponPreviewFragmentBack() {
        if (previewFragment!=null && previewFragment.isVisible()) {
            // Removes the preview by popping the top back-stack entry, then re-shows the form and
            // lets it re-apply its app bar.
            getSupportFragmentManager().popBackStack();
            showFragment(formFragment);
            formFragment.onInitAppBar(getAppBar());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down anywhere closes the soft keyboard; the event is still passed on, so taps
        // keep working.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if(getCurrentFocus() != null) InputTypeUtil.closeSoftKeyBoard(CouponCreateFormActivity.this, getCurrentFocus());
        }
        return super.dispatchTouchEvent(ev);
    }
}
