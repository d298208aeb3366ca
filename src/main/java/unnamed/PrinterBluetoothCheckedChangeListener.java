/*
 * Forwards each checked-state change of a rey.material Switch to the static
 * PrinterBluetoothFragment.dispatchPushSwitchChanged, passing the captured fragment, the switch
 * that changed and its new checked value. The parameter is named switch_ because switch is a Java
 * keyword.
 */
package unnamed;

import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterBluetoothFragment;

public final class PrinterBluetoothCheckedChangeListener implements Switch.OnCheckedChangeListener {
  private final PrinterBluetoothFragment fragment;

  private PrinterBluetoothCheckedChangeListener(PrinterBluetoothFragment fragment) {
    this.fragment = fragment;
  }

  public static Switch.OnCheckedChangeListener create(PrinterBluetoothFragment fragment) {
    return new PrinterBluetoothCheckedChangeListener(fragment);
  }

  @Override
  public void onCheckedChanged(Switch switch_, boolean checked) {
    PrinterBluetoothFragment.dispatchPushSwitchChanged(fragment, switch_, checked);
  }
}
