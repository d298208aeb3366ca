/*
 * Downloads one URL into a file and reports through a callback. downLoad builds the request and
 * enqueues it on OkHttp. The response is streamed to disk by save, which posts percent changes,
 * and every outcome is marshalled to the main thread through post. cancelDownload cancels the
 * latest call, which surfaces as onCancel. post reads the listener only at delivery time.
 */
package com.cyrabex.essential.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into filePath/fileName in the background and reports progress, success,
 * failure or cancellation on the main thread. The directory is created when missing. An instance
 * may be reused; each downLoad() starts from the settings as they stand.
 */
public class FileDownLoader {

    public interface DownLoadProgressCallBack {
        void onProgress(int percent);

        void onSuccess(File file);

        void onFailure(Exception e);

        void onCancel();
    }

    /**
     * Message kinds for post; the switch there maps each one to a single callback.
     */
    private static final int PROGRESS = 0;
    private static final int SUCCESS = 1;
    private static final int FAILURE = 2;
    private static final int CANCEL = 3;
    /**
     * One client is shared by every instance, so downloads reuse connections and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String filePath;
    private String fileName;
    // The callers' only value is 4; what the mode selects is not visible, so it changes nothing.
    private int downLoadModel;
    /**
     * Volatile so a change from the caller's thread is seen by posted runnables when they read it.
     */
    private volatile DownLoadProgressCallBack listener;
    /**
     * Only the most recently started call is kept for cancelDownload.
     */
    private Call call;

    @Inject
    public FileDownLoader(Context context) {
    }

    public static FileDownLoader newInstance(Context context) {
        return new FileDownLoader(context);
    }

    public FileDownLoader url(String url) {
        this.url = url;
        return this;
    }

    public FileDownLoader filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public FileDownLoader fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public FileDownLoader setDownLoadModel(int downLoadModel) {
        this.downLoadModel = downLoadModel;
        return this;
    }

    public FileDownLoader setListener(DownLoadProgressCallBack listener) {
        this.listener = listener;
        return this;
    }

    public void downLoad() {
        // The target is fixed when the download starts, so later setter calls affect only the next
        // download.
        final File file = new File(filePath, fileName);
        final Request request;
        // A url OkHttp cannot build a request from throws a RuntimeException here, and it is
        // reported as onFailure on the main thread instead of reaching the caller.
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            postFailure(e);
            return;
        }
        final Call current = CLIENT.newCall(request);
        call = current;
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks below are off
        // the main thread and report only through post.
        current.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A cancelled call also fails with an IOException, and isCanceled separates it, so
                // cancelDownload yields onCancel rather than onFailure.
                if (c.isCanceled()) {
                    postCancel();
                } else {
                    postFailure(e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // A non-2xx status becomes an IOException, sharing the failure path below that
                    // removes the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    save(response.body(), file);
                    // Posted only after save has written and closed the whole file.
                    postSuccess(file);
                } catch (IOException e) {
                    // A partly written file is removed so no truncated download stays at the
                    // target path.
                    file.delete();
                    if (c.isCanceled()) {
                        postCancel();
                    } else {
                        postFailure(e);
                    }
                } finally {
                    // Closing the response frees its connection on every path.
                    response.close();
                }
            }
        });
    }

    /**
     * The running call fails as cancelled, and the callbacks above post onCancel to whatever
     * listener is then set.
     */
    public void cancelDownload() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    private void save(ResponseBody body, File file) throws IOException {
        File dir = file.getParentFile();
        // A missing parent folder is created, such as files/hybrid on a first update.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // contentLength is -1 when the server sends no length; then no progress is posted, only
        // the final outcome.
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Multiplying first keeps integer precision: 5,000 of 20,000 bytes gives
                    // 500,000 / 20,000 = 25. done is long, so the product does not overflow for
                    // large files.
                    int percent = (int) (done * 100 / total);
                    // Only changed values are posted, so a long download sends one report per
                    // percent, not one per buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(percent);
                    }
                }
            }
        }
    }

    private void postProgress(int percent) {
        post(PROGRESS, percent);
    }

    private void postSuccess(File file) {
        post(SUCCESS, file);
    }

    private void postFailure(Exception e) {
        post(FAILURE, e);
    }

    private void postCancel() {
        post(CANCEL, null);
    }

    /** Delivers to the listener set at delivery time, so clearing it silences a running download. */
    private void post(final int what, final Object arg) {
        // Every result runs on the main thread, so listeners may update views directly.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownLoadProgressCallBack l = listener;
                if (l == null) {
                    return;
                }
                switch (what) {
                    case PROGRESS:
                        l.onProgress((Integer) arg);
                        break;
                    case SUCCESS:
                        l.onSuccess((File) arg);
                        break;
                    case FAILURE:
                        l.onFailure((Exception) arg);
                        break;
                    // CANCEL falls to this branch.
                    default:
                        l.onCancel();
                        break;
                }
            }
        });
    }
}
