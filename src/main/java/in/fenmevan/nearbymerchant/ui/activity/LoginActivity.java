/*
 * The login screen: it hosts LoginFragment, supplies its UserComponent and carries out the
 * navigation the fragment asks for.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.LoginFragment;
import in.fenmevan.nearbymerchant.view.LoginLogicView;

/**
 * Login screen; hosts LoginFragment.
 */
public class LoginActivity extends BaseActivity implements HasComponent<UserComponent>,
        LoginLogicView.InteractionListener {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return LoginFragment.createFragment();
    }

    @Override
    public UserComponent getComponent() {
        // Each call builds a new UserComponent.
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }

    @Override
    public void goToRegisterView(Intent intent) {
        // The fragment supplies the intent, so it decides the register screen's target and extras.
        startNearActivity(intent);
    }

    @Override
    public void goToContactServiceActivity() {
        // The contact page is opened by class, with no extras.
        startNearActivity(new Intent(this, ContactUsActivity.class));
    }
}
