/*
 * Forwards touches to the static LoginFragment.dispatchPasswordTouch and returns its boolean
 * unchanged, so that method decides whether Android treats the event as consumed. It differs from
 * LoginTouchListener only in which method it calls.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.LoginFragment;

public final class LoginSecondaryTouchListener implements View.OnTouchListener {
  private final LoginFragment fragment;

  private LoginSecondaryTouchListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(LoginFragment fragment) {
    return new LoginSecondaryTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return LoginFragment.dispatchPasswordTouch(fragment, view, motionEvent);
  }
}
