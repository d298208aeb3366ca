/*
 * Acts as its own PrintListener: testPrint connects through its PrintHelper and, once connected,
 * prints one line and disconnects.
 */
package in.fenmevan.nearbymerchant.print;

import android.content.Context;

import timber.log.Timber;

/**
 * Prints a short test text on the device printer and disconnects again.
 */
public class TestDevicePrinter implements PrintListener {

    private final PrintHelper printHelper;

    public TestDevicePrinter(Context context) {
        printHelper = PrintHelper.create(context);
    }

    /**
     * Static and takes the instance, because that instance is also the listener passed to
     * connectPrinter.
     */
    public static void testPrint(TestDevicePrinter testPrinter) {
        testPrinter.printHelper.connectPrinter(testPrinter);
    }

    @Override
    public void onConnectPrinter(IPrinter printer) {
        try {
            // A null callback is passed, so no result is reported; the trailing newlines feed the
            // paper past the text.
            printer.doPrintText(null, "test print\n\n\n");
        } catch (Exception e) {
            Timber.e(e, "test print failed");
        } finally {
            // Placed in finally, so the printer is released even when printing throws.
            printHelper.disConnectPrinter();
        }
    }

    @Override
    public void onDisconnectPrinter() {
    }

    @Override
    public void onConnectPrinterError() {
        Timber.e("test print: no printer");
    }
}
