/*
 * Opens the special-sale preview or detail page inside WebActivity by passing the Intent's extras
 * to a SpecialSalePreOrDetailFragment through changeFragment, not through onCreateFragment. The
 * full factory carries three extras: whether to start in preview, which screen started it (one of
 * the FROM_ constants), and a parcelable SpecialSaleModel. The goods-id factory records a
 * statistics event and opens detail mode with a model that holds only that id. getComponent
 * supplies a manage dependency component.
 */
package in.fenmevan.nearbymerchant.ui.activity.specialsale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSalePreOrDetailFragment;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.WebInteraction;

public class SpecialSalePreOrDetailActivity extends WebActivity
        implements HasComponent<ManageComponent>, Interaction, WebInteraction {

    /**
     * Values for the fromActivity argument, sent as an int under the fromCreate key.
     */
    public static final int FROM_CREATE = 0;
    public static final int FROM_AUDIT_ERROR_EDIT = 1;
    public static final int FROM_DETAIL_EDIT = 2;

    public static Intent getCallingIntent(Context context,
                                          boolean enterPreview,
                                          int fromActivity,
                                          SpecialSaleModel data) {
        Intent intent = new Intent();
        intent.setClass(context, SpecialSalePreOrDetailActivity.class);
        intent.putExtra("enterPreview", enterPreview);
        intent.putExtra("fromCreate", fromActivity);
        intent.putExtra("data", data);
        return intent;
    }

    public static Intent getCallingIntent(Context context, String goodId) {
        NearStatistic.onSdkEvent(context, "SALE_DETAILS_COUNT");
        SpecialSaleModel data = new SpecialSaleModel();
        data.setId(goodId);
        // Passing false opens the detail view rather than the preview.
        return getCallingIntent(context, false, FROM_CREATE, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an Intent, the screen shows a parameter error and closes before any fragment is
        // added.
        if (getIntent() == null) {
            showToast(getString(R.string.param_error));
            finishActivity();
            return;
        }

        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> onBackClick(v));
        // Missing extras default to preview mode and FROM_CREATE; a missing model arrives as null.
        changeFragment(SpecialSalePreOrDetailFragment
                .newInstance(getIntent().getBooleanExtra("enterPreview", true),
                        getIntent().getIntExtra("fromCreate", FROM_CREATE),
                        (SpecialSaleModel) getIntent().getParcelableExtra("data")));
    }

    public void onBackClick(View v) {
        finishActivity();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    @Override
    public ManageComponent getComponent() {
        // A new component is built on every call from the application component, this activity's
        // module and a fresh ManageModule.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .manageModule(new ManageModule())
                .build();
    }
}
