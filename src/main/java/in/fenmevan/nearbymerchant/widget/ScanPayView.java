/*
 * Full-screen barcode scan page for taking a payment. It slides in from the right, opens the
 * camera on a background task, decodes frames through a capture handler, and passes the scanned
 * code to an injected presenter that drives amounts, tips, guides, errors and the result screen.
 * The usual order is show, then setArguments (presenter create and init), then startScan when the
 * slide-in ends, which either opens the camera or starts the preview. surfaceChanged also starts
 * camera setup, and the cameraOpened and cameraInitializing flags keep the two paths from opening
 * the camera twice. hide stops scanning as its animation starts and destroys the presenter when it
 * ends, while surfaceDestroyed releases the camera, handler and beep resources.
 */
package in.fenmevan.nearbymerchant.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.app.MerchantApplication;
import in.fenmevan.nearbymerchant.common.CashCollectionType;
import in.fenmevan.nearbymerchant.di.components.DaggerPayComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.PayModule;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.presenter.pay.scan.ScanPayPresenter;
import in.fenmevan.nearbymerchant.service.OrderAlertIntentService;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.view.pay.ScanPayView_New;
import in.fenmevan.nearbymerchant.zxing.camera.CameraManager;
import in.fenmevan.nearbymerchant.zxing.utils.BeepManager;
import in.fenmevan.nearbymerchant.zxing.utils.CaptureActivityHandlerV2;

import javax.inject.Inject;

import timber.log.Timber;

import unnamed.ScanPayViewConfirmListener;
import unnamed.ScanPayViewDismissListener;

/**
 * Serves three roles at once: callback for its own preview surface, view interface for the
 * presenter, and listener that the capture handler reports decodes to.
 */
public class ScanPayView extends RelativeLayout implements SurfaceHolder.Callback, ScanPayView_New, CaptureActivityHandlerV2.CaptureActivityHandlerListener {
    @InjectView(R.id.iv_navigation_header_left)
    ImageView ivNavigationHeaderLeft;
    @InjectView(R.id.tv_naviation_title)
    TextView tvNaviationTitle;
    @InjectView(R.id.capture_preview)
    SurfaceView capturePreview;
    @InjectView(R.id.capture_scan_line)
    ImageView captureScanLine;
    @InjectView(R.id.tv_amt)
    TextView tvAmt;
    @InjectView(R.id.relative_mask)
    RelativeLayout relativeMask;
    @InjectView(R.id.capture_crop_view)
    RelativeLayout captureCropView;
    @InjectView(R.id.capture_container)
    RelativeLayout captureContainer;
    @InjectView(R.id.iv_qrcode_guideconfirm)
    ImageView ivGuide;
    @InjectView(R.id.iv_open_flash)
    ImageView ivOpenFlash;
    @InjectView(R.id.ll_scan_change_to_qrcode)
    LinearLayout llChange2Qrcode;
    @InjectView(R.id.tv_pay_tip)
    TextView tvPayTip;
    /**
     * Filled by the Dagger component built in initView before the layout is inflated; every
     * presenter call below relies on that injection.
     */
    @Inject
    ScanPayPresenter presenter;
    private Context context;
    private int screenWidth;
    private ShowAnimatorListener showListener = new ShowAnimatorListener();
    private HideAnimatorListener hideListener = new HideAnimatorListener();
    /**
     * Both slide animations run for 250 ms on a decelerating curve over a distance of screenWidth,
     * which is measured once in initView.
     */
    private int animDuration = 250;
    private TimeInterpolator interpolator = new DecelerateInterpolator();
    private CameraManager cameraManager;
    private CaptureActivityHandlerV2 captureHandler;
    private BeepManager beepManager;
    private TranslateAnimation scanAnimation;
    private boolean flashOn = false;
    /**
     * Set only by handleInitResult and cleared in releaseCamera2; startScan uses it to choose
     * between starting the preview and opening the camera.
     */
    private boolean cameraOpened = false;
    private CameraInitTask cameraInitTask;
    /**
     * Blocks a second init while one is pending. It is set in initCamera2 and onPreExecute, and
     * cleared on success, on cancel, and after any dialog action in handleAction.
     */
    private boolean cameraInitializing = false;
    /**
     * Dialog action codes read by handleAction: 1 restarts scanning, while 2 and 3 both close the
     * page.
     */
    private final int scanAction = 1;
    private final int errorAction = 2;
    private final int exitAction = 3;

