package com.mivarix.common.bean;

/**
 * What a web page hands the app through its JS bridge (woBrowser): the id of the song, song menu,
 * board or album it means, and what the app shows or shares of it.
 */
public class WbData {
    private String id;
    private String title;
    private String description;
    private String img;
    private String songname;
    private String singer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSongname() {
        return songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }
}
