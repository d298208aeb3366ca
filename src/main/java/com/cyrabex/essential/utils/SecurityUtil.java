/*
 * Wraps UUID generation and android.util.Base64 for strings, returning null instead of throwing
 * when input is null or cannot be decoded.
 */
package com.cyrabex.essential.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.UUID;

public final class SecurityUtil {
    /**
     * A Charset object avoids the checked UnsupportedEncodingException of name-based getBytes.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private SecurityUtil() {
    }

    public static String createUniqueId() {
        // The 36-character UUID without its four hyphens, which leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String encodeBase64(String value) {
        if (value == null) {
            return null;
        }
        // NO_WRAP keeps the output on one line.
        return Base64.encodeToString(value.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /** Returns null when the value is null or not Base64. */
    public static String decodeBase64(String value) {
        if (value == null) {
            return null;
        }
        try {
            // DEFAULT decoding accepts line breaks in the input, and malformed Base64 throws
            // IllegalArgumentException.
            return new String(Base64.decode(value, Base64.DEFAULT), UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Base64-decodes the data and reads the bytes in the given charset. */
    public static String decryptBASE64(String data, String charset) {
        if (data == null) {
            return null;
        }
        try {
            // An unknown charset name throws UnsupportedEncodingException, which also gives null.
            return new String(Base64.decode(data, Base64.DEFAULT), charset);
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return null;
        }
    }

    public static byte[] toPrimitive(Byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Auto-unboxing means a null element throws NullPointerException.
            result[i] = bytes[i];
        }
        return result;
    }
}
