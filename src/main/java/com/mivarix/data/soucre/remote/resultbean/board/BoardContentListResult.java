package com.mivarix.data.soucre.remote.resultbean.board;

import java.util.List;

public class BoardContentListResult {

    private List<ListEntity> list;
    private String resultcode;
    /**
     * Kept apart from list, so nothing keeps it equal to list.size(); use the list itself for
     * iteration bounds.
     */
    private int resultcount;
    private String resultmsg;
    /**
     * Stored as a raw long with no unit or conversion applied here, so callers decide how to
     * interpret it.
     */
    private long time;
    private boolean usecache;

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultcount(int resultcount) {
        this.resultcount = resultcount;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUsecache(boolean usecache) {
        this.usecache = usecache;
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

    public long getTime() {
        return time;
    }

    /**
     * Returns false when setUsecache was never called; the accessor is named getUsecache, not
     * isUsecache.
     */
    public boolean getUsecache() {
        return usecache;
    }

    /**
     * Returns the same list instance passed to setList, or null if none was set, so callers should
     * check for null before iterating.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String albumname;
        private String songdesc;
        private String albumpicpath;

        /**
         * contentid and songid are separate fields, and nothing here copies one into the other, so
         * code that needs a song id must read songid.
         */
        private String contentid;
        private String contentname;
        private String contpicpath;
        private String copyrightid;
        /**
         * An int with no unit fixed by this class; values pass through unchanged, and an unset
         * duration reads as 0.
         */
        private int duration;
        /**
         * Sequence numbers are kept as Strings, so ordering entries by them compares text, not
         * numbers, unless the caller parses them first. For example, "10" sorts before "9" as
         * text.
         */
        private String lastseqno;
        private String mark;
        private String resourceoptcode;
        private String roteid;
        private String seqno;
        private String singerid;
        private String singername;
        private String singerpicpath;
        private String songid;
        private int voteflag;
        private int votenum;

        /**
         * These entries have a favourite flag and count, but the content entries nested in the
         * board-info reply do not, so copying between the two types drops them.
         */
        private int favflag;

        private int favnum;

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

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setContentname(String contentname) {
            this.contentname = contentname;
        }

        public void setContpicpath(String contpicpath) {
            this.contpicpath = contpicpath;
        }

        public void setCopyrightid(String copyrightid) {
            this.copyrightid = copyrightid;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setLastseqno(String lastseqno) {
            this.lastseqno = lastseqno;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setResourceoptcode(String resourceoptcode) {
            this.resourceoptcode = resourceoptcode;
        }

        public void setRoteid(String roteid) {
            this.roteid = roteid;
        }

        public void setSeqno(String seqno) {
            this.seqno = seqno;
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

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public void setVotenum(int votenum) {
            this.votenum = votenum;
        }

        public String getContentid() {
            return contentid;
        }

        public String getContentname() {
            return contentname;
        }

        public String getContpicpath() {
            return contpicpath;
        }

        public String getCopyrightid() {
            return copyrightid;
        }

        public int getDuration() {
            return duration;
        }

        public String getLastseqno() {
            return lastseqno;
        }

        public String getMark() {
            return mark;
        }

        public String getResourceoptcode() {
            return resourceoptcode;
        }

        public String getRoteid() {
            return roteid;
        }

        public String getSeqno() {
            return seqno;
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

        public String getSongid() {
            return songid;
        }

        public int getVoteflag() {
            return voteflag;
        }

        public int getVotenum() {
            return votenum;
        }

        public int getFavflag() {
            return favflag;
        }

        public void setFavflag(int favflag) {
            this.favflag = favflag;
        }

        public int getFavnum() {
            return favnum;
        }

        public void setFavnum(int favnum) {
            this.favnum = favnum;
        }
    }
}
