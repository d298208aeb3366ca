/*
 * Hosts ShopNoticeCreateFragment and gives it a UserComponent through HasComponent. The component
 * is wired from the application component, this activity's module and a new UserModule.
 */
package in.fenmevan.nearbymerchant.ui.activity.shopnotice;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.shopnotice.ShopNoticeCreateFragment;

/**
 * Writing a shop notice. Leaving it returns RESULT_CANCELED unless the notice was published.
 */
public class ShopNoticeCreateActivity extends BaseActivity implements HasComponent<UserComponent> {

    /**
     * Plain explicit intent. The create screen takes no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ShopNoticeCreateActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return ShopNoticeCreateFragment.newInstance();
    }

    @Override
    public UserComponent getComponent() {
        // Every call builds a separate component, so a caller that needs one instance must keep
        // the returned value.
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }
}
