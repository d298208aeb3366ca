/*
 * Computes the MD5 digest of a string's bytes and returns it as 32 uppercase hex characters. It
 * returns null if the MD5 algorithm is unavailable.
 */
package com.cyrabex.statsdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final public class Md5Util {
    final static String HEX_DIGITS = "0123456789ABCDEF";


    public static String md5(String src) {
        byte[] bts;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(src.getBytes());
            bts = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            bts = null;
        }

        return toHex(bts);
    }

    private static String toHex(byte[] bts) {
        if (bts == null) return null;
        StringBuilder sb = new StringBuilder(bts.length * 2);
        for (byte b : bts) {
            // Masking with 0xF0 before the shift stops a negative byte's sign from spreading. For
            // example, byte -1 (0xFF) gives indexes 15 and 15, which is "FF".
            sb.append(HEX_DIGITS.charAt((b&0xF0)>>4))
                    .append(HEX_DIGITS.charAt(b & 0xF));
        }
        return sb.toString().toUpperCase();
    }
}
