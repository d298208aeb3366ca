/*
 * Puts uploader work on the right thread. runOnUiThread delivers callbacks to the main looper, and
 * runs them inline when the caller is already on it. runOnIoThread hands transfers to one cached
 * thread pool shared by every instance. uploaderFor picks the uploader class by whether the slot
 * has form fields.
 */
package in.fenmevan.nearbymerchant.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the uploaders: callbacks on the main thread, transfers on a background thread; and
 * which uploader an image slot uses.
 */
public class UploadManager {

    /**
     * Static, so all managers share it; a cached pool makes threads on demand and reuses idle
     * ones, and nothing shown ever shuts it down.
     */
    private static final ExecutorService IO_EXECUTOR = Executors.newCachedThreadPool();

    private final Handler uiHandler;

    public UploadManager(Context context) {
        uiHandler = new Handler(context.getMainLooper());
    }

    public void runOnUiThread(Runnable runnable) {
        // On a thread with no looper myLooper() is null, so the runnable is posted.
        if (Looper.myLooper() == uiHandler.getLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public void runOnIoThread(Runnable runnable) {
        IO_EXECUTOR.execute(runnable);
    }

    /**
     * The uploader of image slots: slots that carry form fields go to the upload form
     * (QFUploader), the others to the Qiniu cloud.
     */
    public static FileUploader uploaderFor(Context context, boolean withFormFields) {
        return withFormFields ? new QFUploader() : new QiNiuUploader(context, new UploadManager(context));
    }
}
