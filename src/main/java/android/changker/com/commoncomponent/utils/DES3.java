/*
 * Encrypts a string with Triple DES in ECB mode with PKCS5 padding under a key fixed in code, and
 * returns the ciphertext as Base64 text.
 */
package android.changker.com.commoncomponent.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES3 {
    public static String encryptThreeDESECB(String src) {
        // Returned unchanged if any step throws.
        String base64DesStr = "";
        try{

            final byte[] KEY_DATA = "PLACEHOLDER_DES3_KEY_24B".getBytes();
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(KEY_DATA, "DESede");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, key);
            byte[] res = cipher.doFinal(src.getBytes("utf-8"));

            base64DesStr = Base64.encode(res);
            if(base64DesStr!=null){
                // Strips CRLF and LF line breaks so the encoded result is a single line.
                base64DesStr = base64DesStr.replace("\r\n", "").replace("\n", "");
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return base64DesStr;
    }
}
