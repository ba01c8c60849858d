/*
 * Encrypts a string with Triple DES in ECB mode with PKCS5 padding, using a fixed key, and returns
 * the cipher bytes as single-line Base64 text.
 */
package com.mivarix.data.soucre.remote.encode;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES加密
 * DES，是一种对称加密算法，所谓对称加密算法即：加密和解密使用相同密钥的算法。
 */
public class DES3 {

    /**
     * 使用3DES/ECB加密算法
     * @param passwd 密码明文
     * @return 加密数据，失败时为空字符串
     */
    public static String encryptThreeDESECB(String passwd) {
        String encryptedData = "";
        final byte[] KEY_DATA = "YOUR_24_BYTE_DESEDE_KEY_".getBytes();
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(KEY_DATA, "DESede");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The input is encoded as UTF-8 before encryption; a null passwd throws here and is
            // caught below.
            byte[] result = cipher.doFinal(passwd.getBytes("utf-8"));
            //Base64编码
            encryptedData = Base64.encode(result);
            if(encryptedData!=null){
                // Removes CRLF and LF line breaks so the encoded text fits on one line.
                encryptedData = encryptedData.replace("\r\n","").replace("\n","");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception leaves the initial empty string as the result.
        return encryptedData;
    }
}
