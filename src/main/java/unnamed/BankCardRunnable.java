/*
 * When run, passes the captured fragment to the static BankCardFragment.showRefreshFragment.
 * Because the constructor is private, create is the only way to build one.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.BankCardFragment;

public final class BankCardRunnable implements Runnable {
  private final BankCardFragment fragment;

  private BankCardRunnable(BankCardFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(BankCardFragment fragment) {
    return new BankCardRunnable(fragment);
  }

  @Override
  public void run() {
    BankCardFragment.showRefreshFragment(fragment);
  }
}
