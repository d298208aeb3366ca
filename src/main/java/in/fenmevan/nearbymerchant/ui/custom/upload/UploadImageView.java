/*
 * The helper sets the slot's task id and the uploader's task id and reads them back, takes the
 * crop ratio, crop flag and extra fields from the slot, and calls the show and hide pairs to move
 * it between states. Taps on add and delete reach the helper through the two nested listeners,
 * each of which receives the clicked View.
 */
package in.fenmevan.nearbymerchant.ui.custom.upload;

import android.view.View;

import java.util.Map;

/**
 * One image slot driven by UploadImageHelper: the helper keeps the slot's task id, picks and
 * uploads the image, and switches the slot between its initial, uploading, uploaded and error
 * states.
 */
public interface UploadImageView {

    /**
     * Id the helper uses to tell this slot apart; it is separate from the uploader's id below.
     */
    void setTaskId(String taskId);

    String getTaskId();

    /**
     * Id the uploader gave to the running upload of this slot, used to cancel it.
     */
    void setUploadTaskId(String uploadTaskId);

    String getUploadTaskId();

    void setOnAddClickListener(UploadImageViewAddListener listener);

    void setDeleteClickListener(UploadImageViewDeleteListener listener);

    CropScale getCropScale();

    boolean isTakePhotoWithCrop();

    void setTakePhotoWithCrop(boolean takePhotoWithCrop);

    /**
     * Extra form fields sent with the file.
     */
    Map<String, String> getUploadParams();

    void show();

    void hide();

    void showInitialLayout();

    void hideInitialLayout();

    void showImage(String imgUrl);

    void hideImage();

    void showDeleteButton();

    void hideDeleteButton();

    void showProgress();

    void hideProgress();

    /**
     * @param progress whole percent, 0 to 100
     */
    void renderUploadProgress(int progress);

    void showErrorView();

    void hideErrorView();

    interface UploadImageViewAddListener {
        void onClickAdd(View view);
    }

    interface UploadImageViewDeleteListener {
        void onClickDelete(View view);
    }
}
