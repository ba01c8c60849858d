package com.zenronix.common.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 signatures as hex text.
 */
public class HmacSHA1 {
    private static final String ALGORITHM = "HmacSHA1";

    /** The signature of data under key, or null when no key is given or the JDK lacks HmacSHA1. */
    public static String getHmacSHA1_hex(String data, String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            return HexUtil.conventBytesToHexString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }
}
