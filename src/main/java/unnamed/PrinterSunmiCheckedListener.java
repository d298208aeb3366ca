/*
 * Switch listener for the Sunmi printer fragment; unlike the printer settings variant it goes
 * through the static dispatchPushSwitchChanged, passing the captured fragment explicitly along
 * with the switch and its new checked state.
 */
package unnamed;

import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterSunmiFragment;

public final class PrinterSunmiCheckedListener implements Switch.OnCheckedChangeListener {
  private final PrinterSunmiFragment fragment;

  private PrinterSunmiCheckedListener(PrinterSunmiFragment fragment) {
    this.fragment = fragment;
  }

  public static Switch.OnCheckedChangeListener create(PrinterSunmiFragment fragment) {
    return new PrinterSunmiCheckedListener(fragment);
  }

  @Override
  public void onCheckedChanged(Switch sw, boolean checked) {
    PrinterSunmiFragment.dispatchPushSwitchChanged(this.fragment, sw, checked);
  }
}
