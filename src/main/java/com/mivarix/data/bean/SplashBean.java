/*
 * Holds a splash screen entry: a decoded Bitmap plus a serializable SplashInfo with its title,
 * type, target id, link, image URL and display window. The bitmap is kept outside SplashInfo, so
 * only the info part can be serialized.
 */
package com.mivarix.data.bean;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.mivarix.data.soucre.remote.resultbean.user.SplashResult;

import java.io.Serializable;

public class SplashBean {
    public Bitmap bitmap    ;

    public SplashInfo info;

    /**
     * The type codes listed here match the int type stored in SplashInfo.
     */
    public static final int PICTURE=0;//无链接无实体页面
    public static final int SONGMENU=1;//歌单
    public static final int ALBUM=2;//专辑
    public static final int TOPIC=3;//专题
    public static final int URL=4;//链接
    public static final int BOARD=5;//榜单
    public static final int VIP=6;//开通VIP

    /**
     * Copies the entity fields into a new SplashInfo and records imgUrl as bitmapUrl. A null
     * bitmap leaves the field null.
     */
    public SplashBean(@NonNull SplashResult.ListEntity entity,Bitmap bitmap,@NonNull String imgUrl) {
        this.info=new SplashInfo();
        info.title=entity.getTitle();
        info.type=entity.getType();
        info.objectid=entity.getObjectid();
        info.linkurl=entity.getLinkurl();
        info.bitmapUrl =imgUrl;
        info.begindate=entity.getBegindate();
        info.enddate=entity.getEnddate();
        if(bitmap!=null)
        this.bitmap=bitmap;
    }

    /**
     * Shares the given info object instead of copying it, and assigns the bitmap even when it is
     * null.
     */
    public SplashBean(SplashInfo info,Bitmap bitmap) {
        this.info=info;
        this.bitmap=bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public SplashInfo getInfo() {
        return info;
    }

    public void setInfo(SplashInfo info) {
        this.info = info;
    }

    /**
     * As a static nested class, it holds no reference to a SplashBean instance and can be created
     * on its own, as the first constructor does.
     */
    public static class SplashInfo implements Serializable{
        public long enddate;
        public int type;
        /**
         * begindate and enddate are longs copied unchanged from the entity.
         */
        public long begindate;
        public long objectid;
        public String title;
        public String linkurl;
        public String bitmapUrl;
    }
}
