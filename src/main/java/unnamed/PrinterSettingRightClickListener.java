/*
 * App bar right-button listener for the printer settings fragment that calls openPrinterChooser
 * with the clicked view on every click.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.PrinterSettingFragment;

public final class PrinterSettingRightClickListener implements AppBar.OnRightClickListener {
  private final PrinterSettingFragment fragment;

  private PrinterSettingRightClickListener(PrinterSettingFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnRightClickListener create(PrinterSettingFragment fragment) {
    return new PrinterSettingRightClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    // Holds only the fragment, so one instance per fragment made through create is enough.
    this.fragment.openPrinterChooser(view);
  }
}
