/*
 * Sends a click to the static dispatchRadioSelected of the printer name adapter, passing both the
 * row's view holder and its index, so the handler gets the row object and position together.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.PrinterNameAdapter;


public final class PrinterNameHolderClickListener implements View.OnClickListener {
    private final PrinterNameAdapter adapter;
    private final PrinterNameAdapter.ViewHolder holder;
    /**
     * Holder and index are captured together by create; the index is not re-read from the holder
     * at click time.
     */
    private final int position;

    private PrinterNameHolderClickListener(PrinterNameAdapter adapter, PrinterNameAdapter.ViewHolder viewHolder, int i) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = i;
    }

    public static View.OnClickListener create(PrinterNameAdapter adapter, PrinterNameAdapter.ViewHolder viewHolder, int i) {
        return new PrinterNameHolderClickListener(adapter, viewHolder, i);
    }

    @Override
    public void onClick(View view) {
        PrinterNameAdapter.dispatchRadioSelected(this.adapter, this.holder, this.position, view);
    }
}
