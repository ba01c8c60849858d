/*
 * Constants for authorizing against a social sharing API: the app key, the redirect address used
 * after authorization, the comma-separated permission scope to request, and the base URL for API
 * calls.
 */
package android.mivarix.com.songcomponent.ui.songboard;

public interface SinaConstant {

    String APP_KEY="YOUR_WEIBO_APP_KEY";

    String REDIRECT_URL="http://203.0.113.5/yueinterface/weibo/callback.do";


    String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

    String SINA_BASE_URL="https://api.weibo.com/2/";
}
