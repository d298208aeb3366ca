/*
 * The first sign-up step. It keeps its fragment so that results of the pages it starts reach the
 * fragment's presenter.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.PhoneVerifyFragment;

/**
 * First step of sign-up (phone and SMS code). The shop info step it opens reports back here, and
 * its result goes to the fragment's presenter.
 */
public class PhoneVerifyActivity extends RegisterPageActivity {

    /**
     * Null until onCreateFragment runs.
     */
    private PhoneVerifyFragment fragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PhoneVerifyActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // The fragment is saved here before it is returned.
        fragment = PhoneVerifyFragment.createFragment();
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is dropped when the fragment or its presenter does not exist yet.
        if (fragment != null && fragment.getPresenter() != null) {
            fragment.getPresenter().handleActivityResult(requestCode, resultCode, data);
        }
    }
}
