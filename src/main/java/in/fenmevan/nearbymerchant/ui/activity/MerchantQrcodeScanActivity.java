/*
 * Opens the merchant QR code scan screen. getCallingIntent builds the explicit intent. onCreate
 * creates a MerchantQrcodeScanFragment, which onCreateFragment hands to the base activity.
 * getComponent supplies a user component built from the application component, an ActivityModule
 * for this activity and a fresh UserModule.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.MerchantQrcodeScanFragment;

/**
 * 功能：扫码支持界面
 */
public class MerchantQrcodeScanActivity extends BaseActivity implements HasComponent<UserComponent> {
    private MerchantQrcodeScanFragment fragment = null;

    public static Intent getCallingIntent(Context context) {
        // setClass on an empty intent gives the same explicit target as the two-argument Intent
        // constructor.
        Intent intent = new Intent();
        intent.setClass(context, MerchantQrcodeScanActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = new MerchantQrcodeScanFragment();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return fragment;
    }

    @Override
    public UserComponent getComponent() {
        // Each call builds a new component graph rather than reusing an earlier one.
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .userModule(new UserModule())
                .build();
    }
}
