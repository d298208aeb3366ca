/*
 * Hosts ActivityManageFragment and gives it a ManageComponent; it keeps the fragment so that
 * results of screens started from the list reach it.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ActivityManageFragment;

/**
 * Take-out activity management list, opened by the web page's near-merchant://takeout-manage
 * link: the shop's discount activities by tab.
 */
public class TakeOutManageListActivity extends BaseActivity implements HasComponent<ManageComponent> {

    /**
     * Set in onCreateFragment and null before that, which the forward below checks.
     */
    private ActivityManageFragment fragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, TakeOutManageListActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        fragment = new ActivityManageFragment();
        // The list keeps its tab under TabChoice in its arguments while its view is gone.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * An activity edited from a row comes back here, as its request was the screen's.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // The codes are forwarded unchanged, so the fragment can match them against the
            // request it made.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public ManageComponent getComponent() {
        // Each call builds a new ManageComponent.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .manageModule(new ManageModule())
                .build();
    }
}
