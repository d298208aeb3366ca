package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

/**
 * First step of sign-up (phone and SMS code). Its content fragment is not part of the start flow
 * yet, so the host shows only the app bar.
 */
public class PhoneVerifyActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PhoneVerifyActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }
}
