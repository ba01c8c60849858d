package com.mivarix.common.util.encode;

/**
 * Base64 text of bytes, as DES3 sends its cipher text: the characters BytesHandler maps the bytes
 * to, padded with '='.
 */
public class Base64 {
    public static String encode(byte[] data) {
        return new String(BytesHandler.getChars(data));
    }
}
