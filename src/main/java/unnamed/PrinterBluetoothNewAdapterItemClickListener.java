/*
 * Bridges the PrinterBluetoothNewAdapter item callback to the static
 * PrinterBluetoothFragment.dispatchNewDeviceItemClick. Unlike the view listeners, it receives the
 * clicked PrinterBluetoothModel rather than a View or position. It passes that model through
 * unchanged, together with the fragment captured by create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.PrinterBluetoothModel;
import in.fenmevan.nearbymerchant.ui.adapter.PrinterBluetoothNewAdapter;
import in.fenmevan.nearbymerchant.ui.fragment.PrinterBluetoothFragment;

public final class PrinterBluetoothNewAdapterItemClickListener implements PrinterBluetoothNewAdapter.ItemClickListener {
  private final PrinterBluetoothFragment fragment;

  private PrinterBluetoothNewAdapterItemClickListener(PrinterBluetoothFragment fragment) {
    this.fragment = fragment;
  }

  public static PrinterBluetoothNewAdapter.ItemClickListener create(PrinterBluetoothFragment fragment) {
    return new PrinterBluetoothNewAdapterItemClickListener(fragment);
  }

  @Override
  public void onItemClick(PrinterBluetoothModel printer) {
    PrinterBluetoothFragment.dispatchNewDeviceItemClick(fragment, printer);
  }
}
