/*
 * Models a song-detail reply: an int result code, a message and a list of Song entries. Each Song
 * is a flat bean of string, int and long fields with plain getters and setters. Both classes are
 * Serializable, and Song's toString prints 27 of its 30 fields.
 */
package com.mivarix.player.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 歌曲详情
 */
public class SongDetailResult implements Serializable {

    /**
     * An int code, so an unset reply reads 0; compare it with ==, not with string equality.
     */
    private int resultcode;
    private String resultmsg;
    /**
     * Has no initializer, so getList returns null until the list is set. Check before iterating,
     * since a null list and an empty list are different states.
     */
    private List<Song> list;

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this result.
     */
    public List<Song> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as given, with no copy or null check.
     */
    public void setList(List<Song> list) {
        this.list = list;
    }


    /**
     * Static nested, so a Song can be created and serialized without an enclosing result. A result
     * holding Songs serializes by default Java serialization only if the List implementation is
     * Serializable too.
     */
    public static class Song implements Serializable {

        /**
         * contentid     否 String 内容ID
         * ctcccontentid 否 String ctcc contentid
         * downtype      否 int    免下载标识 0:收费内容; 1:免费内容
         * duration      否 int    歌曲时长 单位秒
         * expiredate    否 String 内容过期时间
         * fileformat    否 String 文件格式    MGG/EVO/mp3/CTT/…
         * fileml        否 String 文件格式含码率
         * fileplaypath  否 String 试听地址
         * filesize      否 int    文件大小
         * fileurl       否 String 文件下载地址
         * fileurl2      否 String 文件下载地址 2
         * id            否 long   内容 id
         * lyricurl      否 String 歌词文件路径
         * name          否 String 歌名
         * needredirect  否 int    是否需要重定向    1 是 ; 0 否
         * picurl        否 String 封面地址
         * pricedesc     否 String 计费文本说明
         * quatype       否 String 文件品质类型
         * resourceoptcode 否        String
         * singer        否 String 歌手
         * songid        否 long   歌曲 id
         * spid          否 String 内容提供商 id
         * subservicetype 否 String
         * type          否 String 内容类型: 1:彩铃    2:单曲
         *                             3:视频彩铃   4:点歌台
         * typedesc      否 String 内容类型描述
         * voteflag      否 int    1支持    0不支持
         */

        private String albumname;
        /**
         * albumname, albumpicpath and songdesc are not in the table above, and toString leaves all
         * three out.
         */
        private String albumpicpath;
        private String songdesc;

        private String contentid;
        private String ctcccontentid;
        /**
         * int fields default to 0 when absent, so a downtype of 0 cannot be told apart from a
         * missing value.
         */
        private int downtype;
        /**
         * Seconds per the table; for example 245 means 4 minutes 5 seconds.
         */
        private int duration;
        private String expiredate;
        private String fileformat;
        private String fileml;
        private String fileplaypath;
        /**
         * As an int, the size holds at most 2,147,483,647.
         */
        private int filesize;
        private String fileurl;
        private String fileurl2;
        /**
         * filetype is also outside the table but, unlike the album fields, toString prints it
         * last.
         */
        private String filetype;
        /**
         * id and songid are long, matching the table, so values above 2,147,483,647 fit.
         */
        private long id;
        private String lyricurl;
        private String name;
        private int needredirect;
        private String picurl;
        private String pricedesc;
        private String quatype;
        private String resourceoptcode;
        private String singer;
        private long songid;
        private String spid;
        private String subservicetype;
        /**
         * A String code, so test it with equals, for example "1".equals(getType()), not with ==.
         */
        private String type;
        private String typedesc;
        private int voteflag;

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


        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getCtcccontentid() {
            return ctcccontentid;
        }

        public void setCtcccontentid(String ctcccontentid) {
            this.ctcccontentid = ctcccontentid;
        }

        public int getDowntype() {
            return downtype;
        }

