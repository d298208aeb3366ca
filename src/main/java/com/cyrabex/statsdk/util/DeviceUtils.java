/*
 * Static helpers that read device and network facts from the platform and return them as strings.
 * Any missing value comes back as an empty string, so callers can store the results without null
 * checks. The network helpers share activeNetwork, which yields null when there is no connectivity
 * service or no active network. Both send checks apply the same connectivity rule.
 */
package com.cyrabex.statsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device and network facts that a stat record carries, and whether logs may be sent now.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // getTypeName gives names such as "WIFI" or "MOBILE". With no active network the result is
        // "".
        String type = info == null ? null : info.getTypeName();
        return type == null ? "" : type;
    }

    public static String getSubscriberId(Context context) {
        // Reading the subscriber id needs a permission the SDK does not ask for.
        return "";
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** The manifest meta-data "UMENG_CHANNEL", or "". */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            // toString is needed because the platform stores a numeric meta-data value as an
            // Integer. A channel written as 1001 comes back as that number and turns into "1001".
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1080 by 1920 screen gives "1080*1920", in the order the current display metrics report
        // width and height.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getLanguage(Context context) {
        // Gives the language code alone, such as "en", without the country.
        return Locale.getDefault().getLanguage();
    }

    public static String getTimezone(Context context) {
        return TimeZone.getDefault().getID();
    }

    /** Stored logs may be sent while any network is connected. */
    public static boolean canSendFile(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Requires a connected network, so one that is still connecting reports false.
        return info != null && info.isConnected();
    }

    /** Content may be sent at once while any network is connected. */
    public static boolean canSendNow(Context context) {
        return canSendFile(context);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
