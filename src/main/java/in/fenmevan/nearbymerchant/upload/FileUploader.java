/*
 * Contract for uploading a file in the background: upload hands back a task id, and that id is the
 * handle the other methods take to cancel the task or to attach and detach progress listeners.
 */
package in.fenmevan.nearbymerchant.upload;

import java.io.File;
import java.util.Map;

/**
 * Uploads files in the background; each upload is a task whose listeners hear its progress.
 */
public interface FileUploader {

    /**
     * Starts the upload and returns its task id.
     */
    String upload(File file, Map<String, String> params, UploadProgressListener listener);

    boolean cancelUpload(String taskId);

    boolean clear();

    void attachTask(String taskId, UploadProgressListener listener);

    void detachTask(String taskId, UploadProgressListener listener);

    interface UploadProgressListener {

        void onStart(String taskId);

        /**
         * @param percent done fraction, 0 to 1
         */
        void onProgress(double percent);

        void onComplete(String key, String imgServerUrl, String response);

        void onError(Throwable e);
    }
}
