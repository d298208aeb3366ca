/*
 * Reads and writes SDK values in one SharedPreferences file, opened through the application
 * context with MODE_PRIVATE combined with MODE_MULTI_PROCESS. getPrefsName works out the file name
 * once and caches it in a static field. It uses SdkConfig.spName if set, otherwise the current
 * process name followed by "cyrabex_stat". Each write commits synchronously and returns whether
 * the commit succeeded. Each read returns 0, null or a given default when the key is absent.
 */
package com.cyrabex.statsdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyrabex.statsdk.SdkConfig;

import java.util.List;

final public class SpHelper {

    private static final String PREFS_NAME = "cyrabex_stat";
    /** 访问sp时的模式，只有传入Context.MODE_MULTI_PROCESS, 才能保证多进程同步*/
    private static final int MODE_MULTI_PROCESS = Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS;

    /**
     * Once filled by the first getPrefsName call, this value is kept for the life of the process.
     * Later changes to SdkConfig.spName, or calls made with another Context, do not change which
     * file is used.
     */
    private static String prefsName = null;

    public static final String TIME_DIFF = "time_diff";

    public static final String LOG_COUNT = "log_count";

    public static final String USER_ID = "user_id";

    /**
     * Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
     */
    public static long getLong2(Context ctx, String key) {
        return getLongOrZero(ctx, key);
    }

    public static String getString2(Context ctx, String key) {
        return getStringWithDefault(ctx, key, null);
    }

    public static int getLogCount(Context ctx) {
        return getInt2(ctx, LOG_COUNT, 0);
    }


    /**
     * Same write as putInt with the LOG_COUNT key. commit blocks the calling thread until the
     * value is written and reports success as a boolean.
     */
    public static boolean setLogCount(Context ctx, int count) {
        Context ctx2 = ctx.getApplicationContext();
        SharedPreferences prefs = ctx2.getSharedPreferences(getPrefsName(ctx), MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(LOG_COUNT, count);
       return editor.commit();
    }

    private static boolean putInt(Context ctx, String key, int value) {
        Context ctx2 = ctx.getApplicationContext();
        SharedPreferences prefs = ctx2.getSharedPreferences(getPrefsName(ctx), MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putLong(Context ctx, String key, long value) {
        Context ctx2 = ctx.getApplicationContext();
        SharedPreferences prefs = ctx2.getSharedPreferences(getPrefsName(ctx), MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean putString(Context ctx, String key, String value) {
        Context ctx2 = ctx.getApplicationContext();
        SharedPreferences prefs = ctx2.getSharedPreferences(getPrefsName(ctx), MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * SharedPreferences.getInt throws ClassCastException when the key holds a value of another
     * type. It returns i only when the key is absent.
     */
    private static int getInt2(Context ctx, String key, int i) {
        Context ctx2 = ctx.getApplicationContext();
        SharedPreferences prefs = ctx2.getSharedPreferences(getPrefsName(ctx), MODE_MULTI_PROCESS);
        return prefs.getInt(key, i);
    }

    /**
     * Uses -1 as the "absent" result, so callers can tell a missing key from a stored 0.
     */
    private static int getIntOrMinusOne(Context ctx, String key) {
        return getInt2(ctx, key, -1);
    }

    /**
     * 获取当前进程的名字
     * @param ctx Context的引用
     * @return 当前进程名字
     */
    private static String currentProcessName(final Context ctx) {
        // Matches this process's pid against the running app processes. It returns null when the
        // system gives no list, and "" when no entry matches; getPrefsName puts either result
        // straight into the file name.
        int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }

        return "";
    }

    public static String getStringWithDefault(Context ctx, String key, String default0) {
        Context ctx2 = ctx.getApplicationContext();
        SharedPreferences prefs = ctx2.getSharedPreferences(getPrefsName(ctx), MODE_MULTI_PROCESS);
        return prefs.getString(key, default0);
    }

    public static long getLongOrZero(Context ctx, String key) {
        Context ctx2 = ctx.getApplicationContext();
        SharedPreferences prefs = ctx2.getSharedPreferences(getPrefsName(ctx), MODE_MULTI_PROCESS);
        return prefs.getLong(key, 0);
    }

    /**
     * cyrabex_stat为默认后缀，为了区分主进程和其他进程。
     *
     * @param ctx ctx
     * @return 将要保存数据的sp name
     */
    private static String getPrefsName(Context ctx) {
        // All methods share the single name computed on the first call.
        if (prefsName == null) {
            if (SdkConfig.spName != null) {
                prefsName = SdkConfig.spName;
            } else {
                // The process name prefix gives each process its own file, e.g. "com.app:push"
                // gives "com.app:pushqfpay_stat". A null name gives "nullqfpay_stat", and "" gives
                // plain "cyrabex_stat".
                prefsName = currentProcessName(ctx) + PREFS_NAME;
            }
        }
        return prefsName;
    }
}
