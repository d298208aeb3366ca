/*
 * Runnable that, when run, passes the captured sign info fragment to the static
 * callShowRefreshing.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.SignInfoFragment;

public final class SignInfoRunnable implements Runnable {
  private final SignInfoFragment fragment;

  private SignInfoRunnable(SignInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(SignInfoFragment fragment) {
    return new SignInfoRunnable(fragment);
  }

  @Override
  public void run() {
    SignInfoFragment.callShowRefreshing(this.fragment);
  }
}
