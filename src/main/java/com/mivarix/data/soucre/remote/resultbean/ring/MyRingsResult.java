/*
 * Holds one response that lists rings: a result code and message plus a list of ListEntity rows.
 * Each row describes one ring with its ids, name, singer, price, type, album details and two
 * timestamps. Values only go in through setters and come back unchanged through getters. Nothing
 * is checked, converted or defaulted beyond Java's own field defaults. The outer object and each
 * row are separate mutable beans, so a change made to a row through one holder of the list is seen
 * by every other holder of the same list.
 */
package com.mivarix.data.soucre.remote.resultbean.ring;

import java.util.List;

public class MyRingsResult {

    /**
     * resultcode : 060000
     * resultmsg : 查询成功
     * list : [{"diyringid":"1600004298","duration":30,"playstatus":0,"resourceoptcode":"","ringid":"L3580021033801","ringname":"情非得已","ringprice":"7","ringsinger":"群星","ringtype":"01","songid":"600430543","subcribedate":"20170303130055","validdate":"20190302111805"}]
     */

    private String resultcode;
    private String resultmsg;
    /**
     * diyringid : 1600004298
     * duration : 30
     * playstatus : 0
     * resourceoptcode :
     * ringid : L3580021033801
     * ringname : 情非得已
     * ringprice : 7
     * ringsinger : 群星
     * ringtype : 01
     * songid : 600430543
     * subcribedate : 20170303130055
     * validdate : 20190302111805
     */

    private List<ListEntity> list;

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up through getList. Null is accepted and is returned as is.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    /**
     * Returns the stored list, or null when no list was set. Nothing here creates an empty list,
     * so callers that iterate it should check for null first.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One ring row. Timestamps such as subcribedate and validdate stay digit strings like the
     * sample 20170303130055, so any parsing is left to callers. Comparing two of them with
     * compareTo gives time order only while both keep the same fixed width.
     */
    public static class ListEntity {
        private String albumname;//专辑名
        private String albumpicpath;//专辑图片路径

        public String getAlbumname() {
            return albumname;
        }

        public void setAlbumname(String albumname) {
            this.albumname = albumname;
        }

        public String getAlbumpicpath() {
            return albumpicpath;
        }

        public void setAlbumpicpath(String albumpicpath) {
            this.albumpicpath = albumpicpath;
        }

        private String songdesc;//歌词

        public String getSongdesc() {
            return songdesc;
        }

        public void setSongdesc(String songdesc) {
            this.songdesc = songdesc;
        }

        private String diyringid;
        /**
         * Held as an int, so a missing value reads back as 0 rather than null. The sample carries
         * 30.
         */
        private int duration;//时常
        private String listenurl;
        /**
         * As an int it reads 0 when unset, the same value the existing comment gives for every
         * state other than 1.
         */
        private int playstatus;//播放状态:1—正在播放 其余的值为0

        /**
         * Kept as a String rather than a boolean, so callers must compare its text.
         */
        private String resourceoptcode;//true表示可用，false表示不可用
        private String ringid;//挪动铃音ID
        private String ringname;// 铃音名称
        /**
         * A String, so any arithmetic needs parsing first. The sample value is 7.
         */
        private String ringprice;//铃音价格
        private String ringsinger;//铃音演唱者
        /**
         * Must stay a String, because codes such as 01 and 07 would lose their leading zero as
         * numbers.
         */
        private String ringtype;//铃音类型:00—展示铃音(原创铃音指定格式为此类型) 01—原创彩铃 07—普通彩铃(全频全曲铃音指定格式为此类型)
        private String singerpicpath;//演唱者路径
        private String songid;//曲目ID
        private String subcribedate;//铃音订购时间
        private String validdate;//生效截止时间

        /**
         * Has no entry in the sample above, is set only through setDefring, and stays null unless
         * set.
         */
        private String defring;
        /**
         * Both vote values read 0 when unset.
         */
        private int voteflag;  //有没有送达积分
        private int votenum;  //送达积分的次数

        public void setDiyringid(String diyringid) {
            this.diyringid = diyringid;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setListenurl(String listenurl) {
            this.listenurl = listenurl;
        }

        public void setPlaystatus(int playstatus) {
            this.playstatus = playstatus;
        }

        public void setResourceoptcode(String resourceoptcode) {
            this.resourceoptcode = resourceoptcode;
        }

        public void setRingid(String ringid) {
            this.ringid = ringid;
        }

        public void setRingname(String ringname) {
            this.ringname = ringname;
        }

        public void setRingprice(String ringprice) {
            this.ringprice = ringprice;
        }

        public void setRingsinger(String ringsinger) {
            this.ringsinger = ringsinger;
        }

        public void setRingtype(String ringtype) {
            this.ringtype = ringtype;
        }

        public void setSingerpicpath(String singerpicpath) {
            this.singerpicpath = singerpicpath;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public void setSubcribedate(String subcribedate) {
            this.subcribedate = subcribedate;
        }

        public void setValiddate(String validdate) {
            this.validdate = validdate;
        }

        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public void setVotenum(int votenum) {
            this.votenum = votenum;
        }

        public String getDiyringid() {
            return diyringid;
        }

        public int getDuration() {
            return duration;
        }

        public String getListenurl() {
            return listenurl;
        }

        public int getPlaystatus() {
            return playstatus;
        }

        public String getResourceoptcode() {
            return resourceoptcode;
        }

        public String getRingid() {
            return ringid;
        }

        public String getRingname() {
            return ringname;
        }

        public String getRingprice() {
            return ringprice;
        }

        public String getRingsinger() {
            return ringsinger;
        }

        public String getRingtype() {
            return ringtype;
        }

        public String getSingerpicpath() {
            return singerpicpath;
        }

        public String getSongid() {
            return songid;
        }

        public String getSubcribedate() {
            return subcribedate;
        }

        public String getValiddate() {
            return validdate;
        }

        public int getVoteflag() {
            return voteflag;
        }

        public int getVotenum() {
            return votenum;
        }

        public String getDefring() {
            return defring;
        }

        public void setDefring(String defring) {
            this.defring = defring;
        }
    }
}
