/*
 * Stand-in for the Tencent QQ open SDK's entry point (the SDK is not served by any registry, and a
 * share service is not rebuilt). A plain stand-in: there is no QQ to talk to, so a share reports
 * an error to its listener at once, and no QQ result ever comes back to an activity.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static final int ERROR_NO_QQ = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * The activity and params go unread; the SDK opens QQ's share screen with them.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_NO_QQ, "QQ is not available", appId));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_NO_QQ, "QQ is not available", appId));
    }

    /** Returns whether the result belonged to a QQ call; none ever does here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
