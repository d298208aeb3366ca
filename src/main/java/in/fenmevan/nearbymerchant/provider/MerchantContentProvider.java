/*
 * Exposes app settings and the session id to other processes as single-cell cursors through one
 * content URI. onCreate registers the share_data path under MerchantUri's authority. Each of
 * query, insert, update and delete matches the URI, throws IllegalArgumentException for anything
 * else, and passes the call to a private helper. In query, the first projection entry names the
 * value to read.
 */
package in.fenmevan.nearbymerchant.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;

public class MerchantContentProvider extends ContentProvider {

    /**
     * Built in onCreate, so matching fails before the provider has been created.
     */
    private UriMatcher uriMatcher;

    @Override
    public int delete(@NonNull Uri uri, String where, String[] selectionArgs) {
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case MerchantUri.ID_SHARE_DATA_INFO:
                count = deleteShareData(where, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return count;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        Uri newUri = null;
        switch (uriMatcher.match(uri)) {
            case MerchantUri.ID_SHARE_DATA_INFO:
                long rowId = insertShareData(values);
                // notifyChange fires only when a positive row id comes back; otherwise insert
                // returns null.
                if (rowId > 0) {
                    newUri = ContentUris.withAppendedId(uri, rowId);
                    getContext().getContentResolver().notifyChange(newUri, null);
                }
                return newUri;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the bare share_data path matches, so a URI with an appended id falls to the default
        // branch and throws.
        uriMatcher.addURI(MerchantUri.URI.AUTHORITY, MerchantUri.Table.SHARE_INFO_TABLE, MerchantUri.ID_SHARE_DATA_INFO);
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case MerchantUri.ID_SHARE_DATA_INFO:
                cursor = queryShareData(projection, selection, selectionArgs, sortOrder);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String where, String[] selectionArgs) {
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case MerchantUri.ID_SHARE_DATA_INFO:
                count = updateShareData(values, where, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return count;
    }



    private long insertShareData(ContentValues values) {
        long rowId = 0;

        // Null or empty values give a count of 0 and an early return of row id 0.
        int count = values == null ? 0 : values.size();

        if (count < 1) {
            return rowId;
        }

        // The cast throws ClassCastException if the "key" entry is not a String.
        String key = (String) values.get("key");

        if (TextUtils.isEmpty(key)) {
            return rowId;
        }

        values.get("value");

        switch (key) {
            case "user_id":
                break;
        }

        return 1;
    }

    private Cursor queryShareData(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = null;

        // A null or empty projection returns a null cursor.
        int count = projection == null ? 0 : projection.length;
        if (count < 1) {
            return cursor;
        }

        // Only the first projection entry is used, as the key; selection, selectionArgs and
        // sortOrder are ignored.
        String key = projection[0];
        if (TextUtils.isEmpty(key)) {
            return cursor;
        }

        Object value = null;
        switch (key) {
            case "user_id":
                value = SettingConfigUtils.getUserId(getContext());
                break;
            case "is_support_print":
                // Booleans are encoded as -1 for true and 0 for false: when printing is supported,
                // the cell holds -1.
                value = SettingConfigUtils.isSupportPrint(getContext()) ? -1 : 0;
                break;
            case "is_printer_push_open":
                value = SettingConfigUtils.isPrinterPushOpen(getContext()) ? -1 : 0;
                break;
            case "is_sunmi_printer_push_open":
                value = SettingConfigUtils.isSunmiPrinterPushOpen(getContext()) ? -1 : 0;
                break;
            case "get_printer_plan":
                value = SettingConfigUtils.getPrinterPlan(getContext());
                break;
            case "get_bind_device_id":
                value = SettingConfigUtils.getBindDeviceId(getContext());
                break;
            case "get_sunmi_device_id":
                value = SettingConfigUtils.getSunmiDeviceId(getContext());
                break;
            case "get_printer_device_id":
                value = SettingConfigUtils.getEthernetPrinterDeviceId(getContext());
                break;
            case "get_push_url":
                value = SettingConfigUtils.getPushUrl(getContext());
                break;
            case "get_temp_printer_ip":
                value = SettingConfigUtils.getTempPrinterIp(getContext());
                break;
            case "get_temp_printer_port":
                value = SettingConfigUtils.getTempPrinterPort(getContext());
                break;
            case "get_bind_printer_ip":
                value = SettingConfigUtils.getBindPrinterIp(getContext());
                break;
            case "get_bind_printer_port":
                value = SettingConfigUtils.getBindPrinterPort(getContext());
                break;
            case "get_bluetooth_printer_address":
                value = SettingConfigUtils.getBluetoothPrinterAddress(getContext());
                break;
            case "get_temp_bluetooth_printer_mac":
                value = SettingConfigUtils.getTempBluetoothPrinterMac(getContext());
                break;
            case "get_bluetooth_printer_mac":
                value = SettingConfigUtils.getBluetoothPrinterMac(getContext());
                break;
            case "is_bluetooth_printer_open":
                value = SettingConfigUtils.isBluetoothPrinterPushOpen(getContext()) ? -1 : 0;
                break;
            case "is_upload_file_to_server":
                value = SettingConfigUtils.isUploadLog2Server(getContext()) ? -1 : 0;
                break;
            case "session_id":
                // The session id comes from UserCache, unlike the other keys, which come from
                // SettingConfigUtils.
                value = UserCache.getInstance(getContext()).getSessionId();
                break;
            case "get_env_type":
                value = SettingConfigUtils.getEnvType(getContext());
                break;
        }

        // An unknown key leaves value null, and so does a getter that returns null; either way the
        // caller gets a null cursor.
        if (value != null) {
            // The projection is used as the column names, and a single row with value in the first
            // position is added.
            cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{value});
        }

        return cursor;
    }


    private int deleteShareData(String where, String[] selectionArgs) {


        return 0;
    }

    private int updateShareData(ContentValues values, String where, String[] selectionArgs) {

        return 0;
    }

}
