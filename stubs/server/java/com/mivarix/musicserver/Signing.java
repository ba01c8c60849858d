/* Part of the replacement music server (see MusicServer): the app's request signature. */
package com.mivarix.musicserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A request's validatecode is MD5(DES3(values + secret)): the values of the parameters sent before
 * it, in order (the channelid and appid values up to their first '_'), then the app secret;
 * DES3 is DESede/ECB/PKCS5 under the app's key, sent as Base64.
 */
final class Signing {
    static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final byte[] DES3_KEY = "PLACEHOLDER_DES3_KEY_24B".getBytes(StandardCharsets.UTF_8);

    private Signing() {
    }

    static boolean isValid(Map<String, String> params) {
        String sent = params.get("validatecode");
        return sent != null && sent.equals(validatecode(params, APP_SECRET));
    }

    static String validatecode(Map<String, String> params, String secret) {
        return validatecode(params, secret, DES3_KEY);
    }

    /** The same signature under another app's DES3 key (the older app signs with its own). */
    static String validatecode(Map<String, String> params, String secret, byte[] des3Key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue() == null ? "" : entry.getValue();
            // the app signs what it has put so far; a few calls add parameters after the code
            if (key.equals("validatecode")) break;
            if ((key.equals("channelid") || key.equals("appid")) && value.indexOf('_') > 0) {
                value = value.substring(0, value.indexOf('_'));
            }
            text.append(value);
        }
        text.append(secret);
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(des3Key, "DESede"));
            String des = Base64.getEncoder().encodeToString(cipher.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(des.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
