/*
 * Sends a view click to the static PrinterNameDialog.Builder.onConfirmClick together with the
 * builder bound when the listener was created.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.PrinterNameDialog;


public final class PrinterNameDialogBuilderClickListener implements View.OnClickListener {

    private final PrinterNameDialog.Builder builder;

    private PrinterNameDialogBuilderClickListener(PrinterNameDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * The constructor is private, so this factory is the way in, and each call returns a new
     * listener for the given builder.
     */
    public static View.OnClickListener create(PrinterNameDialog.Builder builder) {
        return new PrinterNameDialogBuilderClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        PrinterNameDialog.Builder.onConfirmClick(this.builder, view);
    }
}
