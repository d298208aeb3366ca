package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.fragment.register.RegisterResultFragment;
import in.fenmevan.nearbymerchant.view.register.RegisterResultView;

/**
 * Last sign-up page, shown logged in: confirm goes to the main screen.
 */
public class RegisterResultActivity extends BaseActivity implements HasComponent<UserComponent>,
        RegisterResultView.InteractionListener {

    public static Intent getCallIntent(Context context) {
        return new Intent(context, RegisterResultActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return RegisterResultFragment.createFragment();
    }

    @Override
    public UserComponent getComponent() {
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }

    @Override
    public void goToHomeActivity() {
        startNearActivity(MainActivity.getCallingIntent(this));
        finishActivity();
    }
}
