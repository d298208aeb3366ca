/*
 * A Handler on the main looper that owns the DecodeThread and tracks one of three states. It
 * starts in SUCCESS, so the first restartPreviewAndDecode starts the loop. DECODE_FAILED asks for
 * another one-shot frame, and quitSynchronously stops the preview, ends the decode thread and
 * drops any of its replies still in the queue.
 */
package in.fenmevan.nearbymerchant.zxing.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import in.fenmevan.nearbymerchant.zxing.camera.CameraManager;

/**
 * The scan loop on the main thread: asks the camera for a frame, lets the decode thread read it,
 * asks again while nothing is found, and hands a found code (a zxing Result in the message's obj)
 * to its listener. After a success it waits for restartPreviewAndDecode or RESTART_PREVIEW.
 */
public class CaptureActivityHandlerV2 extends Handler {

    public static final int RESTART_PREVIEW = 1;
    public static final int DECODE_SUCCEEDED = 2;
    public static final int DECODE_FAILED = 3;
    /**
     * Package-private codes are messages sent to the decode thread; the public ones are replies
     * back to this handler.
     */
    static final int DECODE = 4;
    static final int QUIT = 5;

    /** Decode modes: bits for one-dimensional bar codes and for QR codes. */
    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;

    private enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureActivityHandlerListener listener;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandlerV2(CaptureActivityHandlerListener listener, CameraManager cameraManager,
                                    int decodeMode, Rect cropRect, Context context) {
        super(Looper.getMainLooper());
        this.listener = listener;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(this, decodeMode, cropRect);
        decodeThread.start();
        state = State.SUCCESS;
    }

    public void initState() {
        state = State.SUCCESS;
    }

    public void restartPreviewAndDecode() {
        // The guard stops a second request while a frame is already out, since only SUCCESS leads
        // back to PREVIEW.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                // State is set before the callback, so the listener can call
                // restartPreviewAndDecode from inside it.
                listener.onScanSuccess(message);
                break;
            case DECODE_FAILED:
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            // Waits at most 500 ms; if the thread has not ended by then, shutdown carries on
            // without it.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Replies the decode thread posted before quitting are removed, so no success reaches the
        // listener after shutdown.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    public interface CaptureActivityHandlerListener {
        void onScanSuccess(Message message);

        void onScanResultReturn(Message message);
    }
}
