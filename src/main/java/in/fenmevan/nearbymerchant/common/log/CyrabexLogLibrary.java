/*
 * Holds the file-log settings and a process-wide instance slot. getInstance lazily creates a
 * default library, while init puts the configured library into that slot and plants a Timber tree.
 * That tree turns each qualifying log call into a BaseLog and hands it to a RecordLogTask on the
 * background executor. The extra parameters are guarded by the object's lock, because log calls
 * come from any thread while the uploader reads a copy of them.
 */
package in.fenmevan.nearbymerchant.common.log;

import android.content.Context;
import android.util.Log;

import in.fenmevan.nearbymerchant.common.log.entity.BaseLog;
import in.fenmevan.nearbymerchant.common.log.task.RecordLogTask;
import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Settings of the app's file log. The extra parameters (such as "user_id") go with every uploaded
 * log file. A library built with the Builder becomes the shared one once init is called; from
 * then until releaseRes, each Timber line of level info or above is appended to the log file.
 */
public class CyrabexLogLibrary {

    /**
     * volatile so that the double-checked getInstance sees a fully built object when another
     * thread created it.
     */
    private static volatile CyrabexLogLibrary instance;

    private final Map<String, String> extraParams = new HashMap<>();
    private boolean autoUploadLog;
    /**
     * Default of 7 days, kept when the Builder's expirePeriod is not called.
     */
    private int logExpirePeriod = 7;
    /**
     * 512 * 1024 = 524288 bytes. Nothing in this class changes it, so getLogFileMaxSize always
     * returns this value.
     */
    private long logFileMaxSize = 512 * 1024;
    /**
     * The tree that init plants, kept so releaseRes can uproot exactly that tree.
     */
    private Timber.Tree recordTree;

    /**
     * Before init runs, this returns a default library with no extra parameters and with auto
     * upload off.
     */
    public static CyrabexLogLibrary getInstance() {
        if (instance == null) {
            synchronized (CyrabexLogLibrary.class) {
                if (instance == null) {
                    instance = new CyrabexLogLibrary();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The application context, because the tree outlives every screen and captures this
        // context.
        Context appContext = context.getApplicationContext();
        recordTree = new Timber.Tree() {
            @Override
            protected boolean isLoggable(String tag, int priority) {
                // Only Log.INFO (4) and above, that is info, warn, error and assert, reach log
                // below; verbose and debug calls go only to other trees.
                return priority >= Log.INFO;
            }

            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // Each line is stamped at the moment of the call and carries the current "user_id"
                // extra, which is null if none was set. The file write happens off the calling
                // thread.
                BaseLog log = new BaseLog(System.currentTimeMillis(), priority, tag, message, getExtraParam("user_id"));
                AsyncTaskExecutors.executeTask(new RecordLogTask(appContext, log, CyrabexLogLibrary.this));
            }
        };
        Timber.plant(recordTree);
        synchronized (CyrabexLogLibrary.class) {
            // The slot is set after planting, so once init returns, getInstance gives this
            // configured library.
            instance = this;
        }
    }

    /**
     * Clears the shared slot only while it still points at this library, so releasing an older
     * library keeps a newer one in place. The next getInstance then creates a fresh default.
     */
    public void releaseRes(Context context) {
        if (recordTree != null) {
            Timber.uproot(recordTree);
            recordTree = null;
        }
        synchronized (CyrabexLogLibrary.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * The app's log folder, where the settings screen uploads from.
     */
    public String getLogCacheDir() {
        return CachePathUtil.getLogDir();
    }

    public long getLogFileMaxSize() {
        return logFileMaxSize;
    }

    public synchronized void addExtraParam(String key, String value) {
        extraParams.put(key, value);
    }

    public synchronized String getExtraParam(String key) {
        return extraParams.get(key);
    }

    /**
     * Returns a copy, so the uploader can iterate over it while log threads add keys.
     */
    public synchronized Map<String, String> getExtraParams() {
        return new HashMap<>(extraParams);
    }

    public boolean isAutoUploadLog() {
        return autoUploadLog;
    }

    /**
     * Days a log file is kept.
     */
    public int getLogExpirePeriod() {
        return logExpirePeriod;
    }

    public static class Builder {
        /**
         * Every setter writes straight into this one object, so calling build twice returns the
         * same instance. expirePeriod accepts any int without checking it.
         */
        private final CyrabexLogLibrary library = new CyrabexLogLibrary();

        public Builder autoUpload(boolean autoUpload) {
            library.autoUploadLog = autoUpload;
            return this;
        }

        public Builder extraParams(Map<String, String> extraParams) {
            // Copies the entries, so later changes to the caller's map do not reach the library. A
            // null map throws NullPointerException.
            library.extraParams.putAll(extraParams);
            return this;
        }

        public Builder expirePeriod(int days) {
            library.logExpirePeriod = days;
            return this;
        }

        public CyrabexLogLibrary build() {
            return library;
        }
    }
}
