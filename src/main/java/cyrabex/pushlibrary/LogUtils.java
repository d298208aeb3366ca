/*
 * Writes push library logs at info level, always, with no switch.
 */
package cyrabex.pushlibrary;

import android.util.Log;

public class LogUtils {

    public static void showLogInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
