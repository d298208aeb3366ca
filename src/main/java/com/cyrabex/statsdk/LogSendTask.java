/*
 * Uploads the accumulated log file and, when the server reply reports success, removes the file
 * and resets the persisted log count.
 */
package com.cyrabex.statsdk;

import com.cyrabex.statsdk.response.Response2;
import com.cyrabex.statsdk.util.Logger;
import com.cyrabex.statsdk.util.SpHelper;

import java.io.File;

/**
 * 日志上传任务
 * 
 */
final class LogSendTask implements Runnable {

    final LogFileManager2 owner;

    final boolean clear;

    LogSendTask(LogFileManager2 owner, boolean clear) {
        this.owner = owner;
        this.clear = clear;
    }

    public final void run() {
        // Holding fileLock for the whole upload keeps writers from appending to the file while it
        // is being sent and deleted.
        synchronized (LogFileManager2.fileLock) {

            File file = LogFileManager2.getLogFile();

            Response2 res = ResponseParser.loadFileResponse(LogFileManager2.appContext, file, clear);

            // On a null or failed reply the file and the count are left as they are, so the lines
            // go out with the next send.
            if ((res != null) && (res.isSuccess())) {
                Logger.debug("send log success");
                if (file.exists()) {// 如果文件存在则删除
                    String newLogFileName = file.getAbsolutePath() + System.currentTimeMillis();
                    File newLogFile = new File(newLogFileName);
                    file.renameTo(newLogFile);
                    newLogFile.delete();
                }
                SpHelper.setLogCount(LogFileManager2.appContext, 0);
            }

        }
    }
}
