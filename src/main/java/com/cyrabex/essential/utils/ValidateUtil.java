/*
 * Checks mobile numbers and passwords against fixed regular expressions.
 */
package com.cyrabex.essential.utils;

import java.util.regex.Pattern;

public final class ValidateUtil {
    /** An 11-digit mainland mobile number. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 20 letters and digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    private ValidateUtil() {
    }

    public static boolean isMobileNum(String value) {
        // Surrounding spaces are trimmed before matching.
        return value != null && MOBILE.matcher(value.trim()).matches();
    }

    public static boolean isMobile(String value) {
        return isMobileNum(value);
    }

    /** A phone field that may stay empty: nothing entered, or a mobile number. */
    public static boolean isPhone(String value) {
        // Null or empty counts as valid, so the field may stay blank.
        return value == null || value.isEmpty() || isMobileNum(value);
    }

    public static boolean isLeaglePasswd(String value) {
        // The value is not trimmed, so a space anywhere fails the check.
        return value != null && PASSWORD.matcher(value).matches();
    }
}
