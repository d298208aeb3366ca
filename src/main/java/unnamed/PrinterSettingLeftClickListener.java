/*
 * App bar left-button listener for the printer settings fragment; each click is passed with its
 * view to the fragment's onBackClick.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterSettingFragment;

public final class PrinterSettingLeftClickListener implements AppBar.OnLeftClickListener {
  private final PrinterSettingFragment fragment;

  private PrinterSettingLeftClickListener(PrinterSettingFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(PrinterSettingFragment fragment) {
    return new PrinterSettingLeftClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    // No state is kept between clicks, so each click produces its own separate call.
    this.fragment.onBackClick(v);
  }
}
