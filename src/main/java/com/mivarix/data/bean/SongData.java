/*
 * Base song record shared across lists. RingData extends it and copies several of its fields into
 * its own.
 */
package com.mivarix.data.bean;

import java.io.Serializable;
import java.util.List;

public class SongData implements Serializable{

    public String contentid;
    public String singerid;
    public String singername;
    public String songname;
    public String albumname;
    public String singerpicpath;
    public String albumpicpath;
    public String tagDesc;
    public int favflag;
    public int favnum;
    public int votenum;
    public int voteflag;

    public String fileUrl;  //歌曲链接

    public String lyricUrl; //歌词链接

    public int iscp;

    //======== 用来表示歌曲的三个id ======
    //      1.songid----歌码
    //      2.contentid---内容ID
    //      3.id---ID
    public String songid;
    /**
     * The numeric song id. RingData's SongData constructor copies it into both songidInt and its
     * own long songid.
     */
    public long songidInt;
    public long id;
    //=====================================


    public String songdesc;



    /**
     * SongRes entries, each holding a playable resource's file, quality and size details.
     */
    public List<SongRes> resList;

    /**
     * Defaults to 0 unless a caller sets it.
     */
    public int listType=0;

    public int qualityType;
}
