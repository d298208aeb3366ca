/*
 * Keeps a row of UploadImageView slots in step with the images picked for them and with the upload
 * running for each one. Every image has an UploadImageInfo in an insertion-ordered map keyed by a
 * task id; notifyDataChange lays entry i onto view i and gives that view the entry's task id,
 * which is how views, uploads and callbacks find each other. An add click opens a camera/gallery
 * dialog, and the host fragment must forward the picture result to handleOnActivityResult. That
 * method starts an upload whose UploadProgressTracker writes progress and the final status back
 * into the entry. The UploadSubscriber sits in a static field shared by every instance, and
 * release() cancels uploads and clears it.
 */
package in.fenmevan.nearbymerchant.ui.custom.upload;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.utils.SecurityUtil;
import com.cyrabex.essential.utils.ToastUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.manage.UploadImageInfo;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.upload.FileUploader;
import in.fenmevan.nearbymerchant.upload.UploadManager;
import in.fenmevan.nearbymerchant.upload.takepicUtils.PicChooseHelper;
import in.fenmevan.nearbymerchant.upload.takepicUtils.PictureBean;
import in.fenmevan.nearbymerchant.upload.takepicUtils.UriUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.UploadImageAddListener;
import unnamed.UploadImageDeleteListener;
import unnamed.UploadImageHelperDialogClickListener;

public class UploadImageHelper {

    /**
     * Slots in bind order; a slot's index here is the position that notifyDataChange fills.
     */
    private List<UploadImageView> imageViews;

    /**
     * A LinkedHashMap keeps insertion order, which notifyDataChange relies on to hand the n-th
     * entry to the n-th view.
     */
    private Map<String, UploadImageInfo> imageInfos;

    private PicChooseHelper picChooser;

    /**
     * Static, so subscribe on any helper replaces the subscriber for all helpers, and unSubscribe
     * or release on any of them clears it.
     */
    private static UploadSubscriber subscriber;

    private FileUploader fileUploader;

    private Activity activity;

    private ImageChangeListener changeListener;

    private SingleUploadListener singleUploadListener;

    /**
     * Task id of the slot whose add button was pressed last; handleOnActivityResult uses it to
     * tell a replacement apart from a new image.
     */
    private String currentTaskId;

    /**
     * When true, bindView creates no entry for a view, and notifyDataChange resets the first
     * unused view as an empty add slot and hides the rest.
     */
    private boolean keepEmptySlots = false;

    // 是否启用最初始的布局
    private boolean initialLayoutEnabled = true;

    /**
     * When true, the original picture is uploaded even though the cropped one is displayed.
     */
    private boolean alwaysUploadOrigin = false;

    UploadManager uploadManager;

    /**
     * Builds the chooser, list and map from the fragment, then an UploadManager on the application
     * context.
     */
    UploadImageHelper(BaseFragment fragment, FileUploader fileUploader) {
        initialize(fragment);
        Context appCtx = fragment.getContext().getApplicationContext();
        uploadManager = new UploadManager(appCtx);
        this.fileUploader = fileUploader;
    }

    public static SingleUploadHelperBuilder uploadSingleImg() {
        return new SingleUploadHelperBuilder();
    }

    public static MultipleUploadHelperBuilder uploadMultipleImg() {
        return new MultipleUploadHelperBuilder();
    }

