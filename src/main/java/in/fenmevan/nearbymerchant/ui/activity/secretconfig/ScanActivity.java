/*
 * Hosts ScanFragment as the only fragment of a BaseActivity screen; callers start it with the
 * intent from getCallingIntent, which carries no extras.
 */
package in.fenmevan.nearbymerchant.ui.activity.secretconfig;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ScanFragment;

/**
 * Scans a QR code for the secret configuration; the text comes back as the result extra
 * "scan_result".
 */
public class ScanActivity extends BaseActivity {

    /**
     * Plain explicit intent: nothing is passed in, so the fragment works from its own state.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ScanActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return ScanFragment.newInstance();
    }
}
