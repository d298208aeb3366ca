/*
 * Each method builds BigDecimal values from the strings and returns a plain string without
 * exponent. Null or non-numeric input is not caught and throws.
 */
package com.cyrabex.essential.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic on number strings.
 */
public final class MathUtil {
    private MathUtil() {
    }

    public static String add(String a, String b) {
        // The result keeps the larger scale: "1.50" plus "2" gives "3.50".
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    public static String subtract(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).toPlainString();
    }

    /** The product without trailing zeros: ("12.5", "100") gives "1250", ("0.5", "0.5") "0.25". */
    public static String multiply(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).stripTrailingZeros().toPlainString();
    }

    public static String divide(String a, String b, int scale) {
        return divide(a, b, scale, BigDecimal.ROUND_HALF_UP);
    }

    /** roundingMode is one of the BigDecimal.ROUND_* values. */
    public static String divide(String a, String b, int scale, int roundingMode) {
        // Rounds to scale places, so ("10", "3", 2) gives "3.33"; a zero divisor throws
        // ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, roundingMode).toPlainString();
    }
}
