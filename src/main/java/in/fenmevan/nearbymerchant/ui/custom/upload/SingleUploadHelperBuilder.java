package in.fenmevan.nearbymerchant.ui.custom.upload;

import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.upload.QFUploader;

/**
 * Builds an UploadImageHelper for one image slot. The helper uploads through QFUploader, whose
 * form fields are the slot's upload params.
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
        UploadImageHelper helper = new UploadImageHelper(fragment, new QFUploader());
        helper.setSingleUploadListener(listener);
        if (takePhotoWithCrop != null) {
            uploadImageView.setTakePhotoWithCrop(takePhotoWithCrop);
        }
        helper.bindView(uploadImageView);
        return helper;
    }
}
