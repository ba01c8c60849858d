/* Stand-in for the Tencent XG push SDK (not served by any registry): only what this app calls. */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Registers the device for push locally: the token is made on this device and kept in its
 * preferences; nothing goes to a push server, so no notification ever arrives.
 */
public final class XGPushManager {
    private static final String PREFS = "xg_push_local";
    private static final String KEY_TOKEN = "token";

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    /** The notification that opened this activity: none, since no push is ever received. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
