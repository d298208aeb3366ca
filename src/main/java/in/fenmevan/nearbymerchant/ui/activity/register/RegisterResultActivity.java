/*
 * The last sign-up page. When the user confirms, it opens the main screen and closes itself.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.MainActivity;
import in.fenmevan.nearbymerchant.ui.fragment.register.RegisterResultFragment;
import in.fenmevan.nearbymerchant.view.register.RegisterResultView;

/**
 * Last sign-up page, shown logged in: confirm goes to the main screen.
 */
public class RegisterResultActivity extends RegisterPageActivity implements
        RegisterResultView.InteractionListener {

    public static Intent getCallIntent(Context context) {
        // No extras are needed, because the fragment is created with no arguments.
        return new Intent(context, RegisterResultActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // A new fragment is created with no arguments.
        return RegisterResultFragment.createFragment();
    }

    @Override
    public void goToHomeActivity() {
        // The main screen is started first, and only then is this page closed.
        startNearActivity(MainActivity.getCallingIntent(this));
        finishActivity();
    }
}
