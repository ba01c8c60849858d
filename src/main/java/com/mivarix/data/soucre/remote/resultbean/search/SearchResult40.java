/*
 * Holds a search response: a result code and message, songcount and cbrtcount, two untyped lists
 * cbrt and song, a list of CnrtlistBean rows and a list of SonglistBean rows. Both row types
 * describe a song with singer id and name, counts, heat and vote values. SonglistBean adds album,
 * lyric text, rank and picture data. Everything is held as set, with no checks or copies, and none
 * of these types implements Serializable, unlike SearchResult.
 */
package com.mivarix.data.soucre.remote.resultbean.search;

import java.util.List;

/**
 * @desc 搜索返回数据
 */
public class SearchResult40 {

    /**
     * cbrtcount : 0
     * resultcode : 000000
     * resultmsg : 查询成功
     * cbrt : []
     * songcount : 1
     * cnrtlist : [{"albumcount":0,"singerid":"10137002","singername":"吴莫愁","songcount":1,"songhot":1,"songid":"500306222","songname":"睡着了","voteflag":0,"votenum":0}]
     * song : []
     * songlist : [{"songdesc":"asdfg","albumcount":0,"albumid":"AM00000000001597","albumname":"吴莫愁的专辑","duration":294,"ordernumber":1,"singerid":"10137002","singername":"吴莫愁","singerpicpath":"","songcount":1,"songhot":1,"songid":"500306222","songname":"睡着了","voteflag":0,"votenum":0}]
     */

    private int cbrtcount;
    /**
     * Stored as a String so a code such as 000000 keeps its leading zeros; as an int it would
     * collapse to 0.
     */
    private String resultcode;
    private String resultmsg;
    /**
     * Stored apart from songlist. The sample gives 1 with one row, but nothing derives it from
     * songlist.size().
     */
    private int songcount;
    /**
     * An unbounded wildcard list, so elements come back as Object and need a cast, and only null
     * can be added through this reference. The sample shows it empty alongside cbrtcount 0, yet
     * the two fields are not tied together.
     */
    private List<?> cbrt;
    /**
     * Rows of CnrtlistBean; null until setCnrtlist is called.
     */
    private List<CnrtlistBean> cnrtlist;
    /**
     * Also a wildcard list with the same limits as cbrt; the sample shows it empty.
     */
    private List<?> song;
    private List<SonglistBean> songlist;

    public int getCbrtcount() {
        return cbrtcount;
    }

    public void setCbrtcount(int cbrtcount) {
        this.cbrtcount = cbrtcount;
    }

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

    public int getSongcount() {
        return songcount;
    }

    public void setSongcount(int songcount) {
        this.songcount = songcount;
    }

    public List<?> getCbrt() {
        return cbrt;
    }

    public void setCbrt(List<?> cbrt) {
        this.cbrt = cbrt;
    }

    public List<CnrtlistBean> getCnrtlist() {
        return cnrtlist;
    }

    public void setCnrtlist(List<CnrtlistBean> cnrtlist) {
        this.cnrtlist = cnrtlist;
    }

    public List<?> getSong() {
        return song;
    }

    public void setSong(List<?> song) {
        this.song = song;
    }

