/*
 * Hosts the special-sale form in one of two modes chosen by the Intent. The no-argument factory
 * sets fromCreate to true for a new sale. The other factory sets it to false and carries audit
 * info, a goods id and an audit-error flag for editing. onCreateFragment reads these extras to
 * build either the create or the edit fragment, and getComponent gives fragments a member
 * dependency component. A successful result for REQ_PREVIEW closes the screen.
 */
package in.fenmevan.nearbymerchant.ui.activity.specialsale;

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
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleCreateFragment;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleEditFragment;
import in.fenmevan.nearbymerchant.view.Interaction;

public class SpecialSaleCreateActivity extends BaseActivity
        implements HasComponent<MemberComponent>, Interaction {

    private SpecialSaleCreateFragment createFragment;
    /**
     * Request code whose RESULT_OK result finishes this activity in onActivityResult.
     */
    public static final int REQ_PREVIEW = 1;

    public static Intent getCallingIntent(Context context,
                                          String auditInfo,
                                          String goodId,
                                          boolean fromAudit) {
        Intent intent = new Intent();
        intent.setClass(context, SpecialSaleCreateActivity.class);
        intent.putExtra("auditInfo", auditInfo);
        intent.putExtra("goodId", goodId);
        intent.putExtra("fromCreate", false);
        intent.putExtra("fromAuditError", fromAudit);
        return intent;
    }

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SpecialSaleCreateActivity.class);
        intent.putExtra("fromCreate", true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appBar.setTitle(getString(R.string.notify_special_sale));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> onBackClick(v));
        setTouchCloseInput(true);
    }

    public void onBackClick(View v) {
        finishActivity();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // A missing flag defaults to true, so an Intent without extras opens the create form; on
        // the edit path, missing extras arrive as null strings and false for the audit flag.
        if (getIntent().getBooleanExtra("fromCreate", true)) {
            createFragment = SpecialSaleCreateFragment.newInstance();
        } else {
            // The edit fragment can be stored in this field, so it is a SpecialSaleCreateFragment
            // subtype.
            createFragment = SpecialSaleEditFragment.newInstance(getIntent().getStringExtra("auditInfo"),
                    getIntent().getStringExtra("goodId"),
                    getIntent().getBooleanExtra("fromAuditError", false));
        }
        return createFragment;
    }

    @Override
    public MemberComponent getComponent() {
        // A new component is built on every call from the application component, this activity's
        // module and a fresh MemberModule.
        return DaggerMemberComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .memberModule(new MemberModule())
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_PREVIEW: {
                finishActivity();
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void dismissSoftKeyBoard(Context context, View view) {
        super.dismissSoftKeyBoard(context, view);
        // Clearing focus after the keyboard is hidden keeps the view from holding focus once input
        // is closed.
        view.clearFocus();
    }
}
