/*
 * Supplies device facts: a model check, two identifiers and the hardware serial, plus a
 * keep-screen-on switch for an activity. getDeviceID prefers the system's ANDROID_ID and falls
 * back to getUniqueId. getUniqueId creates a random id once and stores it through SpManager, so
 * later calls return the same value.
 */
package com.cyrabex.essential.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.cyrabex.essential.manager.SpManager;

import java.util.UUID;

public final class DeviceUtil {
    private static final String KEY_UNIQUE_ID = "string_device_unique_id";

    private DeviceUtil() {
    }

    /** True on the A8 POS terminal, which takes card payments. */
    public static boolean isA8posDevice() {
        return "A8".equalsIgnoreCase(Build.MODEL);
    }

    /** The id sent at login: ANDROID_ID, or the persisted unique id when it is missing. */
    @SuppressLint("HardwareIds")
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID switches to the stored id.
        return TextUtils.isEmpty(id) ? getUniqueId(context) : id;
    }

    /** A generated id that stays the same for this installation. */
    public static String getUniqueId(Context context) {
        SpManager sp = SpManager.getInstance(context);
        String id = sp.getString(KEY_UNIQUE_ID, "");
        // Only the first call, or one made after the stored value is cleared, generates and saves
        // a new UUID.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sp.save(KEY_UNIQUE_ID, id);
        }
        return id;
    }

    /** The hardware serial, or "" when it cannot be read. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @SuppressWarnings("deprecation")
    public static String getSNNum() {
        try {
            // From Android O the serial comes from getSerial(), which throws SecurityException
            // without the needed permission; the catch turns that into an empty result.
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            // Build.UNKNOWN is mapped to the same empty result.
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static void setIsScreenStayLight(Activity activity, boolean on) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
