/*
 * Member screen that hosts MemberTimeExtendFragment and hands every activity result to its
 * presenter.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberTimeExtendFragment;
import in.fenmevan.nearbymerchant.view.member.MemberTimeExtendView;

/**
 * Time left of the member service (from the Me tab), with renewing and the purchase history.
 */
public class MemberTimeExtendActivity extends BaseMemberActivity<MemberTimeExtendFragment>
        implements MemberTimeExtendView.InteractionListener {

    public static Intent getCallIntent(Context context) {
        // No extras are put, and the fragment takes none.
        return new Intent(context, MemberTimeExtendActivity.class);
    }

    @Override
    protected MemberTimeExtendFragment createFragment() {
        return MemberTimeExtendFragment.createFragment();
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // All results go through with their request code and data. fragment is set here, because
        // the base class checks it first.
        fragment.presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
