/*
 * Hosts the purchase history fragment for the member service.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.fragment.member.PurchaseHistoryFragment;
import in.fenmevan.nearbymerchant.view.member.PurchaseHistoryView;

/**
 * Purchases of the member service.
 */
public class PurchaseHistoryActivity extends BaseMemberActivity<PurchaseHistoryFragment>
        implements PurchaseHistoryView.InteractionListener {

    /** The caller names this class when it starts the intent. */
    public static Intent getCallIntent() {
        // The intent has no component and no extras, so it opens nothing until the caller sets the
        // target class.
        return new Intent();
    }

    @Override
    protected PurchaseHistoryFragment createFragment() {
        return PurchaseHistoryFragment.createFragment();
    }
}
