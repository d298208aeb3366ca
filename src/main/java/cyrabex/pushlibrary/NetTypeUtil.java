/*
 * Reports the active network's type name, and "NONE" when the connectivity service is missing,
 * there is no active network, or the network is not connected.
 */
package cyrabex.pushlibrary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTypeUtil {

    /**
     * 当前网络类型，如 "WIFI"、"MOBILE"；无网络时为 "NONE"
     */
    public static String getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // The platform's name for the network, such as "WIFI" or "MOBILE".
        return info.getTypeName();
    }
}
