/*
 * Builds intents for screens opened from several places: the member purchase screen, and the A8
 * POS cashier's card payment and card-trade cancel. The cashier is reached only by action string,
 * and its data travels in fixed extras keys (txamt, shop_name, busicd, clisn, txdtm, syssn).
 */
package in.fenmevan.nearbymerchant.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import in.fenmevan.nearbymerchant.ui.activity.member.MemberPayActivity;

/**
 * Intents of screens that several parts of the app open.
 */
public class IntentHelper {

    /**
     * The A8 POS's card cashier: it takes the card for a payment or for cancelling a card trade,
     * answers the caller with a result code and broadcasts a payment's result
     * (com.telnora.sdk.android.action.qfsh_swipecard_result).
     */
    public static final String ACTION_SWIPE_CARD_PAY = "com.telnora.sdk.android.action.qfsh_swipecard_pay";
    public static final String ACTION_SWIPE_CARD_CANCEL = "com.telnora.sdk.android.action.qfsh_swipecard_cancel";

    /**
     * Holds no state and is created eagerly, so getInstance always returns this one object.
     */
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
        // MemberPayActivity decides what the flag does; this only forwards it.
        return MemberPayActivity.getCallIntent(context, isMaintainActivity);
    }

    /**
     * The cashier's card payment of the amount in yuan ("12.50"), sent to it in fen; null when the
     * amount is not one.
     */
    public Intent getSwipeCardPayIntent(Context context, String money, String shopName) {
        String fen;
        try {
            // "12.50" gives "1250", and "12.345" rounds half up to "1235"; a null or non-numeric
            // amount throws a RuntimeException here, which ends in null.
            fen = MoneyUtil.changeY2F(money);
        } catch (RuntimeException e) {
            return null;
        }
        Intent intent = new Intent(ACTION_SWIPE_CARD_PAY);
        intent.putExtra("txamt", fen);
        intent.putExtra("shop_name", shopName);
        return intent;
    }

    /**
     * The cashier's cancel of a card trade, named by its serial, terminal serial and time; null
     * when any of them is missing.
     */
    public Intent getSwipeCardCancelIntent(Context context, String busicd, String clisn, String txdtm,
                                           String syssn, String txamt, String shopName) {
        // busicd and txamt are required as well; txamt is passed on as given, not converted, while
        // the shop name may be empty.
        if (TextUtils.isEmpty(busicd) || TextUtils.isEmpty(clisn) || TextUtils.isEmpty(txdtm)
                || TextUtils.isEmpty(syssn) || TextUtils.isEmpty(txamt)) {
            return null;
        }
        Intent intent = new Intent(ACTION_SWIPE_CARD_CANCEL);
        intent.putExtra("busicd", busicd);
        intent.putExtra("clisn", clisn);
        intent.putExtra("txdtm", txdtm);
        intent.putExtra("syssn", syssn);
        intent.putExtra("txamt", txamt);
        intent.putExtra("shop_name", shopName);
        return intent;
    }
}
