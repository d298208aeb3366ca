/*
 * Confirm callback for the printer name dialog that calls bindSelectedPrinter on the presenter
 * given to create. It passes no dialog data, so which printer gets bound depends entirely on the
 * presenter's own state.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.PrinterSettingPresenter;
import in.fenmevan.nearbymerchant.ui.custom.diaog.PrinterNameDialog;

public final class PrinterNameConfirmListener implements PrinterNameDialog.Builder.PrinterNameDialogListener {
    /**
     * Held strongly for as long as the dialog keeps this listener.
     */
    private final PrinterSettingPresenter printerSettingPresenter;

    private PrinterNameConfirmListener(PrinterSettingPresenter printerSettingPresenter) {
        this.printerSettingPresenter = printerSettingPresenter;
    }

    public static PrinterNameDialog.Builder.PrinterNameDialogListener create(PrinterSettingPresenter printerSettingPresenter) {
        return new PrinterNameConfirmListener(printerSettingPresenter);
    }

    @Override // in.fenmevan.nearbymerchant.ui.custom.diaog.PrinterNameDialog.Builder.PrinterNameDialogListener
    public void onConfirm() {
        this.printerSettingPresenter.bindSelectedPrinter();
    }
}
