/*
 * Holds a song's playback data: top-level identity and display fields, plus a list of
 * DetailObjBean entries carrying file-level details such as URLs, size, duration, format and rate.
 * All members are plain getters and setters with no checks, so values come back exactly as set.
 * Numeric fields use boxed Long, so an unset value is null rather than 0, and unboxing it into a
 * long throws NullPointerException.
 */
package com.mivarix.common.bean;

import java.util.List;

public class SongPlayInfo {

    private String model;
    /**
     * Boxed, so null means unset. Compare values with equals, since == on two Long objects
     * compares references outside the small cached range.
     */
    private Long songId;
    private String songName;
    private String singer;
    private String img;
    /**
     * One song can carry several entries. The getter hands back the stored list itself, so changes
     * made through it affect this object, and it is null until set.
     */
    private List<DetailObjBean> detailObj;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<DetailObjBean> getDetailObj() {
        return detailObj;
    }

    public void setDetailObj(List<DetailObjBean> detailObj) {
        this.detailObj = detailObj;
    }

    /**
     * Static, so it holds no reference to an enclosing SongPlayInfo and can be created on its own.
     */
    public static class DetailObjBean {

        private Long id;
        /**
         * Kept apart from id and from the outer songId; nothing here keeps the three in step.
         */
        private Long songid;
        private String name;
        private String type;
        private String subservicetype;
        private String singer;
        /**
         * filesize and duration are boxed Longs with no unit stated in this class; null means the
         * value was not supplied.
         */
        private Long filesize;
        private Long duration;
        private Long downtype;
        /**
         * Kept as a String, so no date parsing or format check happens here.
         */
        private String expiredate;
        //播放地址
        private String fileurl;
        private String lyricurl;
        private String fileplaypath;
        //码率类型
        private String quatype;
        //码率大小
        private String fileml;
        private String typedesc;
        private String contentid;
        private String ctcccontentid;
        private String spid;
        private String fileformat;
        private String picurl;
        /**
         * voteflag and needredirect are Long rather than boolean, so any number, or null, can be
         * stored.
         */
        private Long voteflag;
        private Long needredirect;
        private String pricedesc;
        private String resourceoptcode;
        /**
         * A field separate from fileurl; neither accessor falls back to the other when one is
         * null.
         */
        private String fileurl2;

        public String getFileformat() {
            return fileformat;
        }

        public void setFileformat(String fileformat) {
            this.fileformat = fileformat;
        }

        public String getCtcccontentid() {
            return ctcccontentid;
        }

        public void setCtcccontentid(String ctcccontentid) {
            this.ctcccontentid = ctcccontentid;
        }

        public String getSpid() {
            return spid;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getTypedesc() {
            return typedesc;
        }

        public void setTypedesc(String typedesc) {
            this.typedesc = typedesc;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public Long getSongid() {
            return songid;
        }

        public void setSongid(Long songid) {
            this.songid = songid;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getLyricurl() {
            return lyricurl;
        }

        public void setLyricurl(String lyricurl) {
            this.lyricurl = lyricurl;
        }

        public String getExpiredate() {
            return expiredate;
        }

        public void setExpiredate(String expiredate) {
            this.expiredate = expiredate;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFileplaypath() {
            return fileplaypath;
        }

        public void setFileplaypath(String fileplaypath) {
            this.fileplaypath = fileplaypath;
        }

        public String getSubservicetype() {
            return subservicetype;
        }

        public void setSubservicetype(String subservicetype) {
            this.subservicetype = subservicetype;
        }

        public Long getDowntype() {
            return downtype;
        }

        public void setDowntype(Long downtype) {
            this.downtype = downtype;
        }

        public String getFileml() {
            return fileml;
        }

        public void setFileml(String fileml) {
            this.fileml = fileml;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getFilesize() {
            return filesize;
        }

        public void setFilesize(Long filesize) {
            this.filesize = filesize;
        }

        public Long getDuration() {
            return duration;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }

        public String getQuatype() {
            return quatype;
        }

        public void setQuatype(String quatype) {
            this.quatype = quatype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getNeedredirect() {
            return needredirect;
        }

        public void setNeedredirect(Long needredirect) {
            this.needredirect = needredirect;
        }

        public Long getVoteflag() {
            return voteflag;
        }

        public void setVoteflag(Long voteflag) {
            this.voteflag = voteflag;
        }

        public String getPricedesc() {
            return pricedesc;
        }

        public void setPricedesc(String pricedesc) {
            this.pricedesc = pricedesc;
        }

        public String getResourceoptcode() {
            return resourceoptcode;
        }

        public void setResourceoptcode(String resourceoptcode) {
            this.resourceoptcode = resourceoptcode;
        }

        public String getFileurl2() {
            return fileurl2;
        }

        public void setFileurl2(String fileurl2) {
            this.fileurl2 = fileurl2;
        }
    }
}
