package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import in.fenmevan.nearbymerchant.ui.fragment.NearProtocolFragment;

/**
 * Sends each swipe-to-refresh gesture to the fragment's refresh handler. The fragment
 * reference is final and never replaced.
 */
public final class NearProtocolRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final NearProtocolFragment fragment;

  private NearProtocolRefreshListener(NearProtocolFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(NearProtocolFragment fragment) {
    return new NearProtocolRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.loadProtocol();
  }
}
