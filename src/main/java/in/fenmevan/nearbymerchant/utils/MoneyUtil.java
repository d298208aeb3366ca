/*
 * Converts between fen and yuan with BigDecimal, so no binary rounding creeps in, and formats
 * amounts for display.
 */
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
        // valueOf(int) has scale 0, so after moving the point the scale is exactly 2 and
        // ROUND_UNNECESSARY can never throw.
        return BigDecimal.valueOf(amountFen).movePointLeft(2).setScale(2, BigDecimal.ROUND_UNNECESSARY).toPlainString();
    }

    /**
     * Fen text to yuan without trailing zeros: "1234" gives "12.34", "1000" gives "10" (the coupon
     * mappers read whole amounts back as ints).
     */
    public static String changeF2Y(String amountFen) {
        // toPlainString matters here: "1000" strips to 1E+1, which toString would print as "1E+1";
        // a null or non-numeric text throws.
        return new BigDecimal(amountFen.trim()).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** The amount with the yuan sign after it, as the coupon lists show it. */
    public static String moneyAddSuffix(String amountYuan) {
        return amountYuan + "元";
    }

    /**
     * Yuan text to fen text: "12.34" gives "1234".
     */
    public static String changeY2F(String amountYuan) {
        // Beyond two decimals it rounds half up, away from zero for negatives: "-1.005" gives
        // "-101".
        return new BigDecimal(amountYuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Difference of two amounts in the same unit, as text: ("1000", "250") gives "750".
     */
    public static String subtract(String minuend, String subtrahend) {
        // The result keeps the larger scale of the two: ("10.5", "0.25") gives "10.25".
        return new BigDecimal(minuend.trim()).subtract(new BigDecimal(subtrahend.trim())).toPlainString();
    }

    /**
     * True for a missing, blank or zero amount, so its row is not shown.
     */
    public static boolean isEmpty(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return true;
        }
        try {
            // signum ignores scale, so "0.00" and "-0" count as empty, and text that is no number
            // counts as empty too.
            return new BigDecimal(amount.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
