/*
 * Carries a set of configuration values and a nested block of per-user connection details as a
 * plain mutable object. Every field is set through its setter and read back through its getter,
 * with no validation, conversion or logic in between. Almost all values are kept as Strings, so
 * any code that treats one as a number, flag or list must parse it itself. It must also cope with
 * null, which each String field holds until its setter is called. The nested ResultconfEntity is
 * reached only through getResultconf, and it stays null unless setResultconf has been called.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

public class UserConfigResult {

    /**
     * Any code that maps this class by field name or by accessor name sees the names exactly as
     * written, underscores included, so keep each field and its getter and setter in step when
     * renaming.
     */
    private String adswitchs;
    private String closechargeinfoviewchannel;
    private String closechargeringinfoviewver;
    private String closeringinfoviewchannel;
    private String givingmusicboxcode;
    private String loginmsg;
    private String lotteryzonecode;
    private String lotterystatus;
    private String mutiloptuserswitchs;
    private String mvshowall;
    private String mvshowmore;
    private String resultcode;
    private ResultconfEntity resultconf;
    private String resultmsg;
    private String ringuploadswitchs;
    private String ringuploadswitchs46;
    private String statswitchs;
    private String status;
    private String subjecswitch;
    private String surfixmobilecmcc;
    private String surfixmobilectcc;
    private String surfixmobilecucc;
    private String testcache;
    private String textinvitfriend;
    private String v3gfreeringprovcode;
    private String wapflushswitchs;
    private String ring_boardid;
    /**
     * This is the only primitive field in the outer class. It reads false until setIpv6(true) is
     * called, so an unset value cannot be told apart from an explicit false.
     */
    private boolean ipv6;
    private String client_tinker_hour;
    private String ring_topic_id;

    /**
     * The boolean accessor uses the is prefix, so JavaBeans introspection pairs it with setIpv6 as
     * the property ipv6.
     */
    public boolean isIpv6() {
        return ipv6;
    }

    public void setIpv6(boolean ipv6) {
        this.ipv6 = ipv6;
    }

    /**
     * Underscored field names pass straight into the accessors, giving getRing_topic_id and
     * setRing_topic_id. Introspection turns this pair into the property name ring_topic_id.
     */
    public String getRing_topic_id() {
        return ring_topic_id;
    }

    public void setRing_topic_id(String ring_topic_id) {
        this.ring_topic_id = ring_topic_id;
    }

    /**
     * The value is stored as text. Any numeric use must parse it and handle both null and text
     * that is not a number.
     */
    public String getClient_tinker_hour() {
        return client_tinker_hour;
    }

    public void setClient_tinker_hour(String client_tinker_hour) {
        this.client_tinker_hour = client_tinker_hour;
    }

    public String getRing_boardid() {
        return ring_boardid;
    }

    public void setRing_boardid(String ring_boardid) {
        this.ring_boardid = ring_boardid;
    }

    /**
     * Setters store the reference they are given as is, including null, and do not trim or check
     * it.
     */
    public void setAdswitchs(String adswitchs) {
        this.adswitchs = adswitchs;
    }

    public void setClosechargeinfoviewchannel(String closechargeinfoviewchannel) {
        this.closechargeinfoviewchannel = closechargeinfoviewchannel;
    }

    public void setClosechargeringinfoviewver(String closechargeringinfoviewver) {
        this.closechargeringinfoviewver = closechargeringinfoviewver;
    }

    public void setCloseringinfoviewchannel(String closeringinfoviewchannel) {
        this.closeringinfoviewchannel = closeringinfoviewchannel;
    }

    public void setGivingmusicboxcode(String givingmusicboxcode) {
        this.givingmusicboxcode = givingmusicboxcode;
    }

    public void setLoginmsg(String loginmsg) {
        this.loginmsg = loginmsg;
    }

    public void setLotteryzonecode(String lotteryzonecode) {
        this.lotteryzonecode = lotteryzonecode;
    }

    public void setLotterystatus(String lotterystatus) {
        this.lotterystatus = lotterystatus;
    }

    public void setMutiloptuserswitchs(String mutiloptuserswitchs) {
        this.mutiloptuserswitchs = mutiloptuserswitchs;
    }

    public void setMvshowall(String mvshowall) {
        this.mvshowall = mvshowall;
    }

    public void setMvshowmore(String mvshowmore) {
        this.mvshowmore = mvshowmore;
    }

    /**
     * resultcode and resultmsg are independent Strings. Nothing here ties a code to a message or
     * checks that both are present.
     */
    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * This replaces the whole nested object. Passing null drops it, after which getResultconf
     * returns null.
     */
    public void setResultconf(ResultconfEntity resultconf) {
        this.resultconf = resultconf;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public void setRinguploadswitchs(String ringuploadswitchs) {
        this.ringuploadswitchs = ringuploadswitchs;
    }

    /**
     * ringuploadswitchs46 is a separate field from ringuploadswitchs, and setting one leaves the
     * other unchanged.
     */
    public void setRinguploadswitchs46(String ringuploadswitchs46) {
        this.ringuploadswitchs46 = ringuploadswitchs46;
    }

    public void setStatswitchs(String statswitchs) {
        this.statswitchs = statswitchs;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubjecswitch(String subjecswitch) {
        this.subjecswitch = subjecswitch;
    }

    public void setSurfixmobilecmcc(String surfixmobilecmcc) {
        this.surfixmobilecmcc = surfixmobilecmcc;
    }

    public void setSurfixmobilectcc(String surfixmobilectcc) {
        this.surfixmobilectcc = surfixmobilectcc;
    }

    public void setSurfixmobilecucc(String surfixmobilecucc) {
        this.surfixmobilecucc = surfixmobilecucc;
    }

    public void setTestcache(String testcache) {
        this.testcache = testcache;
    }

    public void setTextinvitfriend(String textinvitfriend) {
        this.textinvitfriend = textinvitfriend;
    }

    public void setV3gfreeringprovcode(String v3gfreeringprovcode) {
        this.v3gfreeringprovcode = v3gfreeringprovcode;
    }

    public void setWapflushswitchs(String wapflushswitchs) {
        this.wapflushswitchs = wapflushswitchs;
    }

    /**
     * Getters return the stored value unchanged, so a String that was never set comes back as
     * null.
     */
    public String getAdswitchs() {
        return adswitchs;
    }

    public String getClosechargeinfoviewchannel() {
        return closechargeinfoviewchannel;
    }

    public String getClosechargeringinfoviewver() {
        return closechargeringinfoviewver;
    }

    public String getCloseringinfoviewchannel() {
        return closeringinfoviewchannel;
    }

    public String getGivingmusicboxcode() {
        return givingmusicboxcode;
    }

    public String getLoginmsg() {
        return loginmsg;
    }

    public String getLotteryzonecode() {
        return lotteryzonecode;
    }

    public String getLotterystatus() {
        return lotterystatus;
    }

    public String getMutiloptuserswitchs() {
        return mutiloptuserswitchs;
    }

    public String getMvshowall() {
        return mvshowall;
    }

    public String getMvshowmore() {
        return mvshowmore;
    }

    public String getResultcode() {
        return resultcode;
    }

    /**
     * This returns the nested object itself, not a copy, so setters called on the result change
     * what this instance holds.
     */
    public ResultconfEntity getResultconf() {
        return resultconf;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public String getRinguploadswitchs() {
        return ringuploadswitchs;
    }

    public String getRinguploadswitchs46() {
        return ringuploadswitchs46;
    }

    public String getStatswitchs() {
        return statswitchs;
    }

    public String getStatus() {
        return status;
    }

    public String getSubjecswitch() {
        return subjecswitch;
    }

    public String getSurfixmobilecmcc() {
        return surfixmobilecmcc;
    }

    public String getSurfixmobilectcc() {
        return surfixmobilectcc;
    }

    public String getSurfixmobilecucc() {
        return surfixmobilecucc;
    }

    public String getTestcache() {
        return testcache;
    }

    public String getTextinvitfriend() {
        return textinvitfriend;
    }

    public String getV3gfreeringprovcode() {
        return v3gfreeringprovcode;
    }

    public String getWapflushswitchs() {
        return wapflushswitchs;
    }

    /**
     * The class is declared static, so it can be created and filled without an outer
     * UserConfigResult instance and holds no reference to one.
     */
    public static class ResultconfEntity {

        private String apn;
        private String hisonlineuid;
        /**
         * id is an int and starts at 0, making it the only field in this class that cannot be
         * null. A 0 read back may therefore mean it was never set.
         */
        private int id;
        private String imsi;
        private String isonline;
        private String logintime;
        private String msisdn;
        private String osid;
        private String osversion;
        private String oswoversion;
        private String ua;
        private String uid;

        public void setApn(String apn) {
            this.apn = apn;
        }

        public void setHisonlineuid(String hisonlineuid) {
            this.hisonlineuid = hisonlineuid;
        }

        /**
         * Any int is accepted, including negative values, and no range is enforced.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setIsonline(String isonline) {
            this.isonline = isonline;
        }

        public void setLogintime(String logintime) {
            this.logintime = logintime;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public void setOsid(String osid) {
            this.osid = osid;
        }

        public void setOsversion(String osversion) {
            this.osversion = osversion;
        }

        public void setOswoversion(String oswoversion) {
            this.oswoversion = oswoversion;
        }

        public void setUa(String ua) {
            this.ua = ua;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getApn() {
            return apn;
        }

        public String getHisonlineuid() {
            return hisonlineuid;
        }

        /**
         * This returns 0 when setId was never called.
         */
        public int getId() {
            return id;
        }

        public String getImsi() {
            return imsi;
        }

        public String getIsonline() {
            return isonline;
        }

        public String getLogintime() {
            return logintime;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public String getOsid() {
            return osid;
        }

        public String getOsversion() {
            return osversion;
        }

        public String getOswoversion() {
            return oswoversion;
        }

        public String getUa() {
            return ua;
        }

        /**
         * Like every String getter here, this returns null until the matching setter has run.
         */
        public String getUid() {
            return uid;
        }
    }
}
