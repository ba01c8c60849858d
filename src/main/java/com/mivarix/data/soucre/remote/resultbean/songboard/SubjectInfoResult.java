/*
 * Holds one response of subject information as a tree of plain mutable objects that carry values
 * and do no work on them. The outer result keeps status text, a time value and a cache flag beside
 * a single SubjectinfoEntity. That entity carries descriptive fields plus three lists:
 * OldtimeylistEntity items, SonglistEntity items and ChildrenEntity items, and each child carries
 * its own song list of a separate nested type. Every setter stores its argument as given and every
 * getter returns the stored field, so no value is checked, converted, defaulted or copied on the
 * way in or out.
 */
package com.mivarix.data.soucre.remote.resultbean.songboard;

import java.util.List;

/**
 * Top level of the tree; nothing here ties resultcode or resultmsg to whether subjectinfo is
 * present, so callers must null-check subjectinfo themselves before walking into it.
 */
public class SubjectInfoResult {

    /**
     * Status code kept as a String, so any comparison against expected codes has to be a string
     * comparison rather than a numeric one.
     */
    private String resultcode;
    private String resultmsg;
    /**
     * The only link from the result to the subject data; it stays null until setSubjectinfo is
     * called, and a null here means every nested list is unreachable too.
     */
    private SubjectinfoEntity subjectinfo;
    /**
     * Stored as a raw long with no unit or clock attached by this class; it defaults to 0 when
     * never set.
     */
    private long time;
    /**
     * Plain flag with default false; this class never reads it, so any effect it has depends
     * entirely on the code that calls getUsecache.
     */
    private boolean usecache;

