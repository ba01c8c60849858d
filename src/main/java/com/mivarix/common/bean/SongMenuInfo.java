/*
 * Carries the five values of one song menu to the code that shows it; it has no logic, and a new
 * instance holds songboardid 0 and null strings until the setters run.
 */
package com.mivarix.common.bean;

/** A song menu handed over as JSON ("songMenuInfo"): id, title, description, cover and module. */
public class SongMenuInfo {
    /**
     * Returned unchanged by getSongboardid; it stays 0 until set.
     */
    private long songboardid;
    private String title;
    private String description;
    private String coverimg;
    private String model;

    public long getSongboardid() {
        return songboardid;
    }

    public void setSongboardid(long songboardid) {
        this.songboardid = songboardid;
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

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
