package in.fenmevan.nearbymerchant.utils;

import java.math.BigDecimal;

/**
 * Money conversions: amounts travel in fen (cents) and are shown in yuan.
 */
public class MoneyUtil {

    /**
     * Fen to yuan with two decimals: 1234 gives "12.34", -50 gives "-0.50".
     */
    public static String changeF2Y(int amountFen) {
        return BigDecimal.valueOf(amountFen).movePointLeft(2).setScale(2, BigDecimal.ROUND_UNNECESSARY).toPlainString();
    }
}
