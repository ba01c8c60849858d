/* Stand-in for the Sina Weibo SDK (not served by any registry): only what this app calls. */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/** Keeps the app's Weibo registration; nothing is sent anywhere. */
public final class WbSdk {
    private static AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
