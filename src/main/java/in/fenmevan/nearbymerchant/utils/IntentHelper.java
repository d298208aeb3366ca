package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayActivity;

/**
 * Intents of screens that several parts of the app open.
 */
public class IntentHelper {

    private static final IntentHelper INSTANCE = new IntentHelper();

    private IntentHelper() {
    }

    public static IntentHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The member service purchase screen.
     *
     * @param isMaintainActivity true when the screen stays open after a purchase, to show the new
     *                           state
     */
    public Intent getMemberPayIntent(Context context, boolean isMaintainActivity) {
        return MemberPayActivity.getCallIntent(context, isMaintainActivity);
    }
}
