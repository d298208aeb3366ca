/*
 * Upload tile built from view_image_upload. It stacks an add area, a Fresco image preview with a
 * half-transparent progress overlay, a delete button and an error icon. Each show or hide method
 * toggles only its own children, so the caller composes states; for example, setImage hides the
 * add area and reveals the preview, progress, overlay and delete button at once. Taps on the add
 * area and the delete button are forwarded to listeners given through the overridden setters. A
 * crop scale set on this view overrides the inherited one.
 */
package in.fenmevan.nearbymerchant.ui.custom;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.custom.upload.CropScale;
import in.fenmevan.nearbymerchant.ui.custom.upload.DefaultUploadView;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;

public class CommonUploadImageView extends DefaultUploadView {

    @InjectView(R.id.rl_upload_add)
    RelativeLayout rlUploadAdd;

    @InjectView(R.id.iv_upload_add)
    ImageView ivUploadAdd;

    @InjectView(R.id.iv_delete_upload)
    ImageView ivDeleteUpload;

    @InjectView(R.id.dv_upload_img)
    SimpleDraweeView dvUploadImg;

    @InjectView(R.id.iv_error_upload)
    ImageView ivErrorUpload;

    @InjectView(R.id.rr_half_transparent)
    RelativeLayout rlHalfTransparent;

    @InjectView(R.id.progressbar_upload_progress)
    ProgressBar progressbarUploadProgress;

    /**
     * Both listeners must be set before the matching tap, because the dispatch methods call them
     * without a null check.
     */
    private UploadImageView.UploadImageViewAddListener addListener;
    private UploadImageView.UploadImageViewDeleteListener deleteListener;

    private CropScale cropScale;

    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private int position;

    public CommonUploadImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public CommonUploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonUploadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout to it and returns the root itself,
        // so the inject call binds the fields of this object.
        View root = LayoutInflater.from(context).inflate(R.layout.view_image_upload, this);
        ButterKnife.inject(root);
        rlUploadAdd.setOnClickListener(v -> dispatchAddClick(v));
        ivDeleteUpload.setOnClickListener(v -> dispatchDeleteClick(v));
        // Sets the default avatar as the placeholder, shown until an image URI has loaded.
        GenericDraweeHierarchy hierarchy = dvUploadImg.getHierarchy();
        hierarchy.setPlaceholderImage(R.drawable.ic_default_avatar);
        dvUploadImg.setHierarchy(hierarchy);
    }

    public void dispatchAddClick(View view) {
        addListener.onClickAdd(view);
    }

    public void dispatchDeleteClick(View view) {
        deleteListener.onClickDelete(view);
    }

    /**
     * Sets the add icon's image source, while setAddBtn sets the background of the same ImageView,
     * so the two can be layered.
     */
    public void setInitialImg(int resId) {
        ivUploadAdd.setImageResource(resId);
    }

    public void setInitialBackground(int resId){
        rlUploadAdd.setBackgroundResource(resId);
    }
    public void setAddBtn(@DrawableRes int resId) {
        ivUploadAdd.setBackgroundResource(resId);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void setOnAddClickListener(final UploadImageView.UploadImageViewAddListener addClickLister) {
        this.addListener = addClickLister;
    }


    @Override
    public void setDeleteClickListener(UploadImageView.UploadImageViewDeleteListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    public void showAddLayout(boolean show) {
        if (show) {
            rlUploadAdd.setVisibility(VISIBLE);
        } else {
            rlUploadAdd.setVisibility(GONE);
        }
    }

    /**
     * The error icon is not part of this group; showErrorView and hideErrorView manage it
     * separately.
     */
    public void showPicLayout(boolean show) {
        if (show) {
            dvUploadImg.setVisibility(VISIBLE);
            progressbarUploadProgress.setVisibility(VISIBLE);
            rlHalfTransparent.setVisibility(VISIBLE);
            ivDeleteUpload.setVisibility(VISIBLE);
        } else {
            dvUploadImg.setVisibility(GONE);
            progressbarUploadProgress.setVisibility(GONE);
            ivDeleteUpload.setVisibility(GONE);
            rlHalfTransparent.setVisibility(GONE);
        }
    }

    public void setImage(String url) {
        showAddLayout(false);
        showPicLayout(true);
        dvUploadImg.setImageURI(Uri.parse(url));
    }

    /**
     * Clamps the value into 0..100, so 150 becomes 100 and -5 becomes 0. Visibility is left
     * unchanged.
     */
    public void setProgress(int progress) {
        if (progress > 100) {
            progressbarUploadProgress.setProgress(100);
        } else if (progress < 0) {
            progressbarUploadProgress.setProgress(0);
        } else {
            progressbarUploadProgress.setProgress(progress);
        }
    }

    /**
     * Hides the whole tile, unlike the hide methods below, which affect single children.
     */
    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Uses the same clamp as setProgress but also makes the bar and overlay visible, so it works
     * during an upload without a prior showProgress.
     */
    @Override
    public void renderUploadProgress(int progress) {
        progressbarUploadProgress.setVisibility(VISIBLE);
        rlHalfTransparent.setVisibility(VISIBLE);
        if (progress > 100) {
            progressbarUploadProgress.setProgress(100);
        } else if (progress < 0) {
            progressbarUploadProgress.setProgress(0);
        } else {
            progressbarUploadProgress.setProgress(progress);
        }
    }

    @Override
    public void hideProgress() {
        progressbarUploadProgress.setVisibility(GONE);
        rlHalfTransparent.setVisibility(GONE);
    }

    @Override
    public void showProgress() {
        progressbarUploadProgress.setVisibility(VISIBLE);
        rlHalfTransparent.setVisibility(VISIBLE);
    }

    @Override
    public void showInitialLayout() {
        rlUploadAdd.setVisibility(VISIBLE);
    }

    @Override
    public void hideInitialLayout() {
        rlUploadAdd.setVisibility(GONE);
    }


    @Override
    public void showImage(String url) {
        dvUploadImg.setVisibility(VISIBLE);
        dvUploadImg.setImageURI(Uri.parse(url));
    }

    @Override
    public void hideImage() {
        dvUploadImg.setVisibility(GONE);
    }

    @Override
    public void showErrorView() {
        ivErrorUpload.setVisibility(VISIBLE);
    }

    @Override
    public void hideErrorView() {
        ivErrorUpload.setVisibility(GONE);
    }

    @Override
    public void showDeleteButton() {
        ivDeleteUpload.setVisibility(VISIBLE);
    }

    @Override
    public void hideDeleteButton() {
        ivDeleteUpload.setVisibility(GONE);
    }


    /**
     * Returns the value given to setCropScale when one is set, otherwise the superclass result.
     */
    @Override
    public CropScale getCropScale() {
        if (cropScale != null) {
            return cropScale;
        }
        return super.getCropScale();
    }

    public void setCropScale(CropScale cropScale) {
        this.cropScale = cropScale;
    }
}
