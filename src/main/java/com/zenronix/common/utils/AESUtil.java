/*
 * AES with hex text at both ends. generateKey gives a 16-byte SecureRandom key as hex, and the
 * same hex key decrypts what it encrypted. Plain text goes in and comes out as UTF-8 bytes, and
 * the cipher text is their encryption written as hex, two digits a byte.
 */
package com.zenronix.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (ECB, PKCS5 padding) with the key and the cipher text as hex text.
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** A fresh random 128-bit key, as 32 hex digits. */
    public static String generateKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return HexUtil.conventBytesToHexString(key);
    }

    public static String encrypt_PKCS5Padding_hex(String plainText, String hexKey) throws Exception {
        // A new Cipher for each call, so the methods share no state.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexUtil.convertHexStringToBytes(hexKey), "AES"));
        // PKCS5 padding always adds 1 to 16 bytes. For example, 5 UTF-8 bytes give 16 bytes, or 32
        // hex digits, and exactly 16 bytes give 32 bytes.
        return HexUtil.conventBytesToHexString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt_PKCS5Padding_hex(String hexCipherText, String hexKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(HexUtil.convertHexStringToBytes(hexKey), "AES"));
        // A bad hex digit or odd length in either argument throws IllegalArgumentException before
        // any decryption.
        return new String(cipher.doFinal(HexUtil.convertHexStringToBytes(hexCipherText)), StandardCharsets.UTF_8);
    }
}
