package in.fenmevan.nearbymerchant.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the uploaders: callbacks on the main thread, transfers on a background thread.
 */
public class UploadManager {

    private static final ExecutorService IO_EXECUTOR = Executors.newCachedThreadPool();

    private final Handler uiHandler;

    public UploadManager(Context context) {
        uiHandler = new Handler(context.getMainLooper());
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == uiHandler.getLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public void runOnIoThread(Runnable runnable) {
        IO_EXECUTOR.execute(runnable);
    }
}
