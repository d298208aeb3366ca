package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.os.Build;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.DeviceUtil;

import in.fenmevan.nearbymerchant.data.common.SpKey;

/**
 * Printer settings of this device, kept in the app preferences (the push process reads them
 * through MerchantContentProvider).
 */
public class SettingConfigUtils {

    private static final String BOOLEAN_AUTO_PRINT = "auto_print";
    private static final String INT_PRINTER_PLAN = "printer_plan";
    private static final String BOOLEAN_BIND_BLUETOOTH_PRINTER = "bind_bluetooth_printer";
    private static final String STRING_BLUETOOTH_PRINTER_MAC = "bluetooth_printer_mac";

    /**
     * The id a printer is bound to on the server: the MAC of the bound Bluetooth printer, else the
     * serial number of a Sunmi device (its built-in printer); "" when there is none.
     */
    public static String getBindDeviceId(Context context) {
        SpManager spManager = SpManager.getInstance(context);
        if (spManager.getBoolean(BOOLEAN_BIND_BLUETOOTH_PRINTER, false)) {
            return spManager.getString(STRING_BLUETOOTH_PRINTER_MAC, "");
        }
        return getSunmiDeviceId(context);
    }

    /**
     * The serial number of a Sunmi device, "" on any other device.
     */
    public static String getSunmiDeviceId(Context context) {
        if ("SUNMI".equalsIgnoreCase(Build.MANUFACTURER) || "SUNMI".equalsIgnoreCase(Build.BRAND)) {
            String sn = DeviceUtil.getSNNum();
            return sn == null ? "" : sn;
        }
        return "";
    }

    /**
     * Whether a receipt is printed after each payment; on by default.
     */
    public static boolean isAutoPrintOpen(Context context) {
        return SpManager.getInstance(context).getBoolean(BOOLEAN_AUTO_PRINT, true);
    }

    public static void setAutoPrintOpen(Context context, boolean open) {
        SpManager.getInstance(context).save(BOOLEAN_AUTO_PRINT, open);
    }

    /**
     * Whether pushed orders are printed on the network printer.
     */
    public static boolean isPrinterPushOpen(Context context) {
        return SpManager.getInstance(context).getBoolean(SpKey.BOOLEAN_SETTING_PRINTER_PUSH_SWITCH, false);
    }

    public static void setPrinterPushOpen(Context context, boolean open) {
        SpManager.getInstance(context).save(SpKey.BOOLEAN_SETTING_PRINTER_PUSH_SWITCH, open);
    }

    /**
     * The chosen printer plan (see PrinterPlan); PRINTER_PLAN_NULL (0) when none is chosen.
     */
    public static int getPrinterPlan(Context context) {
        return SpManager.getInstance(context).getInt(INT_PRINTER_PLAN, 0);
    }
}
