/*
 * Holds a result code, a result message and a list of entries. Each entry carries the same string
 * and numeric values as SongResBatchResult.ListEntity, with filesize widened to long. The outer
 * class adds a toString that prints the code, the message and the list; toString is the only
 * method in the file that does more than store or return a field. Values go in through the setters
 * and come back unchanged from the getters, and unset references read as null while unset numbers
 * read as 0.
 */
package com.mivarix.data.soucre.remote.resultbean.song;

import java.util.List;

public class SongResResult {

    private String resultcode;
    private String resultmsg;
    /**
     * Null until setList runs; the getter returns this same List object, so a caller's edits to it
     * change what every later reader sees.
     */
    private List<ListEntity> list;

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    /**
     * Stores the caller's reference, not a copy, so later edits to the passed list show through
     * getList and toString.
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
     * String concatenation turns a null field into the text null, so an unset list prints as
     * list=null instead of throwing. For example, code "0", message "ok" and an empty ArrayList
     * give SongResResult{resultcode='0', resultmsg='ok', list=[]}.
     */
    @Override
    public String toString() {
        return "SongResResult{" +
                "resultcode='" + resultcode + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                ", list=" + list +
                '}';
    }


    /**
     * Does not override toString, so each element inside the outer toString prints as its class
     * name, an @ and a hex hash code, not its field values.
     */
    public static class ListEntity {
        private String albumname;
        private String albumpicpath;
        private String songdesc;
        private String contentid;
        private String ctcccontentid;
        private int downtype;
        private int duration;
        private String expiredate;
        private String fileformat;
        private String fileml;
        private String fileplaypath;
        /**
         * A long, so it holds sizes up to 9223372036854775807, including values above the
         * 2147483647 that the int filesize in SongResBatchResult.ListEntity can hold.
         */
        private long filesize;
        private String fileurl;
        private String fileurl2;
        private int id;
        private String lyricurl;
        private String name;
        /**
         * Primitive int, so an unset value and an explicit 0 both read as 0; the same applies to
         * the other int fields here.
         */
        private int needredirect;
        private String picurl;
        private String pricedesc;
        private String quatype;
        private String resourceoptcode;
        private String singer;
        /**
         * A long, the same as in SongResBatchResult.ListEntity, so ids pass between the two entry
         * types without a cast.
         */
        private long songid;
        private String spid;
        private String subservicetype;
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
         * Takes a long, so an int argument widens automatically and no value is lost on the way
         * in.
         */
        public void setFilesize(long filesize) {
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

        /**
         * Assigning the result to an int needs an explicit cast, which wraps values above
         * 2147483647 to negative numbers.
         */
        public long getFilesize() {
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
