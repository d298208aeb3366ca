package in.fenmevan.nearbymerchant.ui.custom.upload;

import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.upload.QFUploader;

import java.util.List;

/**
 * Builds an UploadImageHelper for several image slots, bound in list order. The helper uploads
 * through QFUploader, whose form fields are each slot's upload params.
 */
public class MultipleUploadHelperBuilder {

    private List<UploadImageView> uploadImageViewList;

    /**
     * Null keeps each slot's own choice.
     */
    private Boolean takePhotoWithCrop;

    public MultipleUploadHelperBuilder setUploadImageViewList(List<UploadImageView> uploadImageViewList) {
        this.uploadImageViewList = uploadImageViewList;
        return this;
    }

    public MultipleUploadHelperBuilder takePhotoWithCrop(boolean takePhotoWithCrop) {
        this.takePhotoWithCrop = takePhotoWithCrop;
        return this;
    }

    public UploadImageHelper build(BaseFragment fragment) {
        UploadImageHelper helper = new UploadImageHelper(fragment, new QFUploader());
        for (UploadImageView imageView : uploadImageViewList) {
            if (takePhotoWithCrop != null) {
                imageView.setTakePhotoWithCrop(takePhotoWithCrop);
            }
            helper.bindView(imageView);
        }
        return helper;
    }
}
