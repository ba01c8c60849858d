/*
 * Holds a list of recommended songs: a result code and message, a count, and ListEntity rows with
 * album, singer, picture paths, ids, name and tag text. It is a plain mutable bean whose setters
 * store values and whose getters return them without checks or copies. resultcount is set
 * independently of list, so its value need not equal the size of the list.
 */
package com.mivarix.data.soucre.remote.resultbean.ring;

import java.util.List;

/**
 * 个性化推荐铃音  推荐铃音返回数据
 */

public class RingRecommendResult {
    /**
     * resultcode : 000000
     * resultcount : 5
     * resultmsg : 查询个性化推荐成功
     * list : [{"albumname":"协奏曲大战","albumpicpath":"","backgroudpicpath":"","contentid":"COC13000046454","copyrightid":"","singerid":"","singername":"","singerpicpath":"","songid":900470517,"songname":"鸣人的思考","tagdesc":"落土似的花瓣"}]
     */

    private String resultcode;
    /**
     * Stays 0 when unset. The sample reports 5 while showing only one row, so this field cannot
     * stand in for list.size().
     */
    private int resultcount;
    private String resultmsg;
    /**
     * albumname : 协奏曲大战
     * albumpicpath :
     * backgroudpicpath :
     * contentid : COC13000046454
     * copyrightid :
     * singerid :
     * singername :
     * singerpicpath :
     * songid : 900470517
     * songname : 鸣人的思考
     * tagdesc : 落土似的花瓣
     */

    private List<ListEntity> list;

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultcount(int resultcount) {
        this.resultcount = resultcount;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getResultcode() {
        return resultcode;
    }

    public int getResultcount() {
        return resultcount;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    /**
     * Returns the stored reference or null; no empty list is substituted.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One recommended song. Other result classes keep songid as a String, but this row keeps it as
     * a long. Code that passes ids between them must convert, e.g. Long.toString(900470517) or
     * Long.parseLong("600430543").
     */
    public static class ListEntity {
        private String albumname;        //专辑名
        private String albumpicpath;     //专辑路径
        private String backgroudpicpath; //背景图片路径
        /**
         * Holds a text id such as the sample COC13000046454, so it is kept as a String.
         */
        private String contentid;
        private String copyrightid;
        private String singerid;         //演唱者id
        private String singername;       //演唱者名字
        private String singerpicpath;    //演唱者路径
        /**
         * As a primitive long it reads 0 when unset, which cannot be told apart from a real id of
         * 0.
         */
        private long songid;             //音乐ID
        private String songname;         //歌名
        private String tagdesc;          //标签描述

        /**
         * Has no entry in the sample above and stays null until setSongdesc is called.
         */
        private String songdesc;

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

        public String getSongdesc() {
            return songdesc;
        }

        public void setSongdesc(String songdesc) {
            this.songdesc = songdesc;
        }

        public void setBackgroudpicpath(String backgroudpicpath) {
            this.backgroudpicpath = backgroudpicpath;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setCopyrightid(String copyrightid) {
            this.copyrightid = copyrightid;
        }

        public void setSingerid(String singerid) {
            this.singerid = singerid;
        }

        public void setSingername(String singername) {
            this.singername = singername;
        }

        public void setSingerpicpath(String singerpicpath) {
            this.singerpicpath = singerpicpath;
        }

        /**
         * Takes a primitive long, so a null id cannot be stored.
         */
        public void setSongid(long songid) {
            this.songid = songid;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }

        public void setTagdesc(String tagdesc) {
            this.tagdesc = tagdesc;
        }

        public String getBackgroudpicpath() {
            return backgroudpicpath;
        }

        public String getContentid() {
            return contentid;
        }

        public String getCopyrightid() {
            return copyrightid;
        }

        public String getSingerid() {
            return singerid;
        }

        public String getSingername() {
            return singername;
        }

        public String getSingerpicpath() {
            return singerpicpath;
        }

        public long getSongid() {
            return songid;
        }

        public String getSongname() {
            return songname;
        }

        public String getTagdesc() {
            return tagdesc;
        }
    }
}
