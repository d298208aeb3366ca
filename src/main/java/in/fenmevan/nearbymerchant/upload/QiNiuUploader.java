/*
 * Uploads a file to Qiniu cloud storage on an IO thread and relays start, progress, completion and
 * errors to listeners registered under a per-upload task id, always on the UI thread. upload
 * creates the id, registers the listener, records the id in taskList and builds options whose
 * cancellation signal turns true once the id leaves that list. qiniuUpload then fetches an upload
 * token and calls put. When the upload finishes or fails, cancelUpload drops the id from both
 * taskList and uploadCallbackPool, so later events for that id reach no listener.
 */
package in.fenmevan.nearbymerchant.upload;

import android.content.Context;
import android.support.annotation.Nullable;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.utils.SecurityUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.Zone;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.QiNiuTokenInfo;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.service.UploadNetService;
import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;
import in.fenmevan.nearbymerchant.manager.NearStatistic;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class QiNiuUploader implements FileUploader {

    /**
     * The Qiniu SDK's upload manager, which does the actual transfer; nearUploadManager is only
     * used here to switch between the UI and IO threads.
     */
    private com.qiniu.android.storage.UploadManager mUploadManager;
    /**
     * Only the starting capacity of the list and map below; it does not limit how many uploads can
     * run.
     */
    public static final int MAX_CAPACITY = 50;
    /**
     * Ids of uploads still running; removing an id makes the cancellation signal in upload report
     * true, so the SDK stops that upload.
     */
    private List<String> taskList = new ArrayList<>(MAX_CAPACITY);
    /**
     * Maps each task id to its listeners in attach order; the entry is removed by cancelUpload,
     * which ends delivery for that id.
     */
    private Map<String, List<UploadProgressListener>> uploadCallbackPool = new HashMap<>(MAX_CAPACITY);
    Context mContext;
    UploadManager nearUploadManager;


    QiNiuUploader(Context context, UploadManager nearUploadManager) {
        this.mContext = context;
        Configuration config = initConfiguration();
        mUploadManager = new com.qiniu.android.storage.UploadManager(config);
        this.nearUploadManager = nearUploadManager;
    }

    /**
     * Files above 512 KB are sent in 256 KB chunks, so a 1 MB file goes up as four chunks; smaller
     * files go in one request.
     */
    private Configuration initConfiguration() {
        String recorderDir = CachePathUtil.rootCacheDir() + File.separator + "qiniu";
        File dir = new File(recorderDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(2) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(Zone.zone0)
                .build();
    }

    @Override
    public String upload(File file, @Nullable Map<String, String> params,  UploadProgressListener callback) {
        // The returned id is what callers pass to cancelUpload, attachTask and detachTask.
        String taskId = SecurityUtil.createUniqueId();
        this.attachTask(taskId, callback);
        // onStart is posted before the IO work is queued, so it normally precedes any progress
        // callback.
        nearUploadManager.runOnUiThread(() -> callback.onStart(taskId));
        // The id must be in the list before the upload starts, or isCancelled would report true at
        // once.
        taskList.add(taskId);
        // Arguments are the extra params, no MIME type, CRC check off, then the progress and
        // cancellation hooks.
        UploadOptions uploadOptions = new UploadOptions(
                params,
                null,
                false,
                new UpProgressHandler() {
                    public void progress(String s, double v) {
                        Timber.v("taskId:" + taskId + " qiniu progress :img_url--" + s + " ||  progress percent---" + v);
                        nearUploadManager.runOnUiThread(() -> onProgressCallback(taskId, v));
                    }
                }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Cancelled means the id is no longer tracked, whether the caller cancelled it or
                // the upload already finished.
                return !taskList.contains(taskId);
            }
        }
        );
        nearUploadManager.runOnIoThread(() -> qiniuUpload( file,  taskId,  uploadOptions));
        return taskId;
    }

    /**
     * Runs on the IO thread because getQiNiuTokenInfo makes a blocking network request before put
     * starts.
     */
    private void qiniuUpload(final File file, final String taskId, final UploadOptions uploadOptions) {
        NearStatistic.onEventBegin(mContext, "STATS_REG_UPLOAD_PIC_COUNT");
        NearStatistic.onSdkEventBegin(mContext, "stats_reg_upload_pic");
        try {
            // When the token service returns no data, an empty token info is used and its unset
            // fields are passed to put.
            QiNiuTokenInfo tokenInfo = getQiNiuTokenInfo();
            mUploadManager.put(file, tokenInfo.key, tokenInfo.upload_token,
                    new UpCompletionHandler() {
                        public void complete(final String key, ResponseInfo info, JSONObject response) {
                            NearStatistic.onEventEnd(mContext, "STATS_REG_UPLOAD_PIC_COUNT");
                            NearStatistic.onSdkEventEnd(mContext, "stats_reg_upload_pic");

                            Timber.v("taskId:" + taskId + "七牛 upload complete callback key--" + key);
                            if (info != null) {
                                Timber.v("taskId:" + taskId + "七牛 upload complete callback info--" + info.toString());
                            }
                            if (response != null) {
                                Timber.v("taskId:" + taskId + "七牛 upload complete callback response--" + response.toString());
                            }
                            // The outcome is decided on the UI thread: a non-null info with isOK
                            // gives onComplete with the token's img_url, anything else gives
                            // onError; cancelUpload then makes this the last callback.
                            nearUploadManager.runOnUiThread(() -> {
                                String responseStr = response == null ? "" : response.toString();
                                if (info == null || !info.isOK()) {
                                    onErrorCallback(taskId, new Exception("qiniu upload failed: " + info));
                                } else {
                                    onCompleteCallback(taskId, key, tokenInfo.img_url, responseStr);
                                }
                                Timber.v("remove task:" + taskId);
                                cancelUpload(taskId);
                            });
                        }
                    }, uploadOptions);
        } catch (Exception e) {
            // Catches failures from the token request or from starting put; listeners get onError
            // and the task is removed, just as after a failed completion.
            NearLogger.log(e);
            nearUploadManager.runOnUiThread(() -> {
                onErrorCallback(taskId, e);
                cancelUpload(taskId);
            });

        }

    }

    /**
     * An id with no entry, for example one already cancelled, is ignored.
     */
    private void onErrorCallback(String taskId, Exception e) {
        if (uploadCallbackPool.containsKey(taskId)) {
            for (UploadProgressListener callback : uploadCallbackPool.get(taskId)) {
                callback.onError(e);
            }
        }
    }

    /**
     * 上传主线程回调
     */
    final void onProgressCallback(String taskId, double percent) {

        if (uploadCallbackPool.containsKey(taskId)) {
            for (UploadProgressListener callback : uploadCallbackPool.get(taskId)) {
                callback.onProgress(percent);
            }
        }
    }

    /**
     * 上传完成主线程回调
     */
    final void onCompleteCallback(String taskId, String key, String imageUrl, String response) {
        if (uploadCallbackPool.containsKey(taskId)) {
            for (UploadProgressListener callback : uploadCallbackPool.get(taskId)) {
                callback.onComplete(key, imageUrl, response);
            }
        }
    }

    /**
     * 移除回调函数
     */
    private void removeCallBack(String taskId) {
        uploadCallbackPool.remove(taskId);
    }

    @Override
    public boolean cancelUpload(String taskId) {
        removeCallBack(taskId);
        if (taskList != null) {
            taskList.remove(taskId);
        }
        return true;
    }

    @Override
    public void attachTask(String taskId, UploadProgressListener callback) {
        if (!uploadCallbackPool.containsKey(taskId)) {
            List<UploadProgressListener> list = new ArrayList<>();
            list.add(callback);
            uploadCallbackPool.put(taskId, list);
        } else {
            List<UploadProgressListener> list = uploadCallbackPool.get(taskId);
            list.add(callback);
            uploadCallbackPool.put(taskId, list);
        }
    }

    @Override
    public void detachTask(String taskId, UploadProgressListener callback) {
        // Removes one matching listener; an emptied list stays in the map until cancelUpload
        // removes it.
        if (uploadCallbackPool.containsKey(taskId)) {
            uploadCallbackPool.get(taskId).remove(callback);
        }
    }

    @Override
    public boolean clear() {
        return true;
    }

    /**
     * The token is requested with a fixed "near-merchant" argument and the user id, or
     * "default_tag" when no UserCache instance is returned; a null data field becomes an empty
     * token info.
     */
    private QiNiuTokenInfo getQiNiuTokenInfo() {
        UploadNetService netService = RetrofitCreatorFactory.createQiNiuInstance().getService(UploadNetService.class);
        UserCache userCache = UserCache.getInstance(mContext);
        QiNiuTokenInfo qiNiuTokenInfo = (QiNiuTokenInfo) netService.getQiNiuTokenWithoutSession("near-merchant",
                userCache != null ? userCache.getUserId() : "default_tag").data;
        return qiNiuTokenInfo == null ? new QiNiuTokenInfo() : qiNiuTokenInfo;
    }
}
