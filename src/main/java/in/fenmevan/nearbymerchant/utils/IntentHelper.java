package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.activity.CommonSingleActivity;

/**
 * Intents of screens that several parts of the app open.
 */
public class IntentHelper {

    /**
     * Named by string: the member screens are built apart from the start screens.
     */
    private static final String MEMBER_PAY_FRAGMENT = "in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayFragment";

    private static final IntentHelper INSTANCE = new IntentHelper();

    private IntentHelper() {
    }

    public static IntentHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The member service purchase screen.
     *
     * @param isMaintainActivity true when the merchant renews a running membership
     */
    public Intent getMemberPayIntent(Context context, boolean isMaintainActivity) {
        Intent intent = CommonSingleActivity.getCallingIntent(context, "", MEMBER_PAY_FRAGMENT);
        intent.putExtra("is_maintain_activity", isMaintainActivity);
        return intent;
    }
}