    public void setChangeListener(ImageChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setSingleUploadListener(SingleUploadListener singleUploadListener) {
        this.singleUploadListener = singleUploadListener;
    }

    SingleUploadListener getSingleUploadListener() {
        return singleUploadListener;
    }

    public void subscribe(UploadSubscriber subscriber) {
        UploadImageHelper.subscriber = subscriber;
    }

    public void unSubscribe() {
        UploadImageHelper.subscriber = null;
    }

    void setKeepEmptySlots(boolean keepEmptySlots) {
        this.keepEmptySlots = keepEmptySlots;
    }

    void setInitialLayoutEnabled(boolean initialLayoutEnabled) {
        this.initialLayoutEnabled = initialLayoutEnabled;
    }

    public void setAlwaysUploadOriginPic(boolean alwaysUploadOrigin) {
        this.alwaysUploadOrigin = alwaysUploadOrigin;
    }

    private void initialize(BaseFragment fragment) {
        activity = fragment.getActivity();
        picChooser = PicChooseHelper.createInstance(fragment, 1);
        // These are initial capacities only; more than 10 views or images still fit.
        imageViews = new ArrayList<>(10);
        imageInfos = new LinkedHashMap<>(10);
    }

    void bindView(UploadImageView imageView) {
        // A view that is bound twice keeps its first task id and is not added to the list again.
        if (!imageViews.contains(imageView)) {
            String taskId = SecurityUtil.createUniqueId();
            imageView.setTaskId(taskId);
            imageViews.add(imageView);
        }
        // Under this mode a rebind replaces whatever info the view's task id had with an empty
        // one.
        if (!keepEmptySlots) {
            // 若不保持空槽，则对应 view 都分配空数据
            imageInfos.put(imageView.getTaskId(), UploadImageInfo.empty());
        }
        resetView(imageView);
        imageView.setOnAddClickListener(UploadImageAddListener.create(this, imageView));
        imageView.setDeleteClickListener(UploadImageDeleteListener.create(this, imageView));
    }

    public static void dispatchAddClick(UploadImageHelper helper, UploadImageView view,
                                        View clickedView) {
        helper.onAddClick(view, clickedView);
    }

    private void onAddClick(UploadImageView imageView, View clickedView) {
        // Remembered so that the picture result, which arrives later through
        // handleOnActivityResult, lands in this slot.
        currentTaskId = imageView.getTaskId();
        if (subscriber != null) {
            subscriber.onClickAdd(imageView.getTaskId());
        }
        if (singleUploadListener != null) {
            singleUploadListener.onClickAdd();
        }
        // 设置界面参数
        CropScale scale = imageView.getCropScale();
        // The crop aspect comes from the clicked view, e.g. 5 and 3 for RegisterUploadImageView.
        picChooser.setAspectX(scale.getAspectX());
        picChooser.setAspectY(scale.getAspectY());
        // Type 1 is chosen for views that want a crop, and type 2 otherwise.
        if (imageView.isTakePhotoWithCrop()) {
            picChooser.setCurrentTakePicType(1);
        } else {
            picChooser.setCurrentTakePicType(2);
        }
        showPicChooserDialog();
    }


    public static void dispatchDeleteClick(UploadImageHelper helper, UploadImageView view,
                                           View clickedView) {
        helper.onDeleteClick(view, clickedView);
    }


    private void onDeleteClick(UploadImageView imageView, View clickedView) {
        // Clears the display first, then cancels by the uploader's own id stored on the view, not
        // by this helper's task id.
        this.resetView(imageView);
        if (fileUploader != null) {
            fileUploader.cancelUpload(imageView.getUploadTaskId());
        }
        if (imageInfos != null) {
            imageInfos.remove(imageView.getTaskId());
        }
        // The remaining entries shift forward: with a, b and c on views 0 to 2, deleting b binds c
        // to view 1, and under keepEmptySlots view 2 then becomes the empty add slot.
        notifyDataChange();
        if (subscriber != null) {
            subscriber.onDelete(imageView.getTaskId());
        }
        if (singleUploadListener != null) {
            singleUploadListener.onClickDelete();
        }
    }

    private void showPicChooserDialog() {
        // Item 0 is the camera and item 1 the gallery; onPickSourceSelected relies on this order.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_select)
                .setItems(
                        new CharSequence[] {
                                activity.getString(R.string.camera), activity.getString(R.string.gallary)
                        },
                        UploadImageHelperDialogClickListener.create(this)
                )
                .create()
                .show();
    }

    public static void dispatchPickSource(UploadImageHelper helper, DialogInterface dialogInterface,
                                          int which) {
        helper.onPickSourceSelected(dialogInterface, which);
    }

    private void onPickSourceSelected(DialogInterface dialogInterface, int which) {
        // Any other index does nothing.
        if (which == 0) {
            picChooser.takePicture();
        } else if (which == 1) {
            picChooser.chooseFromGallery();
        }
    }

    /**
     * Puts the view into its empty add state, with the initial layout on and everything else off.
     */
    private void resetView(UploadImageView view) {
        view.showInitialLayout();
        view.hideDeleteButton();
        view.hideProgress();
        view.hideImage();
        view.hideErrorView();
    }

    public void loadUrl(String serverImgUrl) {
        // Replaces all entries with a single one, so after notifyDataChange only the first view
        // shows it; a null or empty URL gives an empty entry.
        if (imageInfos != null) {
            imageInfos.clear();
        }
        UploadImageInfo initialImageInfo = TextUtils.isEmpty(serverImgUrl) ? UploadImageInfo.empty() : UploadImageInfo.createUploaded(serverImgUrl);
        // A fresh task id is generated here, and notifyDataChange then hands it to the first view.
        imageInfos.put(SecurityUtil.createUniqueId(), initialImageInfo);
        notifyDataChange();
    }

    /**
     * Creates one entry per URL in list order, so URL i appears on view i; null or empty URLs give
     * empty entries that still hold their position.
     */
    public void loadUrls(List<String> serverImgUrlList) {
        imageInfos.clear();
        for (int i = 0;i < serverImgUrlList.size();i++) {
            String url = serverImgUrlList.get(i);
            UploadImageInfo initialImageInfo = TextUtils.isEmpty(url) ? UploadImageInfo.empty() : UploadImageInfo.createUploaded(url);
            imageInfos.put(SecurityUtil.createUniqueId(), initialImageInfo);
        }
        notifyDataChange();
    }

    /**
     * Tags pair with URLs by index, so imageTag needs an element at every index whose URL is
     * non-empty; tags at the indexes of empty URLs are ignored.
     */
    public void loadUrls(List<String> serverImgUrlList,List<String> imageTag) {
        imageInfos.clear();
        for (int i = 0;i < serverImgUrlList.size();i++) {
            String url = serverImgUrlList.get(i);
            UploadImageInfo initialImageInfo;
            if(TextUtils.isEmpty(url)) {
                initialImageInfo = UploadImageInfo.empty();
            } else {
                initialImageInfo = UploadImageInfo.createUploaded(url);
                initialImageInfo.setUploadImageTag(imageTag.get(i));
            }
            imageInfos.put(SecurityUtil.createUniqueId(), initialImageInfo);
        }
        notifyDataChange();
    }

    /**
     * Handles the chooser result; it returns quietly when the picture cannot be read or nothing
     * was picked.
     */
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        PictureBean pictureBean = null;
        try {
            // A FileNotFoundException is only printed, which leaves pictureBean null so the method
            // returns just below.
            pictureBean = this.picChooser.receivePics(requestCode, resultCode, data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (pictureBean == null || pictureBean.isEmpty()) {
            return;
        }
        String taskId;
        UploadImageInfo info;
        // The last clicked slot already has an entry when it holds an image or was bound with an
        // empty one; otherwise the picture becomes a new entry under a new id.
        if (imageInfos.containsKey(currentTaskId)) {
            //用户的动作是重传,先删除当前View中的图片信息，后走上传图片流程。
            taskId = currentTaskId;
            UploadImageView uploadImageView = findView(taskId);
            if (uploadImageView != null) {
                String uploadTaskId = uploadImageView.getUploadTaskId();
                // Stops the slot's previous upload and clears its display before the same entry is
                // reused for the new picture.
                fileUploader.cancelUpload(uploadTaskId);
                resetView(uploadImageView);
            }
            info = imageInfos.get(currentTaskId);
            info.setUploadStatus(3);
        } else {
            //用户动作是添加图片
            taskId = SecurityUtil.createUniqueId();
            info = new UploadImageInfo();
            info.setUploadStatus(3);
            imageInfos.put(taskId, info);
        }
        // The displayed path prefers the crop, while the uploaded path comes from getUploadPath
        // and may be the original.
        info.setLocalImageUrl(UriUtil.fileUri(getPreferredPath(pictureBean)));
        // This must run before the upload: for a new entry only notifyDataChange gives a view the
        // new task id, and uploadFile and the tracker find the view by that id. With more entries
        // than views no view gets the id, and progress is then kept in the info only.
        notifyDataChange();
        uploadFileWithoutParams(getUploadPath(pictureBean), taskId, info);
        // The listener is told after the upload has been started, with the entry's task id.
        if (changeListener != null) {
            changeListener.onChanged(taskId);
        }
    }

    /**
     * @param pictureBean 图片的信息
     * @return 优先选择裁剪图的位置，如果没有裁剪图的话，则返回原图的位置
     */
    private String getPreferredPath(PictureBean pictureBean) {
        return !TextUtils.isEmpty(pictureBean.getCropImgPath())
                ? pictureBean.getCropImgPath() : pictureBean.getOriginImgPath();
    }

    /**
     * 获取用来上传的地址，若是 alwaysUploadOrigin 为 true，优先返回原图 path
     *
     * @param pictureBean 图片信息
     *
     * @return 获取图片地址
     */
    private String getUploadPath(PictureBean pictureBean) {
        // For example, with both paths present true uploads the original and false the crop; an
        // empty original falls back to the crop.
        if (alwaysUploadOrigin) {
            return !TextUtils.isEmpty(pictureBean.getOriginImgPath())
                    ? pictureBean.getOriginImgPath() :
                    pictureBean.getCropImgPath();
        } else {
            return getPreferredPath(pictureBean);
        }
    }

    public void notifyDataChange() {
        int offset = 0;
        // Entry i goes to view i and the view takes the entry's task id; entries beyond the last
        // view are skipped and offset stops growing.
        for (Map.Entry<String, UploadImageInfo> imageInfoEntry : this.imageInfos.entrySet()) {
            UploadImageInfo imageInfo = imageInfoEntry.getValue();
            String taskId = imageInfoEntry.getKey();
            if (offset <= this.imageViews.size() - 1) {
                UploadImageView imageView = imageViews.get(offset);
                imageView.setTaskId(taskId);
                bindViewState(imageInfo, imageView);
                offset++;
            }
        }

        if (keepEmptySlots) {
            // Walks the unused views from the end down to offset: each gets a new id, the one at
            // offset is shown empty as the add slot, and later ones are hidden. E.g. with 3 views
            // and 1 entry, view 1 shows empty and view 2 hides; with as many entries as views the
            // loop does not run.
            for (int i = this.imageViews.size() - 1; i >= offset; i--) {
                UploadImageView imageView = imageViews.get(i);
                String taskId = SecurityUtil.createUniqueId();// 给与新任务id
                imageView.setTaskId(taskId);
                if (i == offset) {
                    imageView.show();
                    resetView(imageView);
                } else {
                    imageView.hide();
                }
            }
        }
    }

    /**
     * Checks the states in a fixed order (uploaded, uploading, initial, error) and hides the view
     * for any other state.
     */
    private void bindViewState(UploadImageInfo info, UploadImageView imageView) {
        imageView.show();
        if (info.isUploaded()) {
            // Uses the local path when it is non-empty, and otherwise the server URL.
            imageView.showImage(!TextUtils.isEmpty(info.getLocalImageUrl()) ? info.getLocalImageUrl() : info.getUploadServerUrl());
            imageView.showDeleteButton();
            imageView.hideInitialLayout();
            imageView.hideProgress();
            imageView.hideErrorView();
        } else if (info.isUploading()) {
            // 使用本地图片
            imageView.showImage(info.getLocalImageUrl());
            imageView.showDeleteButton();
            imageView.showProgress();
            imageView.renderUploadProgress(info.getProgress());
            imageView.hideInitialLayout();
            imageView.hideErrorView();
        } else if (info.isInitialStatus()) {
            imageView.showInitialLayout();
            imageView.hideImage();
            imageView.hideDeleteButton();
            imageView.hideProgress();
            imageView.hideErrorView();
        } else if (info.isUploadError()) {
            imageView.showImage(info.getLocalImageUrl());
            imageView.showDeleteButton();
            imageView.showErrorView();
            imageView.hideProgress();
            imageView.hideInitialLayout();
        } else {
            imageView.hide();
        }
    }

    // 不指定上传参数，使用 view 的参数
    private void uploadFileWithoutParams(String filePath, String taskId,
                                                UploadImageInfo imageInfo) {
        uploadFile(filePath, null, taskId, imageInfo);
    }

    private void uploadFile(String filePath, Map<String, String> params, String taskId,
                                   UploadImageInfo imageInfo) {
        try {
            // Looked up by task id, so the view must already carry that id, as
            // handleOnActivityResult arranges through notifyDataChange.
            UploadImageView imageView = findView(taskId);
            // 若是上传参数不存在，则设置为 view 参数
            if (params == null && imageView != null) {
                // For example, RegisterUploadImageView supplies category, source, userid and tag.
                params = imageView.getUploadParams();
            }
            UploadProgressTracker progressTracker = new UploadProgressTracker(imageInfo, taskId);
            // Returns the uploader's own task id, which differs from this helper's task id;
            // cancelUpload takes this one.
            String uploadTaskId = fileUploader.upload(new File(filePath), params,
                    progressTracker);
            if (imageView != null) {
                // Stored on the view so that delete and a re-pick can cancel this upload.
                imageView.setUploadTaskId(uploadTaskId);
            }
        } catch (Exception e) {
            // Any failure while starting, including one from the uploader, sets status 4, the same
            // status onError sets, and is reported like a failed upload.
            NearLogger.log(e);
            imageInfo.setUploadStatus(4);
            onUploadFailed(taskId, imageInfo.getLocalImageUrl());
        }
    }

    /**
     * Writes one upload's progress and result into its UploadImageInfo; the view is looked up only
     * once, by task id, when the tracker is created.
     */
    class UploadProgressTracker implements FileUploader.UploadProgressListener {

        private UploadImageInfo imageInfo;

        private String taskId;

        private UploadImageView imageView;

        UploadProgressTracker(UploadImageInfo imageInfo, String taskId) {
            this.imageInfo = imageInfo;
            this.taskId = taskId;
            imageView = findView(taskId);
        }

        @Override
        public void onStart(String key) {
        }

        @Override
        public void onProgress(double percent) {
            if (imageInfo != null) {
                // percent is a fraction, and the cast truncates, e.g. 0.456 gives 45.
                int internalPercent = (int) (100 * percent);
                imageInfo.setProgress(internalPercent);
                if (imageView != null) {
                    imageView.renderUploadProgress(internalPercent);
                }
            }
        }

        @Override
        public void onComplete(String key, String imgServerUrl, String response) {
            Log.d("UploadImageHelper", "onComplete() called with: key = [" + key + "], imgServerUrl = [" + imgServerUrl + "], response = [" + response + "]");
            if (imageInfo != null) {
                if (imageView != null) {
                    imageView.hideProgress();
                }
                imageInfo.setUploadStatus(2);
                // The server URL and the key stored here are what getUploadImgInfo later reports
                // as the URL and the tag.
                imageInfo.setUploadServerUrl(imgServerUrl);
                imageInfo.setUploadImageTag(key);
                if(subscriber != null){
                    subscriber.onUploadSuccess();
                }
                SingleUploadListener func = UploadImageHelper.this.getSingleUploadListener();
                if(func != null){
                    func.onUploadSuccess(imgServerUrl);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Sets status 4 and reports the failure together with the local path.
            imageInfo.setUploadStatus(4);
            onUploadFailed(taskId, imageInfo.getLocalImageUrl());
        }
    }

    private void onUploadFailed(String taskId, String localImageUrl) {
        // Shows the error overlay only if a view holds the task id; the toast and the single
        // listener run either way.
        UploadImageView imageView = findView(taskId);
        if (imageView != null) {
            imageView.showErrorView();
            imageView.hideProgress();
        }
        showUploadFailToast();
        SingleUploadListener func = getSingleUploadListener();
        if (func != null) {
            func.onUploadFail(localImageUrl);
        }
    }

    public boolean isImageUploading() {
        // Returns true as soon as any entry is uploading.
        for (Map.Entry<String, UploadImageInfo> imageInfoEntry : this.imageInfos.entrySet()) {
            UploadImageInfo imageInfo = imageInfoEntry.getValue();
            if (imageInfo.isUploading()) {
                return true;
            }
        }
        return false;
    }


    public String getUploadUrl(UploadImageView imageView) {
        UploadImageInfo info = imageInfos.get(imageView.getTaskId());
        // Returns an empty string when the view's task id has no entry.
        if (info == null) {
            return "";
        }
        return info.getUploadServerUrl();
    }


    public List<String> getUploadUrlList() {
        // Lists only uploaded entries with a non-empty server URL, in map order, so the list can
        // be shorter than the slot count and its indexes need not match slots.
        List<String> urlList = new ArrayList<>(imageInfos.size());
        for (UploadImgModel uploadImgInfo : getUploadImgInfo()) {
            urlList.add(uploadImgInfo.getServerUrl());
        }
        return urlList;
    }

    public List<UploadImgModel> getUploadImgInfo(){
        List<UploadImgModel> uploadImgModels = new ArrayList<>(this.imageInfos.size());
        for(Map.Entry<String,UploadImageInfo> entry : this.imageInfos.entrySet()){
            UploadImageInfo info = entry.getValue();
            UploadImgModel model = new UploadImgModel();
            // Builds one model per finished upload carrying the server URL, tag and local path;
            // all other entries are left out.
            if (info.isUploaded() && !TextUtils.isEmpty(info.getUploadServerUrl())) {
                model.setServerUrl(info.getUploadServerUrl());
                model.setTag(info.getUploadImageTag());
                model.setLocalFilePath(info.getLocalImageUrl());
                uploadImgModels.add(model);
            }
        }
        return uploadImgModels;
    }

    public int getUploadImageSize() {
        int size = 0;
        for (Map.Entry<String, UploadImageInfo> imageInfoEntry : this.imageInfos.entrySet()) {
            UploadImageInfo imageInfo = imageInfoEntry.getValue();
            // Counts entries that are uploaded or still uploading; empty and failed entries are
            // not counted.
            if (imageInfo.isUploaded() || imageInfo.isUploading()) {
                size++;
            }
        }
        return size;
    }

    public void release() {
        // Cancels using each entry's key, then drops the activity so that later failure toasts are
        // skipped, and clears the shared static subscriber.
        for (Map.Entry<String, UploadImageInfo> imageInfoEntry : this.imageInfos.entrySet()) {
            String taskId = imageInfoEntry.getKey();
            if (fileUploader != null) {
                fileUploader.cancelUpload(taskId);
            }
        }
        activity = null;
        this.unSubscribe();
    }

    @Nullable
    private UploadImageView findView(String taskId) {
        for (int i = 0; i < imageViews.size(); i++) {
            UploadImageView imageView = imageViews.get(i);
            // Compares ignoring case; returns null when no view holds the id, as for entries
            // beyond the view count.
            if (imageView.getTaskId().equalsIgnoreCase(taskId)) {
                return imageView;
            }
        }
        return null;
    }

    private void showUploadFailToast() {
        // Skipped once release has cleared the activity; the toast goes through the UI-thread
        // variant of the helper.
        if (activity != null) {
            ToastUtil.showToastOnUiThread(
                    activity,
                    activity.getString(R.string.upload_image_fail_please_retry)
                                         );
        }
    }


    /**
     * Receives the task id of the entry whose picture was just picked and sent for upload.
     */
    public interface ImageChangeListener {
        void onChanged(String taskId);
    }

    /**
     * Held in the static field; onClickAdd and onDelete receive the slot's task id.
     */
    public interface UploadSubscriber {

        void onClickAdd(String taskId);

        void onDelete(String taskId);

        void onUploadSuccess();
    }

    /**
     * Per-helper callbacks: onUploadSuccess gets the server URL, and onUploadFail gets the local
     * path of the image that failed.
     */
    public interface SingleUploadListener {

        void onClickAdd();

        void onClickDelete();

        void onUploadSuccess(String fileUrl);

        void onUploadFail(String filePath);

    }
}
