/*
 * Connects the printer selection adapter's test-print callback to the printer settings fragment,
 * so a test-print tap hands the adapter's PrinterSearchModel to the fragment's onPrintTestClick.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.PrinterSearchModel;
import in.fenmevan.nearbymerchant.ui.adapter.PrinterSelectAdapter;
import in.fenmevan.nearbymerchant.ui.fragment.PrinterSettingFragment;

public final class PrinterSettingPrintTestListener implements PrinterSelectAdapter.PrintTestClickListener {
  private final PrinterSettingFragment fragment;

  private PrinterSettingPrintTestListener(PrinterSettingFragment fragment) {
    this.fragment = fragment;
  }

  public static PrinterSelectAdapter.PrintTestClickListener create(PrinterSettingFragment fragment) {
    return new PrinterSettingPrintTestListener(fragment);
  }

  @Override
  public void onPrintTestClick(PrinterSearchModel printerSearchModel) {
    // The model is forwarded unchanged; no null check is made here, so handling of a missing model
    // rests with the fragment.
    this.fragment.onPrintTestClick(printerSearchModel);
  }
}
