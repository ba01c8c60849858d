/*
 * Holds a favourites list reply: a result code and message, a songcount and a list of
 * SonglistEntity items. songcount and songlist are set separately and nothing keeps them equal, so
 * a reply with songcount 5 and a list of 3 items keeps both numbers; code that loops should use
 * the list size. The list is held by reference, so getSonglist returns the same list that was set.
 * It is null, not empty, when never set.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

import java.util.List;

public class MyFavListResult{
    private String resultcode;
    private String resultmsg;
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real count of zero.
     */
    private int songcount;
    private List<SonglistEntity> songlist;

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public void setSongcount(int songcount) {
        this.songcount = songcount;
    }

    public void setSonglist(List<SonglistEntity> songlist) {
        this.songlist = songlist;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public int getSongcount() {
        return songcount;
    }

    public List<SonglistEntity> getSonglist() {
        return songlist;
    }

    /**
     * One favourite item; objid, objname and objtype are strings, while songid is the one numeric
     * key.
     */
    public static class SonglistEntity {

        private String contdesc;
        /**
         * A string, with no time parsing here.
         */
        private String inserttime;
        private String objid;
        private String objname;
        private String objtype;
        private String picurl;
        private String singername;
        /**
         * A long, so ids beyond the int range fit; it reads 0 when unset.
         */
        private long songid;
        private String userid;

        public long getSongid() {
            return songid;
        }

        public void setSongid(long songid) {
            this.songid = songid;
        }

        public void setContdesc(String contdesc) {
            this.contdesc = contdesc;
        }

        public void setInserttime(String inserttime) {
            this.inserttime = inserttime;
        }

        public void setObjid(String objid) {
            this.objid = objid;
        }

        public void setObjname(String objname) {
            this.objname = objname;
        }

        public void setObjtype(String objtype) {
            this.objtype = objtype;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setSingername(String singername) {
            this.singername = singername;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getContdesc() {
            return contdesc;
        }

        public String getInserttime() {
            return inserttime;
        }

        public String getObjid() {
            return objid;
        }

        public String getObjname() {
            return objname;
        }

        public String getObjtype() {
            return objtype;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getSingername() {
            return singername;
        }

        public String getUserid() {
            return userid;
        }
    }
}
