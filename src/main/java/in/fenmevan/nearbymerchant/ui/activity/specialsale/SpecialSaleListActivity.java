/*
 * Hosts SpecialSaleListFragment and gives it a ManageComponent through HasComponent. It takes no
 * launch extras.
 */
package in.fenmevan.nearbymerchant.ui.activity.specialsale;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleListFragment;

/**
 * The shop's special sales (nearmcht://view-special-sale).
 */
public class SpecialSaleListActivity extends BaseActivity implements HasComponent<ManageComponent> {

    /**
     * Plain explicit intent, so nothing is passed on to the fragment.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SpecialSaleListActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return SpecialSaleListFragment.newInstance();
    }

    @Override
    public ManageComponent getComponent() {
        // Every call builds a separate component, from the application component, this activity's
        // module and a new ManageModule.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .manageModule(new ManageModule())
                .build();
    }
}
