/*
 * Holds an order type string, a result code, a result message, a result count and a list of
 * entries. Each entry carries string, integer and float values. Every member only stores or
 * returns a field. resultcount and ordertype are kept as received, and nothing here sorts the list
 * or checks its size.
 */
package com.mivarix.data.soucre.remote.resultbean.songboard;

import java.util.List;

public class SongBoardListResult {

    /**
     * Stored only; the list keeps whatever order it had when setList received it.
     */
    private String ordertype;
    private String resultcode;
    /**
     * Independent of the list, so it can differ from getList().size().
     */
    private int resultcount;
    private String resultmsg;
    /**
     * Null until setList runs; the getter returns the same List object that was passed in.
     */
    private List<ListEntity> list;

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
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

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getOrdertype() {
        return ordertype;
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

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Shares most field names with SongBoardInfoResult.InfoEntity but has no favflag, favnum or
     * songdate list, and it adds albumname, albumpicpath and songdesc.
     */
    public static class ListEntity {
        private String coverimg;
        private String createname;
        private String createtime;
        private int listennum;
        /**
         * A float, so a decimal such as 4.1 is stored as 4.099999904632568...
         */
        private float score;
        private String songboarddesc;
        private String songboardid;
        private int songnum;
        private String tagname;
        private String title;
        private String albumpicpath;
        private String albumname;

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

        /**
         * Declaring fields after the methods has no effect in Java; songdesc, voteflag and votenum
         * are ordinary fields of this entry and default to null, 0 and 0.
         */
        private String songdesc;
        private int voteflag;
        private int votenum;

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

        public void setSongboarddesc(String songboarddesc) {
            this.songboarddesc = songboarddesc;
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

        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public void setVotenum(int votenum) {
            this.votenum = votenum;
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

        public float getScore() {
            return score;
        }

        public String getSongboarddesc() {
            return songboarddesc;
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

        public String getTitle() {
            return title;
        }

        public int getVoteflag() {
            return voteflag;
        }

        /**
         * Returns 0 when setVotenum was never called, the same as an explicit 0.
         */
        public int getVotenum() {
            return votenum;
        }
    }
}
