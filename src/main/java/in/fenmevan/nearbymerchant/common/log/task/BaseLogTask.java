/*
 * Picks where log entries are written: resolveCacheDir finds or creates the log directory,
 * getLogFile reuses a log file still within the configured size or creates a new one, and
 * isExpired compares a file's age against the configured period in days. Each setting is read from
 * the shared CyrabexLogLibrary at the moment of use, so a change there applies to the next task
 * run.
 */
package in.fenmevan.nearbymerchant.common.log.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import in.fenmevan.nearbymerchant.common.log.LogConfig;
import in.fenmevan.nearbymerchant.common.log.CyrabexLogLibrary;

import java.io.File;
import java.io.IOException;

/**
 * Base for log jobs run off the calling thread; subclasses share the directory lookup, size check
 * and age check built on the CyrabexLogLibrary settings.
 */
public abstract class BaseLogTask implements Runnable {
    protected CyrabexLogLibrary mLogLibrary;

    public BaseLogTask(CyrabexLogLibrary library){
        mLogLibrary = library;
    }

    /**
     * Returns the configured directory, creating it with mkdirs if it is missing; if creation
     * fails the result is null. With no configured directory it falls back to the context's
     * external cache directory, and it returns the unset value unchanged when the context is null
     * or no external cache directory is available.
     */
    String resolveCacheDir(Context context){
        String logCacheDir = mLogLibrary.getLogCacheDir();
        File file;
        if(!TextUtils.isEmpty(logCacheDir)){
            file = new File(logCacheDir);
            if(!file.exists()) {
                logCacheDir = file.mkdirs() ? logCacheDir : null;
            }
        } else {
            if(context != null) {
                file = context.getExternalCacheDir();
                if(file != null){
                    logCacheDir = file.getAbsolutePath();
                }
            }
        }
        return logCacheDir;
    }

    File getLogFile(Context context) throws IOException {
        String dir = resolveCacheDir(context);
        File file;
        // Covers both a null and an empty directory result, so callers must expect a null file.
        if(TextUtils.isEmpty(dir)){
            return null;
        }
        File cacheDir = new File(dir);
        file = null;
        // reuse the first log file that still has room, otherwise start a new one
        for(File f: listLogFiles(cacheDir)){
            // Files come in listFiles order, which is not sorted, so when several files have room
            // any one of them may be chosen.
            if(!isFileOversized(f, mLogLibrary.getLogFileMaxSize())) {
                file = f;
                break;
            }
        }
        if(file == null) {
            // The name embeds the current time in milliseconds between the prefix and suffix.
            // createNewFile's result is only logged, and the file is returned even when it was not
            // created.
            file = new File(cacheDir, LogConfig.LOG_FILE_PREFIX +
                    String.valueOf(System.currentTimeMillis()) + LogConfig.LOG_FILE_SUFFIX);
            Log.d("BaseLogTask", "genLogFile: create file result is " + file.createNewFile() +
                    ", the file is " + file.getAbsolutePath());
        }
        return file;
    }

    boolean isFileOversized(File file, long maxSize){
        boolean result = false;
        // A missing file is never oversized, and the test is strictly greater than, so a file
        // exactly at maxSize still takes the next write and can pass the limit by one entry.
        if(file.exists() && file.length() > maxSize){
            result = true;
        }
        return result;
    }

    private static boolean matchesLogName(File file, String suffix) {
        return suffix.startsWith(LogConfig.LOG_FILE_PREFIX) && suffix.endsWith(LogConfig.LOG_FILE_SUFFIX);
    }

    File[] listLogFiles(File dir){
        // Used as a FilenameFilter, the method reference gets the directory as the File and the
        // entry name as the String, so matching tests the name only: it must start with
        // LOG_FILE_PREFIX and end with LOG_FILE_SUFFIX.
        return dir.listFiles(BaseLogTask::isLogFile);
    }

    boolean isExpired(File file){
        boolean result = false;
        long now = System.currentTimeMillis();
        // The period is in days: 7 gives 7 × 86,400,000 = 604,800,000 ms, and a file last modified
        // longer ago than that counts as expired.
        long interval = mLogLibrary.getLogExpirePeriod() * 24 * 60 * 60 * 1000;
        long lastModifiedTime = file.lastModified();
        if(now - lastModifiedTime > interval){
            result = true;
        }
        return result;
    }

    public static boolean isLogFile(File file, String suffix){
        return matchesLogName(file, suffix);
    }
}
