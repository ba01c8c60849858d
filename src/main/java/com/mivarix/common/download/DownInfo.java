package com.mivarix.common.download;

/** A file to fetch over HTTP: its address and where it is saved. */
public class DownInfo {
    private final String url;
    private String savePath;

    public DownInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
