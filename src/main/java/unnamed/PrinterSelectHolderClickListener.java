/*
 * Same shape as the printer name radio listener but for the printer select adapter: a click calls
 * its static dispatchRadioSelected with the adapter, the view holder, the stored index and the
 * view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.PrinterSelectAdapter;


public final class PrinterSelectHolderClickListener implements View.OnClickListener {
    private final PrinterSelectAdapter adapter;
    private final PrinterSelectAdapter.ViewHolder holder;
    /**
     * Captured alongside the holder in create and never re-read from the holder when the click
     * happens.
     */
    private final int position;

    private PrinterSelectHolderClickListener(PrinterSelectAdapter adapter, PrinterSelectAdapter.ViewHolder viewHolder, int i) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = i;
    }

    public static View.OnClickListener create(PrinterSelectAdapter adapter, PrinterSelectAdapter.ViewHolder viewHolder, int i) {
        return new PrinterSelectHolderClickListener(adapter, viewHolder, i);
    }

    @Override
    public void onClick(View view) {
        PrinterSelectAdapter.dispatchRadioSelected(this.adapter, this.holder, this.position, view);
    }
}
