/*
 * Touch listener that routes each touch event through WebLogicFragment's static handleTouch with
 * the captured fragment.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;

public final class WebLogicTouchListener implements View.OnTouchListener {
  private final WebLogicFragment fragment;

  private WebLogicTouchListener(WebLogicFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(WebLogicFragment fragment) {
    return new WebLogicTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // The result is returned unchanged; true consumes the event so the view does no further
    // handling.
    return WebLogicFragment.handleTouch(this.fragment, view, motionEvent);
  }
}
