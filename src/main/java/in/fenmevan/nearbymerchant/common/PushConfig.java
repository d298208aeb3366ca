/*
 * Stores one boolean flag in the SpManager preferences under a key that is private to this class.
 */
package in.fenmevan.nearbymerchant.common;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;

/**
 * Push settings kept on the device.
 */
public class PushConfig {

    /**
     * Changing this string orphans the flag that existing installs saved under the old key.
     */
    private static final String BOOLEAN_BINDED_CLIENT_ID = "binded_client_id";

    /**
     * Records whether the push client id of this device is bound to the account on the server.
     */
    public static void switchBindedClientId(Context context, boolean binded) {
        SpManager.getInstance(context).save(BOOLEAN_BINDED_CLIENT_ID, binded);
    }
}
