/*
 * Reads printer-push settings and identifiers, one column at a time, from the shared content
 * provider at MerchantUri.URI.SHARE_INFO_URI. Each getter runs its own query with a one-column
 * projection, reads only the first row and closes the cursor in a finally block. When there is no
 * cursor or no row, int getters return 0, boolean getters return false and String getters return
 * null. Every boolean flag is true only when the stored integer is exactly -1. The timing, retry
 * and URL getters return fixed values without any query.
 */
package in.fenmevan.nearbymerchant.push;

import android.content.Context;
import android.database.Cursor;

import in.fenmevan.nearbymerchant.provider.MerchantUri;
import in.fenmevan.nearbymerchant.push.common.Constant;

import timber.log.Timber;

/**
 * Has only static methods and keeps no state, so nothing is cached: every call costs one provider
 * query and reflects the provider's current value.
 */
public class PrinterConfigUtils {

    /**
     * isSupport starts at 0, so a null cursor, an empty result or any stored value other than -1
     * gives false. For example, a stored 1 gives false and a stored -1 gives true.
     */
    public static boolean isSupportPrint(Context context) {
        String[] projection = {"is_support_print"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        int isSupport = 0;
        if (cursor != null) {
            try {
                // moveToFirst is false on an empty cursor, which keeps the default value.
                if (cursor.moveToFirst()) {
                    isSupport = cursor.getInt(cursor.getColumnIndex("is_support_print"));
                }
            } finally {
                // Closing in finally releases the cursor even when getColumnIndex or getInt
                // throws.
                cursor.close();
            }
        }
        return isSupport == -1;
    }


    /**
     * Follows the same -1 rule as isSupportPrint, using the is_printer_push_open column.
     */
    public static boolean isPrinterPushOpen(Context context) {
        String[] projection = {"is_printer_push_open"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        int isOpen = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    isOpen = cursor.getInt(cursor.getColumnIndex("is_printer_push_open"));
                }
            } finally {
                cursor.close();
            }
        }
        return isOpen == -1;
    }

    /**
     * Follows the same -1 rule and also logs the raw stored integer whenever a row exists.
     */
    public static boolean isSunmiPrinterPushOpen(Context context) {
        String[] projection = {"is_sunmi_printer_push_open"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        int isOpen = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    isOpen = cursor.getInt(cursor.getColumnIndex("is_sunmi_printer_push_open"));
                    Timber.d("isSunmiPrinterPushOpen ------>" + isOpen);
                }
            } finally {
                cursor.close();
            }
        }
        return isOpen == -1;
    }

    /**
     * Returns the stored integer unmapped, or 0 when there is no cursor or no row, so callers must
     * interpret the plan number themselves.
     */
    public static int getPrinterPlan(Context context) {
        String[] projection = {"get_printer_plan"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        int plan = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    plan = cursor.getInt(cursor.getColumnIndex("get_printer_plan"));
                }
            } finally {
                cursor.close();
            }
        }
        return plan;
    }

    /**
     * Returns null when the provider gives no cursor or no row. WebSocketService calls it when
     * building the log library and again when the log library has no user id.
     */
    public static String getUserId(Context context) {
        String userId = null;
        String[] projection = {"user_id"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    Timber.d("getUserId ------>" + userId);
                }
            } finally {
                cursor.close();
            }
        }
        return userId;
    }

    /**
     * Reads the get_bind_device_id column as a String, so the value is returned as stored and is
     * logged when a row exists.
     */
    public static String getBindDeviceId(Context context) {
        String deviceId = null;
        String[] projection = {"get_bind_device_id"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    deviceId = cursor.getString(cursor.getColumnIndex("get_bind_device_id"));
                    Timber.d("getBindDeviceId ------>" + deviceId);
                }
            } finally {
                cursor.close();
            }
        }
        return deviceId;
    }
    
    /**
     * Follows the same String pattern as getBindDeviceId, using the get_sunmi_device_id column.
     */
    public static String getSunmiDeviceId(Context context) {
        String deviceId = null;
        String[] projection = {"get_sunmi_device_id"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    deviceId = cursor.getString(cursor.getColumnIndex("get_sunmi_device_id"));
                    Timber.d("getSunmiDeviceId ------>" + deviceId);
                }
            } finally {
                cursor.close();
            }
        }
        return deviceId;
    }

    /**
     * Reads the get_printer_device_id column; the column name does not contain "ethernet".
     */
    public static String getEthernetPrinterDeviceId(Context context) {
        String deviceId = null;
        String[] projection = {"get_printer_device_id"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    deviceId = cursor.getString(cursor.getColumnIndex("get_printer_device_id"));
                    Timber.d("getEthernetPrinterDeviceId ------>" + deviceId);
                }
            } finally {
                cursor.close();
            }
        }
        return deviceId;
    }

    /**
     * Fixed at 60 * 1000 = 60000. The context is not read, so every call returns the same value.
     */
    public static int getMsgTimeout(Context context) {
        return 60 * 1000;
    }

    /**
     * Fixed at 3, with no provider lookup.
     */
    public static int getMsgResendCount(Context context) {
        return 3;
    }

    /**
     * Fixed at 10, with no provider lookup.
     */
    public static int getReConnectPrinterCount(Context context) {
        return 10;
    }

    /**
     * 10 * 1000L gives 10000 as a long; the L suffix makes the multiplication long arithmetic.
     */
    public static long getReconnectInterval(Context context) {
        return 10 * 1000L;
    }

    /**
     * Returns Constant.URL directly, so the push URL cannot be changed through the provider.
     */
    public static String getPushUrl(Context context) {
        return Constant.URL;
    }

    /**
     * Fixed at 10, the same value as getReConnectPrinterCount but a separate method.
     */
    public static int getReConnectTcpCount(Context context) {
        return 10;
    }

    /**
     * Returns the stored IP string unvalidated, or null when there is no row.
     */
    public static String getTempPrinterIp(Context context) {
        String temp_printer_ip_address = null;
        String[] projection = {"get_temp_printer_ip"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    temp_printer_ip_address = cursor.getString(cursor.getColumnIndex("get_temp_printer_ip"));
                    Timber.d("getTempPrinterIp ------>" + temp_printer_ip_address);
                }
            } finally {
                cursor.close();
            }
        }
        return temp_printer_ip_address;
    }

    /**
     * The port is returned as the stored String and is not parsed, so callers must convert it to a
     * number themselves.
     */
    public static String getTempPrinterPort(Context context) {
        String temp_printer_port = null;
        String[] projection = {"get_temp_printer_port"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    temp_printer_port = cursor.getString(cursor.getColumnIndex("get_temp_printer_port"));
                    Timber.d("getTempPrinterPort ------>" + temp_printer_port);
                }
            } finally {
                cursor.close();
            }
        }
        return temp_printer_port;
    }

    /**
     * Reads the get_bind_printer_ip column, a separate column from the temporary IP read by
     * getTempPrinterIp.
     */
    public static String getBindPrinterIp(Context context) {
        String bind_printer_ip_address = null;
        String[] projection = {"get_bind_printer_ip"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    bind_printer_ip_address = cursor.getString(cursor.getColumnIndex("get_bind_printer_ip"));
                    Timber.d("getBindPrinterIp ------>" + bind_printer_ip_address);
                }
            } finally {
                cursor.close();
            }
        }
        return bind_printer_ip_address;
    }

    /**
     * Returns the port as an unparsed String, like getTempPrinterPort.
     */
    public static String getBindPrinterPort(Context context) {
        String bind_printer_port = null;
        String[] projection = {"get_bind_printer_port"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    bind_printer_port = cursor.getString(cursor.getColumnIndex("get_bind_printer_port"));
                    Timber.d("getBindPrinterPort ------>" + bind_printer_port);
                }
            } finally {
                cursor.close();
            }
        }
        return bind_printer_port;
    }

    /**
     * Reads get_bluetooth_printer_address, a separate column from get_bluetooth_printer_mac, which
     * getBluetoothPrinterMac reads.
     */
    public static String getBluetoothPrinterAddress(Context context) {
        String bluetooth_printer_address = null;
        String[] projection = {"get_bluetooth_printer_address"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    bluetooth_printer_address = cursor.getString(cursor.getColumnIndex("get_bluetooth_printer_address"));
                    Timber.d("getBluetoothPrinterAddress ------>" + bluetooth_printer_address);
                }
            } finally {
                cursor.close();
            }
        }
        return bluetooth_printer_address;
    }

    /**
     * Reads get_temp_bluetooth_printer_mac, although the log label spells the name as
     * getTempBluetoothPrinterMac.
     */
    public static String getTempBluetoothPrinterMAC(Context context) {
        String temp_bluetooth_printer_address = null;
        String[] projection = {"get_temp_bluetooth_printer_mac"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    temp_bluetooth_printer_address = cursor.getString(cursor.getColumnIndex("get_temp_bluetooth_printer_mac"));
                    Timber.d("getTempBluetoothPrinterMac ------>" + temp_bluetooth_printer_address);
                }
            } finally {
                cursor.close();
            }
        }
        return temp_bluetooth_printer_address;
    }

    /**
     * Returns the stored MAC string, or null when there is no cursor or no row.
     */
    public static String getBluetoothPrinterMac(Context context) {
        String bluetooth_printer_mac = null;
        String[] projection = {"get_bluetooth_printer_mac"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    bluetooth_printer_mac = cursor.getString(cursor.getColumnIndex("get_bluetooth_printer_mac"));
                    Timber.d("getBluetoothPrinterMac ------>" + bluetooth_printer_mac);
                }
            } finally {
                cursor.close();
            }
        }
        return bluetooth_printer_mac;
    }

    /**
     * Follows the same -1 rule as the other flags and logs the raw integer.
     */
    public static boolean isBluetoothPrinterOpen(Context context) {
        String[] projection = {"is_bluetooth_printer_open"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        int isOpen = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    isOpen = cursor.getInt(cursor.getColumnIndex("is_bluetooth_printer_open"));
                    Timber.d("isBluetoothPrinterOpen ------>" + isOpen);
                }
            } finally {
                cursor.close();
            }
        }
        return isOpen == -1;
    }

    /**
     * Takes no Context and computes 50 * 1000L = 50000 as a long.
     */
    public static long getHeartbeatInterval() {
        return 50 * 1000L;
    }


    /**
     * True only for a stored -1 in is_upload_file_to_server. WebSocketService passes this value as
     * the log library's autoUpload setting.
     */
    public static boolean isUpload2Server(Context context) {
        String[] projection = {"is_upload_file_to_server"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        int result = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(cursor.getColumnIndex("is_upload_file_to_server"));
                    Timber.d("isUpload2Server ------>" + result);
                }
            } finally {
                cursor.close();
            }
        }
        return result == -1;
    }

    /**
     * This is the only getter that catches exceptions. Any Exception from reading the row is
     * printed and swallowed, so the result is null when the failure happens before assignment, and
     * the cursor is still closed by finally.
     */
    public static String getSessionId(Context context) {
        String result = null;
        String[] projection = {"session_id"};
        Cursor cursor = context.getContentResolver()
                .query(MerchantUri.URI.SHARE_INFO_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("session_id"));
                    // the session id is a secret, so only its presence is logged
                    Timber.d("session id ------>" + (result == null ? "null" : "***"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return result;
    }

}
