/*
 * Share targets, each carrying a numeric code and a display name; the two WX entries share a name
 * but differ in code, 1 and 3.
 */
package com.mivarix.common.util.share;

/**
 * 分享类型，枚举
 *
 */
public enum ShareType {

    QQ(0,"QQ"),
    WX_TIMELINE(1,"微信"),
    WX_SESSION(3,"微信"),
    WEIBO(4,"微博");


    private int mNum;
    private String mName;

    ShareType(int num, String name){
        mNum = num;
        mName = name;
    }

    public int getShareNum(){
        return mNum;
    }
    public String getShareName(){
        return mName;
    }
}
