/*
 * Holds a login reply: a result code and message, a login message and status string, and a nested
 * UserbaseinfoEntity with profile data. Every accessor stores or returns its value unchanged, so
 * checking the outcome means comparing the resultcode or status strings in calling code. The
 * nested entity is null until it is set. It is its own class, wider than the one in
 * EditInfoResult, adding gender, address, msisdn and birthday.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

public class LoginProResult {

    private UserbaseinfoEntity userbaseinfo;
    private String resultcode;
    private String loginmsg;
    /**
     * Kept apart from resultcode, and this class does not relate the two in any way.
     */
    private String status;
    private String resultmsg;

    public void setUserbaseinfo(UserbaseinfoEntity userbaseinfo) {
        this.userbaseinfo = userbaseinfo;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setLoginmsg(String loginmsg) {
        this.loginmsg = loginmsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public UserbaseinfoEntity getUserbaseinfo() {
        return userbaseinfo;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getLoginmsg() {
        return loginmsg;
    }

    public String getStatus() {
        return status;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    /**
     * Mixes private fields with two public ones, so gender and address can be written either
     * directly or through their setters, with the same effect.
     */
    public static class UserbaseinfoEntity {
        private String headimg;
        private String nickname;
        private String optcode;
        private String userid;
        private String userstatus;
        private String vipstatus;
        private String ringstatus;
        /**
         * Public, so it can be changed without calling setGender; both paths write this one field.
         */
        public String gender;
        public String address;//用户地址
        /**
         * A string, stored and returned as given with no format check.
         */
        private String msisdn;
        /**
         * Held as a string with no date parsing here, so its format is whatever was set.
         */
        private String birthday;//生日

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOptcode(String optcode) {
            this.optcode = optcode;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUserstatus(String userstatus) {
            this.userstatus = userstatus;
        }

        public void setVipstatus(String vipstatus) {
            this.vipstatus = vipstatus;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOptcode() {
            return optcode;
        }

        public String getUserid() {
            return userid;
        }

        public String getUserstatus() {
            return userstatus;
        }

        public String getVipstatus() {
            return vipstatus;
        }

        public String getRingstatus() {
            return ringstatus;
        }

        public void setRingstatus(String ringstatus) {
            this.ringstatus = ringstatus;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
