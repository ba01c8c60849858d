/*
 * Holds a result code, a result message and a list of entries, each entry a flat set of string and
 * numeric values. The outer class and the nested ListEntity only store and return fields: every
 * setter assigns its argument unchanged and every getter returns the stored value, with no checks,
 * conversions or derived values. An instance is filled through the setters and then read through
 * the getters. Until a setter runs, reference fields read as null and numeric fields as 0. The
 * entry shape matches SongResResult.ListEntity except that filesize here is an int.
 */
package com.mivarix.data.soucre.remote.resultbean.song;

import java.util.List;

public class SongResBatchResult {
    /**
     * Stored as given; nothing in this class compares it with any expected value, so callers
     * decide what a code means.
     */
    private String resultcode;
    private String resultmsg;
    /**
     * Null until setList runs, and the getter returns this same List object, so a change made
     * through one reader is seen by every other reader of this instance.
     */
    private List<ListEntity> list;

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later edits to the passed list show
     * through getList.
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
     * Returns null when setList was never called, so check for null before iterating.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One element of the list; each field is independent, and none is computed from another or
     * checked against another.
     */
    public static class ListEntity {
        private String albumname;
        private String albumpicpath;
        private String songdesc;
        private String contentid;
        private String ctcccontentid;
        /**
         * Primitive int, so a value that was never set and an explicit 0 both read back as 0; the
         * same holds for every int field below.
         */
        private int downtype;
        private int duration;
        /**
         * Kept as a raw string; no date parsing happens here, so any format check falls to the
         * reader.
         */
        private String expiredate;
        private String fileformat;
        private String fileml;
        private String fileplaypath;
        /**
         * Declared int here but long in SongResResult.ListEntity, so a size above 2147483647 fits
         * there but not here; moving a value from that type into this one needs a range check.
         */
        private int filesize;
        private String fileurl;
        private String fileurl2;
        private int id;
        private String lyricurl;
        private String name;
        private String resourceoptcode;
        private int needredirect;
        private String picurl;
        private String pricedesc;
        private String quatype;
        /**
         * A long, as in SongResResult.ListEntity, so song ids copy between the two entry types
         * without narrowing.
         */
        private long songid;
        private String spid;
        private String subservicetype;
        private String type;
        private String typedesc;
        private String singer;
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

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setCtcccontentid(String ctcccontentid) {
            this.ctcccontentid = ctcccontentid;
        }

        public void setDowntype(int downtype) {
            this.downtype = downtype;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setExpiredate(String expiredate) {
            this.expiredate = expiredate;
        }

        public void setFileformat(String fileformat) {
            this.fileformat = fileformat;
        }

        public void setFileml(String fileml) {
            this.fileml = fileml;
        }

        public void setFileplaypath(String fileplaypath) {
            this.fileplaypath = fileplaypath;
        }

        /**
         * A caller holding a long must cast before calling, and the cast wraps rather than fails:
         * (int) 3000000000L becomes -1294967296.
         */
        public void setFilesize(int filesize) {
            this.filesize = filesize;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public void setFileurl2(String fileurl2) {
            this.fileurl2 = fileurl2;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLyricurl(String lyricurl) {
            this.lyricurl = lyricurl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedredirect(int needredirect) {
            this.needredirect = needredirect;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setPricedesc(String pricedesc) {
            this.pricedesc = pricedesc;
        }

        public void setQuatype(String quatype) {
            this.quatype = quatype;
        }

        public void setResourceoptcode(String resourceoptcode) {
            this.resourceoptcode = resourceoptcode;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public void setSongid(long songid) {
            this.songid = songid;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public void setSubservicetype(String subservicetype) {
            this.subservicetype = subservicetype;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypedesc(String typedesc) {
            this.typedesc = typedesc;
        }

        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public String getContentid() {
            return contentid;
        }

        public String getCtcccontentid() {
            return ctcccontentid;
        }

        public int getDowntype() {
            return downtype;
        }

        public int getDuration() {
            return duration;
        }

        public String getExpiredate() {
            return expiredate;
        }

        public String getFileformat() {
            return fileformat;
        }

        public String getFileml() {
            return fileml;
        }

        public String getFileplaypath() {
            return fileplaypath;
        }

        public int getFilesize() {
            return filesize;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getFileurl2() {
            return fileurl2;
        }

        public int getId() {
            return id;
        }

        public String getLyricurl() {
            return lyricurl;
        }

        public String getName() {
            return name;
        }

        public int getNeedredirect() {
            return needredirect;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getPricedesc() {
            return pricedesc;
        }

        public String getQuatype() {
            return quatype;
        }

        public String getResourceoptcode() {
            return resourceoptcode;
        }

        public String getSinger() {
            return singer;
        }

        public long getSongid() {
            return songid;
        }

        public String getSpid() {
            return spid;
        }

        public String getSubservicetype() {
            return subservicetype;
        }

        public String getType() {
            return type;
        }

        public String getTypedesc() {
            return typedesc;
        }

        /**
         * Returns 0 when setVoteflag was never called, the same as an explicit 0.
         */
        public int getVoteflag() {
            return voteflag;
        }
    }
}
