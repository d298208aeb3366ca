/*
 * Stores the last bind info in a private SharedPreferences file and reads it back. Any Context can
 * be used, because the file is looked up by name on each call.
 */
package cyrabex.pushlibrary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last bind info (user id, app type, device id) in SharedPreferences, so a sticky
 * restart of QFPushService and every reconnect find it again.
 */
public class DataManager {
    private static final String SP_NAME = "qf_push_data";
    private static final String KEY_USERID = "userid";
    private static final String KEY_APPTYPE = "apptype";
    private static final String KEY_DEVICEID = "deviceid";
    /**
     * The lazily made singleton. getInstance is not synchronized.
     */
    private static DataManager mDataManager;

    private DataManager() {
    }

    public static DataManager getInstance() {
        if (mDataManager == null) {
            mDataManager = new DataManager();
        }
        return mDataManager;
    }

    private SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously before returning, so the values are on disk before a restart
     * could read them. All three keys are written together.
     */
    public void savaBindInfo(Context context, String userid, String apptype, String deviceid) {
        getSp(context).edit()
                .putString(KEY_USERID, userid)
                .putString(KEY_APPTYPE, apptype)
                .putString(KEY_DEVICEID, deviceid)
                .commit();
    }

    public String getUserid(Context context) {
        // Gives "" when nothing was saved or after clearData, and the two getters below do the
        // same.
        return getSp(context).getString(KEY_USERID, "");
    }

    public String getapptype(Context context) {
        return getSp(context).getString(KEY_APPTYPE, "");
    }

    public String getdeviceid(Context context) {
        return getSp(context).getString(KEY_DEVICEID, "");
    }

    public void clearData(Context context) {
        // Empties the whole file, which holds only these three keys.
        getSp(context).edit().clear().commit();
    }
}
