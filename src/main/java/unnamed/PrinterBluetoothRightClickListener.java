/*
 * Routes the app bar right-button click to the static
 * PrinterBluetoothFragment.dispatchRightNavigationClick, passing the captured fragment and the
 * clicked view. It mirrors PrinterBluetoothLeftClickListener, which calls
 * dispatchLeftNavigationClick, so each button must get the matching listener.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterBluetoothFragment;

public final class PrinterBluetoothRightClickListener implements AppBar.OnRightClickListener {
  private final PrinterBluetoothFragment fragment;

  private PrinterBluetoothRightClickListener(PrinterBluetoothFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnRightClickListener create(PrinterBluetoothFragment fragment) {
    return new PrinterBluetoothRightClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    PrinterBluetoothFragment.dispatchRightNavigationClick(fragment, view);
  }
}
