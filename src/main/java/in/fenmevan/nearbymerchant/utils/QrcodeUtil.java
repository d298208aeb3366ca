package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes: initQrcode sets the size and the white margin of the codes drawn after it.
 */
public final class QrcodeUtil {

    private static int width = 300;
    private static int height = 300;
    private static int margin = 0;

    private QrcodeUtil() {
    }

    public static void initQrcode(int qrWidth, int qrHeight, int qrMargin) {
        width = qrWidth;
        height = qrHeight;
        margin = qrMargin;
    }

    /**
     * The code of content, black on white, with the logo in its middle when there is one. The
     * logo takes 1 / logoShare of the code's width (0: no logo).
     */
    public static Bitmap createBitmap(String content, Bitmap logo, int logoShare) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        // A logo hides modules, which the highest correction level makes up for.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        int codeWidth = Math.max(1, width - 2 * margin);
        int codeHeight = Math.max(1, height - 2 * margin);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - margin;
                int my = y - margin;
                boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight()
                        && matrix.get(mx, my);
                pixels[y * width + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null && logoShare > 0) {
            Bitmap withLogo = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int side = width / logoShare;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(withLogo).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
            bitmap.recycle();
            return withLogo;
        }
        return bitmap;
    }

    public static Bitmap createBitmap(Context context, String content, Bitmap logo, int logoShare) throws WriterException {
        return createBitmap(content, logo, logoShare);
    }
}
