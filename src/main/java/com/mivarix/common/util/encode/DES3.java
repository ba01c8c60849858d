/*
 * Encrypts a string as UTF-8 with Triple DES in ECB mode and PKCS5 padding under a key fixed in
 * the code, then Base64-encodes the result and strips CRLF and LF so it is one line. Any exception
 * is printed and the empty string is returned.
 */
package com.mivarix.common.util.encode;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES3
{
    public static String encryptThreeDESECB(String src) {
    	String encryptStr="";
    	try{
	        final byte[] KEY_DATA = "REPLACE_WITH_24BYTE_KEY!".getBytes();  //24字节的密钥
	        final String szSrc = src;
	        final Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
	        final SecretKeySpec keySpec = new SecretKeySpec(KEY_DATA, "DESede");
	        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
	        final byte[] encoded = cipher.doFinal(szSrc.getBytes("utf-8"));
	        encryptStr=com.mivarix.common.util.encode.Base64.encode(encoded);
	        if(encryptStr!=null){
	        	encryptStr=encryptStr.replace("\r\n", "").replace("\n", "");
	        }
	        return encryptStr;
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return encryptStr;
    }
}
