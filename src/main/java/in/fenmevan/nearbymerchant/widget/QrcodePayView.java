/*
 * Shows a payment QR code as a panel that slides in from the right edge of the screen. An injected
 * QrcodePresenter drives it through the QrcodeView_New callbacks, and the panel passes clicks back
 * to the presenter. Page-level actions go to the host activity only when it is an
 * AcquiringActivityOld or BaseActivity. Each show sets the start position, slides in and calls
 * create then init on the presenter. hide slides out, then hides the panel, clears the image and
 * destroys the presenter.
 */
package in.fenmevan.nearbymerchant.widget;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.utils.SnackBarUtils;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.app.MerchantApplication;
import in.fenmevan.nearbymerchant.common.CashCollectionType;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.di.components.DaggerPayComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.PayModule;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.presenter.pay.qrcode.QrcodePresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;
import in.fenmevan.nearbymerchant.view.pay.QrcodeView_New;

import javax.inject.Inject;

import timber.log.Timber;

public class QrcodePayView extends FrameLayout implements QrcodeView_New {

    @InjectView(R.id.iv_navigation_header_left)
    ImageView ivNavigationHeaderLeft;

    @InjectView(R.id.tv_naviation_title)
    TextView tvNaviationTitle;

    @InjectView(R.id.iv_qr_code)
    RoundedImageView ivQrcode;

    @InjectView(R.id.v_qrcode_loading)
    View vLoading;

    @InjectView(R.id.v_qrcode_refresh)
    View vRefresh;

    @InjectView(R.id.tv_amount)
    TextView tvAmount;

    @InjectView(R.id.rl_qrcode_guide)
    View vGuide;

    @InjectView(R.id.tv_qrcode_tip)
    TextView tvTip;

    @InjectView(R.id.iv_qrcode_tip)
    ImageView ivTip;

    @InjectView(R.id.iv_qrcode_guide)
    ImageView ivGuide;

    @InjectView(R.id.tv_look_guide)
    TextView tvLookGuide;

    /**
     * Filled by the Dagger component in initView; null until then.
     */
    @Inject
    public QrcodePresenter presenter;

    /**
     * Host kept for the instanceof checks that route page actions to the activity.
     */
    private Context context;

    /**
     * The screen width is the translation that places the panel just past the right edge.
     */
    private int screenWidth;

    /**
     * One listener of each kind is reused by every show and hide.
     */
    private ShowAnimatorListener showAnimListener = new ShowAnimatorListener();

    private HideAnimatorListener hideAnimListener = new HideAnimatorListener();

    /**
     * Slide duration in milliseconds, used in both directions.
     */
    private int animDuration = 250;

    private TimeInterpolator interpolator = new DecelerateInterpolator();

    public QrcodePayView(Context context) {
        this(context, null);
    }

    public QrcodePayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrcodePayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The order matters: the layout is inflated and bound first so the fields exist, the presenter
     * is injected before use, and setView comes last so callbacks reach a fully built view. The
     * context must be an Activity whose application is a MerchantApplication, or the casts throw.
     */
    private void initView(Context context, AttributeSet attrs) {
        ButterKnife.inject(this, LayoutInflater.from(context).inflate(R.layout.view_qrcode, this));
        this.context = context;

        DaggerPayComponent.builder()
                .activityModule(new ActivityModule((Activity) context))
                .applicationComponent(((MerchantApplication) ((Activity) context)
                        .getApplication()).getApplicationComponent())
                .payModule(new PayModule())
                .build()
                .inject(this);
        // The window flag set next keeps the screen on, and nothing in this class clears it again.
        screenWidth = ScreenUtil.getScreenWidth(context);
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The display metrics let the presenter size the QR code layout.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
        presenter.initQrcodeLayoutParams(metric);
        presenter.setView(this);

        // When the joint flag is stored as true the guide link is hidden; a missing key counts as
        // false.
        if (SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
            tvLookGuide.setVisibility(GONE);
        } else {
            tvLookGuide.setVisibility(VISIBLE);
        }
    }

    /**
     * Each call runs create before init, which lets the panel be reused after hide has destroyed
     * the presenter.
     */
    public void setArguments(String amount, int pageSource) {
        presenter.create();
        presenter.init(QrcodePresenter.getArgument(amount, pageSource));
    }

