/*
 * Chooses one IPrinter at construction and forwards connect and disconnect to it, so every call on
 * an instance reaches the same printer.
 */
package in.fenmevan.nearbymerchant.print;

import android.content.Context;

import com.cyrabex.essential.utils.DeviceUtil;

/**
 * Picks the device's built-in printer: the Landi printer on an A8 POS, the Sunmi printer
 * otherwise.
 */
public class PrintHelper {

    private final IPrinter printer;

    private PrintHelper(Context context) {
        // Only the application context reaches the printers' getInstance calls, never the caller's
        // own context.
        Context appContext = context.getApplicationContext();
        printer = DeviceUtil.isA8posDevice() ? A8PosPrinter.getInstance(appContext)
                : WoYouDevicePrinter.getInstance(appContext);
    }

    public static PrintHelper create(Context context) {
        return new PrintHelper(context);
    }

    /**
     * The listener hears onConnectPrinter with the printer, or onConnectPrinterError.
     */
    public void connectPrinter(PrintListener listener) {
        // The listener is bound before connecting, so a connect event raised during connectPrinter
        // already has a receiver.
        printer.bindPrintListener(listener);
        printer.connectPrinter();
    }

    public void disConnectPrinter() {
        printer.disConnectPrinter();
    }
}
