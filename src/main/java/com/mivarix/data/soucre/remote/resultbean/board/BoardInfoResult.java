/*
 * Holds a board detail reply: a result code and message, a long time value, a usecache flag, and
 * one board record that nests the board's content list. The board record carries String fields for
 * the id, name, description, picture URL, type code and filter text. It also carries ints for
 * business type, company id, content count, recommend flag, offset and order number. Its content
 * list entries match the board content list entries except that they lack the favourite fields.
 * Every member is a plain setter or getter, so unset values read as null, 0 or false.
 */
package com.mivarix.data.soucre.remote.resultbean.board;

import java.util.List;

public class BoardInfoResult {

    /**
     * Null until setBoardinfo is called, so every path into the board's fields or its content list
     * needs a null check on this first.
     */
    private BoardinfoEntity boardinfo;
    private String resultcode;
    private String resultmsg;
    /**
     * A raw long stored and returned unchanged; no conversion happens in this class.
     */
    private long time;
    /**
     * Defaults to false; its accessor is getUsecache rather than isUsecache.
     */
    private boolean usecache;

    public void setBoardinfo(BoardinfoEntity boardinfo) {
        this.boardinfo = boardinfo;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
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

    public BoardinfoEntity getBoardinfo() {
        return boardinfo;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public long getTime() {
        return time;
    }

    public boolean getUsecache() {
        return usecache;
    }

    public static class BoardinfoEntity {
        private String boarddesc;
        private String boardid;
        private String boardname;
        private String boardpicurl;
        private String boardtypecode;
        /**
         * bustype and companyid are plain ints with no range check, so any value, negatives
         * included, is kept as set.
         */
        private int bustype;
        private int companyid;
        /**
         * Independent of contentlist: a count of 0 does not imply an empty or null list, and a
         * list of 20 items can sit beside any count.
         */
        private int contentinfocount;
        /**
         * Held as a String, unlike the int isrecommend beside it, so testing it needs a string
         * comparison that the caller chooses.
         */
        private String isfilter;
        private int isrecommend;
        /**
         * An int stored as given; nothing here combines it with ordernumber or with the content
         * list.
         */
        private int newoffset;
        /**
         * Stored as given; the class does not sort contentlist by it or by each entry's seqno.
         */
        private int ordernumber;
        /**
         * This board-level code is separate from the resourceoptcode on each content entry; the
         * two are set independently and need not match.
         */
        private String resourceoptcode;
        private String type;
        /**
         * Null until setContentlist runs. getContentlist hands back that same list instance, so
         * edits made through it show up in this record.
         */
        private List<ContentlistEntity> contentlist;

        public void setBoarddesc(String boarddesc) {
            this.boarddesc = boarddesc;
        }

        public void setBoardid(String boardid) {
            this.boardid = boardid;
        }

        public void setBoardname(String boardname) {
            this.boardname = boardname;
        }

        public void setBoardpicurl(String boardpicurl) {
            this.boardpicurl = boardpicurl;
        }

        public void setBoardtypecode(String boardtypecode) {
            this.boardtypecode = boardtypecode;
        }

        public void setBustype(int bustype) {
            this.bustype = bustype;
        }

        public void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public void setContentinfocount(int contentinfocount) {
            this.contentinfocount = contentinfocount;
        }

        public void setIsfilter(String isfilter) {
            this.isfilter = isfilter;
        }

        public void setIsrecommend(int isrecommend) {
            this.isrecommend = isrecommend;
        }

        public void setNewoffset(int newoffset) {
            this.newoffset = newoffset;
        }

        public void setOrdernumber(int ordernumber) {
            this.ordernumber = ordernumber;
        }

        public void setResourceoptcode(String resourceoptcode) {
            this.resourceoptcode = resourceoptcode;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContentlist(List<ContentlistEntity> contentlist) {
            this.contentlist = contentlist;
        }

        public String getBoarddesc() {
            return boarddesc;
        }

        public String getBoardid() {
            return boardid;
        }

        public String getBoardname() {
            return boardname;
        }

        public String getBoardpicurl() {
            return boardpicurl;
        }

        public String getBoardtypecode() {
            return boardtypecode;
        }

        public int getBustype() {
            return bustype;
        }

        public int getCompanyid() {
            return companyid;
        }

        public int getContentinfocount() {
            return contentinfocount;
        }

        public String getIsfilter() {
            return isfilter;
        }

        public int getIsrecommend() {
            return isrecommend;
        }

        public int getNewoffset() {
            return newoffset;
        }

        public int getOrdernumber() {
            return ordernumber;
        }

        public String getResourceoptcode() {
            return resourceoptcode;
        }

        public String getType() {
            return type;
        }

        public List<ContentlistEntity> getContentlist() {
            return contentlist;
        }

        /**
         * Has the same fields as the board content list entries except favflag and favnum, so code
         * shared between both entry types can rely on vote counts but not on favourites.
         */
        public static class ContentlistEntity {
            private String albumname;
            private String songdesc;
            private String albumpicpath;

            private String contentid;
            private String contentname;
            private String contpicpath;
            private String copyrightid;
            /**
             * An int passed through unchanged with no unit fixed here; an unset duration reads as
             * 0.
             */
            private int duration;
            /**
             * Sequence numbers are Strings, so sorting by them is textual, placing "10" before
             * "9", unless the caller parses them.
             */
            private String lastseqno;
            private String mark;
            private String resourceoptcode;
            private String roteid;
            private String seqno;
            /**
             * Singer and song ids are Strings in these entries, matching the other content entries
             * but not the int singer id of the album detail record.
             */
            private String singerid;
            private String singername;
            private String singerpicpath;
            private String songid;
            /**
             * Vote flag and count default to 0 when never set, which reads the same as an explicit
             * zero.
             */
            private int voteflag;
            private int votenum;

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

            /**
             * contentid and songid are kept separately, and nothing fills one from the other.
             */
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
        }
    }
}
