/*
 * Turns hex text into RSA keys and runs RSA/ECB/PKCS1Padding with them. loadPublicKey expects the
 * hex of an X.509 SubjectPublicKeyInfo, and loadPrivateKey the hex of a PKCS#8 key. HexUtil
 * rejects odd-length or non-hex input with IllegalArgumentException before KeyFactory sees it.
 * Each encryption or decryption builds a fresh Cipher, so calls share no state.
 */
package com.zenronix.common.rsa;

import com.zenronix.common.utils.HexUtil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA keys given as hex text of their DER encoding (X.509 for public, PKCS#8 for private keys),
 * and RSA/ECB/PKCS1 encryption with them.
 */
public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey loadPublicKey(String hexKey) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(HexUtil.convertHexStringToBytes(hexKey)));
    }

    public static PrivateKey loadPrivateKey(String hexKey) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(HexUtil.convertHexStringToBytes(hexKey)));
    }

    /**
     * One doFinal call, so the data is limited by PKCS#1 padding to the key size in bytes minus
     * 11. For a 2048-bit key that is 245 bytes; longer input makes the cipher throw.
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    public static byte[] decryptData(byte[] data, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }
}
