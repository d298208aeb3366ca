/*
 * Member screen that hosts MemberPayResultFragment for one order parcelable from the calling
 * intent.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Intent;

import in.fenmevan.nearbymerchant.parcelable.member.MemberPayPcl;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayResultFragment;
import in.fenmevan.nearbymerchant.view.member.MemberPayResultView;

/**
 * Result of a member service order.
 */
public class MemberPayResultActivity extends BaseMemberActivity<MemberPayResultFragment>
        implements MemberPayResultView.InteractionListener {

    /**
     * Key of the parcelable, shared by getCallIntent and createFragment.
     */
    private static final String ARG_PCL = "member_pay_pcl";

    /** The caller names this class when it starts the intent. */
    public static Intent getCallIntent(MemberPayPcl pcl) {
        return new Intent().putExtra(ARG_PCL, pcl);
    }

    @Override
    protected MemberPayResultFragment createFragment() {
        // A missing extra gives null. This class does not override onResult, so results of screens
        // it opens go nowhere.
        return MemberPayResultFragment.createFragment((MemberPayPcl) getIntent().getParcelableExtra(ARG_PCL));
    }
}
