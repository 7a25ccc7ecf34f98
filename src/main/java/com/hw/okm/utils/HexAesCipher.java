package com.hw.okm.utils;

import com.hw.okm.config.ApiConfig;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>
 * This file for aes加解密
 */

public class HexAesCipher {
    /**
     * Used to build output as Hex
     */
    private static final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static String CHARSET = "utf-8";
    private static String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static String ALGORITHM = "AES";

    public static byte[] hexToBytes(CharSequence data) {
        if (TextHelper.isBlank(data.toString())) {
            return null;
        }
        int l = data.length();
        if ((l & 0x01) != 0) {
            data = "0" + data;
            l = data.length();
        }
        byte[] out = new byte[l >> 1];
        for (int i = 0, j = 0; j < l; i++) {
            int f = hexDigitValue(data.charAt(j), j) << 4;
            j++;
            f = f | hexDigitValue(data.charAt(j), j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }
        return out;
    }

    private static int hexDigitValue(char c, int index) {
        int digit = Character.digit(c, 16);
        if (digit < 0) {
            digit = 0;
        }
        return digit;
    }

    public static String decrypt(String cipherText) {
        return decrypt(cipherText, ApiConfig.presetCode);
    }

    public static String decrypt(String cipherText, String passwd) {
        try {
            SecretKeySpec key = new SecretKeySpec(passwd.getBytes(), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] byteData = cipher.doFinal(hexToBytes(cipherText));
            return new String(byteData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Converts an array of bytes into an array of characters representing the hexadecimal values of each byte in order.
     * The returned array will be double the length of the passed array, as it takes two characters to represent any
     * given byte.
     *
     * @param data   a byte[] to convert to Hex characters
     * @param toHex the hex digits (lower or upper case) to use
     * @return A char[] containing hexadecimal representation of the source byte array
     */
    protected static char[] encodeHex( byte[] data, char[] toHex ) {
        int dataLength = data.length;
        char[] out = new char[dataLength << 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; i < dataLength; i++) {
            out[j++] = toHex[(0xF0 & data[i]) >>> 4];
            out[j++] = toHex[0x0F & data[i]];
        }
        return out;
    }

    public static String toHexString( byte bytes[] ) {
        return toHexString(bytes, true);
    }

    public static String toHexString( byte bytes[], boolean lowerCase ) {
        return encodeToString(bytes, lowerCase ? HEX_DIGITS_LOWER : HEX_DIGITS_UPPER);
    }

    //Returns a hex encoded String thats generated from the supplied byte[].
    protected static String encodeToString( byte[] data, char[] toHex ) {
        return new String(encodeHex(data, toHex));
    }

    public static String encrypt(String cipherText) {
        return encrypt(cipherText, ApiConfig.presetCode);
    }

    public static String encrypt(String cipherText, String passwd) {
        try {
            SecretKeySpec key = new SecretKeySpec(passwd.getBytes(), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            byte[] textBytes = cipherText.getBytes(CHARSET);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return toHexString(cipher.doFinal(textBytes));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
