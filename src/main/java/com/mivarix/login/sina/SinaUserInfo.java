package com.mivarix.login.sina;

/**
 * The Weibo user's public profile (users/show.json): the name and picture the login screen
 * shows and sends on as the third-party account's nickname and head image.
 */
public class SinaUserInfo {
    private long id;
    private String screen_name;
    private String profile_image_url;
    private String avatar_large;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getAvatar_large() {
        return avatar_large;
    }

    public void setAvatar_large(String avatar_large) {
        this.avatar_large = avatar_large;
    }
}
