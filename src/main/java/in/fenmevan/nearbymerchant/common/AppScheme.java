/*
 * Single helper: HybridUtil builds the intent from the click URL and name, and the service code is
 * then added to that intent.
 */
package in.fenmevan.nearbymerchant.common;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.utils.HybridUtil;

/**
 * Opens a merchant service from its click URL: a web page under the service's name, or the app
 * screen of a nearmcht:// link.
 */
public class AppScheme {

    /**
     * @param code the service code, handed to the opened screen as the extra "code"
     */
    public static Intent genIntentBySchemeAndCode(Context context, String clickUrl, String code, String name) {
        Intent intent = HybridUtil.getIntent(context, clickUrl, name, true);
        // The code is added after HybridUtil builds the intent, so it travels to whichever screen
        // the URL leads to. A null code is stored as a null extra.
        intent.putExtra("code", code);
        return intent;
    }
}
