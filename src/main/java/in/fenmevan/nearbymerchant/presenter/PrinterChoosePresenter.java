/*
 * Ties the printer type choice screen to the presenter lifecycle; it only stores the view, and
 * handleBack does nothing here.
 */
package in.fenmevan.nearbymerchant.presenter;

import in.fenmevan.nearbymerchant.view.PrinterChooseView;

import javax.inject.Inject;

/**
 * The printer type choice screen keeps no state; the fragment saves the chosen plan itself.
 */
public class PrinterChoosePresenter extends BasePresenter {

    private PrinterChooseView view;

    @Inject
    public PrinterChoosePresenter() {
    }

    public void setView(PrinterChooseView view) {
        this.view = view;
    }

    public void handleBack() {
    }
}
