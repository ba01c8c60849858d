package android.changker.com.commoncomponent.dao;

import java.io.Serializable;

/**
 * The logged-in user, stored as the single row of the user table (readers take the first row).
 * Filled from the login and user-info results; the String fields keep the server's values as they
 * come, e.g. vipstatus "0", "1" or "2" and type "0" (phone), "1" (WeChat), "2" (QQ), "3" (Weibo).
 * The data fields are public and also have accessors, so both routes read and write the same
 * value. Serializable because it is handed on in CC results ("userInfo").
 */
public class UserInfo implements Serializable {

    /**
     * Boxed, so a new user has a null key until it is inserted, when greenDAO sets the row id.
     */
    public Long id;
    public String userid;
    public String msisdn;
    public String nickname;
    public String headpicurl;
    public String gender;
    public String birthday;
    public String address;
    public String vipstatus;
    public String ringstatus;
    public String optcode;
    /**
     * Third-party account id; set with type for WeChat, QQ and Weibo logins.
     */
    public String openid;
    public String type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpicurl() {
        return headpicurl;
    }

    public void setHeadpicurl(String headpicurl) {
        this.headpicurl = headpicurl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVipstatus() {
        return vipstatus;
    }

    public void setVipstatus(String vipstatus) {
        this.vipstatus = vipstatus;
    }

    public String getRingstatus() {
        return ringstatus;
    }

    public void setRingstatus(String ringstatus) {
        this.ringstatus = ringstatus;
    }

    public String getOptcode() {
        return optcode;
    }

    public void setOptcode(String optcode) {
        this.optcode = optcode;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Arguments follow the column order of UserInfoDao.
     */
    public UserInfo(Long id, String userid, String msisdn, String nickname, String headpicurl, String gender, String birthday, String address, String vipstatus, String ringstatus, String optcode, String openid, String type) {
        this.id = id;
        this.userid = userid;
        this.msisdn = msisdn;
        this.nickname = nickname;
        this.headpicurl = headpicurl;
        this.gender = gender;
        this.birthday = birthday;
        this.address = address;
        this.vipstatus = vipstatus;
        this.ringstatus = ringstatus;
        this.optcode = optcode;
        this.openid = openid;
        this.type = type;
    }

    public UserInfo() {
    }
}
