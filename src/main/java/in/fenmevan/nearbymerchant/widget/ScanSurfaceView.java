/*
 * Hosts a camera preview for code scanning inside an inflated layout, with a hint text, a crop
 * frame and an animated scan line. The owner forwards its lifecycle: onResume gets the shared
 * CameraManager and, once the preview surface exists, opens the camera 50ms later on the main
 * thread, building a CaptureActivityHandlerV2 that starts preview and decoding. onPause cancels a
 * pending open, stops that handler and closes the camera. The surfaceReady flag, set and cleared
 * by the SurfaceHolder callbacks, decides whether a resume opens the camera at once or waits for
 * surfaceCreated. Decode successes come back through onScanSuccess, which beeps, resets the
 * inactivity timer and forwards to the registered listener.
 */
package in.fenmevan.nearbymerchant.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.zxing.camera.CameraManager;
import in.fenmevan.nearbymerchant.zxing.utils.BeepManager;
import in.fenmevan.nearbymerchant.zxing.utils.CaptureActivityHandlerV2;
import in.fenmevan.nearbymerchant.zxing.utils.InactivityTimer;

import java.io.IOException;

public class ScanSurfaceView extends RelativeLayout implements SurfaceHolder.Callback, CaptureActivityHandlerV2.CaptureActivityHandlerListener {

    private final static String TAG = ScanSurfaceView.class.getSimpleName();

    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private CaptureActivityHandlerV2 captureHandler;
    private CameraManager cameraManager;


    /**
     * True between surfaceCreated and surfaceDestroyed; read on resume and pause to choose between
     * opening the camera directly and waiting for the callback.
     */
    private boolean surfaceReady = false;
    private Context context;
    private ScanSuccessListener scanSuccessListener;

    @InjectView(R.id.capture_preview)
    SurfaceView scanPreview;
    @InjectView(R.id.capture_crop_view)
    View captureCropView;
    @InjectView(R.id.capture_scan_line)
    ImageView scanLine;
    @InjectView(R.id.tv_scan_hint)
    TextView tvScanHint;

    private TranslateAnimation scanAnimation;
    private Rect previewRect = null;
    /**
     * Main-thread handler that carries only the delayed camera opens, so onPause can cancel all of
     * them at once without touching any other messages.
     */
    private final Handler cameraInitHandler = new Handler(Looper.getMainLooper());

    public ScanSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    public ScanSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScanSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScanSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Hands out the capture handler as this view's Handler; it is null before the camera opens and
     * after onPause, so callers must check for null.
     */
    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void setScanSuccessListener(ScanSuccessListener scanSuccessListener) {
        this.scanSuccessListener = scanSuccessListener;
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.scan_surfaceview, this);
        ButterKnife.inject(this, rootView);

