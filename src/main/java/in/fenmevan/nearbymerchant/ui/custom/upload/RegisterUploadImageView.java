/*
 * Upload slot used during registration: it inflates its own layout, shows a picked image, an
 * upload percentage and a failure overlay, and carries the form fields sent with each upload.
 * UploadImageHelper drives it through the overridden show and hide callbacks, and it reads
 * getUploadParams() when an upload is started without its own parameters. Taking a photo for this
 * view always asks for a crop at 5:3. The view's own click listener comes from
 * RegisterUploadImageViewClickListener, and dispatchAddClick forwards to whatever add listener the
 * helper installed.
 */
package in.fenmevan.nearbymerchant.ui.custom.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.RegisterInfo;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import unnamed.RegisterUploadImageViewClickListener;

public class RegisterUploadImageView extends DefaultUploadView {
    /**
     * Every constructor calls the matching super constructor and then initViews, so the injected
     * views and upload params exist whichever constructor inflation uses.
     */
    public RegisterUploadImageView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Values meant for setTag; whichever one is set ends up as the "tag" entry of the upload
     * params.
     */
    public static final String TAG_ID_CARD_SHOP_INSIDE = "goodsphoto";
    public static final String TAG_ID_CARD_SHOP_OUTSIDE = "shopphoto";
    public static final String TAG_ID_CARD_FRONT = "idcardfront";
    public static final String TAG_ID_CARD_BACK = "idcardback";
    public static final String TAG_ID_CARD_HAND_HOLD = "idcardinhand";

    public RegisterUploadImageView(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RegisterUploadImageView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RegisterUploadImageView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Bound by ButterKnife.inject in initViews, so these are null until that runs.
     */
    @InjectView(R.id.rl_upload_fail) RelativeLayout rlUploadFail;
    @InjectView(R.id.sdv_register_upload) SimpleDraweeView sdvRegisterUpload;
    @InjectView(R.id.tv_register_upload_alert) TextView tvRegisterUploadAlert;
    @InjectView(R.id.rl_register_upload_progress) RelativeLayout rlRegisterUploadProgress;
    @InjectView(R.id.tv_register_upload) TextView tvRegisterUpload;
    @InjectView(R.id.progress_register_upload_status) ProgressBar ivRegisterUploadStatus;

    @InjectView(R.id.iv_upload_subscript) ImageView ivUploadSubscript;

    private UploadImageView.UploadImageViewAddListener addListener;
    private UploadImageView.UploadImageViewDeleteListener deleteListener;
    /**
     * Form fields sent with each upload; getUploadParams returns this same map, so a later setTag
     * call affects later uploads.
     */
    private Map<String, String> uploadParams;

    public void setPlaceHolderImage(@DrawableRes int res){
        sdvRegisterUpload.getHierarchy().setPlaceholderImage(res);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the layout with this view as parent and injects the fields from the inflated
        // result.
        ButterKnife.inject(this, inflater.inflate(R.layout.view_uploadimageview_register, this));
        setOnClickListener(RegisterUploadImageViewClickListener.create(this));
        uploadParams = new HashMap<>();
        uploadParams.put("category", "1");
        uploadParams.put("source", "2");
        // The user id is read once here, when the view is created.
        uploadParams.put("userid", RegisterInfo.getInstance().getUploadImageUserId());
        // Tag starts empty until setTag supplies one of the TAG_ constants.
        uploadParams.put("tag", "");
    }

    /**
     * Static entry point that reaches the private handler; the handler does nothing if no add
     * listener has been set.
     */
    public static void dispatchAddClick(
            RegisterUploadImageView view,
            View clickedView
                                       ) {
        view.handleAddClick(clickedView);
    }

    private void handleAddClick(View view) {
        if (addListener != null) {
            addListener.onClickAdd(view);
        }
    }

    /**
     * Overloads View.setTag(Object): a call with a String argument picks this method and changes
     * the upload tag, not the view tag.
     */
    public void setTag(String tag) {
        uploadParams.put("tag", tag);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderUploadProgress(int progress) {
        Timber.v(getTaskId() + " register upload progress:" + progress);
        // Shows the raw integer with a percent sign, e.g. 42 becomes "42%".
        tvRegisterUploadAlert.setText(progress + "%");
    }

    @Override
    public void showProgress() {
        Timber.v(getTaskId() + " register upload show progress");
        rlRegisterUploadProgress.setVisibility(View.VISIBLE);
        // Resets the label so that a new upload never starts out showing the previous percentage.
        tvRegisterUploadAlert.setText("0%");
    }

    @Override
    public void hideProgress() {
        Timber.v(getTaskId() + " register upload hide progress");
        rlRegisterUploadProgress.setVisibility(View.GONE);
    }

    @Override
    public void showImage(String imgUri) {
        // Hides the corner marker and switches the label to the reupload text once an image is
        // present.
        ivUploadSubscript.setVisibility(GONE);
        sdvRegisterUpload.setImageURI(Uri.parse(imgUri));
        tvRegisterUpload.setText(R.string.reupload);
    }

    @Override
    public void hideImage() {
        sdvRegisterUpload.setImageURI("");
    }

    @Override
    public void showErrorView() {
        rlUploadFail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        rlUploadFail.setVisibility(View.GONE);
    }

    @Override
    public boolean isTakePhotoWithCrop() {
        // UploadImageHelper picks take-picture type 1 when this returns true.
        return true;
    }

    @Override
    public CropScale getCropScale() {
        // UploadImageHelper passes 5 as aspect X and 3 as aspect Y to the picture chooser.
        return new CropScale(5, 3);
    }

    @Override
    public void setOnAddClickListener(UploadImageView.UploadImageViewAddListener listener) {
        this.addListener = listener;
    }

    @Override
    public void setDeleteClickListener(UploadImageView.UploadImageViewDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public Map<String, String> getUploadParams() {
        // Returns the live map that setTag writes into, not a copy.
        return uploadParams;
    }
}