    public List<SonglistBean> getSonglist() {
        return songlist;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getSonglist.
     */
    public void setSonglist(List<SonglistBean> songlist) {
        this.songlist = songlist;
    }

    /**
     * A shorter song row. It carries duration and singerpicpath although the sample above lists
     * neither, so both read 0 or null when a source leaves them out.
     */
    public static class CnrtlistBean {
        /**
         * albumcount : 0
         * singerid : 10137002
         * singername : 吴莫愁
         * songcount : 1
         * songhot : 1
         * songid : 500306222
         * songname : 睡着了
         * voteflag : 0
         * votenum : 0
         */

        private int albumcount;
        private String singerid;
        private String singername;
        private int songcount;
        private int songhot;
        private String songid;
        private String songname;
        private int voteflag;
        /**
         * Sits among the vote fields but is independent of them, and defaults to 0.
         */
        private int duration;
        private int votenum;

        public int getAlbumcount() {
            return albumcount;
        }

        public void setAlbumcount(int albumcount) {
            this.albumcount = albumcount;
        }

        public int getVoteflag() {
            return voteflag;
        }

        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public int getVotenum() {
            return votenum;
        }

        public void setVotenum(int votenum) {
            this.votenum = votenum;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getSingerid() {
            return singerid;
        }

        public void setSingerid(String singerid) {
            this.singerid = singerid;
        }

        public String getSingername() {
            return singername;
        }

        public void setSingername(String singername) {
            this.singername = singername;
        }

        /**
         * Reads the field declared at the bottom of the class; declaration order does not change
         * its null default.
         */
        public String getSingerpicpath() {
            return singerpicpath;
        }

        public void setSingerpicpath(String singerpicpath) {
            this.singerpicpath = singerpicpath;
        }

        public int getSongcount() {
            return songcount;
        }

        public void setSongcount(int songcount) {
            this.songcount = songcount;
        }

        public int getSonghot() {
            return songhot;
        }

        public void setSonghot(int songhot) {
            this.songhot = songhot;
        }

        public String getSongid() {
            return songid;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public String getSongname() {
            return songname;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }

        /**
         * Declared after the accessors that use it, which Java allows for fields.
         */
        private String singerpicpath;

    }

    /**
     * The full song row. Its sample gives duration 294 and ordernumber 1 as plain numbers and ids
     * such as 500306222 as strings, which matches the int and String types chosen below.
     */
    public static class SonglistBean {
        /**
         * albumpicpath : 歌手或者专辑封面
         * songdesc : asdfg
         * 歌词
         * albumcount : 0
         * albumid : AM00000000001597     专辑ID
         * albumname : 吴莫愁的专辑           专辑名
         * duration : 294
         * ordernumber : 1     序号
         * singerid : 10137002   歌手ID
         * singername : 吴莫愁  歌手姓名
         * singerpicpath :        歌手/专辑图片路径
         * songcount : 1
         * songhot : 1
         * songid : 500306222           歌曲id
         * songname : 睡着了           歌曲名
         * voteflag : 过路费，送达积分
         * votenum : 0
         */

        private String albumpicpath;//专辑图片路径
        /**
         * Plain text held as given; no trimming or line handling happens here.
         */
        private String songdesc;//歌词
        private int albumcount;//专辑歌曲数
        private String albumid;        //专辑id
        private String albumname;       //专辑名
        /**
         * Reads 0 when unset, so a 0 cannot be told apart from a missing value.
         */
        private int duration;           //歌曲时长
        /**
         * An int rank; an unset row reads 0, unlike the sample's 1.
         */
        private int ordernumber;        //名次
        private String singerid;        //歌手ID
        private String singername;      //歌手姓名
        private String singerpicpath;   //歌手图片路径
        private int songcount;          //歌手歌曲数
        /**
         * songhot : 1
         */

        private int songhot;
        /**
         * A String here, while RingRecommendResult holds songid as a long. Passing one to the
         * other needs Long.parseLong, e.g. "500306222" becomes 500306222L, and that call throws
         * NumberFormatException on non-digit text.
         */
        private String songid;          //歌曲id
        private String songname;        //歌曲名所用

        /**
         * voteflag and votenum are separate ints, and nothing sets votenum to 0 when voteflag is
         * 0.
         */
        private int voteflag;    //有没有送达积分
        private int votenum;     //送达积分的次数

        public String getAlbumpicpath() {
            return albumpicpath;
        }

        /**
         * Stores the raw path, which may be empty, as singerpicpath is in the sample. No default
         * path is filled in here.
         */
        public void setAlbumpicpath(String albumpicpath) {
            this.albumpicpath = albumpicpath;
        }

        public String getSongdesc() {
            return songdesc;
        }

        public void setSongdesc(String songdesc) {
            this.songdesc = songdesc;
        }

        public int getAlbumcount() {
            return albumcount;
        }

        public void setAlbumcount(int albumcount) {
            this.albumcount = albumcount;
        }

        public String getAlbumid() {
            return albumid;
        }

        public void setAlbumid(String albumid) {
            this.albumid = albumid;
        }

        public String getAlbumname() {
            return albumname;
        }

        public void setAlbumname(String albumname) {
            this.albumname = albumname;
        }

        public int getVoteflag() {
            return voteflag;
        }

        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public int getVotenum() {
            return votenum;
        }

        public void setVotenum(int votenum) {
            this.votenum = votenum;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(int ordernumber) {
            this.ordernumber = ordernumber;
        }

        public String getSingerid() {
            return singerid;
        }

        public void setSingerid(String singerid) {
            this.singerid = singerid;
        }

        public String getSingername() {
            return singername;
        }

        public void setSingername(String singername) {
            this.singername = singername;
        }

        public String getSingerpicpath() {
            return singerpicpath;
        }

        public void setSingerpicpath(String singerpicpath) {
            this.singerpicpath = singerpicpath;
        }

        public int getSongcount() {
            return songcount;
        }

        public void setSongcount(int songcount) {
            this.songcount = songcount;
        }

        public int getSonghot() {
            return songhot;
        }

        public void setSonghot(int songhot) {
            this.songhot = songhot;
        }

        public String getSongid() {
            return songid;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public String getSongname() {
            return songname;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }
    }
}
