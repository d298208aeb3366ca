/*
 * Holds a lazily created singleton together with static state shared by the write and send tasks:
 * the application context, the task queue, the running flag and fileLock, which both tasks hold
 * while touching the log file. Each appended log bumps a count persisted through SpHelper. Once
 * the count reaches SdkConfig.maxLogCount, a send task runs on the same thread and resets the
 * count if the upload succeeds. The log file is .qflog inside a qflog folder under the app's
 * internal files directory.
 */
package com.cyrabex.statsdk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cyrabex.statsdk.util.Logger;
import com.cyrabex.statsdk.util.SpHelper;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * log manager,every log write task and send task should be performed by one
 * single thread in order to reduce concurrent write to file
 * 
 */
public class LogFileManager2 {

    private final String LOG_FILE_NAME = ".qflog";

    private final String logDirPath = Environment.getExternalStorageDirectory() + File.separator + "qf_log";

    private static LogFileManager2 instance;

    static Context appContext;

    static LinkedBlockingQueue<Runnable> taskQueue = null;

    public static final Object fileLock = new Object();

    public boolean running = false;

    private final String testLogName = "test_log.txt";

    /**
     * Double-checked locking stores appContext only on the first call, so later calls with a
     * different Context keep the first application context.
     */
    public static LogFileManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (LogFileManager2.class) {
                if (instance == null) {
                    instance = new LogFileManager2();
                    appContext = context.getApplicationContext();
                }
            }
        }
        return instance;
    }

    public static File getLogFile() {
        return new File(getLogDirPath(), ".qflog");
    }

    /**
     * Resets the persisted count to 0 when the file is missing and the directory path is
     * non-empty, so counting restarts with the file that is about to be created.
     */
    static void ensureLogFile(File file) {
        File finalLog = null;
        if (!file.exists()) {
            String envDir = getLogDirPath();
            if (!TextUtils.isEmpty(envDir)) {
                finalLog = new File(envDir, ".qflog");
            }
            if (null != finalLog) {
                SpHelper.setLogCount(LogFileManager2.appContext, 0);
            }
        }
    }

    /**
     * Runs on the writer's thread. Example with maxLogCount 10: the tenth write stores 10 and
     * triggers an upload at once. If that upload fails the count is kept, so writes 11, 12 and so
     * on each try the upload again.
     */
    void countAndFlush() {
        int logCount = SpHelper.getLogCount(LogFileManager2.appContext);

        logCount++;

        Logger.debug("logCount is:" + logCount);

        SpHelper.setLogCount(LogFileManager2.appContext, logCount);

        if (logCount >= SdkConfig.maxLogCount) {
            Runnable sendTask = newSendTask(false);
            sendTask.run();
        }
    }

    public final Runnable newWriteTask(String logContent) {
        return new LogWriteTask(this, logContent);
    }

    public final Runnable newSendTask(boolean clear) {
        return new LogSendTask(this, clear);
    }

    public final void writeLog(String logContent) {
        LogWriteTask writeTask = new LogWriteTask(this, logContent);
        writeTask.run();
    }

    private static File resolveLogFile() {
        File finalLog = null;
        String envDir = getLogDirPath();
        if (!TextUtils.isEmpty(envDir)) {
            finalLog = new File(envDir, ".qflog");
        }
        return finalLog;
    }

    private static boolean isQueueEmpty() {
        return taskQueue.isEmpty();
    }

    /**
     * Returns an empty string when appContext is null, which is the case before getInstance has
     * run, or when the files directory is unavailable. Otherwise it creates the folder if it is
     * absent.
     */
    static String getLogDirPath() {
        String file = "";
        if (appContext == null) {
            file = "";
        } else if (appContext.getFilesDir() == null) {
            file = "";
        } else {
            File dir = new File(appContext.getFilesDir().getAbsolutePath() + File.separator + "qflog");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = dir.getAbsolutePath();

        }
        return file;
    }
}
