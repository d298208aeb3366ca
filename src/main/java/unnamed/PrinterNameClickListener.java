/*
 * Handles a click on a printer name row by calling the static dispatchItemSelected with the
 * adapter, the index stored at creation and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.PrinterNameAdapter;


public final class PrinterNameClickListener implements View.OnClickListener {
    private final PrinterNameAdapter adapter;
    /**
     * Fixed when the listener is made and not updated afterwards.
     */
    private final int position;

    private PrinterNameClickListener(PrinterNameAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(PrinterNameAdapter adapter, int i) {
        return new PrinterNameClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        PrinterNameAdapter.dispatchItemSelected(this.adapter, this.position, view);
    }
}
