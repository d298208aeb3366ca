/*
 * A shop-logo upload widget that inflates its own layout into itself, binds the children through
 * the generated injector, and switches overlays to match the upload state reported by
 * DefaultUploadView callers. During an upload the add button is disabled and the shared shadow
 * plus progress bar are shown. hideProgress or showErrorView re-enable the button, and a loaded
 * image shows as a small thumbnail with an "already uploaded" label. Taps on the add view pass
 * through a generated click listener and the static dispatchAddClick to the listener stored by
 * setOnAddClickListener. The initial-layout, hideImage and delete-listener hooks do nothing here.
 */
package in.fenmevan.nearbymerchant.ui.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.custom.upload.DefaultUploadView;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;
import in.fenmevan.nearbymerchant.utils.FrescoUtil;

import timber.log.Timber;

import unnamed.ShopLogoUpdateImageViewClickListener;

public class ShopLogoUpdateImageView extends DefaultUploadView {

    @InjectView(R.id.upload_sdv_img)
    SimpleDraweeView sdvUploadImg;
    @InjectView(R.id.upload_v_add)
    View vUploadAdd;
    @InjectView(R.id.upload_v_shadowbg)
    View vShadowUploadBg;
    @InjectView(R.id.upload_pb_progress)
    ProgressBar pbUploadProgress;
    @InjectView(R.id.upload_iv_error)
    ImageView ivUploadError;
    @InjectView(R.id.tv_shop_logo_upload_state)
    TextView tvShopLogoUploadState;

    /**
     * Receives add taps. It must be set with setOnAddClickListener before the first tap, because
     * onAddClick calls it without a null check.
     */
    private UploadImageView.UploadImageViewAddListener addListener;

    private Context context;

    public ShopLogoUpdateImageView(Context context) {
        super(context);

        initView(context);
    }

    public ShopLogoUpdateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ShopLogoUpdateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShopLogoUpdateImageView(Context context, AttributeSet attrs, int defStyle, int sytle) {
        super(context, attrs, defStyle, sytle);

        initView(context);
    }

    /**
     * Every constructor ends here. The order matters: inflating with this as root attaches the
     * layout, injection then fills the fields from it, and only after that can vUploadAdd take its
     * click listener.
     */
    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_uploadimageview_shoplogo, this);
        ButterKnife.inject(this, v);

        this.context = context;

        vUploadAdd.setOnClickListener(ShopLogoUpdateImageViewClickListener.create(this));
    }


    private void onAddClick(View view) {
        addListener.onClickAdd(view);
    }

    @Override
    public boolean isTakePhotoWithCrop() {
        return false;
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Disables the add view so a new image can't be picked mid-upload; hideProgress or
     * showErrorView turn it back on.
     */
    @Override
    public void renderUploadProgress(int progress) {
        vUploadAdd.setEnabled(false);
        vShadowUploadBg.setVisibility(VISIBLE);
        pbUploadProgress.setVisibility(VISIBLE);
        // The value is clamped to 0..100, so 120 shows as 100 and -5 as 0; only in-range values
        // are logged.
        if (progress > 100) {
            pbUploadProgress.setProgress(100);
        } else if (progress < 0) {
            pbUploadProgress.setProgress(0);
        } else {
            pbUploadProgress.setProgress(progress);
            Timber.v("====" + "renderUploadProgress");
        }
    }

    @Override
    public void showInitialLayout() {

    }

    @Override
    public void hideInitialLayout() {

    }

    @Override
    public void showImage(String imgPath) {
        // A null or empty path is ignored, leaving any earlier thumbnail and label in place.
        if (!TextUtils.isEmpty(imgPath)) {
            Uri uri = Uri.parse(imgPath);
            // The result for 35 is used as both target width and height, giving a square
            // thumbnail.
            int size = ScreenUtil.dip2px(getContext(), 35);
            FrescoUtil.resizeLoad(uri, sdvUploadImg, null, size, size, null);
            tvShopLogoUploadState.setText(context.getString(R.string.upload_already));
        }
    }

    @Override
    public void hideImage() {

    }

    @Override
    public void showErrorView() {
        // Error state re-enables the add view so the user can retry, and reuses the same shadow as
        // the progress state.
        vUploadAdd.setEnabled(true);
        vShadowUploadBg.setVisibility(VISIBLE);
        ivUploadError.setVisibility(VISIBLE);
    }

    @Override
    public void hideErrorView() {
        // Hides the shared shadow too, so calling this while a progress bar is still visible
        // removes the shadow behind it.
        vShadowUploadBg.setVisibility(GONE);
        ivUploadError.setVisibility(GONE);
    }

    @Override
    public void hideProgress() {
        vUploadAdd.setEnabled(true);
        vShadowUploadBg.setVisibility(GONE);
        pbUploadProgress.setVisibility(GONE);
    }

    @Override
    public void setDeleteClickListener(UploadImageView.UploadImageViewDeleteListener listener) {


    }

    @Override
    public void setOnAddClickListener(UploadImageView.UploadImageViewAddListener listener) {
        addListener = listener;
    }

    // Entry point used by the generated click listener of the add button.
    public static void dispatchAddClick(ShopLogoUpdateImageView view, View clickedView) {
        view.onAddClick(clickedView);
    }
}
