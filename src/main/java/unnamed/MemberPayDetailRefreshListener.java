/*
 * Turns a SwipeRefreshLayout pull-to-refresh into a call to MemberPayDetailFragment's static
 * refresh, using the fragment captured by create.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayDetailFragment;


/**
 * OnRefreshListener 的 Lambda 实现
 */
public final class MemberPayDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MemberPayDetailFragment fragment;

    private MemberPayDetailRefreshListener(MemberPayDetailFragment fragment) {
        this.fragment = fragment;
    }


    public static SwipeRefreshLayout.OnRefreshListener create(MemberPayDetailFragment fragment) {
        return new MemberPayDetailRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        // onRefresh gets no arguments from the layout, so the captured fragment is all that
        // refresh receives.
        MemberPayDetailFragment.refresh(fragment);
    }
}
