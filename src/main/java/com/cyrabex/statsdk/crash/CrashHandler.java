/*
 * Installs itself as the default uncaught-exception handler. On a crash it logs the message,
 * records the app version and android.os.Build fields, and writes the stack-trace chain to a
 * timestamped .txt file under external storage. It then deletes .txt files from the app's internal
 * files directory and passes the exception to whatever handler was installed before it. register
 * must run first, because the crash path uses the context it stores.
 */
package com.cyrabex.statsdk.crash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.cyrabex.statsdk.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

/**
 * 完成crash采集和本地保存逻辑
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "QFCrashHandler";

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler previousHandler;

    private Context context;

    // 保存crash信息，包含版本号等属性
    private Properties crashInfo = new Properties();

    private CrashHandler() {

    }

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static CrashHandler getInstance() {

        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    public final void register(final Context ctx, boolean debugMode) {
        context = ctx.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping the swap when this handler is already installed stops a second register call
        // from recording itself as the previous handler. Without it, uncaughtException would call
        // itself endlessly.
        if (current != this) {
            previousHandler = current;
        }
        // When debugMode is false, the default handler is cleared to null rather than restored,
        // while previousHandler still holds the handler found before.
        Thread.setDefaultUncaughtExceptionHandler(debugMode ? this : null);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {

        // The report is written before delegating, so it is saved regardless of what the previous
        // handler then does. If no previous handler was recorded, the method simply returns.
        handleException(ex);

        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 重启应用。通过靠杀进程的方式来重启应用
     */
    private void restartApp() {

        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 获取崩溃日志文件列表
     */
    private String[] listCrashFiles(Context context) {

        return context.getFilesDir().list(new CrashFileFilter(this));
    }

    /**
     * 删除崩溃日志文件
     */
    private void cleanUp() {

        deleteOldReports(context);
    }

    /**
     * 删除内部存储目录下所有的.txt日志文件。 日志文件名保存在一个有序集合内，依次删除。
     */
    private void deleteOldReports(Context context) {

        // 列出所有已保存的崩溃文件
        String[] reportFiles = listCrashFiles(context);

        // 按文件名排序后依次删除
        if (reportFiles != null && reportFiles.length > 0) {
            // The names go through a TreeSet, so deletion runs in ascending name order. A null or
            // empty listing deletes nothing.
            TreeSet<String> sortedFiles = new TreeSet<String>();
            sortedFiles.addAll(Arrays.asList(reportFiles));

            String[] fileNames = sortedFiles.toArray(new String[] {});
            for (String fileName : fileNames) {
                // Each name is resolved against getFilesDir(), the same directory that
                // listCrashFiles scanned, and the result of delete is ignored.
                File file = new File(context.getFilesDir(), fileName);
                file.delete();
            }
        }
    }

    /**
     * 自定义异常处理。收集错误信息，保存日志到本地
     * 
     * @return 总是返回true
     */
    private boolean handleException(final Throwable ex) {

        // A null throwable skips all work. Otherwise the steps run in order: collect device info,
        // write the report, then delete old reports; the string that writeCrashReport returns is
        // not inspected.
        if (null == ex) {
            return true;
        }
        Logger.error(ex.getLocalizedMessage());
        collectDeviceInfo(context);

        writeCrashReport(ex);
        deleteOldReports(context);

        return true;
    }

    private void collectDeviceInfo(Context context) {

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

            if (pi != null) {
                String versionName = pi.versionName == null ? "not set" : pi.versionName;
                int versionCode = pi.versionCode;

                crashInfo.put(VERSION_NAME_KEY, versionName);
                crashInfo.put(VERSION_CODE_KEY, versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "Error while collect package info" + e.getMessage());
        }

        // Every declared field of Build, public or not, is read by reflection as a static value. A
        // field that fails is logged and skipped without stopping the rest.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                crashInfo.put(field.getName(), field.get(null));
                Logger.debug(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Logger.error(TAG, "Error while collect crash info" + e.getMessage());
            }
        }
    }

    private final static String VERSION_NAME_KEY = "versionName";
    private final static String VERSION_CODE_KEY = "versionCode";
    private final static String FILE_SUFFIX = ".txt";
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss::SSS");

    /**
     * 保存CrashReport
     * 
     * @return 保存成功返回空字符串，失败返回null
     */
    private static String writeCrashReport(Throwable ex) {

        String expLog = "";

        // 构建response body
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // 保存原始错误日志
        ex.printStackTrace(printWriter);
        // 保存cause错误日志
        Throwable cause = ex.getCause();
        // Walks getCause() until it reaches null, appending each cause's own trace to the same
        // buffer after the original trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        expLog = result.toString();
        printWriter.close();
        Logger.error("CrashHandler", "-崩溃日志-result---: \n" + expLog);

        String res = "";
        // 保存到本地
        try {
            // Any exception while creating the directory or file, or while writing it, is logged
            // and makes the method return null instead of the empty string.
            File file = new File(Environment.getExternalStorageDirectory() + "/Android/qfLogUtil");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name includes the crash time to the millisecond through DATE_FORMAT, giving
            // one file per crash, with the .txt suffix that CrashFileFilter matches.
            File expFile = new File(Environment.getExternalStorageDirectory(),
                    "/Android/qfLogUtil/crash-" + DATE_FORMAT.format(System.currentTimeMillis()) + FILE_SUFFIX);
            FileOutputStream out = new FileOutputStream(expFile);
            // The log is written as UTF-8 bytes, so non-ASCII messages keep their characters.
            out.write(expLog.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            Logger.error(TAG, "an error occured while writing report file..." + e.getMessage());
            res = null;
        }

        return res;
    }

    private static void doNothing() {

    }

}
