/*
 * Holds a download lookup response: a result code and message as strings, plus one nested record
 * describing the item to fetch, with its identifiers, file URLs, format, size, duration and
 * display text. No method here checks, converts or defaults a value. Each getter returns its field
 * and each setter overwrites it, so anything never set stays null for strings and 0 for numbers.
 * Callers reach every file field through getDownloadinfo, which can return null, so they must
 * check it first.
 */
package android.changker.com.commoncomponent.bean;

public class NewDownloadInfo{


    /**
     * Stays null until setDownloadinfo or something else assigns it, so a chained call such as
     * getDownloadinfo().getFileurl() must test it first.
     */
    private DownloadinfoBean downloadinfo;
    /**
     * Kept as raw text. This class attaches no meaning to any code, and resultmsg is not tied to
     * it in any way.
     */
    private String resultcode;
    private String resultmsg;

    public DownloadinfoBean getDownloadinfo() {
        return downloadinfo;
    }

    public void setDownloadinfo(DownloadinfoBean downloadinfo) {
        this.downloadinfo = downloadinfo;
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

    /**
     * Declared static, so it can be created and filled on its own without an enclosing
     * NewDownloadInfo. It only holds values and has no behaviour of its own.
     */
    public static class DownloadinfoBean {

        /**
         * contentid and ctcccontentid are two separate string identifiers. Nothing here links them
         * or falls back from one to the other, and the same holds for id and songid below.
         */
        private String contentid;
        private String ctcccontentid;
        private int downtype;
        private int duration;
        private String expiredate;
        private String fileformat;
        private String fileml;
        private String fileplaypath;
        /**
         * Held as an int, so the largest size it can carry is 2147483647. SongRes in this package
         * keeps its own filesize as a long.
         */
        private int filesize;
        /**
         * fileurl and fileurl2 are independent. Neither getter falls back to the other when its
         * value is null or empty, so choosing between them is left to the reader.
         */
        private String fileurl;
        private String fileurl2;

        /**
         * id and songid are both long, unlike the String contentid, so an absent number reads as 0
         * rather than null.
         */
        private long id;
        private String lyricurl;

        private String name;
        /**
         * needredirect, voteflag and iscp are plain int flags. This class gives no meaning to
         * their values, and each defaults to 0.
         */
        private int needredirect;
        private String picurl;
        private String pricedesc;

        /**
         * quatype, type and typedesc stay strings and are never parsed into numbers here.
         */
        private String quatype;
        private String resourceoptcode;
        private String singer;

        private long songid;
        private String spid;
        private String subservicetype;

        private String type;
        private String typedesc;

        private int voteflag;


        private int iscp;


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

        public void setDowntype(int downtype) {
            this.downtype = downtype;
        }

        public int getDuration() {
            return duration;
        }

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

        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public int getIscp() {
            return iscp;
        }

        public void setIscp(int iscp) {
            this.iscp = iscp;
        }
    }
}
