/*
 * Forwards touches to the static PrinterBluetoothFragment.dispatchBluetoothSwitchTouch and returns
 * its result unchanged, so that method decides whether the event counts as consumed. It differs
 * from PrinterBluetoothSecondaryTouchListener only in which method it calls.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterBluetoothFragment;

public final class PrinterBluetoothTouchListener implements View.OnTouchListener {
  private final PrinterBluetoothFragment fragment;

  private PrinterBluetoothTouchListener(PrinterBluetoothFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(PrinterBluetoothFragment fragment) {
    return new PrinterBluetoothTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return PrinterBluetoothFragment.dispatchBluetoothSwitchTouch(fragment, view, motionEvent);
  }
}