        // The timer and beep helpers need an Activity; with any other context both stay null and
        // every later use is skipped by the null checks.
        if (context instanceof Activity) {
            inactivityTimer = new InactivityTimer((Activity) context);
            beepManager = new BeepManager((Activity) context);
        }
    }

    public void onResume() {
        // Must run before onPause, which calls closeDriver on this field without a null check.
        cameraManager = CameraManager.getInstance(context.getApplicationContext());

        // Cleared so that initCamera3 builds a fresh capture handler for this resume, which starts
        // preview and decoding again.
        captureHandler = null;

        surfaceNeedInit();


        if (inactivityTimer != null) {
            inactivityTimer.onResume();
        }
    }

    public void onPause() {
        // Drops a camera open still waiting out its delay, so it cannot open the camera after
        // closeDriver below has closed it.
        cameraInitHandler.removeCallbacksAndMessages(null);
        if (captureHandler != null) {
            // The capture handler is stopped before the driver is closed, so decoding no longer
            // uses the camera once closeDriver runs.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        if (inactivityTimer != null) {
            inactivityTimer.onPause();
        }
        if (beepManager != null) {
            beepManager.close();
        }
        cameraManager.closeDriver();
        // With no live surface the callback is removed, since onResume adds it again; while the
        // surface lives it stays registered so surfaceDestroyed can still clear surfaceReady.
        if (!surfaceReady) {
            SurfaceHolder surfaceHolder = scanPreview.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    public void onDestory() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
    }

    private void surfaceNeedInit() {

        final SurfaceHolder surfaceHolder = scanPreview.getHolder();

        if (surfaceReady) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCameraDelayed(surfaceHolder);

        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }

    }

    /**
     * Opens the camera on the main thread after a delay of 50ms.
     *
     * @param surfaceHolder holder of the preview surface
     */
    private void initCameraDelayed(final SurfaceHolder surfaceHolder) {
        cameraInitHandler.postDelayed(() -> {
            initCamera3(surfaceHolder);
        }, 50);
    }

    private void initCamera3(final SurfaceHolder surfaceHolder) {
        // This check sits outside the try block, so a null holder throws instead of showing the
        // error dialog.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An open camera means an earlier open already went through; this call only logs and
        // leaves the handler and the animation as they are.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
        } else {
            try {
                cameraManager.openDriver(surfaceHolder);
                // Must follow openDriver, since the preview size is read from the opened camera.
                updatePreviewRect();
                // The handler is built only when none exists, so preview start and the first
                // decode run once per resume.
                if (captureHandler == null) {
                    captureHandler = new CaptureActivityHandlerV2(ScanSurfaceView.this, cameraManager, 768, previewRect, context);
                    cameraManager.startPreview();
                    captureHandler.restartPreviewAndDecode();
                }

                // Runs on every successful open, but startScanLineAnimation starts the animation
                // only on its first call.
                startScanLineAnimation();

            } catch (IOException ioe) {
                // Any failure to open or start the camera, checked or runtime, ends in the same
                // dialog, which finishes the host activity.
                Log.w(TAG, ioe);
                displayFrameworkBugMessageAndExit();

            } catch (RuntimeException e) {
                Log.w(TAG, "Unexpected error initializing camera", e);
                displayFrameworkBugMessageAndExit();

            }
        }
    }

    private void startScanLineAnimation() {
        if (scanAnimation == null) {
            // Moves the line from the top of the parent down to 90% of its height with no
            // horizontal motion, e.g. 450px in a 500px-high parent, over 4.5s, restarting from the
            // top without end.
            scanAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT,
                    0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                    0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                    0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                    0.9f);
            scanAnimation.setDuration(4500);
            scanAnimation.setRepeatCount(Animation.INFINITE);
            scanAnimation.setRepeatMode(Animation.RESTART);
            scanLine.startAnimation(scanAnimation);
        }
    }

    private void updatePreviewRect() {
        Camera.Size previewSize = getCameraManager().getPreviewSize();
        // Width and height are swapped: a 1920x1080 preview size gives a rect 1080 wide and 1920
        // tall, which is then handed to the capture handler.
        previewRect = new Rect(0, 0, previewSize.height, previewSize.width);
    }

    /**
     * Shows an error dialog when the camera cannot be opened, and finishes the activity
     * when the dialog is confirmed or cancelled.
     */
    public void displayFrameworkBugMessageAndExit() {
        // Confirming and cancelling both finish the host when the context is an Activity; with any
        // other context the dialog just closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(R.string.open_camera_err);
        builder.setPositiveButton(context.getString(R.string.text_confirm), (dialog, which) -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });

        builder.setOnCancelListener(dialog -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });

        builder.show();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset here; closing the camera is left to onPause.
        surfaceReady = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera3 then throws on it once the delay has
        // passed.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Guards against a second surfaceCreated while the flag is set, which would otherwise post
        // a second open.
        if (!surfaceReady) {
            surfaceReady = true;
            initCameraDelayed(holder);
        }
    }

    /**
     * for specific delay between previous and next cutcode, do it in handler. But
     * remember check handler is null or not before sendMessage
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (captureHandler != null) {
            // Message code 1 is posted to the capture handler; nothing is sent while the camera is
            // not open.
            captureHandler.sendEmptyMessageDelayed(1, delayMS);
        }
    }


    public interface ScanSuccessListener {
        void onScanSuccess(Message message);
    }

    /**
     * Called by the capture handler on a decode success: resets the inactivity timer, beeps and
     * vibrates, then passes the same message on to the external listener if one is set.
     */
    @Override
    public void onScanSuccess(Message msg) {
        if (inactivityTimer != null) {
            inactivityTimer.onActivity();
        }
        if (beepManager != null) {
            beepManager.playBeepSoundAndVibrate();
        }
        if (scanSuccessListener != null) {
            scanSuccessListener.onScanSuccess(msg);
        }
    }

    /**
     * Left empty, so result messages from the capture handler are ignored here.
     */
    @Override
    public void onScanResultReturn(Message message) {

    }

    /**
     * These setters restyle views bound in initView, so they work at any time after construction.
     */
    public void setScanBackgroundResource(int scanBackgroundResource) {
        captureCropView.setBackgroundResource(scanBackgroundResource);
    }

    public void setScanLineSource(int scanLineSource) {
        scanLine.setImageResource(scanLineSource);
    }

    public void setScanHint(@StringRes int scanHint) {
        tvScanHint.setText(scanHint);
    }
}
