/*
 * A Serializable record with public fields and no methods, describing one playable song resource
 * with file URLs, format, size and descriptive text. Callers read and write the fields directly.
 */
package android.changker.com.commoncomponent.bean;

import java.io.Serializable;

public class SongRes implements Serializable{

    public int id;

    public String name;

    public String songdesc;

    public int duration;

    public String picurl;

    public String fileurl;

    public String fileurl2;

    public String fileformat;

    public String lyricurl;

    public long filesize;

    public String pricedesc;

    public String expiredate;

    public String type;

    public String fileml;

    public String quatype;

    /**
     * fileType, typeInt, fileTypeDes and filesizeDes are not derived from type or filesize
     * anywhere in this class. Each holds only what is assigned to it.
     */
    public int fileType;

    public int typeInt;

    public String fileTypeDes;

    public String filesizeDes;

    public String tagDesc;

    public int voteflag;

    public String resourceoptcode;

    public String subservicetype;

    public String contentid;

    public String spid;

    public String songid;

    public long songidInt;

    public String singer;//歌手名字

    public int needredirect;// 是否需要跳转

    public String typedesc;

    public String albumname;// 专区所属专辑

    public String fileplaypath;// 播放地址

    public String albumpicpath;
}
