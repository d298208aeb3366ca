/*
 * A singleton, created on first use and holding the application context, that owns one Camera
 * object. The expected order is openDriver with a surface, then startPreview, then repeated
 * requestPreviewFrame calls, then stopPreview and closeDriver. Every public method is synchronized
 * on the instance, so the main thread and the decode thread see one consistent camera and
 * previewing flag.
 */
package in.fenmevan.nearbymerchant.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * The back camera of the scan screens, shared by all of them: opened on a preview surface in
 * portrait, it hands single preview frames to a decoder and switches the torch.
 */
public class CameraManager {

    private static CameraManager instance;

    private final Context context;
    private Camera camera;
    private Camera.Size previewSize;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static synchronized CameraManager getInstance(Context context) {
        if (instance == null) {
            instance = new CameraManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera if it is closed, shows its preview on the holder's surface and picks the
     * preview size closest to the screen's shape.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open with no argument gives the first back-facing camera, and returns null on
            // devices that have none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
        }
        camera.setPreviewDisplay(holder);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = bestPreviewSize(parameters);
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        // This rotates only the on-screen preview to portrait; frames passed to callbacks stay in
        // landscape, which is why the decoder turns them.
        camera.setDisplayOrientation(90);
        previewSize = camera.getParameters().getPreviewSize();
    }

    private Camera.Size bestPreviewSize(Camera.Parameters parameters) {
        Point screen = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
        // Long side over short side gives the same ratio in either orientation. For example, a
        // 1080x1920 screen gives 1.78, which a 1920x1080 preview size matches closely. Math.max(1,
        // ...) keeps the divisor from being zero.
        float screenRatio = (float) Math.max(screen.x, screen.y) / Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size best = null;
        if (parameters.getSupportedPreviewSizes() != null) {
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                // Keeps the first size with the smallest ratio difference, and on a tie keeps the
                // earlier one. A null list returns null, which leaves the camera's default size.
                if (best == null || Math.abs((float) size.width / size.height - screenRatio)
                        < Math.abs((float) best.width / best.height - screenRatio)) {
                    best = size;
                }
            }
        }
        return best;
    }

    /** The size of the frames in the camera's own (landscape) orientation. */
    public synchronized Camera.Size getPreviewSize() {
        return previewSize;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The next preview frame goes to the handler as message {@code what}: arg1 width, arg2 height, obj the data. */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            final Camera.Size size = previewSize;
            // The size is captured now, so the message carries the size in effect when the frame
            // was requested. The callback fires once, for the next frame only, and must be
            // requested again after that.
            camera.setOneShotPreviewCallback((data, theCamera) ->
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget());
        }
    }

    public synchronized void openFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void closeFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        // Needs an open camera, because it reads and writes the live parameters.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
