/*
 * Shows the result of an old-flow member order. The order parcel travels in the intent and goes to
 * the result fragment.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.oldmemberpay.fragment.OldMemberPayResultFragment;
import in.fenmevan.nearbymerchant.oldmemberpay.pcl.OldMemberPayPcl;
import in.fenmevan.nearbymerchant.oldmemberpay.view.OldMemberPayResultView;

/**
 * Result of an old-flow member service order.
 */
public class OldMemberPayResultActivity extends BaseMemberActivity<OldMemberPayResultFragment>
        implements OldMemberPayResultView.InteractionListener {

    /**
     * The intent extra key under which getCallIntent stores the order parcel and createFragment
     * reads it back.
     */
    private static final String ARG_PCL = "old_member_pay_pcl";

    public static Intent getCallIntent(Context context, OldMemberPayPcl pcl) {
        return new Intent(context, OldMemberPayResultActivity.class).putExtra(ARG_PCL, pcl);
    }

    @Override
    protected OldMemberPayResultFragment createFragment() {
        // This reads back the parcel that getCallIntent stored. It is null when the activity was
        // started without that extra.
        return OldMemberPayResultFragment.createFragment((OldMemberPayPcl) getIntent().getParcelableExtra(ARG_PCL));
    }
}
