/*
 * Swipe-to-refresh listener: each refresh gesture on a SwipeRefreshLayout calls refreshData on the
 * list fragment captured at creation.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import in.fenmevan.nearbymerchant.ui.BaseListFragment;


public final class BaseListFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final BaseListFragment fragment;

    private BaseListFragmentRefreshListener(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(BaseListFragment baseListFragment) {
        return new BaseListFragmentRefreshListener(baseListFragment);
    }

    @Override
    public void onRefresh() {
        // Calls the instance method directly; no static helper sits in between.
        this.fragment.refreshData();
    }
}
