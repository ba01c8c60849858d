/*
 * A serializable song resource record with public fields describing one playable file and its
 * metadata. CrbtInfo reads the song, singer, picture, expiry and id fields from it.
 */
package com.mivarix.data.bean;

import java.io.Serializable;

public class SongRes implements Serializable {

    //歌曲ID
    public String contentid;
    //歌码
    public String songid;
    /**
     * The numeric form of songid. Nothing in this class keeps the two in step.
     */
    public long songidInt;
    //歌名
    public String name;
    //时长
    public int duration;

    //图片地址
    public String picurl;
    public String singer;
    //描述
    public String songdesc;
    //标签描述
    public String tagDesc;

    //===========专辑=========
    public String albumname;
    //===========专辑图片=========
    public String albumpicpath;

    //=====歌词路径======
    public String lyricurl;


    public String quatype;
    public String fileml;
    public int id;


    //试听文件地址
    public String fileurl;
    /**
     * Can be resolved from a numeric code with SongQuality.getVaue.
     */
    public SongQuality songQuality;
    public String fileurl2;

    public int fileType;//资源类型
    public String expiredate;//过期时间
    public String fileTypeDes;//资源类型描述
    public String filesizeDes;//文件大小描述
    /**
     * The raw size in bytes or units. filesizeDes holds the separate display text, and nothing
     * derives one from the other.
     */
    public long filesize;//文件大小

    public String resourceoptcode;//资源归属
    public String typedesc;//资源类型

    public String fileplaypath;
    public String pricedesc;
    public String type;
    /**
     * The numeric counterpart of type, set independently.
     */
    public int typeInt;

    public int needredirect;
    public String fileformat;
    public String spid;
    public String subservicetype;
    public int voteflag;

}
