/*
 * Sets up one MultiFormatReader from the mode bits at construction, then runs its own Looper. The
 * handler created on that Looper takes DECODE messages carrying the frame bytes and size, and QUIT
 * to end the loop. A latch makes getHandler block until run has created that handler, so callers
 * on other threads never see it as null.
 */
package in.fenmevan.nearbymerchant.zxing.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that reads codes from preview frames: turns each landscape frame upright, crops it to
 * the scan rectangle and answers the scan loop with DECODE_SUCCEEDED (the Result) or DECODE_FAILED.
 */
final class DecodeThread extends Thread {

    private final CaptureActivityHandlerV2 scanHandler;
    private final Rect cropRect;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivityHandlerV2 scanHandler, int decodeMode, Rect cropRect) {
        this.scanHandler = scanHandler;
        this.cropRect = cropRect;
        List<BarcodeFormat> formats = new ArrayList<>();
        // Modes are bit flags, so BARCODE_MODE | QRCODE_MODE turns on both format sets.
        if ((decodeMode & CaptureActivityHandlerV2.BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                    BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & CaptureActivityHandlerV2.QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Text in found codes is read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == CaptureActivityHandlerV2.DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == CaptureActivityHandlerV2.QUIT) {
                    Looper.myLooper().quit();
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes of the frame, its luminance, are used.
        byte[] upright = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates the frame 90° clockwise: source pixel (x, y) lands at row x and column
                // height-1-y of a frame that is height wide and width tall. For example, in a 4x2
                // frame, pixel (0,0) goes to index 1, the top-right corner.
                upright[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Rect rect = new Rect(cropRect);
        // cropRect is in upright coordinates, so it is height wide and width tall. It is clipped
        // to the frame, and if it misses the frame entirely the whole frame is scanned.
        if (!rect.intersect(0, 0, height, width)) {
            rect.set(0, 0, height, width);
        }
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(upright, height, width,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Reset after every attempt so that state from one frame does not carry into the next.
            reader.reset();
        }
        // Exactly one reply goes back for each frame, which keeps the scan loop asking for the
        // next one.
        if (result != null) {
            Message.obtain(scanHandler, CaptureActivityHandlerV2.DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            Message.obtain(scanHandler, CaptureActivityHandlerV2.DECODE_FAILED).sendToTarget();
        }
    }
}
