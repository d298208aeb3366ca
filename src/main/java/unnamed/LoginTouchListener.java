/*
 * Forwards touches to the static LoginFragment.dispatchUsernameTouch and returns its result as the
 * onTouch value. When that result is true, Android does not pass the event on to the view's own
 * onTouchEvent.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.LoginFragment;

public final class LoginTouchListener implements View.OnTouchListener {
  private final LoginFragment fragment;

  private LoginTouchListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(LoginFragment fragment) {
    return new LoginTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return LoginFragment.dispatchUsernameTouch(fragment, view, motionEvent);
  }
}
