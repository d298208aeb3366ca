/*
 * Collects a list of slots and an optional crop override, then build creates one helper. The
 * helper's uploader is picked from the first slot's upload params alone, so every slot in the list
 * is uploaded the same way. The crop override is written into each slot before that slot is bound.
 */
package in.fenmevan.nearbymerchant.ui.custom.upload;

import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.upload.UploadManager;

import java.util.List;

/**
 * Builds an UploadImageHelper for several image slots, bound in list order. Slots with upload
 * params post them with the file to the upload form (QFUploader); slots without go to the Qiniu
 * cloud. The first slot decides for all.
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
        UploadImageHelper helper = new UploadImageHelper(fragment,
                UploadManager.uploaderFor(fragment.getContext(), !uploadImageViewList.get(0).getUploadParams().isEmpty()));
        for (UploadImageView imageView : uploadImageViewList) {
            if (takePhotoWithCrop != null) {
                imageView.setTakePhotoWithCrop(takePhotoWithCrop);
            }
            helper.bindView(imageView);
        }
        return helper;
    }
}
