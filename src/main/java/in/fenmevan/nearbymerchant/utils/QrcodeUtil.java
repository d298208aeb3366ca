/*
 * Renders a QR code into a bitmap of the static size. ZXing encodes the code at the size minus the
 * margins, with its own margin off. The pixels are then copied in at the margin offset, white
 * elsewhere, and an optional logo is painted over the centre. The size is static and shared by
 * every caller, so initQrcode changes all later codes until it is called again.
 */
package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
 * Draws QR codes at the size set by initQrcode, with an optional logo in the middle framed in white.
 */
public class QrcodeUtil {

    /**
     * Defaults used until initQrcode is called: a 300x300 bitmap with no margin.
     */
    private static int width = 300;
    private static int height = 300;
    private static int margin = 0;

    /** Size of the next codes in pixels, and the white margin around the code inside that size. */
    public static void initQrcode(int qrcodeWidth, int qrcodeHeight, int qrcodeMargin) {
        width = qrcodeWidth;
        height = qrcodeHeight;
        margin = qrcodeMargin;
    }

    public static Bitmap createBitmap(Context context, String content, Bitmap logo, int logoFrame) throws WriterException {
        return createBitmap(content, logo, logoFrame);
    }

    /**
     * The logo, when given, takes a fifth of the code's width, with a white frame of logoFrame
     * pixels; the high error correction lets the code be read through it.
     */
    public static Bitmap createBitmap(String content, Bitmap logo, int logoFrame) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        // The margin is drawn here rather than by ZXing: 300 wide with margin 20 encodes a 260
        // wide code placed from pixel 20 to 279; max(1, ...) keeps the size positive when the
        // margins exceed it.
        int codeWidth = Math.max(1, width - 2 * margin);
        int codeHeight = Math.max(1, height - 2 * margin);
        // The writer scales modules by a whole factor, so any pixels left over inside the 260 stay
        // white around the code.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - margin;
                int cy = y - margin;
                boolean dark = cx >= 0 && cy >= 0 && cx < codeWidth && cy < codeHeight && matrix.get(cx, cy);
                pixels[y * width + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // The logo side comes from the code width, not the bitmap: 260/5 = 52, placed at (124,
            // 124), and a frame of 4 gives a white square from 120 to 180.
            int side = codeWidth / 5;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            Canvas canvas = new Canvas(bitmap);
            Rect frame = new Rect(left - logoFrame, top - logoFrame, left + side + logoFrame, top + side + logoFrame);
            Paint white = new Paint();
            white.setColor(Color.WHITE);
            canvas.drawRect(frame, white);
            // A null source rect draws the whole logo, scaled into the square whatever its own
            // size.
            canvas.drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }
}
