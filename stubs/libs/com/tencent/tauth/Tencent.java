/* Stand-in for the Tencent QQ SDK (not served by any registry): only what this app calls. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.Global;

/**
 * Entry point of the QQ SDK. The QQ app cannot be reached here, so sign-in and share answer
 * "QQ is not installed" through the caller's listener; token and openId are kept as set.
 */
public class Tencent {
    /** Error code passed to listeners when the QQ app is missing. */
    static final int ERROR_QQ_NOT_INSTALLED = -6;
    static final String MSG_QQ_NOT_INSTALLED = "QQ is not installed";

    private final String appId;
    private QQToken qqToken;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        if (context != null) {
            Global.setContext(context.getApplicationContext());
        }
        return new Tencent(appId);
    }

    public void login(Fragment fragment, String scope, IUiListener listener) {
        reportNotInstalled(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    /** No QQ activity was ever started, so no result belongs to this SDK. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** No QQ activity was ever started, so no result belongs to this SDK. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken = new QQToken(appId, accessToken, expiresIn);
    }

    /** The token stored by {@link #setAccessToken}, or null before that. */
    public QQToken getQQToken() {
        return qqToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    private static void reportNotInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, MSG_QQ_NOT_INSTALLED, null));
        }
    }
}
