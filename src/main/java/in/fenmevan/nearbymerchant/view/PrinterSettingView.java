/*
 * Panels for each step of finding a network printer (searching, found list, none found, manual
 * entry, connecting, connected, failed, bound) plus a countdown text; found printers come as a
 * Vector of PrinterSearchModel.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.PrinterSearchModel;

import java.util.Vector;

/**
 * The Wi-Fi printer setting screen; each state method shows one panel.
 */
public interface PrinterSettingView extends BaseUiLogicView {

    void showLoadingListener(String message);

    void hasFoundPrinter(Vector<PrinterSearchModel> printerSearchModels);

    void hasNotFoundPrinter();

    void connectPrinterSuccess(String ip);

    void showBindSuccessView();

    void showRightView();

    void hasNotAddPrinter();

    void searchingPrinter();

    void searchByHand();

    void connectingPrinter(String ip);

    void connectPrinterFailed(String ip);

    void printerSearchList();

    void setTextView(String countDown);
}
