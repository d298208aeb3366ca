/*
 * Shared base for printer devices. It holds the context and a single PrintListener, and turns
 * connect outcomes into listener calls and the connected flag. Optional IPrinter operations are
 * empty, returning 0 where a value is needed, so subclasses override only what their hardware
 * supports. disConnectPrinter notifies the listener and then drops it, so bindPrintListener must
 * be called again before later connect events can be heard.
 */
package in.fenmevan.nearbymerchant.print;

import android.content.Context;
import android.graphics.Bitmap;

import in.fenmevan.nearbymerchant.model.TradeModel;

public abstract class BasePrintDevice implements IPrinter {
    /**
     * Package-private; set only by onConnectedPrinter and onConnectPrinterError.
     */
    boolean connected = false;
    public Context mContext;
    private PrintListener printListener;

    @Override
    public abstract boolean checkPrintEnvironment();

    @Override
    public abstract String getPrintType();

    @Override
    public abstract void destroyPrint();

    @Override
    public void printTradeInfo(PrintCallback callback, TradeModel tradeModel) {
    }

    @Override
    public void setAlignment(PrintCallback callback, int alignment) throws Exception {
    }

    @Override
    public void setFontSize(PrintCallback callback, float size) throws Exception {
    }


    @Override
    public PrintListener getPrintListener() {
        return printListener;
    }

    @Override
    public abstract int doPrintText(PrintCallback callback, String data) throws Exception;

    @Override
    public int doPrintText(PrintCallback callback, String data, int mode) throws Exception {
        return 0;
    }

    @Override
    public abstract int doPrintQRCode(PrintCallback callback, String data) throws Exception;

    @Override
    public abstract int doPrintBitmap(PrintCallback callback, Bitmap bitmap) throws Exception;

    @Override
    public void sendRAWData(PrintCallback callback, byte[] data) throws Exception {
    }

    @Override
    public void printColumnsText(PrintCallback callback, String[] colsTextArr, int[] colsWidthPercentArr, int[] colsAlign) throws Exception {
    }

    @Override
    public void disConnectPrinter() {
        if (printListener != null) {
            printListener.onDisconnectPrinter();
        }
        // The listener is dropped even when none was bound, so a repeated call notifies nobody.
        printListener = null;
    }

    @Override
    public void bindPrintListener(PrintListener printListener) {
        // Only one listener is kept, and binding another replaces it.
        this.printListener = printListener;
    }


    /**
     * Called by subclasses after a successful connect; the listener receives this device.
     */
    public void onConnectedPrinter() {
        connected = true;

        if (printListener != null) {
            printListener.onConnectPrinter(this);
        }
    }

    public void onConnectPrinterError() {
        connected = false;
        if (printListener != null) {
            printListener.onConnectPrinterError();
        }
    }
}