    public ScanPayView(Context context) {
        this(context, null);
    }

    public ScanPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The context must be an Activity whose application is a MerchantApplication, because both
     * casts are unchecked. Injection runs first so that presenter exists when setView is called at
     * the end.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        
        DaggerPayComponent.builder()
                .activityModule(new ActivityModule((Activity)context))
                .applicationComponent(((MerchantApplication) ((Activity)context).getApplication()).getApplicationComponent())
                .payModule(new PayModule())
                .build()
                .inject(this);

        // Inflating with this view as the root attaches the layout to it, and ButterKnife then
        // binds the fields from that tree.
        ButterKnife.inject(this, LayoutInflater.from(context).inflate(R.layout.view_scan_pay,this));
        screenWidth = ScreenUtil.getScreenWidth(context);
        capturePreview.getHolder().addCallback(this);
        beepManager = new BeepManager((Activity)context);
        presenter.setView(this);
    }

    /**
     * presenter.create runs before init on every call, so each show begins a fresh presenter cycle
     * after the destroy done by the previous hide.
     */
    public void setArguments(String amt, int accountType) {
        presenter.create();
        presenter.init(ScanPayPresenter.getArgument(amt, accountType));
    }

    public void setArguments(String amt, CashCollectionType changeType) {
        presenter.create();
        presenter.init(ScanPayPresenter.getArgument(amt, changeType));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Timber.d("-------onDetachedFromWindow-------");
        // Stops this view's animations and unregisters the surface callback, so surface events
        // that arrive after detaching no longer reach this view.
        clearAnimation();
        if (capturePreview != null) {
            capturePreview.getHolder().removeCallback(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Timber.d("-------onAttachedToWindow-------");
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Timber.d("-------onVisibilityChanged-------" + visibility);
    }

    @OnClick(R.id.iv_navigation_header_left)
    public void onClickBack() {
        presenter.backPressed();
    }

    @OnClick(R.id.iv_open_flash)
    public void onClickOpenFlash() {
        // Toggles on the stored flag instead of asking the camera. flashOn is flipped before the
        // camera call and the icon's selected state after it. Any exception, including one from a
        // null cameraManager before the first init, ends in the failure toast.
        try {
            if (flashOn) {
                flashOn = false;
                cameraManager.closeFlash();
                ivOpenFlash.setSelected(false);
            } else {
                flashOn = true;
                cameraManager.openFlash();
                ivOpenFlash.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context.getString(R.string.open_flash_failed));
        }
    }

    @Override
    public void closePage() {
        hide();
    }

    /**
     * Places the view one screen width to the right (for example 1080 px on a 1080-wide screen)
     * and animates translationX to 0 over 250 ms. The presenter is set up at once, while scanning
     * waits for ShowAnimatorListener at the end of the animation.
     */
    public void show(String amt, int accountType) {
        setTranslationX(screenWidth);
        this.animate().translationX(0).setDuration(animDuration).setInterpolator(interpolator).setListener(showListener).start();
        setArguments(amt, accountType);
    }

    public void show(String amt, CashCollectionType changeType) {
        setTranslationX(screenWidth);
        animate().translationX(0).setDuration(animDuration).setInterpolator(interpolator).setListener(showListener).start();
        setArguments(amt, changeType);
    }

    /**
     * Slides back out by screenWidth. HideAnimatorListener stops scanning when this starts, then
     * hides the view and destroys the presenter when it ends.
     */
    public void hide() {
        animate().translationX(screenWidth).setDuration(animDuration).setInterpolator(interpolator).setListener(hideListener).start();
    }

    public void startScan() {
        Timber.d("the camera is initialized : %b", cameraOpened);

        // A null crop view closes the page instead of touching the camera.
        if (captureCropView == null) {
            closePage();
        } else {
            if (cameraOpened) {
                startPreview2();
            } else {
                initCamera2(capturePreview.getHolder());
            }
        }
    }

    public void stopScan() {
        Timber.d("stopScan() stop camera preview !");
        stopPreview2();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Timber.d("------surfaceCreated-----");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Timber.d("------surfaceChanged-----, format = %s, width = %s, height = %s", format, width, height);
        // Every size change calls init; after the first call, the flags checked in initCamera2
        // make later calls return at once.
        initCamera2(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Timber.d("---------surfaceDestroyed-------");
        // The preview stops before the handler and camera driver are released, and the beep and
        // animation resources are dropped last.
        stopPreview2();
        releaseCamera2();
        releaseResources();
    }

    private void initCamera2(SurfaceHolder surfaceHolder) {
        // Returns early while the camera is open or an init is pending, so startScan and
        // surfaceChanged can both call this.
        if (cameraOpened || cameraInitializing) {
            return;
        }

        cameraInitializing = true;
        Timber.d("initCamera()---------init camera-------");

        if (!hasCameraPermission()) {
            showDialog(getContext().getString(R.string.camera_no_permission), exitAction);
        }

        // With no holder, no camera is opened and the error dialog appears instead;
        // cameraInitializing stays true until that dialog's action resets it.
        if (surfaceHolder == null) {
            Timber.e("could not init camera, the surface holder is null");
            displayFrameworkBugMessageAndExit();
        } else {
            cameraInitTask = new CameraInitTask();
            cameraInitTask.execute(surfaceHolder);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the camera driver off the main thread, then creates the capture handler and starts the
     * preview back on the main thread.
     */
    private class CameraInitTask extends AsyncTask<SurfaceHolder, Void, Boolean> {

        @Override
        protected Boolean doInBackground(SurfaceHolder... params) {
            return openCamera(params);
        }

        @Override
        protected void onPostExecute(Boolean cameraOpened) {
            handleInitResult(cameraOpened);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cameraInitializing = true;
        }

        /**
         * Returns true both when it opens the driver and when the shared CameraManager was already
         * open, so an already-open camera counts as success. Only an exception from openDriver
         * yields false.
         */
        protected Boolean openCamera(SurfaceHolder... params) {
            boolean ret = true;
            cameraManager = CameraManager.getInstance(context);
            //检测camera是否已经打开
            if (cameraManager.isOpen()) {
                Timber.e("the camera is already initialized, please don't repeat init.");
                return ret;
            }
            try {
                cameraManager.openDriver(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
                Timber.e("open camera error, error=%s", e.getMessage());
            }
            return ret;
        }

        /**
         * On failure cameraInitializing stays true, which blocks further init until the error
         * dialog's action clears it. The capture handler is created once and kept until
         * releaseCamera2. The preview starts here only if the slide-in has finished; otherwise
         * startScan starts it later, because cameraOpened is now true.
         */
        protected void handleInitResult(Boolean result) {
            super.onPostExecute(result);
            Timber.d("init camera result is %b", result);
            cameraOpened = result;
            if (!result) {
                displayFrameworkBugMessageAndExit();
            } else {
                cameraInitializing = false;
                if (captureHandler == null) {
                    captureHandler = new CaptureActivityHandlerV2(ScanPayView.this, cameraManager,
                            512, getPreviewRect(), context.getApplicationContext());
                }
                if (isOnScreen()) {
                    startPreview2();
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Timber.d("init camera onCancelled");
            cameraInitializing = false;
        }
    }

    /**
     * Swaps the preview's width and height, so a 1920x1080 preview gives Rect(0, 0, 1080, 1920).
     */
    private Rect getPreviewRect() {
        Camera.Size previewSize = cameraManager.getPreviewSize();
        Rect previewRect = new Rect(0, 0, previewSize.height, previewSize.width);
        return previewRect;
    }

    /**
     * Depends on captureHandler, created in handleInitResult, and on scanAnimation, created in
     * initAnimation.
     */
    private void startPreview2() {
        Timber.d("startPreview()---------start preview-------");
        cameraManager.startPreview();
        captureHandler.initState();
        captureHandler.restartPreviewAndDecode();
        captureScanLine.startAnimation(scanAnimation);
    }

    private void stopPreview2() {
        Timber.d("stopPreview()---------stop preview-------");
        // The manager can be null here, either before the first init or after releaseCamera2.
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
        captureScanLine.clearAnimation();
    }

    /**
     * Cancels a pending init, makes the handler quit synchronously, then closes the driver and
     * clears cameraOpened, so the next startScan opens the camera again.
     */
    private void releaseCamera2() {
        if (cameraInitTask != null) {
            Timber.d("releaseCamera()---------release mCameraInitTask-------");
            cameraInitTask.cancel(true);
        }

        if (captureHandler != null) {
            Timber.d("releaseCamera()---------release captureHandler-------");
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        if (cameraManager != null) {
            Timber.d("releaseCamera()---------release cameraManager-------");
            cameraManager.closeDriver();
            cameraManager = null;
            cameraOpened = false;
        }
    }

    private void releaseResources() {
        if (cameraInitTask != null && cameraInitTask.isCancelled()) {
            cameraInitTask.cancel(true);
        }
        // Dropping the task reference means the next init builds a new CameraInitTask. beepManager
        // is created only in initView, so after close nothing here rebuilds it.
        cameraInitTask = null;
        if (beepManager != null) {
            beepManager.close();
        }
        if (captureScanLine != null) {
            captureScanLine.clearAnimation();
        }
    }

    public boolean onBackKeyPress() {
        return presenter.backPressed();
    }

    @Override
    public void onScanSuccess(Message message) {
        // The preview stops before reporting, so no more frames are decoded, and the beep plays on
        // a background task. message.obj must be a ZXing Result, and its string form becomes the
        // auth code sent to the presenter.
        stopPreview2();
        new BeepTask().execute();
        String authCode = ((com.google.zxing.Result) message.obj).toString();
        Timber.d("onScanSuccess: authCode received");
        presenter.scanSuc(authCode);
    }

    @Override
    public void onScanResultReturn(Message message) {

    }

    @Override
    public void showGuide(int guideResId) {
        relativeMask.setVisibility(VISIBLE);
        ivGuide.setImageResource(guideResId);
    }

    @Override
    public void hideGuide() {
        relativeMask.setVisibility(GONE);
    }

    @Override
    public void displayFrameworkBugMessageAndExit() {
        // On API levels above 19, no dialog is shown once the view is detached from its window.
        if (Build.VERSION.SDK_INT > 19 && !isAttachedToWindow()) {
            return;
        }
        showDialog(context.getString(R.string.open_camera_err), errorAction);
    }

    private class BeepTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            beepManager.playBeepSoundAndVibrate();
            return null;
        }
    }

    @Override
    public void initRender(String amt, String payTip) {
        tvAmt.setText(amt);
        tvNaviationTitle.setText(payTip);
    }

    @Override
    public void initAnimation() {
        if (scanAnimation == null) {
            // Moves the scan line from the top of its parent to 90% of the parent's height, for
            // example 0 to 450 px in a 500 px parent. Each pass takes 4.5 s and restarts from the
            // top without end, since the repeat count is -1.
            scanAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                    0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
            scanAnimation.setDuration(4500);
            scanAnimation.setRepeatCount(-1);
            scanAnimation.setRepeatMode(Animation.RESTART);
        }
    }

    @Override
    public void speakMsg(String msg) {
        OrderAlertIntentService.startSpeak(getContext().getApplicationContext(), msg);
    }

    @Override
    public void showToast(String msg) {
        // Toasts and loading indicators go to the host activity and are skipped when that activity
        // is not a BaseActivity.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showToast(msg);
        }
    }

    @Override
    public void hideLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }
    }

    @Override
    public void showLoading(String msg) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading(msg);
        }
    }

    @Override
    public void showError(String msg) {
        showDialog(msg, scanAction);
    }

    @Override
    public void changeQrcodePay(String amt, CashCollectionType collectionType) {
        if (context instanceof AcquiringActivityOld) {
            ((AcquiringActivityOld) context).changeQrcodePay(amt, collectionType);
        }
    }

    @Override
    public void goToPayResultActivity(boolean isSuc, TradeModel tradeModel) {
        // hide runs first, so scanning stops as the host activity opens the result screen.
        hide();
        if (context instanceof AcquiringActivityOld) {
            ((AcquiringActivityOld) context).goToPayResultActivity(isSuc, tradeModel);
        }
    }

    @Override
    public void setChangeBtnVisible(boolean visible) {
        llChange2Qrcode.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setPayTip(String payTip) {
        tvPayTip.setText(payTip);
    }

    class ShowAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            Timber.d("-----进入动画开始-----");
            // Making the view visible at the start of the slide-in undoes the GONE left by a
            // previous hide.
            setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Timber.d("-----进入动画结束-----");
            // Scanning starts only once the view has reached x = 0, which is what isOnScreen
            // checks.
            startScan();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    class HideAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            Timber.d("-----退出动画开始-----");
            stopScan();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Timber.d("-----退出动画结束-----");
            setVisibility(GONE);
            // This destroy pairs with the create in setArguments on the next show.
            presenter.destroy();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    @OnClick(R.id.tv_look_guide)
    void onClickGuide() {
        presenter.clickGuide();
    }

    @OnClick(R.id.iv_qrcode_guideconfirm)
    void onClickConfirm() {
        presenter.clickConfirmGuide();
    }

    @OnClick(R.id.ll_scan_change_to_qrcode)
    void onClickChange() {
        presenter.changeToQrcodePay();
    }

    /**
     * Both the confirm listener and the dismiss listener get this view and the action code.
     * dispatchDialogAction and dispatchDialogDismiss are the public paths to the private handlers
     * that act on that code.
     */
    private void showDialog(String msg, int action) {
        Dialog dialog = DialogFactory.getSingleBtnDialogBuilder()
                .setConfirmBtnText("")
                .setConfirmClickListener(ScanPayViewConfirmListener.create(this, action))
                .setMsg(msg)
                .setTitle(context.getString(R.string.app_name))
                .build(getContext());
        dialog.setOnDismissListener(ScanPayViewDismissListener.create(this, action));
        dialog.show();
    }

    private void onDialogAction(int action) {
        handleAction(action);
    }

    private void onDialogDismiss(int action, final DialogInterface dialog) {
        handleAction(action);
    }

    private boolean isOnScreen() {
        // getX is the left edge plus translationX, so this is true only after the slide-in has
        // finished with the left edge at 0, not during either animation or after hide.
        return getX() == 0;
    }

    /**
     * Confirm and dismiss both end up here. Any action, including an unknown code, clears
     * cameraInitializing so that a later startScan can retry the camera init.
     */
    private void handleAction(int action) {
        switch (action) {
            case scanAction:
                startScan();
                break;
            case errorAction:
                closePage();
                break;
            case exitAction:
                closePage();
                break;
        }
        cameraInitializing = false;
    }

    /**
     * These static entry points let the dialog listener classes reach the private dialog handlers.
     */
    public static void dispatchDialogAction(ScanPayView scanPayView, int action) {
        scanPayView.onDialogAction(action);
    }

    public static void dispatchDialogDismiss(ScanPayView scanPayView, int action, DialogInterface dialogInterface) {
        scanPayView.onDialogDismiss(action, dialogInterface);
    }
}
