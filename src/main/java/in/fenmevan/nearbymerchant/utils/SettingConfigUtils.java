/*
 * Static accessors over SpManager preferences hold the printer choice and each printer kind's
 * settings, and getBindDeviceId reads the plan and dispatches to the matching id getter. Bluetooth
 * and network printers each keep a temporary value being tried and a bound value, and binding
 * copies the temporary Bluetooth MAC into the bound one. Network printer keys carry the user id
 * from UserCache, while the temporary keys are shared by all users. Saving a plan also starts the
 * push service with INIT_PRINTER_CONNECTION.
 */
package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.os.Build;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.DeviceUtil;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.push.common.Command;
import in.fenmevan.nearbymerchant.push.common.Constant;
import in.fenmevan.nearbymerchant.push.common.PrinterPlan;

/**
 * Printer settings of this device, kept in the app preferences (the push process reads them
 * through MerchantContentProvider).
 */
public class SettingConfigUtils {

    /**
     * Key of the bound Bluetooth MAC, kept here rather than in Constant.SPKey; in this class only
     * setBindBluetoothPrinter writes it.
     */
    private static final String STRING_BLUETOOTH_PRINTER_MAC = "bluetooth_printer_mac";

    /**
     * The id the chosen printer is bound to on the server: the network printer's, the Bluetooth
     * printer's, else the serial number of a Sunmi device; "" when there is none.
     */
    public static String getBindDeviceId(Context context) {
        // An unset plan reads as 0 and, like any plan not named below, falls to the default
        // branch, so on a non-Sunmi device the result is "".
        switch (getPrinterPlan(context)) {
            case PrinterPlan.PRINTER_PLAN_SUNMI_THAN:
                return getEthernetPrinterDeviceId(context);
            case PrinterPlan.PRINTER_PLAN_BLUETOOTH:
                return getBluetoothPrinterAddress(context);
            default:
                return getSunmiDeviceId(context);
        }
    }

    /**
     * The serial number of a Sunmi device, "" on any other device.
     */
    public static String getSunmiDeviceId(Context context) {
        // Either the manufacturer or the brand may carry the name, compared ignoring case.
        if ("SUNMI".equalsIgnoreCase(Build.MANUFACTURER) || "SUNMI".equalsIgnoreCase(Build.BRAND)) {
            String sn = DeviceUtil.getSNNum();
            // A null serial becomes "" so callers such as isSupportPrint can call isEmpty without
            // a null check.
            return sn == null ? "" : sn;
        }
        return "";
    }

    /**
     * Whether the device has a built-in printer: an A8 POS or a Sunmi device.
     */
    public static boolean isSupportPrint(Context context) {
        // A Sunmi device whose serial is unavailable counts as unsupported unless it is also an A8
        // POS device.
        return DeviceUtil.isA8posDevice() || !getSunmiDeviceId(context).isEmpty();
    }

    /**
     * Whether a receipt is printed after each payment; on by default.
     */
    public static boolean isAutoPrintOpen(Context context) {
        // The default true means a device that never saved the switch prints automatically.
        return SpManager.getInstance(context).getBoolean(SpKey.BOOLEAN_SETTING_BOOLEAN_PRINT_SWITCH, true);
    }

    public static void setAutoPrintOpen(Context context, boolean open) {
        SpManager.getInstance(context).save(SpKey.BOOLEAN_SETTING_BOOLEAN_PRINT_SWITCH, open);
    }

    /**
     * Whether pushed orders are printed on the network printer.
     */
    public static boolean isPrinterPushOpen(Context context) {
        // The push switches default to false, so each printer kind must be turned on explicitly.
        return SpManager.getInstance(context).getBoolean(SpKey.BOOLEAN_SETTING_PRINTER_PUSH_SWITCH, false);
    }

    public static void setPrinterPushOpen(Context context, boolean open) {
        SpManager.getInstance(context).save(SpKey.BOOLEAN_SETTING_PRINTER_PUSH_SWITCH, open);
    }

    /**
     * Whether pushed orders are printed on the Sunmi built-in printer.
     */
    public static boolean isSunmiPrinterPushOpen(Context context) {
        return SpManager.getInstance(context).getBoolean(SpKey.BOOLEAN_SUNMI_PRINTER_PUSH_SWITCH, false);
    }

    public static void setSunmiPrinterPushOpen(Context context, boolean open) {
        SpManager.getInstance(context).save(SpKey.BOOLEAN_SUNMI_PRINTER_PUSH_SWITCH, open);
    }

    /**
     * Whether pushed orders are printed on the Bluetooth printer.
     */
    public static boolean isBluetoothPrinterPushOpen(Context context) {
        return SpManager.getInstance(context).getBoolean(Constant.SPKey.BOOLEAN_BLUETOOTH_PRINTER_PUSH_OPEN, false);
    }

    public static void setBluetoothPrinterPushOpen(Context context, boolean open) {
        SpManager.getInstance(context).save(Constant.SPKey.BOOLEAN_BLUETOOTH_PRINTER_PUSH_OPEN, open);
    }

    /**
     * The chosen printer plan (see PrinterPlan); PRINTER_PLAN_NULL (0) when none is chosen.
     */
    public static int getPrinterPlan(Context context) {
        return SpManager.getInstance(context).getInt(Constant.SPKey.INTEGER_PRINTER_PLAN, 0);
    }

