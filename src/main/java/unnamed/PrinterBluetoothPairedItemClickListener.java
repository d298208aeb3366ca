/*
 * Links the Bluetooth printer list's paired-device rows to PrinterBluetoothFragment. The adapter
 * calls onItemClick with a row index, and this listener passes the fragment and that index to the
 * fragment's static dispatchPairedItemClick.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.adapter.PrinterBluetoothAdapter;
import in.fenmevan.nearbymerchant.ui.fragment.PrinterBluetoothFragment;

/**
 * Position-based callback from the adapter. The handler gets only the fragment and the clicked
 * position, and bounds are left to it.
 */
public final class PrinterBluetoothPairedItemClickListener implements PrinterBluetoothAdapter.ItemClickListener {
  private final PrinterBluetoothFragment fragment;

  private PrinterBluetoothPairedItemClickListener(PrinterBluetoothFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns only the adapter's listener type, and the private constructor leaves this the only way
   * to build one.
   */
  public static PrinterBluetoothAdapter.ItemClickListener create(PrinterBluetoothFragment fragment) {
    return new PrinterBluetoothPairedItemClickListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    PrinterBluetoothFragment.dispatchPairedItemClick(fragment, position);
  }
}
