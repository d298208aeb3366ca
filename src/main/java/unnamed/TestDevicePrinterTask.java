/*
 * Runnable that, when run, passes the captured TestDevicePrinter to the static
 * TestDevicePrinter.testPrint.
 */
package unnamed;

import in.fenmevan.nearbymerchant.print.TestDevicePrinter;


public final class TestDevicePrinterTask implements Runnable {
    private final TestDevicePrinter printer;

    private TestDevicePrinterTask(TestDevicePrinter testDevicePrinter) {
        this.printer = testDevicePrinter;
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    public static Runnable create(TestDevicePrinter testDevicePrinter) {
        return new TestDevicePrinterTask(testDevicePrinter);
    }

    @Override
    public void run() {
        TestDevicePrinter.testPrint(this.printer);
    }
}
