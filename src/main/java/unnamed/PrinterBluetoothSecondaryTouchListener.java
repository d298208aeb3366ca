/*
 * Forwards touches to the static PrinterBluetoothFragment.dispatchAppBarTouch and returns its
 * boolean as the onTouch result. When that result is true, Android does not pass the event on to
 * the view's own onTouchEvent. The fragment is fixed at creation.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterBluetoothFragment;

public final class PrinterBluetoothSecondaryTouchListener implements View.OnTouchListener {
  private final PrinterBluetoothFragment fragment;

  private PrinterBluetoothSecondaryTouchListener(PrinterBluetoothFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(PrinterBluetoothFragment fragment) {
    return new PrinterBluetoothSecondaryTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return PrinterBluetoothFragment.dispatchAppBarTouch(fragment, view, motionEvent);
  }
}
