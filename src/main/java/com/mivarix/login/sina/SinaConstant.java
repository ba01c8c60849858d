/*
 * Holds the Weibo login settings: app key, OAuth redirect address, requested permission scope and
 * the REST base URL.
 */
package com.mivarix.login.sina;

public interface SinaConstant {
    String APP_KEY = "YOUR_SINA_APP_KEY";
    String REDIRECT_URL = "http://203.0.113.5/yueinterface/weibo/callback.do";
    /**
     * Scope names are joined into one comma-separated string with no trailing comma.
     */
    String SCOPE = "email,"
            + "direct_messages_read,"
            + "direct_messages_write,"
            + "friendships_groups_read,"
            + "friendships_groups_write,"
            + "statuses_to_me_read,"
            + "follow_app_official_microblog,"
            + "invitation_write";
    String SINA_BASE_URL = "https://api.weibo.com/2/";

}