    /**
     * Accepts null and empty strings alike; no trimming or validation happens before the value
     * replaces the previous one.
     */
    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    /**
     * Keeps the very object passed in, so later changes made through the caller's reference show
     * up through getSubjectinfo as well.
     */
    public void setSubjectinfo(SubjectinfoEntity subjectinfo) {
        this.subjectinfo = subjectinfo;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUsecache(boolean usecache) {
        this.usecache = usecache;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public SubjectinfoEntity getSubjectinfo() {
        return subjectinfo;
    }

    public long getTime() {
        return time;
    }

    /**
     * Boolean getter named with a get prefix; code that looks up properties by the is prefix would
     * not match this name.
     */
    public boolean getUsecache() {
        return usecache;
    }

    /**
     * Describes one subject: its text, images, outside links, ordering numbers and the three lists
     * beneath it. Instances are built empty and filled through setters in any order, since no
     * setter depends on another field.
     */
    public static class SubjectinfoEntity {

        private String bgurl;
        private String content;
        /**
         * Plain count that nothing here compares with the sizes of songlist or children, so it can
         * disagree with the lists actually held.
         */
        private int contentinfocount;
        /**
         * Integer flag held separately from the children list; the class does not keep the two in
         * step, so a caller can see a nonzero flag with a null or empty list, or the reverse.
         */
        private int ishaschildren;
        /**
         * Held as a String even though its name reads like a flag, so tests on it must compare
         * text, not booleans.
         */
        private String isouturl;
        private int listtype;
        private String modelid;
        private String oldtimey;
        private int opentype;
        /**
         * Ordering value that is only stored; no list in this class is sorted by it, so any
         * ordering by this number has to be done by the caller.
         */
        private int ordernumber;
        /**
         * Held as a String in this entity, while ChildrenEntity declares its own showlevel as an
         * int; copying one into the other needs an explicit conversion.
         */
        private String showlevel;
        /**
         * Identifier held as a long, while identifiers inside the song entries such as singerid
         * and contentid are Strings, so the two kinds cannot be compared directly.
         */
        private long subjectid;
        private String subjectname;
        private String summary;
        private String thumbnail;
        private String wapimgurl;
        private String wapoutsideurl;
        private String wapsmallimgurl;
        private String weboutsideurl;
        /**
         * List of OldtimeylistEntity items; it is null until setOldtimeylist is called, and
         * getOldtimeylist returns that same null rather than an empty list.
         */
        private List<OldtimeylistEntity> oldtimeylist;
        /**
         * Song list typed with SubjectinfoEntity.SonglistEntity, which is a different class from
         * ChildrenEntity.SonglistEntity despite the identical field set; a list of one type cannot
         * be assigned to a field of the other.
         */
        private List<SonglistEntity> songlist;
        /**
         * Child subjects, one level deep: ChildrenEntity has no children list of its own, so the
         * tree held here ends at this level.
         */
        private List<ChildrenEntity> children;

        /**
         * Returns the stored list itself, so adding or removing elements through the returned
         * reference changes this entity's contents.
         */
        public List<ChildrenEntity> getChildren() {
            return children;
        }

        /**
         * Stores the caller's list by reference; passing null clears the children, and the
         * ishaschildren value is left as it was.
         */
        public void setChildren(List<ChildrenEntity> children) {
            this.children = children;
        }

        public void setBgurl(String bgurl) {
            this.bgurl = bgurl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Sets only the stored number; it does not resize or check any list.
         */
        public void setContentinfocount(int contentinfocount) {
            this.contentinfocount = contentinfocount;
        }

        public void setIshaschildren(int ishaschildren) {
            this.ishaschildren = ishaschildren;
        }

        public void setIsouturl(String isouturl) {
            this.isouturl = isouturl;
        }

        public void setListtype(int listtype) {
            this.listtype = listtype;
        }

        public void setModelid(String modelid) {
            this.modelid = modelid;
        }

        public void setOldtimey(String oldtimey) {
            this.oldtimey = oldtimey;
        }

        public void setOpentype(int opentype) {
            this.opentype = opentype;
        }

        public void setOrdernumber(int ordernumber) {
            this.ordernumber = ordernumber;
        }

        public void setShowlevel(String showlevel) {
            this.showlevel = showlevel;
        }

        public void setSubjectid(long subjectid) {
            this.subjectid = subjectid;
        }

        public void setSubjectname(String subjectname) {
            this.subjectname = subjectname;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setWapimgurl(String wapimgurl) {
            this.wapimgurl = wapimgurl;
        }

        public void setWapoutsideurl(String wapoutsideurl) {
            this.wapoutsideurl = wapoutsideurl;
        }

        public void setWapsmallimgurl(String wapsmallimgurl) {
            this.wapsmallimgurl = wapsmallimgurl;
        }

        public void setWeboutsideurl(String weboutsideurl) {
            this.weboutsideurl = weboutsideurl;
        }

        /**
         * Keeps the caller's list object, so the caller and this entity share it from here on.
         */
        public void setOldtimeylist(List<OldtimeylistEntity> oldtimeylist) {
            this.oldtimeylist = oldtimeylist;
        }

        /**
         * Replaces the whole song list reference; elements are not merged with any earlier list.
         */
        public void setSonglist(List<SonglistEntity> songlist) {
            this.songlist = songlist;
        }

        public String getBgurl() {
            return bgurl;
        }

        public String getContent() {
            return content;
        }

        public int getContentinfocount() {
            return contentinfocount;
        }

        public int getIshaschildren() {
            return ishaschildren;
        }

        public String getIsouturl() {
            return isouturl;
        }

        public int getListtype() {
            return listtype;
        }

        public String getModelid() {
            return modelid;
        }

        public String getOldtimey() {
            return oldtimey;
        }

        public int getOpentype() {
            return opentype;
        }

        public int getOrdernumber() {
            return ordernumber;
        }

        public String getShowlevel() {
            return showlevel;
        }

        public long getSubjectid() {
            return subjectid;
        }

        public String getSubjectname() {
            return subjectname;
        }

        public String getSummary() {
            return summary;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getWapimgurl() {
            return wapimgurl;
        }

        public String getWapoutsideurl() {
            return wapoutsideurl;
        }

        public String getWapsmallimgurl() {
            return wapsmallimgurl;
        }

        public String getWeboutsideurl() {
            return weboutsideurl;
        }

        /**
         * May return null when the list was never set; callers iterating over it need a null check
         * first.
         */
        public List<OldtimeylistEntity> getOldtimeylist() {
            return oldtimeylist;
        }

        /**
         * Returns the shared list reference held in songlist, or null if none was set.
         */
        public List<SonglistEntity> getSonglist() {
            return songlist;
        }

        /**
         * Small item with a cover, an id and a name; it holds no link back to the subject that
         * lists it.
         */
        public static class OldtimeylistEntity {

            private String cover;
            /**
             * Numeric id as a long that defaults to 0, so 0 cannot be told apart from an id that
             * was never set.
             */
            private long id;
            private String name;

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One song entry under the subject: album, singer and song text fields plus integer counts
         * and flags, all stored without checks.
         */
        public static class SonglistEntity {

            private String albumname;
            private String albumpicpath;
            /**
             * Kept as a String while songid is a long, so the two identifiers need different
             * handling when used as keys.
             */
            private String contentid;
            /**
             * Stored as a bare int with no unit defined in this class; it defaults to 0 when
             * unset.
             */
            private int duration;
            /**
             * Flag and count are separate fields; changing favflag never adjusts favnum, and the
             * same holds for voteflag and votenum.
             */
            private int favflag;
            private int favnum;
            private String listenurl;
            private String singerid;
            private String singername;
            private String singerpicpath;
            /**
             * Long song id, distinct from the String songno; neither is derived from the other
             * here.
             */
            private long songid;
            private String songname;
            private String songno;
            private int voteflag;
            private int votenum;
            private String songdesc;

            /**
             * Getter and setter pairs in this class appear in no fixed order, but each one touches
             * only its own field.
             */
            public String getAlbumname() {
                return albumname;
            }

            public void setAlbumname(String albumname) {
                this.albumname = albumname;
            }

            /**
             * Returns the description as stored, which may be null when the entry was built
             * without one.
             */
            public String getSongdesc() {
                return songdesc;
            }

            public void setSongdesc(String songdesc) {
                this.songdesc = songdesc;
            }

            public void setAlbumpicpath(String albumpicpath) {
                this.albumpicpath = albumpicpath;
            }

            public void setContentid(String contentid) {
                this.contentid = contentid;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setFavflag(int favflag) {
                this.favflag = favflag;
            }

            public void setFavnum(int favnum) {
                this.favnum = favnum;
            }

            public void setListenurl(String listenurl) {
                this.listenurl = listenurl;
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

            public void setSongid(long songid) {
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

            public String getAlbumpicpath() {
                return albumpicpath;
            }

            public String getContentid() {
                return contentid;
            }

            public int getDuration() {
                return duration;
            }

            public int getFavflag() {
                return favflag;
            }

            public int getFavnum() {
                return favnum;
            }

            public String getListenurl() {
                return listenurl;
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

            public long getSongid() {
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
        }

        /**
         * A child subject with nearly the same fields as SubjectinfoEntity but without
         * oldtimeylist or children lists, and with showlevel typed as int instead of String.
         */
        public static class ChildrenEntity {
            private String bgurl;
            private String content;
            private int contentinfocount;
            private int ishaschildren;
            private String isouturl;
            private int listtype;
            private String modelid;
            private String oldtimey;
            private int opentype;
            private int ordernumber;
            /**
             * Integer here, so an absent value reads as 0 rather than null, unlike the String
             * showlevel of the parent entity.
             */
            private int showlevel;
            private long subjectid;
            private String subjectname;
            private String summary;
            private String thumbnail;
            private String wapimgurl;
            private String wapoutsideurl;
            private String wapsmallimgurl;
            private String weboutsideurl;
            /**
             * Typed with the nested ChildrenEntity.SonglistEntity class, not the parent's
             * SonglistEntity, so song-handling code written for one type does not accept the other
             * without copying fields over.
             */
            private List<SonglistEntity> songlist;

            public void setBgurl(String bgurl) {
                this.bgurl = bgurl;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContentinfocount(int contentinfocount) {
                this.contentinfocount = contentinfocount;
            }

            /**
             * Stores the flag only; this class holds no children list that the flag could
             * describe.
             */
            public void setIshaschildren(int ishaschildren) {
                this.ishaschildren = ishaschildren;
            }

            public void setIsouturl(String isouturl) {
                this.isouturl = isouturl;
            }

            public void setListtype(int listtype) {
                this.listtype = listtype;
            }

            public void setModelid(String modelid) {
                this.modelid = modelid;
            }

            public void setOldtimey(String oldtimey) {
                this.oldtimey = oldtimey;
            }

            public void setOpentype(int opentype) {
                this.opentype = opentype;
            }

            public void setOrdernumber(int ordernumber) {
                this.ordernumber = ordernumber;
            }

            /**
             * Takes an int, so a String showlevel taken from the parent entity must be parsed
             * before it can be passed here.
             */
            public void setShowlevel(int showlevel) {
                this.showlevel = showlevel;
            }

            public void setSubjectid(long subjectid) {
                this.subjectid = subjectid;
            }

            public void setSubjectname(String subjectname) {
                this.subjectname = subjectname;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setWapimgurl(String wapimgurl) {
                this.wapimgurl = wapimgurl;
            }

            public void setWapoutsideurl(String wapoutsideurl) {
                this.wapoutsideurl = wapoutsideurl;
            }

            public void setWapsmallimgurl(String wapsmallimgurl) {
                this.wapsmallimgurl = wapsmallimgurl;
            }

            public void setWeboutsideurl(String weboutsideurl) {
                this.weboutsideurl = weboutsideurl;
            }

            /**
             * Keeps the caller's list reference unchanged, null included.
             */
            public void setSonglist(List<SonglistEntity> songlist) {
                this.songlist = songlist;
            }

            public String getBgurl() {
                return bgurl;
            }

            public String getContent() {
                return content;
            }

            public int getContentinfocount() {
                return contentinfocount;
            }

            public int getIshaschildren() {
                return ishaschildren;
            }

            public String getIsouturl() {
                return isouturl;
            }

            public int getListtype() {
                return listtype;
            }

            public String getModelid() {
                return modelid;
            }

            public String getOldtimey() {
                return oldtimey;
            }

            public int getOpentype() {
                return opentype;
            }

            public int getOrdernumber() {
                return ordernumber;
            }

            public int getShowlevel() {
                return showlevel;
            }

            public long getSubjectid() {
                return subjectid;
            }

            public String getSubjectname() {
                return subjectname;
            }

            public String getSummary() {
                return summary;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getWapimgurl() {
                return wapimgurl;
            }

            public String getWapoutsideurl() {
                return wapoutsideurl;
            }

            public String getWapsmallimgurl() {
                return wapsmallimgurl;
            }

            public String getWeboutsideurl() {
                return weboutsideurl;
            }

            /**
             * Returns the stored list object itself, or null if setSonglist was never called.
             */
            public List<SonglistEntity> getSonglist() {
                return songlist;
            }

            /**
             * Song entry for a child subject with the same sixteen fields as the parent's
             * SonglistEntity but declared as its own class; changes to one class do not carry over
             * to the other.
             */
            public static class SonglistEntity {

                private String albumname;
                private String albumpicpath;
                private String contentid;
                private int duration;
                private int favflag;
                private int favnum;
                private String listenurl;
                private String singerid;
                private String singername;
                private String singerpicpath;
                private long songid;
                private String songname;
                private String songno;
                private int voteflag;
                private int votenum;
                /**
                 * Description text with no length or content checks; defaults to null.
                 */
                private String songdesc;

                public String getSongdesc() {
                    return songdesc;
                }

                public void setSongdesc(String songdesc) {
                    this.songdesc = songdesc;
                }

                public void setAlbumname(String albumname) {
                    this.albumname = albumname;
                }

                public void setAlbumpicpath(String albumpicpath) {
                    this.albumpicpath = albumpicpath;
                }

                public void setContentid(String contentid) {
                    this.contentid = contentid;
                }

                /**
                 * Stores the duration as given, with no range check, so negative values are kept
                 * as they are.
                 */
                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setFavflag(int favflag) {
                    this.favflag = favflag;
                }

                public void setFavnum(int favnum) {
                    this.favnum = favnum;
                }

                public void setListenurl(String listenurl) {
                    this.listenurl = listenurl;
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

                /**
                 * Long id that defaults to 0 when unset, just as in the parent's song entry.
                 */
                public void setSongid(long songid) {
                    this.songid = songid;
                }

                public void setSongname(String songname) {
                    this.songname = songname;
                }

                public void setSongno(String songno) {
                    this.songno = songno;
                }

                /**
                 * Updates only the flag; votenum keeps whatever value was set separately.
                 */
                public void setVoteflag(int voteflag) {
                    this.voteflag = voteflag;
                }

                public void setVotenum(int votenum) {
                    this.votenum = votenum;
                }

                public String getAlbumname() {
                    return albumname;
                }

                public String getAlbumpicpath() {
                    return albumpicpath;
                }

                public String getContentid() {
                    return contentid;
                }

                public int getDuration() {
                    return duration;
                }

                public int getFavflag() {
                    return favflag;
                }

                public int getFavnum() {
                    return favnum;
                }

                public String getListenurl() {
                    return listenurl;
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

                public long getSongid() {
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

                /**
                 * Last accessor of the tree; like every other getter here it returns the field
                 * without any computation.
                 */
                public int getVotenum() {
                    return votenum;
                }
            }
        }
    }
}
