/*
 * The base of the sign-up pages. It builds a new user component on every request and hands it to
 * the hosted fragment.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;

/**
 * A sign-up page whose fragment takes its presenter from the user component.
 */
abstract class RegisterPageActivity extends BaseActivity implements HasComponent<UserComponent> {

    @Override
    public UserComponent getComponent() {
        // Each call returns a new component with its own UserModule.
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }
}
