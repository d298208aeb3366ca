/*
 * Chooses which printer-setup screen to open from the stored printer plan. getPrintPlanIntent
 * reads the plan through SettingConfigUtils and maps each of the four PRINTER_PLAN codes to an
 * activity intent. Any other value falls back to a hybrid web page.
 */
package in.fenmevan.nearbymerchant.push.common;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.activity.print.PrinterBluetoothActivity;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterChooseActivity;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterSettingActivity;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterSunmiActivity;
import in.fenmevan.nearbymerchant.utils.HybridUtil;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;

/**
 * 记录打印机使用模式
 */
public class PrinterPlan {

    public static final int PRINTER_PLAN_NULL = 0;
    public static final int PRINTER_PLAN_SUNMI = 1;
    public static final int PRINTER_PLAN_SUNMI_THAN = 2;
    public static final int PRINTER_PLAN_BLUETOOTH = 3;



    public static Intent getPrintPlanIntent(Context context, String palyUrl) {
        int plan = SettingConfigUtils.getPrinterPlan(context);
        Intent intentTemp;

        switch (plan) {
            case PRINTER_PLAN_SUNMI:
                intentTemp = new Intent(PrinterSunmiActivity.getCallingIntent(context));
                break;
            case PRINTER_PLAN_SUNMI_THAN:
                intentTemp = PrinterSettingActivity.getCallingIntent(context);
                break;
            case PRINTER_PLAN_BLUETOOTH:
                intentTemp = PrinterBluetoothActivity.getCallingIntent(context);
                break;
            case PRINTER_PLAN_NULL:
                intentTemp = new Intent(PrinterChooseActivity.getCallingIntent(context));
                break;
            // Any stored plan outside 0–3, for example 4, lands here and opens palyUrl through
            // HybridUtil instead of a native printer screen.
            default:
                intentTemp = HybridUtil.getIntent(context, palyUrl, "", true);
                break;
        }
        return intentTemp;
    }
}
