/*
 * Wraps a result code and message together with a nested UserbaseinfoEntity that holds the user's
 * profile strings. The outer object only holds a reference to the entity: getUserbaseinfo returns
 * the same instance that was set, so changes made through it are seen by every holder. The entity
 * is null until setUserbaseinfo is called.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

public class EditInfoResult{
    private String resultcode;
    private String resultmsg;
    private UserbaseinfoEntity userbaseinfo;
    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
    public void setUserbaseinfo(UserbaseinfoEntity userbaseinfo) {
        this.userbaseinfo = userbaseinfo;
    }
    public String getResultcode() {
        return resultcode;
    }
    public String getResultmsg() {
        return resultmsg;
    }
    public UserbaseinfoEntity getUserbaseinfo() {
        return userbaseinfo;
    }
    /**
     * A separate type from the UserbaseinfoEntity nested in LoginProResult, despite the same
     * simple name; the two do not convert into each other, and this one has no gender, address,
     * msisdn or birthday.
     */
    public static class UserbaseinfoEntity {
        private String headimg;
        private String nickname;
        private String optcode;
        private String userid;
        private String userstatus;
        private String vipstatus;
        /**
         * Its accessors sit after the others but work the same way; every field here is a string
         * stored as given.
         */
        private String ringstatus;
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
    }
}
