/*
 * Holds the bookkeeping every slot needs: the slot's task id and the uploader's task id are plain
 * fields that the helper sets and reads back, and the crop flag starts true. getCropScale and
 * getUploadParams return new objects on each call, so a subclass overrides them to change the
 * ratio or the uploader the builders pick. The view methods that need real content, such as
 * showImage, hideProgress and renderUploadProgress, stay abstract.
 */
package in.fenmevan.nearbymerchant.ui.custom.upload;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the upload slots: keeps the task ids and the crop choice, crops 1:1 by default, sends no
 * extra upload fields, and shows or hides itself. Parts a slot's layout lacks do nothing.
 */
public abstract class DefaultUploadView extends FrameLayout implements UploadImageView {

    private String taskId;

    private String uploadTaskId;

    /**
     * True means a photo taken for this slot is cropped; the builders may overwrite this before
     * binding.
     */
    private boolean takePhotoWithCrop = true;

    public DefaultUploadView(Context context) {
        super(context);
    }

    public DefaultUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DefaultUploadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public void setUploadTaskId(String uploadTaskId) {
        this.uploadTaskId = uploadTaskId;
    }

    @Override
    public String getUploadTaskId() {
        return uploadTaskId;
    }

    @Override
    public CropScale getCropScale() {
        // Returns a new 1:1 object on each call; override this to crop to another ratio.
        return new CropScale(1, 1);
    }

    @Override
    public boolean isTakePhotoWithCrop() {
        return takePhotoWithCrop;
    }

    @Override
    public void setTakePhotoWithCrop(boolean takePhotoWithCrop) {
        this.takePhotoWithCrop = takePhotoWithCrop;
    }

    @Override
    public Map<String, String> getUploadParams() {
        // An empty map makes both builders pass false to UploadManager.uploaderFor, so a slot
        // needs a non-empty map to get the form uploader.
        return new HashMap<>();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // Uses GONE rather than INVISIBLE, so a hidden slot also gives up its space in the layout.
        setVisibility(GONE);
    }

    @Override
    public void showInitialLayout() {
    }

    @Override
    public void hideInitialLayout() {
    }

    @Override
    public void showDeleteButton() {
    }

    @Override
    public void hideDeleteButton() {
    }

    @Override
    public void showProgress() {
    }
}
