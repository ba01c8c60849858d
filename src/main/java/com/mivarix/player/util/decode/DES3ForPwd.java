/*
 * Triple-DES-encrypts a password string the same way as DES3: ECB mode, PKCS5 padding, UTF-8
 * input, key bytes from a fixed string, and Base64 output.
 */
package com.mivarix.player.util.decode;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * pwd加密用的
 */

public class DES3ForPwd {
    public static String encryptThreeDESECB(String src) {
        String encryptdata = "";
        try {
            final String Algorithm = "DESede/ECB/PKCS5Padding";
            // 加密算法的名称

            byte[] KEY_DATA = "REPLACE_WITH_24_BYTE_KEY".getBytes();

            Cipher cipher = Cipher.getInstance(Algorithm);
            SecretKeySpec deskey = new SecretKeySpec(KEY_DATA, "DESede");
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            byte[] result = cipher.doFinal(src.getBytes("utf-8"));
            encryptdata = com.mivarix.player.util.decode.Base64.encode(result);
            if (encryptdata != null) {
                // Drops CRLF and LF breaks so the caller gets the Base64 text on one line.
                encryptdata = encryptdata.replace("\r\n", "").replace("\n", "");
            }
        } catch (Exception ex) {
            // On any exception the trace is printed and the initial empty string is returned.
            ex.printStackTrace();
        }

        return encryptdata;
    }
}
