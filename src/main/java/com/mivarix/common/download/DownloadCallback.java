package com.mivarix.common.download;

/**
 * 下载进度回调.
 */
public interface DownloadCallback {
    /**
     * @param bytesLoaded bytes read so far of this response
     * @param total       length of this response
     */
    void downloadProgressCallback(long bytesLoaded, long total);
}
