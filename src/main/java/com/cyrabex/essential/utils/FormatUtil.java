/*
 * Formats strings for display: money amounts, decimal strings and bank card numbers.
 */
package com.cyrabex.essential.utils;

import java.math.BigDecimal;

public final class FormatUtil {
    private FormatUtil() {
    }

    /**
     * An amount in fen to yuan with two decimals, e.g. "1234" to "12.34". A value that is not a
     * number gives "0.00".
     */
    public static String formatMoneyWithDotNumber(String fen) {
        try {
            // Uses scale 2 with half-up rounding: "5" gives "0.05" and "0.5" gives "0.01".
            // toPlainString keeps large amounts out of exponent form.
            return new BigDecimal(fen.trim()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString();
        } catch (NullPointerException | NumberFormatException e) {
            return "0.00";
        }
    }

    /** Drops trailing zeros and a trailing dot: "8.50" to "8.5", "10.00" to "10". */
    public static String subZeroAndDot(String value) {
        // Only strings with a dot after the first character are trimmed, so "100" keeps its zeros.
        if (value != null && value.indexOf('.') > 0) {
            value = value.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return value;
    }

    /** Groups the digits of a card number by four, separated by a space. */
    public static String formatBankCard(String cardNum) {
        if (cardNum == null) {
            return "";
        }
        // Existing spaces are removed first, so an already grouped number is regrouped the same
        // way.
        String digits = cardNum.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before every fourth character: "6222021234" gives "6222 0212 34".
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
