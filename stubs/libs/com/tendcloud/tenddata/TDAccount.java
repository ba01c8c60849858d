/* Stand-in for the TalkingData SDK (not served by any registry): only what this app calls. */
package com.tendcloud.tenddata;

/** Account kinds reported with a login. */
public final class TDAccount {
    private TDAccount() {
    }

    public enum AccountType {
        REGISTERED,
        QQ,
        WEIXIN,
        SINA_WEIBO
    }
}
