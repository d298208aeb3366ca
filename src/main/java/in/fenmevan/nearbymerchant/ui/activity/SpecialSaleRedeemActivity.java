/*
 * Hosts the special-sale redeem list and launches the QR scan screen from it. onCreateFragment
 * creates the fragment and keeps it in redeemFragment. navigationToQrcodeScanActivity starts
 * SpecialSaleScanRedeemActivity with request code 1, and when that screen returns RESULT_OK,
 * onActivityResult tells the fragment through redeemSuc.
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
import in.fenmevan.nearbymerchant.ui.fragment.SpecialSaleRedeemFragment;
import in.fenmevan.nearbymerchant.view.SpecialSaleRedeemOrdersView;

public class SpecialSaleRedeemActivity extends BaseActivity
        implements HasComponent<ManageComponent>, SpecialSaleRedeemOrdersView.SsRedeemInteraction {
    private SpecialSaleRedeemFragment redeemFragment;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SpecialSaleRedeemActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the title and an orange back arrow that closes the screen through onBackClicked.
        appBar.setTitle(getString(R.string.special_sale_title));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, this::onBackClicked);
    }

    public void onBackClicked(View view) {
        finishActivity();
    }


    @Override
    protected BaseFragment onCreateFragment() {
        // Keeping the reference lets onActivityResult reach the fragment later.
        redeemFragment = SpecialSaleRedeemFragment.newInstance();
        return redeemFragment;
    }

    @Override
    public ManageComponent getComponent() {
        // Built anew on each call from the application component and the base activity's module.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .manageModule(new ManageModule())
                .build();
    }

    @Override
    public void navigationToQrcodeScanActivity() {
        startNearActivityForResult(SpecialSaleScanRedeemActivity.getCallingIntent(this), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold: a cancelled scan, another request code, or a fragment
        // not yet created leaves the list untouched.
        if (resultCode == RESULT_OK && requestCode == 1 && redeemFragment != null) {
            redeemFragment.redeemSuc();
        }
    }
}
