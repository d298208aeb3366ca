/*
 * Hosts ContactUsFragment and gives it a UserComponent for injection.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ContactUsFragment;

/**
 * "Contact us" page.
 */
public class ContactUsActivity extends BaseActivity implements HasComponent<UserComponent> {

    @Override
    protected BaseFragment onCreateFragment() {
        return ContactUsFragment.createFragment();
    }

    @Override
    public UserComponent getComponent() {
        // Built fresh on every call, so two requests get two separate components.
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }
}