        /**
         * Stores the value as given; nothing limits downtype, needredirect or voteflag to the
         * values the table lists.
         */
        public void setDowntype(int downtype) {
            this.downtype = downtype;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Accepts negative values unchanged, since there is no range check.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getExpiredate() {
            return expiredate;
        }

        public void setExpiredate(String expiredate) {
            this.expiredate = expiredate;
        }

        public String getFileformat() {
            return fileformat;
        }

        public void setFileformat(String fileformat) {
            this.fileformat = fileformat;
        }

        public String getFileml() {
            return fileml;
        }

        public void setFileml(String fileml) {
            this.fileml = fileml;
        }

        public String getFileplaypath() {
            return fileplaypath;
        }

        public void setFileplaypath(String fileplaypath) {
            this.fileplaypath = fileplaypath;
        }

        public int getFilesize() {
            return filesize;
        }

        /**
         * A size larger than an int must be clamped or rejected by the caller before this call,
         * since the parameter is an int.
         */
        public void setFilesize(int filesize) {
            this.filesize = filesize;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getFileurl2() {
            return fileurl2;
        }

        public void setFileurl2(String fileurl2) {
            this.fileurl2 = fileurl2;
        }

        public long getId() {
            return id;
        }

        /**
         * Takes a long, so ids decoded from wider JSON numbers keep their full value.
         */
        public void setId(long id) {
            this.id = id;
        }

        public String getLyricurl() {
            return lyricurl;
        }

        public void setLyricurl(String lyricurl) {
            this.lyricurl = lyricurl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNeedredirect() {
            return needredirect;
        }

        public void setNeedredirect(int needredirect) {
            this.needredirect = needredirect;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getPricedesc() {
            return pricedesc;
        }

        public void setPricedesc(String pricedesc) {
            this.pricedesc = pricedesc;
        }

        public String getQuatype() {
            return quatype;
        }

        public void setQuatype(String quatype) {
            this.quatype = quatype;
        }

        public String getResourceoptcode() {
            return resourceoptcode;
        }

        public void setResourceoptcode(String resourceoptcode) {
            this.resourceoptcode = resourceoptcode;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public long getSongid() {
            return songid;
        }

        /**
         * Same long range as setId, for example 3000000000 is stored exactly.
         */
        public void setSongid(long songid) {
            this.songid = songid;
        }

        public String getSpid() {
            return spid;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public String getSubservicetype() {
            return subservicetype;
        }

        public void setSubservicetype(String subservicetype) {
            this.subservicetype = subservicetype;
        }

        public String getType() {
            return type;
        }

        /**
         * Accepts any string, including null; getType then returns null, so call equals on a
         * literal, as above.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getTypedesc() {
            return typedesc;
        }

        public void setTypedesc(String typedesc) {
            this.typedesc = typedesc;
        }

        public int getVoteflag() {
            return voteflag;
        }

        /**
         * Stores any int, so readers should treat values other than 1 and 0 as unknown.
         */
        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public String getFiletype() {
            return filetype;
        }

        /**
         * Stores any string, including null, which toString then prints as filetype='null'.
         */
        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        @Override
        public String toString() {
            // Concatenation prints a null String field as the text null, for example name='null',
            // while int and long fields print their numbers, 0 when unset. String values are
            // wrapped in single quotes, numbers are not.
            return "Song{" +
                "contentid='" + contentid + '\'' +
                ", ctcccontentid='" + ctcccontentid + '\'' +
                ", downtype=" + downtype +
                ", duration=" + duration +
                ", expiredate='" + expiredate + '\'' +
                ", fileformat='" + fileformat + '\'' +
                ", fileml='" + fileml + '\'' +
                ", fileplaypath='" + fileplaypath + '\'' +
                ", filesize=" + filesize +
                ", fileurl='" + fileurl + '\'' +
                ", fileurl2='" + fileurl2 + '\'' +
                ", id=" + id +
                ", lyricurl='" + lyricurl + '\'' +
                ", name='" + name + '\'' +
                ", needredirect=" + needredirect +
                ", picurl='" + picurl + '\'' +
                ", pricedesc='" + pricedesc + '\'' +
                ", quatype='" + quatype + '\'' +
                ", resourceoptcode='" + resourceoptcode + '\'' +
                ", singer='" + singer + '\'' +
                ", songid=" + songid +
                ", spid='" + spid + '\'' +
                ", subservicetype='" + subservicetype + '\'' +
                ", type='" + type + '\'' +
                ", typedesc='" + typedesc + '\'' +
                ", voteflag=" + voteflag +
                ", filetype='" + filetype + '\'' +
                '}';
        }
    }
}
