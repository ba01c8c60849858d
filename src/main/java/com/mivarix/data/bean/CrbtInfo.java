/*
 * Builds a flat ring-tone display record from a SongRes, copying its fields as they are.
 */
package com.mivarix.data.bean;

public class CrbtInfo {
    public String singerPic;
    public String albumPic;
    public String songName;
    public String singer;
    public String expiredate;
    public String fee;
    public String contentid;
    public String songid;

    public CrbtInfo(SongRes songRes) {
        this.singerPic=songRes.picurl;
        this.albumPic=songRes.albumpicpath;
        this.expiredate=songRes.expiredate;
        // Fixed fee text, set the same way whatever the SongRes holds.
        this.fee="2元/首";
        this.singer=songRes.singer;
        this.songName=songRes.name;
        this.contentid=songRes.contentid;
        this.songid=songRes.songid;
    }
}
