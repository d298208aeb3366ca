/*
 * Payment type codes kept as constants. Most are strings, but WEIXIN_PAY and ALIPAY are ints, so
 * the two groups cannot be compared with each other.
 */
package in.fenmevan.nearbymerchant.data.common;

public class PayType {

    public static final String BANKCARD_PAY = "000000";
    /**
     * Equals the first four characters of BANKCARD_PAY, so a prefix test with it also matches that
     * code.
     */
    public static final String BANKCARD_START = "0000";
    public static final String WX_START = "8002";
    public static final String PREPAY_CONSUME = "700000";
    public static final String PREPAY_CONSUME_SUM = "prepaid";
    public static final String COLLECT_MONEY_END = "07";
    public static final String STORED_VALUE_SCAN_PAY = "700003";
    public static final int WEIXIN_PAY = 2;
    public static final int ALIPAY = 1;
    public static final String BAIDU_REFUND = "800403";
}
