/*
 * Static helpers over PackageManager, ActivityManager and SpManager: version and manifest
 * meta-data lookups that return 0 or an empty string instead of failing, an install flag, and a
 * running-task check. Every meta-data read goes through getMetaData, which fetches the
 * application's meta-data bundle on each call.
 */
package com.cyrabex.essential.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyrabex.essential.manager.SpManager;

import java.util.List;

public final class ApkUtil {
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    private static final String KEY_ALREADY_INSTALLED = "boolean_already_installed";

    private ApkUtil() {
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives 0 when the package lookup fails, which callers cannot tell apart from a real
        // version code of 0.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The channel from the manifest meta-data, or "" when it is not set. */
    public static String getChannel(Context context) {
        return getMetaValue(context, CHANNEL_KEY);
    }

    /** An application meta-data value as a String, or "" when it is absent. */
    public static String getMetaValue(Context context, String key) {
        Bundle metaData = getMetaData(context);
        if (metaData == null || metaData.get(key) == null) {
            return "";
        }
        // String.valueOf turns non-string values into text; for example, an integer 12345 in the
        // manifest becomes "12345".
        return String.valueOf(metaData.get(key));
    }

    /** An integer application meta-data value, or 0 when it is absent or not a number. */
    public static int getMetaValueInt(Context context, String key) {
        Bundle metaData = getMetaData(context);
        if (metaData == null) {
            return 0;
        }
        Object value = metaData.get(key);
        // Numeric manifest values arrive as Integer and are returned directly. Strings are trimmed
        // and parsed, so " 42 " gives 42 and "abc" gives 0.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Records that the app has been installed and used, after a first login. */
    public static void setAlreadyInstalled(Context context) {
        // Stores true under KEY_ALREADY_INSTALLED through SpManager.
        SpManager.getInstance(context).save(KEY_ALREADY_INSTALLED, true);
    }

    /** Whether a task of this app with at least one activity is running. */
    @SuppressWarnings("deprecation")
    public static boolean isAppStarted(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Asks for every task the system returns; a null ActivityManager or a null list counts as
        // not started.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null) {
            return false;
        }
        String pkg = context.getPackageName();
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // A task matches when its base activity belongs to this package and it still holds
            // activities.
            if (task.baseActivity != null && pkg.equals(task.baseActivity.getPackageName())
                    && task.numActivities > 0) {
                return true;
            }
        }
        return false;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info, which is enough for the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
