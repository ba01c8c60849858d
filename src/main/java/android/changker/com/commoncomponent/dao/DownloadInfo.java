/*
 * Describes one download in progress as a mutable bean. It pairs the song and file details also
 * found in AlreadyDownloadInfo with tracking state: current and last status, downloaded and total
 * byte counts, a task id and a creation time. Nothing here computes progress or moves status
 * values; callers set each field themselves, either through the 18-argument constructor or through
 * the setters.
 */
package android.changker.com.commoncomponent.dao;

public class DownloadInfo {

    /**
     * A boxed Long, so it is null after the no-arg constructor; unboxing the result of getId into
     * a long at that point throws NullPointerException.
     */
    private Long id;
    /**
     * currentStatus and lastStatus are independent ints. setCurrentStatus does not copy the old
     * value into lastStatus, so a caller that wants the previous status kept must set both.
     */
    private int currentStatus;
    private int lastStatus;
    private String filePath;
    private String url;
    private String songId;
    private String fileName;
    /**
     * downloadedBytes and totalBytes are separate longs. Nothing here keeps downloadedBytes within
     * totalBytes, and a caller dividing one by the other has to handle a totalBytes of 0.
     */
    private long downloadedBytes;
    private long totalBytes;
    private String singerName;
    private String lyricUrl;
    private String picUrl;
    private String downloadedTime;
    private String tagDesc;
    private int qualityType;
    /**
     * Public, so it can be written directly as well as through setCreatedTime; both paths change
     * the same field.
     */
    public long createdTime;
    /**
     * An int that is separate from the Long id; neither value is derived from the other.
     */
    private int taskId;
    private int isCp;

    public int getIsCp() {
        return isCp;
    }

    public void setIsCp(int isCp) {
        this.isCp = isCp;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getQualityType() {
        return qualityType;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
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

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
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

    public int getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(int lastStatus) {
        this.lastStatus = lastStatus;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The parameter order differs from AlreadyDownloadInfo's constructor: here tagDesc comes
     * before qualityType, and createdTime and taskId sit before isCp. An argument list copied from
     * one constructor to the other can therefore compile yet fill the wrong fields.
     */
    public DownloadInfo(Long id, int currentStatus, int lastStatus, String filePath, String url, String songId, String fileName, long downloadedBytes, long totalBytes, String singerName, String lyricUrl, String picUrl, String downloadedTime, String tagDesc, int qualityType, long createdTime, int taskId, int isCp) {
        this.id = id;
        this.currentStatus = currentStatus;
        this.lastStatus = lastStatus;
        this.filePath = filePath;
        this.url = url;
        this.songId = songId;
        this.fileName = fileName;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.singerName = singerName;
        this.lyricUrl = lyricUrl;
        this.picUrl = picUrl;
        this.downloadedTime = downloadedTime;
        this.tagDesc = tagDesc;
        this.qualityType = qualityType;
        this.createdTime = createdTime;
        this.taskId = taskId;
        this.isCp = isCp;
    }

    /**
     * Leaves id and all Strings null and all int and long fields at 0.
     */
    public DownloadInfo() {}
}
