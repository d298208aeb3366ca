/*
 * Map step that sends each emitted List to the bound PrinterSettingPresenter's transferPrinters
 * and emits the result.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.PrinterSettingPresenter;

import java.util.List;

import rx.functions.Func1;

public final class PrinterSettingListMapper implements Func1 {
    private final PrinterSettingPresenter printerSettingPresenter;

    private PrinterSettingListMapper(PrinterSettingPresenter printerSettingPresenter) {
        this.printerSettingPresenter = printerSettingPresenter;
    }

    public static Func1 create(PrinterSettingPresenter printerSettingPresenter) {
        return new PrinterSettingListMapper(printerSettingPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The raw cast checks only that the value is a List, so its elements are not checked and
        // null passes through.
        return this.printerSettingPresenter.transferPrinters((List) obj);
    }
}
