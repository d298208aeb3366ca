package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberTimeExtendFragment;


/**
 * Swipe-refresh listener. Each pull gesture calls the reload of the fragment captured when
 * this listener was created.
 */
public final class MemberTimeExtendRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private final MemberTimeExtendFragment fragment;

    private MemberTimeExtendRefresh(final MemberTimeExtendFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(
          final MemberTimeExtendFragment fragment) {
        return new MemberTimeExtendRefresh(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