    public void setArguments(String amount, CashCollectionType type) {
        presenter.create();
        presenter.init(QrcodePresenter.getArgument(amount, type));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

    /**
     * Starts one screen width to the right and slides to 0 over 250 ms. The presenter is set up
     * right away, not after the slide ends.
     */
    public void show(String amount, int pageSource) {
        setTranslationX(screenWidth);
        animate()
            .translationX(0)
            .setDuration(animDuration)
            .setInterpolator(interpolator)
            .setListener(showAnimListener)
            .start();
        setArguments(amount, pageSource);
    }

    public void show(String amount, CashCollectionType type) {
        setTranslationX(screenWidth);
        animate()
            .translationX(0)
            .setDuration(animDuration)
            .setInterpolator(interpolator)
            .setListener(showAnimListener)
            .start();
        setArguments(amount, type);
    }

    /**
     * Teardown runs in HideAnimatorListener once the slide-out ends.
     */
    public void hide() {
        animate()
            .translationX(screenWidth)
            .setDuration(animDuration)
            .setInterpolator(interpolator)
            .setListener(hideAnimListener)
            .start();
    }

    @OnClick(R.id.iv_navigation_header_left)
    public void onClickBack() {
        presenter.clickBack();
    }

    /**
     * Returns the presenter's result to the caller, unlike onClickBack, which drops it.
     */
    public boolean onBackKeyPress() {
        return presenter.clickBack();
    }

    @Override
    public void closePage() {
        hide();
    }

    /**
     * Forwarded only when the host is an AcquiringActivityOld; the panel slides out either way.
     */
    @Override
    public void goToPayResultActivity(boolean success, TradeModel tradeModel) {
        if (context instanceof AcquiringActivityOld) {
            ((AcquiringActivityOld) context).goToPayResultActivity(success, tradeModel);
        }
        hide();
    }

    /**
     * Does nothing with any other host.
     */
    @Override
    public void changeToScanPayType(String amount, CashCollectionType type) {
        if (context instanceof AcquiringActivityOld) {
            ((AcquiringActivityOld) context).changeToScanPayType(amount, type);
        }
    }

    @Override
    public void finishActivityDelay(int delay) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finishActivityDelay(delay);
        }
    }

    @Override
    public void showQrCodeLoading() {
        vLoading.setVisibility(VISIBLE);
    }

    @Override
    public void hideQrCodeLoading() {
        vLoading.setVisibility(GONE);
    }

    @Override
    public void showQrCodeRetry() {
        vRefresh.setVisibility(VISIBLE);
    }

    @Override
    public void hideQrCodeRetry() {
        vRefresh.setVisibility(GONE);
    }

    @Override
    public void showQrCodeWithBitmap(Bitmap bitmap) {
        ivQrcode.setImageBitmap(bitmap);
        ivQrcode.setVisibility(VISIBLE);
    }

    @Override
    public void clearQrcodeBitmap() {
        // Only hides the image; the bitmap stays set on the view.
        ivQrcode.setVisibility(GONE);
    }

    @Override
    public void hideGuideLayout() {
        vGuide.setVisibility(GONE);
    }

    /**
     * The joint flag suppresses the guide here too, whatever the presenter asks.
     */
    @Override
    public void showGuideLayout() {
        if (!SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
            vGuide.setVisibility(VISIBLE);
        }
    }

    /**
     * tipResId is resolved to a string before display, while the icon and guide ids are set as
     * image resources.
     */
    @Override
    public void initRender(int tipResId, int tipResIcon, int guideResId, String amount) {
        tvTip.setText(getResources().getString(tipResId));
        ivTip.setImageResource(tipResIcon);
        ivGuide.setImageResource(guideResId);
        tvAmount.setText(amount);
    }

    @Override
    public void renderHeader(String title) {
        tvNaviationTitle.setText(title);
    }

    @Override
    public void showToast(String toast) {
        // Toasts and loading dialogs need a BaseActivity host and are dropped otherwise. showError
        // instead uses a snackbar anchored to this view and works with any host.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showToast(toast);
        }
    }

    @Override
    public void hideLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }
    }

    @Override
    public void showLoading(String text) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading(text);
        }
    }

    @Override
    public void showError(String message) {
        SnackBarUtils.showShortSnackBar(this, message);
    }

    @OnClick(R.id.v_qrcode_refresh)
    public void onClickRetryLoadQrcode() {
        presenter.reloadQrcode();
    }

    @OnClick(R.id.tv_look_guide)
    public void onClickGuide() {
        presenter.clickShowGuide();
    }

    @OnClick(R.id.iv_qrcode_guideconfirm)
    public void onClickGuideConfirm() {
        presenter.clickConfirmGuide();
    }

    @OnClick(R.id.v_qrcode_change)
    public void onClickChangePayType() {
        presenter.clickChangePage();
    }

    /**
     * Makes the panel visible as the slide-in starts, so it can stay hidden until show is called.
     */
    class ShowAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            setVisibility(VISIBLE);
            Timber.d("-----动画开始-----");
            QrcodePayView.this.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Timber.d("-----动画结束-----");
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Once off screen, the panel is hidden, its image cleared and the presenter destroyed; a later
     * show creates the presenter again through setArguments.
     */
    class HideAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            Timber.d("-----动画开始-----");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Timber.d("-----动画结束-----");
            QrcodePayView.this.setVisibility(GONE);
            clearQrcodeBitmap();
            presenter.destroy();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
