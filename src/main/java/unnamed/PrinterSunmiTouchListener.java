/*
 * Touch listener for the Sunmi printer fragment that routes each touch event and its view through
 * the static dispatchAppBarTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterSunmiFragment;

public final class PrinterSunmiTouchListener implements View.OnTouchListener {
  private final PrinterSunmiFragment fragment;

  private PrinterSunmiTouchListener(PrinterSunmiFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(PrinterSunmiFragment fragment) {
    return new PrinterSunmiTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // The boolean is returned unchanged; true means the event is consumed and the view handles it
    // no further.
    return PrinterSunmiFragment.dispatchAppBarTouch(this.fragment, view, motionEvent);
  }
}
