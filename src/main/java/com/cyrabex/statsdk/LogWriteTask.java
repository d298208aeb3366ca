/*
 * Appends one log string to the shared log file under fileLock, then counts it, which may start an
 * upload.
 */
package com.cyrabex.statsdk;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 负责把日志保存到文件中
 * 
 */
final class LogWriteTask implements Runnable {

    final String content;

    final LogFileManager2 owner;

    LogWriteTask(LogFileManager2 owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    public final void run() {

        // appContext is set by LogFileManager2.getInstance. Before that no file location is known,
        // so the log is dropped.
        if (LogFileManager2.appContext == null) {
            return;
        }

        File file = LogFileManager2.getLogFile();

        LogFileManager2.ensureLogFile(file);

        try {
            synchronized (LogFileManager2.fileLock) {// 加锁, 保证同一时间只能有一个线程进入

                String content = this.content;
                FileOutputStream os = null;
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // The bytes use the platform default charset, and the content is written as
                    // is, so any separator must already be part of it.
                    byte[] bytes = content.getBytes();
                    os = new FileOutputStream(file, true);
                    os.write(bytes, 0, bytes.length);
                } finally {
                    if (os != null) {

                        os.close();
                    }
                }
            }
            // Reached only when the append succeeded, and only after the lock is released, since
            // the send this may trigger takes fileLock itself. A failed write is printed and not
            // counted.
            owner.countAndFlush();// 日志计数, 达到上限时上传
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
