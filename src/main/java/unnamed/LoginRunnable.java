/*
 * When run, hands the captured fragment to the static LoginFragment.runScrollToBottom. The
 * Runnable adds no logic, so when the call happens depends on where it is posted.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.LoginFragment;

public final class LoginRunnable implements Runnable {
  private final LoginFragment fragment;

  private LoginRunnable(LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(LoginFragment fragment) {
    return new LoginRunnable(fragment);
  }

  @Override
  public void run() {
    LoginFragment.runScrollToBottom(fragment);
  }
}
