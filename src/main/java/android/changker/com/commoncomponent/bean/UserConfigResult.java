/*
 * Holds a set of configuration values as a mutable bean: a boolean ipv6 flag, many String fields
 * and one nested ResultconfEntity. Every accessor only reads or writes its own field. Nothing is
 * computed, parsed, validated or copied, so a getter returns exactly what the matching setter last
 * stored, or the Java default if the setter never ran. Accessors can be called in any order, and
 * the setters do not depend on each other.
 */
package android.changker.com.commoncomponent.bean;

public class UserConfigResult {
    /**
     * A primitive boolean, so it reads false until setIpv6 runs; an unset flag cannot be told
     * apart from an explicit false.
     */
    private boolean ipv6;

    public boolean isIpv6() {
        return ipv6;
    }

    public void setIpv6(boolean ipv6) {
        this.ipv6 = ipv6;
    }

    /**
     * These three keep underscores in their accessor names (getRing_topic_id, setRing_topic_id and
     * so on), unlike the lowercase fields below, so code that looks them up by name must use this
     * exact spelling.
     */
    private String ring_topic_id;
    /**
     * Held as a String rather than a number; any caller that needs an hour value has to parse it
     * and handle null or non-digit text itself.
     */
    private String client_tinker_hour;
    private String ring_boardid;

    public String getRing_topic_id() {
        return ring_topic_id;
    }

    public void setRing_topic_id(String ring_topic_id) {
        this.ring_topic_id = ring_topic_id;
    }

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
     * Each String field from here down stays null until its setter is called; the class supplies
     * no default values.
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
    /**
     * resultcode and resultmsg are stored as plain text; the class never compares or interprets
     * them, so the meaning of a code rests entirely with the caller.
     */
    private String resultcode;
    /**
     * May be null. The getter returns the same ResultconfEntity reference that was set, so a
     * change made through one holder is seen by every other holder of that object.
     */
    private ResultconfEntity resultconf;
    private String resultmsg;
    private String ringuploadswitchs;
    /**
     * A separate field from ringuploadswitchs; setting one never touches the other.
     */
    private String ringuploadswitchs46;
    private String statswitchs;
    private String status;
    private String subjecswitch;
    /**
     * The three surfixmobile fields are independent strings; nothing keeps them consistent with
     * each other.
     */
    private String surfixmobilecmcc;
    private String surfixmobilectcc;
    private String surfixmobilecucc;
    private String testcache;
    private String textinvitfriend;
    private String v3gfreeringprovcode;
    private String wapflushswitchs;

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

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * Stores the reference as given, without a copy, and accepts null.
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
     * Static nested, so it can be created without a UserConfigResult instance. It holds twelve
     * fields, eleven Strings and one int, with the same set-and-get-only behaviour as the outer
     * class.
     */
    public static class ResultconfEntity {
        private String apn;
        private String hisonlineuid;
        /**
         * A primitive int, so it reads 0 when never set; a missing id is indistinguishable from an
         * id of 0.
         */
        private int id;
        private String imsi;
        /**
         * Kept as a String rather than a boolean; callers must compare its text themselves.
         */
        private String isonline;
        /**
         * Stored as text, with no date parsing or format check applied here.
         */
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
         * Accepts any int, including 0 and negative values, without a range check.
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

        public String getUid() {
            return uid;
        }
    }
}
