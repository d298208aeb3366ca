/*
 * Member screen that hosts MemberPayDetailFragment for one order parcelable from the calling
 * intent. Every activity result goes to its presenter.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Intent;

import in.fenmevan.nearbymerchant.parcelable.member.MemberPayDetailPcl;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayDetailFragment;
import in.fenmevan.nearbymerchant.view.member.MemberPayDetailView;

/**
 * Order page of a member service: discount code, checkout through the pay SDK, order status.
 */
public class MemberPayDetailActivity extends BaseMemberActivity<MemberPayDetailFragment>
        implements MemberPayDetailView.InteractionListener {

    /**
     * Key of the order parcelable, shared by getCallIntent and createFragment.
     */
    private static final String ARG_PCL = "member_pay_detail_pcl";

    /** The caller names this class when it starts the intent. */
    public static Intent getCallIntent(MemberPayDetailPcl pcl) {
        return new Intent().putExtra(ARG_PCL, pcl);
    }

    @Override
    protected MemberPayDetailFragment createFragment() {
        // A launch without the extra gives the fragment null.
        return MemberPayDetailFragment.createFragment((MemberPayDetailPcl) getIntent().getParcelableExtra(ARG_PCL));
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the presenter with its request code and data, and none is filtered
        // here.
        fragment.presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
