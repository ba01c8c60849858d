/*
 * Holds one info object plus a result code and message. The info object carries top-level values
 * and a list of per-song entries named songdate. Three levels nest: the outer result, InfoEntity
 * and InfoEntity.SongdateEntity, and each level only stores and returns what its setters were
 * given. Readers walk from getInfo to getSongdate to each entry. Each step yields null if its
 * setter never ran, so check every level for null before dereferencing it.
 */
package com.mivarix.data.soucre.remote.resultbean.songboard;

import java.util.List;

public class SongBoardInfoResult {

    /**
     * Null until setInfo runs, which makes getInfo().getTitle() throw a NullPointerException on an
     * instance that has only a code and a message.
     */
    private InfoEntity info;
    private String resultcode;
    private String resultmsg;

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public static class InfoEntity {
        private String coverimg;
        private String createname;
        private String createtime;
        private int listennum;
        private float score;
        private String songboarddesc;
        private String songboardid;
        private int songnum;
        private String tagname;
        private String title;
        /**
         * voteflag, votenum, favflag and favnum are ints that default to 0; nothing here sums or
         * syncs them with the same-named fields on each song entry.
         */
        private int voteflag;
        private int votenum;
        private int favflag;
        private int favnum;
        /**
         * Null until setSongdate runs; the getter returns the same List object, so edits made
         * through it are shared.
         */
        private List<SongdateEntity> songdate;

        public void setCoverimg(String coverimg) {
            this.coverimg = coverimg;
        }

        public void setCreatename(String createname) {
            this.createname = createname;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setListennum(int listennum) {
            this.listennum = listennum;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setSongboarddesc(String songboarddesc) {
            this.songboarddesc = songboarddesc;
        }

        public void setSongboardid(String songboardid) {
            this.songboardid = songboardid;
        }

        public void setSongnum(int songnum) {
            this.songnum = songnum;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVoteflag(int voteflag) {
            this.voteflag = voteflag;
        }

        public void setVotenum(int votenum) {
            this.votenum = votenum;
        }

        /**
         * Keeps the caller's reference, not a copy.
         */
        public void setSongdate(List<SongdateEntity> songdate) {
            this.songdate = songdate;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getCreatename() {
            return createname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getListennum() {
            return listennum;
        }

        public float getScore() {
            return score;
        }

        public String getSongboarddesc() {
            return songboarddesc;
        }

        public String getSongboardid() {
            return songboardid;
        }

        public int getSongnum() {
            return songnum;
        }

        public String getTagname() {
            return tagname;
        }

        public String getTitle() {
            return title;
        }

        public int getVoteflag() {
            return voteflag;
        }

        public int getVotenum() {
            return votenum;
        }

        /**
         * A value of 0 cannot be told apart from a value that was never set, because the field is
         * a primitive int.
         */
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

        /**
         * Returns null when setSongdate was never called, so check before iterating.
         */
        public List<SongdateEntity> getSongdate() {
            return songdate;
        }

        /**
         * One per-song entry; its voteflag, votenum, favflag and favnum belong to this entry only
         * and are independent of the same-named fields on InfoEntity.
         */
        public static class SongdateEntity {
            private String albumname;
            private String albumpicpath;
            private String songdesc;
            private String contentid;
            private int duration;
            private int id;
            private String listenurl;
            /**
             * Primitive int; reads 0 when unset.
             */
            private int singerid;
            private String singername;
            private String singerpicpath;
            /**
             * An int here, while SongResResult.ListEntity and SongResBatchResult.ListEntity hold
             * songid as a long, so copying from those types into this field needs a narrowing
             * cast. That cast wraps values above 2147483647.
             */
            private int songid;
            private String songname;
            /**
             * Held as a String alongside the int songid; neither is derived from the other.
             */
            private String songno;
            private int voteflag;
            private int votenum;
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

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setListenurl(String listenurl) {
                this.listenurl = listenurl;
            }

            public void setSingerid(int singerid) {
                this.singerid = singerid;
            }

            public void setSingername(String singername) {
                this.singername = singername;
            }

            public void setSingerpicpath(String singerpicpath) {
                this.singerpicpath = singerpicpath;
            }

            /**
             * Takes an int, so a long id must be cast first; for example, (int) 3000000000L
             * becomes -1294967296.
             */
            public void setSongid(int songid) {
                this.songid = songid;
            }

            public void setSongname(String songname) {
                this.songname = songname;
            }

            public void setSongno(String songno) {
                this.songno = songno;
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

            public int getDuration() {
                return duration;
            }

            public int getId() {
                return id;
            }

            public String getListenurl() {
                return listenurl;
            }

            public int getSingerid() {
                return singerid;
            }

            public String getSingername() {
                return singername;
            }

            public String getSingerpicpath() {
                return singerpicpath;
            }

            /**
             * Comparing the result with a long songid works directly, because Java widens the int
             * before ==.
             */
            public int getSongid() {
                return songid;
            }

            public String getSongname() {
                return songname;
            }

            public String getSongno() {
                return songno;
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

            /**
             * Stores the value as given; no check ties it to favflag.
             */
            public void setFavnum(int favnum) {
                this.favnum = favnum;
            }
        }
    }
}
