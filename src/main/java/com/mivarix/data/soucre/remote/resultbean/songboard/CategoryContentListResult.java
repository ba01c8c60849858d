/*
 * Holds a request id, a result code, a result message, a result count and a list of content
 * entries. Each entry carries string, integer and float values. Every member only stores or
 * returns a field, so nothing here ties resultcount to the list or checks any value.
 */
package com.mivarix.data.soucre.remote.resultbean.songboard;

import java.util.List;

public class CategoryContentListResult {

    private String requestid;
    private String resultcode;
    /**
     * Stored separately from contentlist, so it can differ from contentlist.size(); when
     * iterating, use the list's own size.
     */
    private int resultcount;
    private String resultmsg;
    /**
     * Null until setContentlist runs; the getter returns the same List object that was passed in.
     */
    private List<ContentlistEntity> contentlist;

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultcount(int resultcount) {
        this.resultcount = resultcount;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public void setContentlist(List<ContentlistEntity> contentlist) {
        this.contentlist = contentlist;
    }

    public String getRequestid() {
        return requestid;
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

    public List<ContentlistEntity> getContentlist() {
        return contentlist;
    }

    public static class ContentlistEntity {
        private String coverimg;
        private String createname;
        private String createtime;
        private String description;
        /**
         * Primitive int, so an absent value reads as 0.
         */
        private int listennum;
        /**
         * A float, so decimal scores are held in binary: 4.1f is stored as 4.099999904632568...
         */
        private float score;
        private String songboardid;
        private int songnum;
        private String tagname;
        private String title;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCoverimg(String coverimg) {
            this.coverimg = coverimg;
        }

        public void setCreatename(String createname) {
            this.createname = createname;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setListennum(int listennum) {
            this.listennum = listennum;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setSongboardid(String songboardid) {
            this.songboardid = songboardid;
        }

        public void setSongnum(int songnum) {
            this.songnum = songnum;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getCreatename() {
            return createname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getListennum() {
            return listennum;
        }

        /**
         * Widening to double keeps the float's binary value, so (double) 4.1f prints as
         * 4.099999904632568 rather than 4.1.
         */
        public float getScore() {
            return score;
        }

        public String getSongboardid() {
            return songboardid;
        }

        public int getSongnum() {
            return songnum;
        }

        public String getTagname() {
            return tagname;
        }

        /**
         * Returns null when setTitle was never called.
         */
        public String getTitle() {
            return title;
        }
    }
}
