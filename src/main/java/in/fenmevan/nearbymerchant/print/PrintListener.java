/*
 * Callbacks of a printer connection; onConnectPrinter hands over the printer, ready for print
 * calls.
 */
package in.fenmevan.nearbymerchant.print;

/**
 * Connection events of a device printer.
 */
public interface PrintListener {
    void onConnectPrinter(IPrinter printer);

    void onDisconnectPrinter();

    void onConnectPrinterError();
}
