/* Stand-in for the Tencent QQ SDK (not served by any registry): only what this app calls. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** Fetches the signed-in QQ user's profile; without the QQ app it answers with an error. */
public class UserInfo {
    private final Context context;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.context = context;
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (token == null) {
            listener.onError(new UiError(-1, "not signed in to QQ", null));
        } else {
            listener.onError(new UiError(-6, "QQ is not installed", null));
        }
    }
}
