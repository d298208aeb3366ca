/*
 * Each swipe-to-refresh gesture calls the static BankCardFragment.refreshFragment with the
 * fragment captured at creation. The reference is final, so one listener always serves the same
 * fragment instance and a new fragment needs a new listener.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import in.fenmevan.nearbymerchant.ui.fragment.BankCardFragment;

public final class BankCardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final BankCardFragment fragment;

  private BankCardRefreshListener(BankCardFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(BankCardFragment fragment) {
    return new BankCardRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    BankCardFragment.refreshFragment(fragment);
  }
}
