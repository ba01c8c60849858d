/* Stand-in for the Sina Weibo SDK (not served by any registry): only what this app calls. */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {
    private Utility() {
    }

    /** A fresh random identifier. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
