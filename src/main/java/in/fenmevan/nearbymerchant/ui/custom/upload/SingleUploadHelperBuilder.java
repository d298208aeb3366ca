/*
 * Collects one slot, its listener and an optional crop override. build then asks UploadManager for
 * an uploader based on whether the slot's params map is non-empty, sets the listener, applies the
 * override and binds the slot.
 */
package in.fenmevan.nearbymerchant.ui.custom.upload;

import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.upload.UploadManager;

/**
 * Builds an UploadImageHelper for one image slot. A slot with upload params posts them with the
 * file to the upload form (QFUploader); a slot without goes to the Qiniu cloud.
 */
public class SingleUploadHelperBuilder {

    private UploadImageView uploadImageView;

    private UploadImageHelper.SingleUploadListener listener;

    /**
     * Null keeps the slot's own choice.
     */
    private Boolean takePhotoWithCrop;

    public SingleUploadHelperBuilder setUploadImageView(UploadImageView uploadImageView) {
        this.uploadImageView = uploadImageView;
        return this;
    }

    public SingleUploadHelperBuilder setListener(UploadImageHelper.SingleUploadListener listener) {
        this.listener = listener;
        return this;
    }

    public SingleUploadHelperBuilder takePhotoWithCrop(boolean takePhotoWithCrop) {
        this.takePhotoWithCrop = takePhotoWithCrop;
        return this;
    }

    public UploadImageHelper build(BaseFragment fragment) {
        UploadImageHelper helper = new UploadImageHelper(fragment,
                UploadManager.uploaderFor(fragment.getContext(), !uploadImageView.getUploadParams().isEmpty()));
        helper.setSingleUploadListener(listener);
        if (takePhotoWithCrop != null) {
            // Written before bindView so the slot already holds its final crop choice when the
            // helper takes it over.
            uploadImageView.setTakePhotoWithCrop(takePhotoWithCrop);
        }
        helper.bindView(uploadImageView);
        return helper;
    }
}
