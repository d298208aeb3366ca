/*
 * Holds the two base hosts as public static fields that are set from outside, and the fixed paths
 * that the tasks append to them. Both getters strip a trailing slash so that host plus path never
 * gives a double slash.
 */
package com.telnora.lib.trade.base;

import android.text.TextUtils;

/**
 * Hosts given by sdkConfig, and the paths of the card trade calls.
 */
public class QFUrl {

    /**
     * When neither host is set, the getters return null and any URL built from them begins with
     * "null".
     */
    public static String OPEN_API;
    public static String TRADE_API;

    public static final String URL_INIT = "/mchnt/terminal/init";
    public static final String URL_BLUETOOTH_TRADE = "/trade/v1/card/payment";
    public static final String URL_BLUETOOTH_CANCEL = "/trade/v1/card/cancel";
    public static final String URL_BLUETOOTH_REVERSAL = "/trade/v1/card/reversal";
    public static final String URL_BLUETOOTH_CANCEL_REVERSAL = "/trade/v1/card/cancel_reversal";
    public static final String URL_IC_NOTICE = "/trade/v1/card/ic_notice";
    public static final String URL_BALANCE = "/trade/v1/card/balance";
    public static final String URL_QUERY_TRADE = "/trade/v1/card/query";

    public static String getOpenApi() {
        return trimSlash(OPEN_API);
    }

    /** The trade host, or the open API host when no trade host was given. */
    public static String getTradeApi() {
        return trimSlash(TextUtils.isEmpty(TRADE_API) ? OPEN_API : TRADE_API);
    }

    private static String trimSlash(String host) {
        if (host != null && host.endsWith("/")) {
            // Removes only one slash: "h//" becomes "h/".
            return host.substring(0, host.length() - 1);
        }
        return host;
    }
}
