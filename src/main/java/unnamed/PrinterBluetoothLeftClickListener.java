/*
 * Routes the app bar left-button click to the static
 * PrinterBluetoothFragment.dispatchLeftNavigationClick. The right button has its own listener that
 * calls dispatchRightNavigationClick, so swapping the registrations would swap the two handlers.
 * The fragment is captured once, by create.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterBluetoothFragment;

public final class PrinterBluetoothLeftClickListener implements AppBar.OnLeftClickListener {
  private final PrinterBluetoothFragment fragment;

  private PrinterBluetoothLeftClickListener(PrinterBluetoothFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(PrinterBluetoothFragment fragment) {
    return new PrinterBluetoothLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    PrinterBluetoothFragment.dispatchLeftNavigationClick(fragment, view);
  }
}
