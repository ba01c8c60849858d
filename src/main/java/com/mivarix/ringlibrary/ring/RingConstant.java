/*
 * Holds shared constants: integer codes 0 to 3 for ring types, and a string key reported when a
 * ring download fails.
 */
package com.mivarix.ringlibrary.ring;

public class RingConstant {

    /**
     * 铃声类型
     */
    public static final int RINGTONE = 0;
    public static final int NOTIFICATION = 1;
    public static final int ALARM = 2;
    public static final int ALL = 3;

    /**
     * 下载铃声失败
     */
    public static final String DOWNLOAD_FAILURE = "download_ring_failure";
}
