/*
 * Forwards every state change of a material Switch in the printer settings fragment to
 * onPushSwitchChanged, passing the switch itself so the handler can tell which one fired, plus its
 * new checked value.
 */
package unnamed;

import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterSettingFragment;

public final class PrinterSettingCheckedListener implements Switch.OnCheckedChangeListener {
  private final PrinterSettingFragment fragment;

  private PrinterSettingCheckedListener(PrinterSettingFragment fragment) {
    this.fragment = fragment;
  }

  public static Switch.OnCheckedChangeListener create(PrinterSettingFragment fragment) {
    return new PrinterSettingCheckedListener(fragment);
  }

  @Override
  public void onCheckedChanged(Switch sw, boolean checked) {
    this.fragment.onPushSwitchChanged(sw, checked);
  }
}
