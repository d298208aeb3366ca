/*
 * Builds the identifying strings that the push requests send about the host app and the device.
 * App version and package name come from the PackageManager, using the Application that
 * WSManager.init stores. The model and release are joined into one string, and the device id joins
 * an app type, the wlan0 MAC and the build serial. Each getter returns a fixed placeholder instead
 * of throwing when its lookup fails or gives nothing.
 */
package cyrabex.pushlibrary;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class Util {


    /**
     * Keeps the placeholder when WSManager.init has not stored the Application yet or the package
     * lookup throws.
     */
    public static String getVersion() {
        String verison = "UNKONW";
        try {
            if (WSManager.mApplication != null) {
                verison = WSManager.mApplication.getPackageManager().getPackageInfo(WSManager.mApplication.getPackageName(), 0).versionName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return verison;
    }

    /**
     * Does the same lookup as getVersion but reads packageName from the PackageInfo.
     */
    public static String getPackageName() {
        String packagename = "UNKONW";
        try {
            if (WSManager.mApplication != null) {
                packagename = WSManager.mApplication.getPackageManager().getPackageInfo(WSManager.mApplication.getPackageName(), 0).packageName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return packagename;
    }


    public static String getAppMobileModel() {
        // For model X1 on release 11 this gives X1_11.
        return android.os.Build.MODEL + "_" + android.os.Build.VERSION.RELEASE;
    }

    /**
     * get device id
     *
     * @return appType+"-"+mac+"-"+serial
     */
    public static String getDeviceIDString(String appType) {
        // Joins the parts with hyphens, so appType A gives A-<mac>-<serial>. Neither of the last
        // two parts is ever empty, because getLocalMac and getSerialNum substitute zeros for empty
        // values.
        String deviceid = appType;
        deviceid = deviceid + "-" + getLocalMac();
        deviceid = deviceid + "-" + getSerialNum();
        return deviceid;
    }

    /**
     * get mac address
     *
     * @return mac
     */
    public static String getLocalMac() {
        String mac = null;
        String str = "";
        try {
            // Reads the sysfs address file for wlan0 through a shell cat process, so the result
            // depends on that interface existing and being readable.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // Stops at the first non-null line, or at end of stream when readLine returns null;
            // only that first line is used.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    mac = str.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Covers no output, a blank line and a caught IOException alike by returning twelve zeros.
        if (TextUtils.isEmpty(mac)) {
            mac = "000000000000";
        }
        return mac;
    }

    @SuppressWarnings({"deprecation", "unused"})
    public static String getSerialNum() {
        String serial = "";

        if (TextUtils.isEmpty(serial)) {
            serial = android.os.Build.SERIAL;
        }
        // Falls back to sixteen zeros when Build.SERIAL is empty.
        if (TextUtils.isEmpty(serial)) {
            serial = "0000000000000000";
        }
        return serial;
    }


}
