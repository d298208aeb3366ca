/*
 * Declares what the print code needs from a device printer; connection events go to the
 * PrintListener given to bindPrintListener.
 */
package in.fenmevan.nearbymerchant.print;

import android.graphics.Bitmap;

import in.fenmevan.nearbymerchant.model.TradeModel;

/**
 * A device printer: connect, print receipts, text, codes and raw ESC/POS data. Results of a
 * print arrive through the PrintCallback, which may be null.
 */
public interface IPrinter {

    /**
     * The outcome arrives at the bound PrintListener rather than as a return value, which
     * PrintHelper relies on.
     */
    void connectPrinter();

    boolean checkPrintEnvironment();

    String getPrintType();

    void destroyPrint();

    /**
     * Unlike the calls below, this one declares no checked exception.
     */
    void printTradeInfo(PrintCallback callback, TradeModel tradeModel);

    void setAlignment(PrintCallback callback, int alignment) throws Exception;

    void setFontSize(PrintCallback callback, float size) throws Exception;

    PrintListener getPrintListener();

    int doPrintText(PrintCallback callback, String data) throws Exception;

    int doPrintText(PrintCallback callback, String data, int mode) throws Exception;

    int doPrintQRCode(PrintCallback callback, String data) throws Exception;

    int doPrintBarCode(PrintCallback callback, String data) throws Exception;

    int doPrintBitmap(PrintCallback callback, Bitmap bitmap) throws Exception;

    /**
     * Takes ready-made ESC/POS bytes, such as the array from BytesUtil.initGrayBlock.
     */
    void sendRAWData(PrintCallback callback, byte[] data) throws Exception;

    void printColumnsText(PrintCallback callback, String[] colsTextArr, int[] colsWidthPercentArr, int[] colsAlign) throws Exception;

    void disConnectPrinter();

    void bindPrintListener(PrintListener printListener);
}
