/*
 * A task that resolves the log folder from the context, stops when the path is empty, and deletes
 * each listed log file that isExpired accepts.
 */
package in.fenmevan.nearbymerchant.common.log.task;

import android.content.Context;
import android.text.TextUtils;

import in.fenmevan.nearbymerchant.common.log.CyrabexLogLibrary;

import java.io.File;

/**
 * Deletes the log files older than the library's expiry period.
 */
public class CleanExpireLogFileTask extends BaseLogTask {
    private Context context;

    public CleanExpireLogFileTask(Context context, CyrabexLogLibrary library) {
        super(library);
        this.context = context;
    }

    @Override
    public void run() {
        String dir = resolveCacheDir(context);
        // A null or empty folder path leaves nothing to clean.
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        for (File file : listLogFiles(new File(dir))) {
            if (isExpired(file)) {
                // A failed delete is ignored. The file stays and is checked again the next time
                // the task runs.
                file.delete();
            }
        }
    }
}
