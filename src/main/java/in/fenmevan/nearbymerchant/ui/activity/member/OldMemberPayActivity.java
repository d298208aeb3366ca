/*
 * Hosts the old member service pay page and sends every activity result to the fragment's
 * presenter. The pay steps started from the page report back through that presenter.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Intent;

import in.fenmevan.nearbymerchant.oldmemberpay.fragment.OldMemberPayFragment;
import in.fenmevan.nearbymerchant.oldmemberpay.view.OldMemberPayView;

/**
 * The old member service pay page (app link nearmcht://view-member-pay-old): pick a price, pay it.
 */
public class OldMemberPayActivity extends BaseMemberActivity<OldMemberPayFragment>
        implements OldMemberPayView.InteractionListener {

    @Override
    protected OldMemberPayFragment createFragment() {
        return OldMemberPayFragment.createFragment();
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // Results of pages started from this screen go on unchanged to the presenter. This
        // activity keeps no state of its own about them.
        fragment.presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
