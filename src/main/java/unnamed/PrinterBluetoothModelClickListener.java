/*
 * Ties a click to a Bluetooth printer model object instead of an index, calling the static
 * onRootItemClicked with the adapter, that model and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.model.PrinterBluetoothModel;
import in.fenmevan.nearbymerchant.ui.adapter.PrinterBluetoothNewAdapter;


public final class PrinterBluetoothModelClickListener implements View.OnClickListener {
    private final PrinterBluetoothNewAdapter adapter;
    /**
     * Holding the object means the click refers to the same printer even if rows are reordered
     * after binding.
     */
    private final PrinterBluetoothModel model;

    private PrinterBluetoothModelClickListener(PrinterBluetoothNewAdapter adapter, PrinterBluetoothModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    public static View.OnClickListener create(PrinterBluetoothNewAdapter adapter, PrinterBluetoothModel model) {
        return new PrinterBluetoothModelClickListener(adapter, model);
    }

    @Override
    public void onClick(View view) {
        PrinterBluetoothNewAdapter.onRootItemClicked(this.adapter, this.model, view);
    }
}
