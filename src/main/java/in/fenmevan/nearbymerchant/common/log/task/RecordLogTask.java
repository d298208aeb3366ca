/*
 * Runnable that appends one log entry as a JSON line to the current log file. When auto upload is
 * on and that write pushed the file past the size limit, it queues an UploadLogTask on
 * AsyncTaskExecutors.
 */
package in.fenmevan.nearbymerchant.common.log.task;

import android.content.Context;

import com.google.gson.Gson;

import in.fenmevan.nearbymerchant.common.log.AsyncTaskExecutors;
import in.fenmevan.nearbymerchant.common.log.LogFileManager;
import in.fenmevan.nearbymerchant.common.log.CyrabexLogLibrary;
import in.fenmevan.nearbymerchant.common.log.entity.BaseLog;

import java.io.File;
import java.io.IOException;

public class RecordLogTask extends BaseLogTask {
    private Context context;
    private BaseLog log;

    public RecordLogTask(Context context, BaseLog log, CyrabexLogLibrary library) {
        super(library);
        this.context = context;
        this.log = log;
    }

    @Override
    public void run() {
        try {
            File file = getLogFile(context);
            if (file != null) {
                Gson gson = new Gson();
                String json = gson.toJson(log);
                // A newline ends each entry, so the file holds one JSON object per line.
                LogFileManager.getInstance().writeToFile(file, json + "\n");
            }
            if (mLogLibrary.isAutoUploadLog()) {
                // Checked after the write, so the upload is triggered by the entry that crossed
                // the limit, and later records will not reuse this file.
                if (file != null && isFileOversized(file, mLogLibrary.getLogFileMaxSize())) {
                    UploadLogTask task = new UploadLogTask(context, mLogLibrary);
                    AsyncTaskExecutors.executeTask(task);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
