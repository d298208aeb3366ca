/*
 * Each swipe-to-refresh gesture calls the static MeFragment.refreshTabList with the fragment
 * captured at creation. The listener keeps no state beyond that final reference.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import in.fenmevan.nearbymerchant.ui.fragment.MeFragment;

public final class MeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final MeFragment fragment;

  private MeRefreshListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MeFragment fragment) {
    return new MeRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    MeFragment.refreshTabList(fragment);
  }
}
