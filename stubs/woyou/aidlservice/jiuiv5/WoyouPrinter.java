// Stand-in for the printer service of a Sunmi device (woyou.aidlservice.jiuiv5), a device that no
// registry serves: a plain printer that takes every job and keeps what it printed. Text and table
// rows are kept as text, bar codes, QR codes and pictures as one "[kind value]" line each, raw
// ESC/POS data as bytes. Every job reports success to its callback.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class WoyouPrinter extends IWoyouService.Stub {

    private final StringBuilder printed = new StringBuilder();
    private final ByteArrayOutputStream raw = new ByteArrayOutputStream();

    /** What was printed as text, in order. */
    public synchronized String getPrinted() {
        return printed.toString();
    }

    /** The raw ESC/POS data it was sent, in order. */
    public synchronized byte[] getRawData() {
        return raw.toByteArray();
    }

    /**
     * Alignment and font size leave what is kept unchanged, whereas the Sunmi service applies them
     * to what it prints next.
     */
    @Override
    public void setAlignment(int alignment, ICallback callback) throws RemoteException {
        done(callback);
    }

    @Override
    public void setFontSize(float fontSize, ICallback callback) throws RemoteException {
        done(callback);
    }

    @Override
    public void printText(String text, ICallback callback) throws RemoteException {
        print(text, callback);
    }

    @Override
    public void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException {
        print("[bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]\n", callback);
    }

    @Override
    public void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
        synchronized (this) {
            raw.write(data, 0, data.length);
        }
        done(callback);
    }

    /**
     * Column widths and alignments are ignored and the cells are joined by one space, whereas the
     * Sunmi service lays out each cell within its column width.
     */
    @Override
    public void printColumnsText(String[] colsText, int[] colsWidth, int[] colsAlign, ICallback callback) throws RemoteException {
        print(TextUtils.join(" ", colsText) + "\n", callback);
    }

    @Override
    public void printBarCode(String data, int symbology, int height, int width, int textPosition, ICallback callback) throws RemoteException {
        print("[barcode " + data + "]\n", callback);
    }

    @Override
    public void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) throws RemoteException {
        print("[qrcode " + data + "]\n", callback);
    }

    private void print(String text, ICallback callback) throws RemoteException {
        synchronized (this) {
            printed.append(text);
        }
        done(callback);
    }

    private static void done(ICallback callback) throws RemoteException {
        if (callback != null) {
            callback.onRunResult(true);
        }
    }
}
