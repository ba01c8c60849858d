/* Stand-in for the Sina Weibo SDK (not served by any registry): only what this app calls. */
package com.sina.weibo.sdk.share;

/** Outcome of a Weibo share. */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
