/*
 * Hosts SpecialSaleRedeemScanFragment under a titled app bar with a back arrow that closes the
 * screen. SpecialSaleRedeemActivity starts it with request code 1 and acts only when it finishes
 * with RESULT_OK.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.SpecialSaleRedeemScanFragment;

public class SpecialSaleScanRedeemActivity extends BaseActivity implements HasComponent<ManageComponent> {
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SpecialSaleScanRedeemActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appBar.setTitle(getString(R.string.special_sale_redeem_scan_title));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, this::onBackClicked);
    }

    public void onBackClicked(View view) {
        finishActivity();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // Returns a fresh fragment instance on each call; unlike the redeem list, this activity
        // keeps no reference to it.
        return SpecialSaleRedeemScanFragment.newInstance();
    }

    @Override
    public ManageComponent getComponent() {
        // The component is rebuilt on every call, with the same modules that
        // SpecialSaleRedeemActivity uses.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .manageModule(new ManageModule())
                .build();
    }
}
