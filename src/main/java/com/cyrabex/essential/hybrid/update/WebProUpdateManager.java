/*
 * Drives a single offline page update. FileDownLoader saves the zip as files/hybrid/web.zip, then
 * extract wipes files/hybrid/web and writes every entry there, and the zip is deleted. The shared
 * instance holds at most one update: update cancels the previous one first. Every callback reads
 * the listener field at delivery, so cancel's clearing silences anything still in flight. Download
 * failures report ERROR_DOWNLOAD; any extraction failure, an entry outside the target included,
 * reports ERROR_UNZIP.
 */
package com.cyrabex.essential.hybrid.update;

import android.content.Context;

import com.cyrabex.essential.manager.FileDownLoader;
import com.cyrabex.essential.reactive.ReactiveExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Updates the offline H5 pages: downloads the zip, unpacks it into files/hybrid/web of the app
 * (replacing what was there) and reports each step on the main thread. cancel() stops a running
 * update and silences its listener.
 */
public class WebProUpdateManager {

    public interface UpdateListener {
        void onStart();

        void onDownloading(float percent);

        void onUnzip();

        void onFinish(String extractPath);

        void onError(int errCode, String errMsg);
    }

    private static final int ERROR_DOWNLOAD = 1;
    private static final int ERROR_UNZIP = 2;

    /**
     * One instance for the whole process, so every caller shares the running update and its
     * cancel.
     */
    private static final WebProUpdateManager INSTANCE = new WebProUpdateManager();

    private FileDownLoader downLoader;
    private Subscription unzipSubscription;
    private UpdateListener listener;

    public static WebProUpdateManager getInstance() {
        return INSTANCE;
    }

    public void update(Context ctx, String zipUrl, UpdateListener l) {
        // The previous update's listener is cleared and its download and unzip cancelled before
        // this one starts writing web.zip.
        cancel();
        listener = l;
        // The application context's files folder keeps the paths the same whichever Context is
        // passed.
        final File root = new File(ctx.getApplicationContext().getFilesDir(), "hybrid");
        final File extractDir = new File(root, "web");
        downLoader = FileDownLoader.newInstance(ctx).url(zipUrl).filePath(root.getPath()).fileName("web.zip")
                .setListener(new FileDownLoader.DownLoadProgressCallBack() {
                    @Override
                    public void onProgress(int percent) {
                        // The field is read at each report, so after cancel the download's
                        // remaining progress reports do nothing.
                        if (listener != null) {
                            listener.onDownloading(percent);
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only a fully written file reaches here, since FileDownLoader posts
                        // success after closing it.
                        unzip(file, extractDir);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (listener != null) {
                            listener.onError(ERROR_DOWNLOAD, String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        // Reported before the download starts, so onStart precedes every progress report, which
        // arrives later through the main thread.
        if (listener != null) {
            listener.onStart();
        }
        // Returns at once; results arrive through the callback above.
        downLoader.downLoad();
    }

    public void cancel() {
        // Cleared first so results already posted for delivery find no listener.
        listener = null;
        if (downLoader != null) {
            // Detached before cancelling, so the cancellation itself does not call back into this
            // manager.
            downLoader.setListener(null);
            downLoader.cancelDownload();
            downLoader = null;
        }
        if (unzipSubscription != null) {
            // Unsubscribing stops the finish or error report of an extraction in progress.
            unzipSubscription.unsubscribe();
            unzipSubscription = null;
        }
    }

    private void unzip(final File zip, final File extractDir) {
        if (listener != null) {
            listener.onUnzip();
        }
        // ReactiveExecutor's transformer decides where the callable and the subscriber run. The
        // callable's result is the path handed to onFinish.
        unzipSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws IOException {
                try {
                    return extract(zip, extractDir);
                } finally {
                    // The zip is deleted whether extraction succeeds or throws, so no web.zip is
                    // left between updates.
                    zip.delete();
                }
            }
        }).compose(ReactiveExecutor.<String>asycTransformer()).subscribe(new Action1<String>() {
            @Override
            public void call(String path) {
                if (listener != null) {
                    listener.onFinish(path);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // e.getMessage() may be null, and String.valueOf then reports the text "null".
                if (listener != null) {
                    listener.onError(ERROR_UNZIP, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * The old pages are removed before any entry is written. A failure midway therefore leaves a
     * partly filled folder, not the previous version. Returns the absolute target path.
     */
    static String extract(File zip, File extractDir) throws IOException {
        deleteRecursively(extractDir);
        // Every entry must resolve under this prefix. With target /data/files/hybrid/web, the
        // entry ../x.js resolves to /data/files/hybrid/x.js and is rejected. The trailing
        // separator keeps a sibling such as web2 from matching.
        String base = extractDir.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                File out = new File(extractDir, entry.getName());
                // The first escaping entry aborts the whole extraction, and files already written
                // stay.
                if (!out.getCanonicalPath().startsWith(base)) {
                    throw new IOException("entry outside the target: " + entry.getName());
                }
                // Directory entries only create folders. File entries create their own parents,
                // since a zip need not list its directories.
                if (entry.isDirectory()) {
                    mkdirs(out);
                    continue;
                }
                mkdirs(out.getParentFile());
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        return extractDir.getAbsolutePath();
    }

    private static void mkdirs(File dir) throws IOException {
        // isDirectory is checked first so an existing folder passes. mkdirs returning false with
        // no folder present, including when a file holds the name, is an error.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }

    /**
     * Depth first, because File.delete removes only empty folders. listFiles returns null for a
     * plain file or a missing path, which ends the recursion.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
