/*
 * Calls the static dispatchItemSelected of the printer select adapter when a row is clicked,
 * giving it the adapter, the index captured at creation and the view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.PrinterSelectAdapter;


public final class PrinterSelectClickListener implements View.OnClickListener {
    private final PrinterSelectAdapter adapter;
    /**
     * Final; stays the index from binding even if rows move.
     */
    private final int position;

    private PrinterSelectClickListener(PrinterSelectAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(PrinterSelectAdapter adapter, int i) {
        return new PrinterSelectClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        PrinterSelectAdapter.dispatchItemSelected(this.adapter, this.position, view);
    }
}
