/*
 * Converts between bytes and hex text, high nibble first. conventBytesToHexString writes
 * lower-case digits, and convertHexStringToBytes reads either case back.
 */
package com.zenronix.common.utils;

/**
 * Bytes to lower-case hex text and back (two digits a byte).
 */
public class HexUtil {

    public static String conventBytesToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xf drops the sign bits that a negative byte carries into the shift. For
            // example, byte -1 gives "ff".
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    public static byte[] convertHexStringToBytes(String hex) {
        // Null or odd-length text is rejected before any parsing.
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex text of odd length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit at " + 2 * i);
            }
            // For example, "a5" gives high 10 and low 5, so the byte is 0xa5, stored as -91.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
