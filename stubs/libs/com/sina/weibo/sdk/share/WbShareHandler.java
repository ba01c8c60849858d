/* Stand-in for the Sina Weibo SDK (not served by any registry): only what this app calls. */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Shares a message through the Weibo app. The Weibo app cannot be reached here, so every share
 * fails: the outcome goes to the activity, when it implements {@link WbShareCallback}.
 */
public class WbShareHandler {
    private static final String TAG = "WbShareHandler";

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Returns whether the Weibo app took the registration: never, as it is not installed. */
    public boolean registerApp() {
        registered = true;
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.w(TAG, "Weibo not installed: share failed");
        if (activity instanceof WbShareCallback) {
            ((WbShareCallback) activity).onWbShareFail();
        }
    }
}
