/*
 * Maps numeric codes 0 to 10 to song quality and ring kinds, each with a display name. getVaue
 * turns a code back into a constant, and the getters expose the number and name.
 */
package com.mivarix.data.bean;

/**
 * 音乐品质
 */

public enum SongQuality implements BaseQuality{
    /**
     * 超清品质
     */
    FLAC(0, "超清品质"),
    /**
     * 高清品质
     */
    HIGH(1, "高清品质"),
    /**
     * 标准品质
     */
    NORMAL(2, "标准品质"),
    /**
     * 炫铃
     */
    RINGTONE(3, "炫铃"),
    /**
     * 炫铃
     */
    RINGWAV(4, "炫铃"),
    /**
     * 流畅
     */
    LOW(5, "流畅"),

    AUTO_CHOOSE(6,"自动选择"),

    /**
     * 短信铃
     */
    MESSAGE_RING(7,"短信铃"),
    /**
     * 闹铃
     */
    BELL_RING(8,"闹铃"),

    DEFAULT_MESSAGE_RING(9,"默认短信铃"),
    DEFAULT_BELL_RING(10,"默认闹铃");

    private final int mTypeNum;
    private final String mTypeName;

    /**
     * Each number given here is the same code that getVaue maps back to this constant.
     */
    SongQuality(int num, String name) {
        this.mTypeNum = num;
        this.mTypeName = name;
    }

    public int getQuaNum() {
        return this.mTypeNum;
    }

    public String getQuaName() {
        return this.mTypeName;
    }

    /**
     * 获取音质实例，未知编码返回标准品质
     */
    public static SongQuality getVaue(int code) {
        // Example: getVaue(4) returns RINGWAV, while getVaue(11) or getVaue(-1) fall to the
        // default and return NORMAL.
        switch (code) {
            case 0:
                return FLAC;
            case 1:
                return HIGH;
            case 2:
                return NORMAL;
            case 3:
                return RINGTONE;
            case 4:
                return RINGWAV;
            case 5:
                return LOW;
            case 6:
                return AUTO_CHOOSE;
            case 7:
                return MESSAGE_RING;
            case 8:
                return BELL_RING;
            case 9:
                return DEFAULT_MESSAGE_RING;
            case 10:
                return DEFAULT_BELL_RING;
            default:
                return NORMAL;
        }
    }

    /**
     * 获取歌曲品质数量
     */
    public static int getCount() {
        // Returns a fixed constant, not a value computed from values(), so adding or removing
        // constants does not change it.
        return 4;
    }
    public static int getAllCount() {
        // Also fixed, and independent of the eleven constants declared above.
        return 8;
    }
}
