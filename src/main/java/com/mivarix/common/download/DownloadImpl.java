package com.mivarix.common.download;

import android.changker.com.commoncomponent.dao.DownloadInfo;

/**
 * 下载任务的操作: what can happen to one record of the download queue.
 */
public interface DownloadImpl {
    void start(DownloadInfo downloadInfo);

    void stop(DownloadInfo downloadInfo);

    void delete(DownloadInfo downloadInfo);

    void retry(DownloadInfo downloadInfo);

    void restart(DownloadInfo downloadInfo);

    void finish(DownloadInfo downloadInfo);

    /** Puts the record back to waiting. */
    void wait(DownloadInfo downloadInfo);

    void fail(DownloadInfo downloadInfo);

    /** Moves the record ahead of the others. */
    void jumpQueue(DownloadInfo downloadInfo);
}
