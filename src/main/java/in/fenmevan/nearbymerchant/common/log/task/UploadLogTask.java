/*
 * Walks the log folder and uploads, one file at a time on the current thread, only the files that
 * isFileOversized reports against the library's 524288-byte limit. Each upload blocks until the
 * server replies or fails.
 */
package in.fenmevan.nearbymerchant.common.log.task;

import android.content.Context;
import android.text.TextUtils;

import in.fenmevan.nearbymerchant.common.log.CyrabexLogLibrary;
import in.fenmevan.nearbymerchant.common.log.LogUploadManager;
import in.fenmevan.nearbymerchant.common.log.entity.Response;

import java.io.File;

/**
 * Uploads the full log files; each one the server took is deleted.
 */
public class UploadLogTask extends BaseLogTask {
    private Context context;

    public UploadLogTask(Context context, CyrabexLogLibrary library) {
        super(library);
        this.context = context;
    }

    @Override
    public void run() {
        String dir = resolveCacheDir(context);
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        for (File file : listLogFiles(new File(dir))) {
            // Files below the limit stay in place and are not uploaded in this run.
            if (isFileOversized(file, mLogLibrary.getLogFileMaxSize())) {
                Response response = LogUploadManager.uploadLogFile(file);
                // A null reply or a code other than "0000" keeps the file, so it is offered again
                // the next time the task runs.
                if (response != null && response.isUploadSuccess()) {
                    file.delete();
                }
            }
        }
    }
}
