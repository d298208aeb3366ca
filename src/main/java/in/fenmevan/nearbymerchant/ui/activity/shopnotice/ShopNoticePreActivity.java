/*
 * Receives a ShopNoticeCreateEntity in its launch intent and passes it to ShopNoticePreFragment.
 * It supplies a ManageComponent, unlike the create and list screens, which use a UserComponent.
 */
package in.fenmevan.nearbymerchant.ui.activity.shopnotice;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.shopnotice.ShopNoticePreFragment;

/**
 * The preview of a shop notice, from which it is published.
 */
public class ShopNoticePreActivity extends BaseActivity implements HasComponent<ManageComponent> {

    /**
     * The notice is stored as a Parcelable under "act_data", and onCreateFragment reads back the
     * same key, so the two must stay in step.
     */
    public static Intent getCallingIntent(Context context, ShopNoticeCreateEntity notice) {
        Intent intent = new Intent(context, ShopNoticePreActivity.class);
        intent.putExtra("act_data", notice);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // If the intent lacks the extra, getParcelableExtra yields null and the fragment is
        // created with null.
        return ShopNoticePreFragment.newInstance((ShopNoticeCreateEntity) getIntent().getParcelableExtra("act_data"));
    }

    @Override
    public ManageComponent getComponent() {
        // A new ManageComponent is built on each call, from the application component, this
        // activity's module and a new ManageModule.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .manageModule(new ManageModule())
                .build();
    }
}
