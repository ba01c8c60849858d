/*
 * Holds an album's descriptive fields and its song list as a plain mutable bean. Every member
 * except songlist is reached through a matching getter and setter pair. Nothing here validates or
 * derives any value.
 */
package com.mivarix.data.bean;

import java.util.List;

public class Albuminfo {

    /**
     * The album id is an int while the singer id is a String, so the two ids cannot be compared or
     * converted without parsing.
     */
    private int albumid;
    private String albumname;
    private String singerid;
    private String singername;
    private String picurl;
    /**
     * songcount is stored separately. Nothing here ties it to the size of songlist, so a caller
     * has to keep the two consistent.
     */
    private int songcount;
    private String stylelable;
    private String publishtime;
    private String albumdesc;

    /**
     * Holds SongData entries. It has no accessor in this class, so code outside the package cannot
     * read or set it.
     */
    private List<SongData> songlist;


    public void setAlbumdesc(String albumdesc) {
        this.albumdesc = albumdesc;
    }

    public void setAlbumid(int albumid) {
        this.albumid = albumid;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setSingerid(String singerid) {
        this.singerid = singerid;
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

    public int getAlbumid() {
        return albumid;
    }

    public String getAlbumname() {
        return albumname;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getSingerid() {
        return singerid;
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
