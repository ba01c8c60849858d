/*
 * Holds a result code, a result message and a nested block of user profile values, all set and
 * read through plain setter and getter pairs with no checks. The nested UserbaseinfoEntity stays
 * null until setUserbaseinfo is called, so readers must test getUserbaseinfo before reaching into
 * it.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

public class UserInfoResult {

    private UserbaseinfoEntity userbaseinfo;
    private String resultcode;
    private String resultmsg;

    public void setUserbaseinfo(UserbaseinfoEntity userbaseinfo) {
        this.userbaseinfo = userbaseinfo;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    /**
     * This returns the stored nested object itself, so changes made through its setters show up in
     * this result.
     */
    public UserbaseinfoEntity getUserbaseinfo() {
        return userbaseinfo;
    }

    /**
     * The code is a String, so callers compare or parse it themselves, and they get null if it was
     * never set.
     */
    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    /**
     * As a static nested class, its instances exist on their own without an enclosing
     * UserInfoResult.
     */
    public static class UserbaseinfoEntity {
        /**
         * Every field, whatever it holds, is a String that defaults to null, and no value is
         * validated or converted on the way in or out.
         */
        private String gender;
        private String headimg;
        private String msisdn;
        private String nickname;
        private String optcode;
        private String ringstatus;
        private String userid;
        private String userstatus;
        private String vipstatus;

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOptcode(String optcode) {
            this.optcode = optcode;
        }

        public void setRingstatus(String ringstatus) {
            this.ringstatus = ringstatus;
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

        public String getGender() {
            return gender;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOptcode() {
            return optcode;
        }

        public String getRingstatus() {
            return ringstatus;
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
    }
}
