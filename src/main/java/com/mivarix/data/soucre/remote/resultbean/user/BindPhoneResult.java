/*
 * The answer to binding a phone number to the account: a result code, a message and, nested, the
 * account's base data as it stands after the bind, including the bound msisdn.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

/**
 * 绑定手机号 (login/msisdnbind.do): on success the account's data after binding.
 */
public class BindPhoneResult {
    private String resultcode;
    private String resultmsg;
    /**
     * Check resultcode before reading this, since it may be null when the bind did not succeed.
     */
    private UserbaseinfoEntity userbaseinfo;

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

    public UserbaseinfoEntity getUserbaseinfo() {
        return userbaseinfo;
    }

    public void setUserbaseinfo(UserbaseinfoEntity userbaseinfo) {
        this.userbaseinfo = userbaseinfo;
    }

    public static class UserbaseinfoEntity {
        /**
         * Every field is a string, including status flags such as vipstatus and ringstatus, so
         * they are compared as text rather than numbers. A missing key leaves null, not an empty
         * string.
         */
        private String userid;
        /**
         * This is the phone number the account carries after the bind.
         */
        private String msisdn;
        private String nickname;
        private String headimg;
        /**
         * This is kept as sent; nothing in this class interprets it.
         */
        private String optcode;
        private String vipstatus;
        private String ringstatus;
        /**
         * Gender and address are also free strings here; no set of allowed values is enforced when
         * they are read.
         */
        private String gender;
        private String address;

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

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getOptcode() {
            return optcode;
        }

        public void setOptcode(String optcode) {
            this.optcode = optcode;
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
    }
}
