/*
 * Copies a recommended ring entry into a flat record with public fields. Unlike RingData, it keeps
 * the background picture path. tagdesc is stored exactly as returned, with no fallback or joining.
 */
package com.mivarix.data.bean;

import com.mivarix.data.soucre.remote.resultbean.ring.RingRecommendResult;

public class RingSubject {
    public String backgroudpicpath;// 背景图片路径
    public String contentid;// 内容ID
    public String singerid;// 歌手ID
    public String singername;// 歌手名称
    public String singerpicpath;// 歌手图片路径
    /**
     * Taken as a number straight from the entity, so no parsing can fail here.
     */
    public long songid;// 歌码
    public String songname;// 歌曲名称
    public String tagdesc;
    public String copyrightid;
    public String albumpicpath;


    public RingSubject(RingRecommendResult.ListEntity data) {
        this.backgroudpicpath = data.getBackgroudpicpath();
        this.contentid = data.getContentid();
        this.copyrightid = data.getCopyrightid();
        this.singerid = data.getSingerid();
        this.singername = data.getSingername();
        this.singerpicpath = data.getSingerpicpath();
        this.songid = data.getSongid();
        this.songname = data.getSongname();
        // May be blank. Nothing here substitutes the singer name.
        this.tagdesc = data.getTagdesc();
        this.albumpicpath = data.getAlbumpicpath();

    }
}
