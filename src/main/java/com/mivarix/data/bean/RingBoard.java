/*
 * Groups a titled collection of RingData built from one of three sources. The sources are a
 * subject entity, a subject's child entity, or a BoardInfo. Each constructor copies the header
 * fields and then wraps every source song in a RingData.
 */
package com.mivarix.data.bean;

import android.support.annotation.NonNull;

import com.mivarix.data.soucre.remote.resultbean.songboard.SubjectInfoResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RingBoard implements Serializable{
    /**
     * Stays 0 when the BoardInfo constructor cannot parse boardid.
     */
    public long id;
    public String title;
    public String img;
    public String icon;
    public String desc;
    public String updateTime;
    public String shortName;

    /**
     * Filled by every constructor.
     */
    public List<RingData> ringList;

    /**
     * Set only by the BoardInfo constructor. The other two leave it null.
     */
    public List<SongData> songDataList;



    /**
     * The type argument is passed unchanged to each RingData. desc, updateTime and shortName are
     * not filled here.
     */
    public RingBoard(@NonNull SubjectInfoResult.SubjectinfoEntity data,int type) {
        this.id = data.getSubjectid();
        this.title = data.getSubjectname();
        this.img = data.getWapimgurl();
        this.icon = data.getThumbnail();
        ringList = new ArrayList<>();
        for (SubjectInfoResult.SubjectinfoEntity.SonglistEntity songBean : data.getSonglist()) {
            this.ringList.add(new RingData(songBean,type));
        }
    }

    public RingBoard(@NonNull SubjectInfoResult.SubjectinfoEntity.ChildrenEntity data,int type) {
        this.id = data.getSubjectid();
        this.title = data.getSubjectname();
        this.img = data.getWapimgurl();
        this.icon = data.getThumbnail();
        ringList = new ArrayList<>();
        for (SubjectInfoResult.SubjectinfoEntity.ChildrenEntity.SonglistEntity songBean : data.getSonglist()) {
            this.ringList.add(new RingData(songBean,type));
        }
    }


    /**
     * Both img and icon take boardpicurl. A non-numeric boardid is ignored and leaves id at 0.
     */
    public RingBoard(@NonNull BoardInfo data) {
        try {
            this.id = Long.parseLong(data.boardid);
        }catch (NumberFormatException e){

        }
        this.title = data.boardname;
        this.img = data.boardpicurl;
        this.icon = data.boardpicurl;
        this.desc=data.boarddesc;
        ringList = new ArrayList<>();
        this.updateTime=data.modifytime;
        this.shortName=data.shortName;
        // Stores the same list reference as the BoardInfo, not a copy, so changes through either
        // are seen by both.
        this.songDataList=data.songlist;
        for (SongData songBean : data.songlist) {
            // Board songs are always wrapped with type 1.
            this.ringList.add(new RingData(songBean,1));
        }
    }



}
