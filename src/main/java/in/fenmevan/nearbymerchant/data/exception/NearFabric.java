/*
 * Static helper that passes the user id straight to Crashlytics, so reports sent after the call
 * carry it.
 */
package in.fenmevan.nearbymerchant.data.exception;

import com.crashlytics.android.Crashlytics;

/**
 * Tags crash reports with the user.
 */
public class NearFabric {

    public static void setUserId(String userId) {
        Crashlytics.setUserIdentifier(userId);
    }
}
