/*
 * Orders version strings so that "3.6.10" ranks above "3.6.9", which plain text comparison gets
 * wrong.
 */
package in.fenmevan.nearbymerchant.utils;

import android.text.TextUtils;

/**
 * Compares version-like strings ("3.6.10") segment by segment as numbers.
 */
public class CompareUtil {

    /**
     * Splits both strings with the given regex and compares the segments in order; a segment that
     * is no number is compared as text, a missing segment counts as 0, an empty string ranks below
     * any other. Returns more than 0 when first ranks above second, 0 when equal, less than 0 when
     * below.
     */
    public static int compareStrOfInt(String first, String second, String regex) {
        boolean firstEmpty = TextUtils.isEmpty(first);
        boolean secondEmpty = TextUtils.isEmpty(second);
        if (firstEmpty || secondEmpty) {
            return firstEmpty == secondEmpty ? 0 : (firstEmpty ? -1 : 1);
        }
        // regex is a regular expression, so a dot separator must be passed as "\\."; a bare "."
        // matches every character, leaves no parts and makes any two non-empty strings equal.
        String[] firstParts = first.split(regex);
        String[] secondParts = second.split(regex);
        int length = Math.max(firstParts.length, secondParts.length);
        for (int i = 0; i < length; i++) {
            // "3.6" against "3.6.0": the first string's third part is taken as "0", so the two
            // compare equal.
            String a = i < firstParts.length ? firstParts[i].trim() : "0";
            String b = i < secondParts.length ? secondParts[i].trim() : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(a), Long.parseLong(b));
            } catch (NumberFormatException e) {
                // A part that is no number, or too long for a long, compares as text, e.g. "6b"
                // above "6"; text order can return magnitudes above 1, so read only the sign.
                result = a.compareTo(b);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
