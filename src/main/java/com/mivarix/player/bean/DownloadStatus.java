/*
 * Eight int constants naming download states, numbered -1 through 6. Being plain ints, they are
 * compared with == and nothing limits a variable to these values.
 */
package com.mivarix.player.bean;

/**
 * 下载状态
 */
public class DownloadStatus {

    public static final int DOWNLOAD_STATUS_INIT = -1;
    public static final int DOWNLOAD_STATUS_PREPARE = 0;
    public static final int DOWNLOAD_STATUS_START = 1;
    public static final int DOWNLOAD_STATUS_DOWNLOADING = 2;
    public static final int DOWNLOAD_STATUS_CANCEL = 3;
    public static final int DOWNLOAD_STATUS_ERROR = 4;
    public static final int DOWNLOAD_STATUS_COMPLETED = 5;
    public static final int DOWNLOAD_STATUS_PAUSE = 6;

}
