/*
 * A serializable board record with public fields. RingBoard converts it into a ring list.
 */
package com.mivarix.data.bean;

import java.io.Serializable;
import java.util.List;

public class BoardInfo implements Serializable{

    public int newoffset;
    public int bustype;
    /**
     * RingBoard parses this string as a long. If it is not numeric, RingBoard keeps an id of 0.
     */
    public String boardid;
    public String boardname;
    public String boarddesc;
    public String boardpicurl;
    /**
     * RingBoard iterates every entry, so it must be non-null when converted.
     */
    public List<SongData> songlist;

    public String type;
    public int ordernumber;
    public String modifytime;
    public int contentinfocount;
    public String modifytimeFormat;//修改时间格式转换

    public String shortName;//榜单短名称

}
