/*
 * Uploads one file per call as a multipart POST to a server chosen by the system property
 * upload.server.url, falling back to the built-in default. upload returns a newly generated task
 * id at once while the request runs asynchronously; listeners are stored per task id, and the HTTP
 * callbacks pass progress, completion and errors to every listener of that id. The request object
 * is also kept by task id so cancelUpload can stop it.
 */
package in.fenmevan.nearbymerchant.upload;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.exception.NearNetWorkException;
import com.cyrabex.essential.utils.SecurityUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import timber.log.Timber;

public class QFUploader implements FileUploader {
    /**
     * Only an initial capacity for the task list and listener map; it does not cap how many tasks
     * can be added.
     */
    public static final int MAX_CAPACITY = 50;
    private static String UPLOAD_URL = "https://upload.example/util/v1/uploadfile";
    private static String DEBUG_UPLOAD_URL = "http://203.0.113.45:8080/util/v1/uploadfile";
    private String uploadServerUrl = UPLOAD_URL;

    private List<String> taskList = new ArrayList<>(MAX_CAPACITY);
    private Map<String, List<UploadProgressListener>> uploadCallbackPool = new HashMap<>(MAX_CAPACITY);
    private Map<String, RequestCall> callPool = new HashMap<>();

    /**
     * The system property upload.server.url, where set, points the uploads at another server.
     */
    public QFUploader() {
        // The property is read once per instance, so setting it afterwards does not affect an
        // existing uploader.
        uploadServerUrl = System.getProperty("upload.server.url", UPLOAD_URL);
    }

    @Override
    public String upload(File file, @Nullable Map<String, String> param, UploadProgressListener listener) {
        // The task id is recorded and the listener attached before the file is checked, so a bad
        // file throws IllegalArgumentException after these entries already exist.
        final String taskId = SecurityUtil.createUniqueId();
        taskList.add(taskId);
        attachTask(taskId, listener);

        // The file must exist and must not be a directory; null counts as invalid.
        if (file != null && file.exists() && !file.isDirectory()) {
            if (param != null)
                Timber.v("QFUploader upload param size:" + param.size());

            Timber.v("QFUploader upload file path:" + file.getAbsolutePath());
            Timber.v("QFUploader upload url:" + uploadServerUrl);

            // The file goes in the multipart part named "file", under its own name, next to the
            // optional form parameters.
            RequestCall call = OkHttpUtils
                    .post()
                    .url(uploadServerUrl)
                    .params(param)
                    .addFile("file", file.getName(), file)
                    .build();
            callPool.put(taskId, call);
            call.execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e) {
                    NearLogger.log(e);
                    Timber.v("onError:" + e.getMessage());
                    onErrorCallback(taskId, e);
                }

                @Override
                public void onResponse(String response) {
                    // The raw response is logged before parsing, or a marker line if the body is
                    // null.
                    if (response != null) {
                        Timber.v(response);
                    } else {
                        Timber.v("response is null");
                    }

                    try {
                        // An empty or null body reaches no listener at all.
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            QfUploadEntity entity = gson.fromJson(response, QfUploadEntity.class);
                            // Response code "0000" means success, and the name and URL come from
                            // its data block; any other code becomes a NearNetWorkException
                            // carrying the server's message.
                            if (entity.getRespcd().equals("0000")) {
                                QfUploadEntity.DataEntity data = entity.getData();
                                onCompleteCallback(taskId, data.getName(), data.getUrl(), response);
                            } else {
                                onErrorCallback(taskId, new NearNetWorkException(entity.getRespmsg()));
                            }
                        }
                    } catch (Exception e) {
                        onErrorCallback(taskId, e);
                    }
                }

                @Override
                public void inProgress(float progress) {
                    Timber.v("inProgress: " + progress);
                    // The library's float progress is widened to double for the listener
                    // interface.
                    onProgressCallback(taskId, progress);
                }
            });

        } else {
            throw new IllegalArgumentException("Upload File Error");
        }
        return taskId;
    }

    @Override
    public boolean cancelUpload(String taskId) {
        // Returns true for any task that reached the request stage, since entries stay in callPool
        // after the request finishes.
        if (callPool.containsKey(taskId)) {
            callPool.get(taskId).cancel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean clear() {
        // Does nothing and reports false; no task or listener is removed.
        return false;
    }

    /**
     * Each of these three dispatchers does nothing for an id without listeners and otherwise calls
     * each listener in the order it was attached.
     */
    private void onErrorCallback(String taskId, Exception e) {
        if (uploadCallbackPool.containsKey(taskId)) {
            List<UploadProgressListener> taskCallbackList = uploadCallbackPool.get(taskId);
            for (UploadProgressListener iter : taskCallbackList) {
                iter.onError(e);
            }
        }
    }

    private void onProgressCallback(String taskId, double progress) {
        if (uploadCallbackPool.containsKey(taskId)) {
            List<UploadProgressListener> taskCallbackList = uploadCallbackPool.get(taskId);
            for (UploadProgressListener iter : taskCallbackList) {
                iter.onProgress(progress);
            }
        }
    }

    private void onCompleteCallback(String taskId, String name, String url, String response) {
        if (uploadCallbackPool.containsKey(taskId)) {
            List<UploadProgressListener> taskCallbackList = uploadCallbackPool.get(taskId);
            for (UploadProgressListener iter : taskCallbackList) {
                iter.onComplete(name, url, response);
            }
        }
    }

    @Override
    public void attachTask(String taskId, UploadProgressListener listener) {
        // The first listener creates the task's list; later ones are appended, and adding the same
        // listener twice makes it receive every callback twice.
        if (!uploadCallbackPool.containsKey(taskId)) {
            List<UploadProgressListener> taskCallbackList = new ArrayList<>();
            taskCallbackList.add(listener);
            uploadCallbackPool.put(taskId, taskCallbackList);
        } else {
            List<UploadProgressListener> taskCallbackList = uploadCallbackPool.get(taskId);
            taskCallbackList.add(listener);
            uploadCallbackPool.put(taskId, taskCallbackList);
        }
    }

    @Override
    public void detachTask(String taskId, UploadProgressListener listener) {
        if (uploadCallbackPool.containsKey(taskId)) {
            List<UploadProgressListener> taskCallbackList = uploadCallbackPool.get(taskId);
            // Removes one occurrence of the listener; the task's entry stays in the map even when
            // its list becomes empty.
            taskCallbackList.remove(listener);
        }
    }
}
