/*
 * Touch listener that passes every touch event on its view to the printer settings fragment's
 * onAppBarTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterSettingFragment;

public final class PrinterSettingTouchListener implements View.OnTouchListener {
  private final PrinterSettingFragment fragment;

  private PrinterSettingTouchListener(PrinterSettingFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(PrinterSettingFragment fragment) {
    return new PrinterSettingTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // For View.OnTouchListener, returning true consumes the event, so the view's own touch and
    // click handling then do not run.
    return this.fragment.onAppBarTouch(view, motionEvent);
  }
}
