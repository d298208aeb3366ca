/*
 * Each swipe-to-refresh gesture calls the static HomeServiceFragment.reloadServicesFor with the
 * captured fragment. Because the fragment field is final, the listener can't be repointed, so each
 * fragment needs its own instance.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import in.fenmevan.nearbymerchant.ui.fragment.HomeServiceFragment;

public final class HomeServiceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final HomeServiceFragment fragment;

  private HomeServiceRefreshListener(HomeServiceFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(HomeServiceFragment fragment) {
    return new HomeServiceRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    HomeServiceFragment.reloadServicesFor(fragment);
  }
}
