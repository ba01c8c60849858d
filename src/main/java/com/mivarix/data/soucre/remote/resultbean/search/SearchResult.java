/*
 * Holds a search response: a result code and message, a song count, a list of plain strings,
 * optional album and singer summaries, and a list of SonglistEntity rows. The outer class and all
 * three nested types implement Serializable, so a whole instance can be written with Java
 * serialization, provided the lists stored in it are serializable too. Each type is a mutable bean
 * whose setters store values unchecked and whose getters return them unchanged.
 */
package com.mivarix.data.soucre.remote.resultbean.search;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so the default no-argument one is used and every field starts as null,
 * 0 or false. Fields appear both before and after the accessors.
 */
public class SearchResult implements Serializable {

    /**
     * Null unless set. Nothing here creates an empty AlbuminfoEntity, so readers must check it
     * before use.
     */
    private AlbuminfoEntity albuminfo;

    public void setAlbuminfo(AlbuminfoEntity albuminfo) {
        this.albuminfo = albuminfo;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * Stores the code as given. Success codes are not interpreted anywhere in this class, so
     * callers compare the string themselves.
     */
    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public void setSingerinfo(SingerinfoEntity singerinfo) {
        this.singerinfo = singerinfo;
    }

    /**
     * The outer songcount is stored separately from the size of songlist and from the songcount
     * fields of the nested types, and nothing keeps them in step.
     */
    public void setSongcount(int songcount) {
        this.songcount = songcount;
    }

    /**
     * Stores a list of plain strings whose meaning is not interpreted here. The reference is kept,
     * not copied.
     */
    public void setResult(List<String> result) {
        this.result = result;
    }

    public void setSonglist(List<SonglistEntity> songlist) {
        this.songlist = songlist;
    }

    public AlbuminfoEntity getAlbuminfo() {
        return albuminfo;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public SingerinfoEntity getSingerinfo() {
        return singerinfo;
    }

    public int getSongcount() {
        return songcount;
    }

    public List<String> getResult() {
        return result;
    }

    public List<SonglistEntity> getSonglist() {
        return songlist;
    }

    private String resultcode;
    private String resultmsg;
    private SingerinfoEntity singerinfo;
    private int songcount;
    private List<String> result;

    /**
     * Summary of one album. It implements Serializable so it can travel inside a serialized
     * SearchResult. Without it, writing a SearchResult whose albuminfo is non-null would throw
     * NotSerializableException.
     */
    public static class AlbuminfoEntity implements Serializable {
        private String albumdesc;
        private String albumname;
        private String picurl;
        private String singername;
        /**
         * Counts songs for this album alone and is separate from the outer songcount.
         */
        private int songcount;
        private String stylelable;

        public void setAlbumdesc(String albumdesc) {
            this.albumdesc = albumdesc;
        }

        public void setAlbumname(String albumname) {
            this.albumname = albumname;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setSingername(String singername) {
            this.singername = singername;
        }

        public void setSongcount(int songcount) {
            this.songcount = songcount;
        }

        public void setStylelable(String stylelable) {
            this.stylelable = stylelable;
        }

        public String getAlbumdesc() {
            return albumdesc;
        }

        public String getAlbumname() {
            return albumname;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getSingername() {
            return singername;
        }

        public int getSongcount() {
            return songcount;
        }

        public String getStylelable() {
            return stylelable;
        }
    }

    /**
     * Summary of one singer. singerid is an int here but a String in SonglistEntity, so matching a
     * singer to its songs needs a conversion, e.g. the int 42 must become the text "42" through
     * String.valueOf.
     */
    public static class SingerinfoEntity implements Serializable {
        private int albumcount;
        /**
         * A primitive boolean, so it reads false when never set.
         */
        private boolean mutil;
        private String picurl;
        /**
         * A single String; any splitting into several URLs is left to callers.
         */
        private String picurls;
        private int singerid;
        private String singername;
        private int songcount;

        public void setAlbumcount(int albumcount) {
            this.albumcount = albumcount;
        }

        public void setMutil(boolean mutil) {
            this.mutil = mutil;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setPicurls(String picurls) {
            this.picurls = picurls;
        }

        public void setSingerid(int singerid) {
            this.singerid = singerid;
        }

        public void setSingername(String singername) {
            this.singername = singername;
        }

        public void setSongcount(int songcount) {
            this.songcount = songcount;
        }

        public int getAlbumcount() {
            return albumcount;
        }

        public boolean getMutil() {
            return mutil;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getPicurls() {
            return picurls;
        }

        public int getSingerid() {
            return singerid;
        }

        public String getSingername() {
            return singername;
        }

        public int getSongcount() {
            return songcount;
        }
    }

    /**
     * One song row in the result. Ids such as albumid, singerid and songid are Strings, while the
     * count, rank, heat and vote values are ints that read 0 when unset.
     */
    public static class SonglistEntity implements Serializable {
        private int albumcount;         //专辑歌曲数
        private String albumid;//专辑ID

        public String getAlbumpicpath() {
            return albumpicpath;
        }

        public void setAlbumpicpath(String albumpicpath) {
            this.albumpicpath = albumpicpath;
        }

        private String albumname;//专辑名称
        private String albumpicpath;//专辑图片路径

        public String getSongdesc() {
            return songdesc;
        }

        public void setSongdesc(String songdesc) {
            this.songdesc = songdesc;
        }

        private String songdesc;//歌词

        private String contentid;
        /**
         * An int with no unit given here; it reads 0 when unset.
         */
        private int duration;//时长
        private int ordernumber;        //名次
        /**
         * Held as a String, so availability checks compare text. For example,
         * "true".equals(getResourceoptcode()) also returns false on null instead of throwing.
         */
        private String resourceoptcode; //音乐操作码: true 表示可用、false 表示不可用
        private String singerid;        //演唱者ID
        private String singername;      //演唱者名称
        private String singerpicpath;   //演唱者图片路径
        private int songcount;          //歌手歌曲总数
        private int songhot;            //热度
        private String songid;          //曲目ID

        private String songname;        //歌曲名称

        /**
         * voteflag and votenum are separate ints, so nothing forces votenum to 0 when voteflag is
         * 0.
         */
        private int voteflag;    //有没有送达积分
        private int votenum;     //送达积分的次数

        public void setAlbumcount(int albumcount) {
            this.albumcount = albumcount;
        }

        public void setAlbumid(String albumid) {
            this.albumid = albumid;
        }

        public void setAlbumname(String albumname) {
            this.albumname = albumname;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setOrdernumber(int ordernumber) {
            this.ordernumber = ordernumber;
        }

        public void setResourceoptcode(String resourceoptcode) {
            this.resourceoptcode = resourceoptcode;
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

        public void setSongcount(int songcount) {
            this.songcount = songcount;
        }

        public void setSonghot(int songhot) {
            this.songhot = songhot;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }


        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public void setVotenum(int votenum) {
            this.votenum = votenum;
        }

        public int getAlbumcount() {
            return albumcount;
        }

        public String getAlbumid() {
            return albumid;
        }

        public String getAlbumname() {
            return albumname;
        }

        public String getContentid() {
            return contentid;
        }

        public int getDuration() {
            return duration;
        }

        public int getOrdernumber() {
            return ordernumber;
        }

        public String getResourceoptcode() {
            return resourceoptcode;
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

        public int getSongcount() {
            return songcount;
        }

        public int getSonghot() {
            return songhot;
        }

        public String getSongid() {
            return songid;
        }

        public String getSongname() {
            return songname;
        }

        public int getVoteflag() {
            return voteflag;
        }

        public int getVotenum() {
            return votenum;
        }

    }

    /**
     * Declared last but used like the other fields. It is null until setSonglist is called, and
     * the stored list is the caller's own reference.
     */
    private List<SonglistEntity> songlist;
}
