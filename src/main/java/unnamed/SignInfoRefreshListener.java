/*
 * Swipe-to-refresh listener for the sign info fragment; each refresh triggered by the pull gesture
 * calls the static callRefreshSignInfo with the captured fragment.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import in.fenmevan.nearbymerchant.ui.fragment.SignInfoFragment;

public final class SignInfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final SignInfoFragment fragment;

  private SignInfoRefreshListener(SignInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(SignInfoFragment fragment) {
    return new SignInfoRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    SignInfoFragment.callRefreshSignInfo(this.fragment);
  }
}
