/*
 * Produces the MD5 digest of a string as 32 hex characters, in lowercase or uppercase, returning
 * null if no MD5 implementation is available.
 */
package com.hw.okm.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String text) {
        try {
            // getBytes uses the platform default charset, so non-ASCII text hashes according to
            // that encoding.
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : hash) {
                int hashValue = b & 0xff;
                // Pads values below 16 with a zero, so 0x0a becomes "0a" rather than "a" and the
                // result stays 32 characters long.
                if (hashValue < 16) {
                    sb.append(0);
                }
                sb.append(Integer.toHexString(hashValue));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5Upper(String text) {
        String result = md5(text);
        return result != null ? result.toUpperCase() : result;
    }
}
