/*
 * Holds another form of login reply: a result code and message, a login message, a status and
 * defringname, plus a nested UserbaseinfoEntity. This entity differs from the same-named ones in
 * LoginProResult and EditInfoResult. Its picture field is headpicurl rather than headimg, and it
 * adds a product name, two product status fields and usernettype. All eleven entity fields and all
 * outer fields are strings stored and returned as given, so unset values read null and no status
 * is interpreted here.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

public class LoginResult{
    /**
     * Null until setUserbaseinfo is called; the getter returns that same instance rather than a
     * copy.
     */
    private UserbaseinfoEntity userbaseinfo;
    /**
     * Stored as a plain string next to the user entity; nothing here links it to the entity's
     * ringstatus.
     */
    private String defringname;
    private String loginmsg;
    private String resultcode;
    private String resultmsg;
    private String status;
    public void setDefringname(String defringname) {
        this.defringname = defringname;
    }
    public void setLoginmsg(String loginmsg) {
        this.loginmsg = loginmsg;
    }
    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setUserbaseinfo(UserbaseinfoEntity userbaseinfo) {
        this.userbaseinfo = userbaseinfo;
    }
    public String getDefringname() {
        return defringname;
    }
    public String getLoginmsg() {
        return loginmsg;
    }
    public String getResultcode() {
        return resultcode;
    }
    public String getResultmsg() {
        return resultmsg;
    }
    public String getStatus() {
        return status;
    }
    public UserbaseinfoEntity getUserbaseinfo() {
        return userbaseinfo;
    }

    /**
     * Each field is private, with one setter and one getter, and none has a default other than
     * null.
     */
    public static class UserbaseinfoEntity {
        private String headpicurl;
        private String msisdn;
        private String nickname;
        private String optcode;
        private String productname;
        /**
         * productstatus and productstatus2 are independent strings, so setting one leaves the
         * other unchanged.
         */
        private String productstatus;
        private String productstatus2;
        private String ringstatus;
        private String userid;
        /**
         * Kept as text; nothing here limits which values may be set.
         */
        private String usernettype;
        /**
         * vipstatus, ringstatus and the product statuses are all raw strings, so each caller
         * decides what their values mean.
         */
        private String vipstatus;
        public void setHeadpicurl(String headpicurl) {
            this.headpicurl = headpicurl;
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
        public void setProductname(String productname) {
            this.productname = productname;
        }
        public void setProductstatus(String productstatus) {
            this.productstatus = productstatus;
        }
        public void setProductstatus2(String productstatus2) {
            this.productstatus2 = productstatus2;
        }
        public void setRingstatus(String ringstatus) {
            this.ringstatus = ringstatus;
        }
        public void setUserid(String userid) {
            this.userid = userid;
        }
        public void setUsernettype(String usernettype) {
            this.usernettype = usernettype;
        }
        public void setVipstatus(String vipstatus) {
            this.vipstatus = vipstatus;
        }
        public String getHeadpicurl() {
            return headpicurl;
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
        public String getProductname() {
            return productname;
        }
        public String getProductstatus() {
            return productstatus;
        }
        public String getProductstatus2() {
            return productstatus2;
        }
        public String getRingstatus() {
            return ringstatus;
        }
        public String getUserid() {
            return userid;
        }
        public String getUsernettype() {
            return usernettype;
        }
        public String getVipstatus() {
            return vipstatus;
        }
    }
}
