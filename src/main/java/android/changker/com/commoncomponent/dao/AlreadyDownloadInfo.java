/*
 * Describes one downloaded item as a mutable bean: where the file lives, its url, song, singer,
 * lyric and picture details, two time strings, a quality type, a tag and an isCp value. It is
 * built either empty or through the 13-argument constructor, then read and changed through plain
 * accessors that do no checks or conversions.
 */
package android.changker.com.commoncomponent.dao;

import android.support.annotation.Nullable;

public class AlreadyDownloadInfo {

    /**
     * A primitive long, so an object from the no-arg constructor reports id 0 rather than null,
     * unlike DownloadInfo, whose id is a boxed Long.
     */
    private long id;
    private String filePath;
    private String url;
    private String songId;
    private String fileName;
    private String singerName;
    private String lyricUrl;
    private String picUrl;
    /**
     * Both time fields are marked nullable and kept as strings, so no time format is enforced at
     * this level.
     */
    @Nullable
    private String downloadedTime;
    @Nullable
    private String startTime;
    private int qualityType;
    private String tagDesc;
    /**
     * An int rather than a boolean, and it is stored without any range check.
     */
    private int isCp;

    public int getIsCp() {
        return isCp;
    }

    public void setIsCp(int isCp) {
        this.isCp = isCp;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public int getQualityType() {
        return qualityType;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDownloadedTime() {
        return downloadedTime;
    }

    public void setDownloadedTime(String downloadedTime) {
        this.downloadedTime = downloadedTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in declaration order. Because most of them are Strings, swapping two
     * of them, such as url and filePath, still compiles but stores each value in the wrong field.
     */
    public AlreadyDownloadInfo(long id, String filePath, String url, String songId, String fileName, String singerName, String lyricUrl, String picUrl, String downloadedTime, String startTime, int qualityType, String tagDesc,int isCp) {
        this.id = id;
        this.filePath = filePath;
        this.url = url;
        this.songId = songId;
        this.fileName = fileName;
        this.singerName = singerName;
        this.lyricUrl = lyricUrl;
        this.picUrl = picUrl;
        this.downloadedTime = downloadedTime;
        this.startTime = startTime;
        this.qualityType = qualityType;
        this.tagDesc = tagDesc;
        this.isCp = isCp;
    }

    /**
     * Leaves every String null and qualityType, isCp and id at 0 until the setters run.
     */
    public AlreadyDownloadInfo() {}
}
