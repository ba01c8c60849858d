/* Stand-in for the Tencent QQ SDK (not served by any registry): only what this app calls. */
package com.tencent.connect.auth;

/** The access token of a QQ sign-in, as stored by Tencent.setAccessToken. */
public class QQToken {
    private final String appId;
    private final String accessToken;
    private final String expiresIn;

    public QQToken(String appId, String accessToken, String expiresIn) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
