/*
 * Every field except the two timeouts is a mutable static, so one value is shared by the whole
 * process and the last write wins. terminalIDs starts as null, while the string fields start
 * non-null.
 */
package com.telnora.lib.trade.base;

import java.util.List;

/**
 * Session values of the library: set by sdkConfig (user, cookie, terminals) and by InitTask
 * (appid, opuid).
 */
public class BaseData {

    public static String userid = "";
    public static String COOKIE = "";
    public static List<String> terminalIDs;

    public static String appid = "";
    public static String opuid = "0";

    /** Attempts allowed for a reversal. */
    public static int REVERSAL_TIMES = 3;

    /** Timeouts in seconds: trades, and refunds / reversals / queries. */
    public static final int ONLINE_TIMEOUT = 60;
    public static final int OFFINE_TIMEOUT = 30;
}
