/*
 * The WeChat user data the server returns for a sign-in code: a result code and message, then the
 * openid, nickname and head picture address.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

/**
 * 微信用户信息 (wx/getuserinfo.do, asked with the code of a WeChat sign-in).
 */
public class WechatLoginResult {
    private String resultcode;
    private String resultmsg;
    /**
     * This is the key that identifies the WeChat user; nickname and headimgurl describe the
     * profile.
     */
    private String openid;
    private String nickname;
    /**
     * This is an address as sent, not a downloaded picture.
     */
    private String headimgurl;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