    /**
     * The running order-print service is told to take up the printer of the new plan.
     */
    public static void savePrinterPlan(Context context, int plan) {
        // Saving comes first so the stored plan is already the new one when the
        // INIT_PRINTER_CONNECTION command is sent.
        SpManager.getInstance(context).save(Constant.SPKey.INTEGER_PRINTER_PLAN, plan);
        CommonUtils.startPushService(context, Command.INIT_PRINTER_CONNECTION);
    }

    /**
     * The MAC of the Bluetooth printer being tried (connect or test page).
     */
    public static String getTempBluetoothPrinterMac(Context context) {
        return SpManager.getInstance(context).getString(Constant.SPKey.STRING_TEMP_BLUETOOTH_PRINTER_MAC, "");
    }

    public static void saveTempBluetoothPrinterMac(Context context, String mac) {
        // Each try overwrites this value; setBindBluetoothPrinter(true) copies whatever it holds
        // at that moment.
        SpManager.getInstance(context).save(Constant.SPKey.STRING_TEMP_BLUETOOTH_PRINTER_MAC, mac);
    }

    /**
     * The MAC of the bound Bluetooth printer, "" when none is bound.
     */
    public static String getBluetoothPrinterMac(Context context) {
        return SpManager.getInstance(context).getString(STRING_BLUETOOTH_PRINTER_MAC, "");
    }

    /**
     * The device id the Bluetooth printer is bound to on the server (user id + MAC).
     */
    public static String getBluetoothPrinterAddress(Context context) {
        // Reads the bound device-id key, not the MAC key read by getBluetoothPrinterMac;
        // getBindDeviceId returns it for the Bluetooth plan.
        return SpManager.getInstance(context).getString(Constant.SPKey.STRING_BIND_BLUETOOTH_PRINTER_DEVICE_ID, "");
    }

    public static void saveBluetoothPrinterAddress(Context context, String address) {
        SpManager.getInstance(context).save(Constant.SPKey.STRING_BIND_BLUETOOTH_PRINTER_DEVICE_ID, address);
    }

    public static boolean isBindBluetoothPrinter(Context context) {
        // The flag and the bound MAC are kept under separate keys.
        return SpManager.getInstance(context).getBoolean(Constant.SPKey.BOOLEAN_BLUETOOTH_PRINTER_IS_BIND, false);
    }

    /**
     * Binding makes the printer being tried (the temporary MAC) the bound one.
     */
    public static void setBindBluetoothPrinter(Context context, boolean bind) {
        SpManager spManager = SpManager.getInstance(context);
        spManager.save(Constant.SPKey.BOOLEAN_BLUETOOTH_PRINTER_IS_BIND, bind);
        // Unbinding only clears the flag and leaves the previously bound MAC stored; binding with
        // an empty temporary MAC stores "".
        if (bind) {
            spManager.save(STRING_BLUETOOTH_PRINTER_MAC, getTempBluetoothPrinterMac(context));
        }
    }

    public static String getUserId(Context context) {
        return UserCache.getInstance(context).getUserId();
    }

    /**
     * The network printer's device id, IP and port are kept per user ("printer_ip42" for user 42).
     */
    public static String getEthernetPrinterDeviceId(Context context) {
        // A different logged-in user reads a different entry, and a user with nothing saved gets
        // "".
        return SpManager.getInstance(context).getString(Constant.SPKey.STRING_ETHERNET_PRINTER_DEVICE_ID + getUserId(context), "");
    }

    public static String getBindPrinterIp(Context context) {
        // Without a saved value for this user, the Constant defaults are returned.
        return SpManager.getInstance(context).getString(Constant.SPKey.STRING_PRINTER_IP + getUserId(context), Constant.DEFAULT_PRINTER_IP);
    }

    public static String getBindPrinterPort(Context context) {
        return SpManager.getInstance(context).getString(Constant.SPKey.STRING_PRINTER_PORT + getUserId(context), Constant.DEFAULT_PRINTER_PORT);
    }

    /**
     * The IP and port being tried before a network printer is bound.
     */
    public static String getTempPrinterIp(Context context) {
        // Temporary keys have no user suffix, so all users on the device share them.
        return SpManager.getInstance(context).getString(Constant.SPKey.STRING_TEMP_PRINTER_IP, Constant.DEFAULT_PRINTER_IP);
    }

    public static String getTempPrinterPort(Context context) {
        return SpManager.getInstance(context).getString(Constant.SPKey.STRING_TEMP_PRINTER_PORT, Constant.DEFAULT_PRINTER_PORT);
    }

    public static String getPushUrl(Context context) {
        // Falls back to Constant.URL when no push URL has been saved.
        return SpManager.getInstance(context).getString(Constant.SPKey.STRING_PUSH_URL, Constant.URL);
    }

    /**
     * Whether client logs go up to the server, as the app config last said.
     */
    public static boolean isUploadLog2Server(Context context) {
        return SpManager.getInstance(context).getBoolean(SpKey.BOOLEAN_INIT_UPLOAD_CLIENT_LOG, false);
    }

    public static String getEnvType(Context context) {
        // Returns "" until an environment type is saved.
        return SpManager.getInstance(context).getString(SpKey.STRING_ENV_TYPE, "");
    }
}
