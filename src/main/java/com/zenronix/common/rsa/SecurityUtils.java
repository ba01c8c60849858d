/*
 * Wraps RSA signing, verification, encryption and decryption for strings. Keys arrive as strings
 * parsed by RSAUtils, and each binary result or input passes through HexUtil.
 */
package com.zenronix.common.rsa;

import com.zenronix.common.utils.HexUtil;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

public class SecurityUtils {

	public static String rsaSign(String privateKeyString, String src)
			throws Exception {
		PrivateKey privateKey = RSAUtils.loadPrivateKey(privateKeyString);
		// Signs with MD5withRSA; rsaVerify uses the same algorithm name, so signatures from one
		// check with the other.
		Signature signature = Signature.getInstance("MD5withRSA");
		signature.initSign(privateKey);
		// getBytes uses the platform default charset, so signer and verifier must share it.
		signature.update(src.getBytes());
		byte[] result = signature.sign();
		return HexUtil.conventBytesToHexString(result);
	}

	public static boolean rsaVerify(String publicKeyString, String src,
			String sign) throws Exception {

		PublicKey publicKey = RSAUtils.loadPublicKey(publicKeyString);
		Signature signature = Signature.getInstance("MD5withRSA");
		signature.initVerify(publicKey);
		signature.update(src.getBytes());
		// The signature is expected as hex, the form rsaSign returns.
		return signature.verify(HexUtil.convertHexStringToBytes(sign));
	}

	public static String decrypt(String privateKeyString, String cipherText)
			throws Exception {
		PrivateKey privateKey = RSAUtils.loadPrivateKey(privateKeyString);
		byte[] decryptByte = RSAUtils.decryptData(
				HexUtil.convertHexStringToBytes(cipherText), privateKey);
		// The decrypted bytes are read as UTF-8 text.
		return new String(decryptByte, "utf-8");

	}

	/**
	 * Encrypts the text with the public key and returns the result as a hex string.
	 */
	public static String encrypt(String publicKeyString, String plainTest)
			throws Exception {
		// Its hex output is the form decrypt takes as cipherText.
		PublicKey publicKey = RSAUtils.loadPublicKey(publicKeyString);
		byte[] encryptByte = RSAUtils.encryptData(plainTest.getBytes(),
				publicKey);
		return HexUtil.conventBytesToHexString(encryptByte);
	}

}
