/*
 * Links a printer search model to a click: onClick calls the static dispatchPrintTestClicked with
 * the printer select adapter, that model and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.model.PrinterSearchModel;
import in.fenmevan.nearbymerchant.ui.adapter.PrinterSelectAdapter;


public final class PrinterSelectModelClickListener implements View.OnClickListener {
    private final PrinterSelectAdapter adapter;
    /**
     * The model object is held, not an index, so the click stays bound to this printer whatever
     * its position.
     */
    private final PrinterSearchModel model;

    private PrinterSelectModelClickListener(PrinterSelectAdapter adapter, PrinterSearchModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    public static View.OnClickListener create(PrinterSelectAdapter adapter, PrinterSearchModel model) {
        return new PrinterSelectModelClickListener(adapter, model);
    }

    @Override
    public void onClick(View view) {
        PrinterSelectAdapter.dispatchPrintTestClicked(this.adapter, this.model, view);
    }
}
