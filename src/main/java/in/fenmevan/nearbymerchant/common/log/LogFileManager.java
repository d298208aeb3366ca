/*
 * Keeps one shared instance that appends text to log files and picks the most recently modified
 * log file. The folder it searches is the one the shared CyrabexLogLibrary reports.
 */
package in.fenmevan.nearbymerchant.common.log;

import in.fenmevan.nearbymerchant.common.log.task.BaseLogTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The app's log files in the log library's folder: appends to one, and finds the newest.
 */
public class LogFileManager {

    private static final LogFileManager INSTANCE = new LogFileManager();

    public static LogFileManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that tasks appending at the same time do not interleave their text. Each
     * call opens the file in append mode as UTF-8, creating it when it is missing, and closes it
     * again.
     */
    public synchronized void writeToFile(File file, String text) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(text);
        }
    }

    /**
     * The newest log file; when there is none, a file of that folder that does not exist.
     */
    public File getLogFile() {
        File dir = new File(CyrabexLogLibrary.getInstance().getLogCacheDir());
        // The starting candidate is prefix + suffix. While it does not exist, any listed file
        // replaces it; after that, only a strictly newer file does. With files modified at 100 and
        // 200, in either order, the one at 200 is returned.
        File newest = new File(dir, LogConfig.LOG_FILE_PREFIX + LogConfig.LOG_FILE_SUFFIX);
        File[] files = dir.listFiles(BaseLogTask::isLogFile);
        // listFiles returns null when the folder is missing or unreadable, and then the fallback
        // name is returned.
        if (files != null) {
            for (File file : files) {
                if (!newest.exists() || file.lastModified() > newest.lastModified()) {
                    newest = file;
                }
            }
        }
        return newest;
    }
}
