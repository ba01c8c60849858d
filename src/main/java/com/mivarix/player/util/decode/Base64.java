package com.mivarix.player.util.decode;

/**
 * Base64 text of bytes, as DES3 and DES3ForPwd send their cipher text (standard alphabet, padded
 * with '=', on one line).
 */
public class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
