/*
 * Forwards a click on a Bluetooth printer row to the static handleItemClick with the owning
 * adapter, the row index captured by create and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.PrinterBluetoothAdapter;


public final class PrinterBluetoothClickListener implements View.OnClickListener {
    private final PrinterBluetoothAdapter adapter;
    /**
     * Stays the index the row had at binding, even if the list changes afterwards.
     */
    private final int position;

    private PrinterBluetoothClickListener(PrinterBluetoothAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(PrinterBluetoothAdapter adapter, int i) {
        return new PrinterBluetoothClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        PrinterBluetoothAdapter.handleItemClick(this.adapter, this.position, view);
    }
}
