package in.fenmevan.nearbymerchant.ui.activity;

import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

/**
 * "Contact us" page. Its content fragment is not part of the start flow yet, so the host shows
 * only the app bar.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }
}
