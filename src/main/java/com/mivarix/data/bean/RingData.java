/*
 * Converts records from several server result types, or a plain SongData, into one ring item that
 * the ring lists display. Each constructor copies ids, names and pictures and sets a type tag.
 * Most also build tagdesc by joining the singer, album name and song description with " - ". The
 * long songid mirrors songidInt. An unparseable song id leaves both at 0.
 */
package com.mivarix.data.bean;

import android.text.TextUtils;

import com.github.fenlaza.util.StringUtils;
import com.mivarix.data.soucre.remote.resultbean.board.BoardContentListResult;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;
import com.mivarix.data.soucre.remote.resultbean.ring.RingRecommendResult;
import com.mivarix.data.soucre.remote.resultbean.song.SongResBatchResult;
import com.mivarix.data.soucre.remote.resultbean.songboard.SubjectInfoResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyFavListResult;

import java.io.Serializable;

/**
 * Redeclares singerid, songid and albumpicpath, hiding the SongData fields with the same names.
 * Code that holds a RingData as a SongData reads the inherited fields instead.
 */
public class RingData extends SongData implements Serializable{
    public String singerid;
    /**
     * A long that hides SongData's String songid. None of the constructors set the inherited
     * String.
     */
    public long songid;
    public String albumpicpath;
    /**
     * Different from SongData.tagDesc because Java names are case-sensitive. The constructors only
     * fill this one.
     */
    public String tagdesc;
    public int favFlag;
    public long favNum;
    /**
     * Local UI state, not set by any constructor.
     */
    private boolean isLike = false;
    public int defRing = 0;//是否是默认铃音 1-默认
    /**
     * Set from the constructor argument, or fixed at 9 for my-rings items and 10 for favourites.
     */
    public int type;
    public String fileUrl;
    public int qualityType;

    public String copyrightid;

    /**
     * 根据SongData生成RingData
     */
    public RingData(SongData data,int type) {
        // Because data is typed as SongData, data.singerid and data.albumpicpath read the SongData
        // fields even when data is really a RingData.
        this.contentid = data.contentid;
        this.type = type;
        this.qualityType=data.qualityType;
        this.singerid = data.singerid;
        songidInt=data.songidInt;
        this.songid = songidInt;
        this.singername = data.singername;
        this.singerpicpath = data.singerpicpath;
        this.albumpicpath = data.albumpicpath;
        this.songname = data.songname;
        this.tagdesc = data.tagDesc;
        this.favFlag =data.favflag;
        // Widens SongData's int favnum into the long favNum.
        this.favNum =data.favnum;
        this.fileUrl=data.fileUrl;
    }

    /**
     * 根据接口BoardContentListResult.ListEntity生成RingData
     */
    public RingData(BoardContentListResult.ListEntity data, int type) {
        this.contentid = data.getContentid();
        this.copyrightid=data.getCopyrightid();
        this.type = type;
        this.singerid = data.getSingerid();
        // When getSongid is not numeric, the exception is swallowed, leaving songidInt and songid
        // at 0 while the other fields are still filled.
        try {
            this.songidInt=Long.parseLong(data.getSongid());
            songid = songidInt;
        } catch (NumberFormatException e) {
        }
        this.singername = data.getSingername();
        this.singerpicpath = data.getSingerpicpath();
        this.albumpicpath = data.getAlbumpicpath();
        this.songname = data.getContentname();
        this.tagdesc = data.getSingername();
        // Example: singer "A", album "B" and an empty description give "A - B"; adding description
        // "C" gives "A - B - C".
        if (!TextUtils.isEmpty(data.getAlbumname())) {
            this.tagdesc = this.tagdesc + " - " + data.getAlbumname();
        }
        if (!TextUtils.isEmpty(data.getSongdesc())) {
            this.tagdesc = this.tagdesc + " - " + data.getSongdesc();
        }

        this.favFlag = data.getFavflag();
        this.favNum = data.getFavnum();
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * 根据接口MyRingsResult.ListEntity生成RingData
     */
    public RingData(MyRingsResult.ListEntity data) {
        this.type = 9;
        // contentid is assigned before the parse, so it survives a bad song id. Long.parseLong
        // also throws NumberFormatException for null.
        try {
            this.contentid = data.getRingid();
            this.songidInt=Long.parseLong(data.getSongid());
            songid = songidInt;
        } catch (NumberFormatException e) {
        }
        this.singername = data.getRingsinger();
        this.singerpicpath = data.getSingerpicpath();
        this.songname = data.getRingname();
        this.albumpicpath = data.getAlbumpicpath();
        this.tagdesc = data.getRingsinger();
        // The "1".equals form handles a null defring, leaving defRing at 0.
        if ("1".equals(data.getDefring())) {
            defRing = 1;
        }
        if (!TextUtils.isEmpty(data.getAlbumname())) {
            this.tagdesc = this.tagdesc + " - " + data.getAlbumname();
        }
        if (!TextUtils.isEmpty(data.getSongdesc())) {
            this.tagdesc = this.tagdesc + " - " + data.getSongdesc();
        }

    }

    /**
     * 根据接口RingRecommendResult.ListEntity生成RingData
     */
    public RingData(RingRecommendResult.ListEntity data, int type) {

        this.contentid = data.getContentid();
        this.copyrightid=data.getCopyrightid();
        this.singerid = data.getSingerid();
        this.singername = data.getSingername();
        this.singerpicpath = data.getSingerpicpath();
        this.albumpicpath = data.getAlbumpicpath();

        this.songidInt = data.getSongid();
        this.songid = data.getSongid();

        this.songname = data.getSongname();
        this.tagdesc = data.getTagdesc();
        this.type = type;
        // This fallback only has an effect when type is 2, because the block below overwrites
        // tagdesc for every other type.
        if (StringUtils.isBlank(tagdesc)) tagdesc = singername;
        if (type!=2){
            tagdesc = data.getSingername();
            if (!TextUtils.isEmpty(data.getAlbumname())) {
                this.tagdesc = this.tagdesc + " - " + data.getAlbumname();
            }
            if (!TextUtils.isEmpty(data.getSongdesc())) {
                this.tagdesc = this.tagdesc + " - " + data.getSongdesc();
            }

        }



    }

    /**
     * 根据接口SongResBatchResult.ListEntity生成RingData
     */
    public RingData(SongResBatchResult.ListEntity data, int type) {
        this.type = type;
        this.contentid = data.getContentid();

        // The song id arrives as a number here, so no parsing or exception handling is needed.
        this.songidInt = data.getSongid();
        this.songid = data.getSongid();
        this.singername = data.getSinger();
        this.singerpicpath = data.getPicurl();
        this.albumpicpath = data.getAlbumpicpath();

        this.songname = data.getName();
        this.tagdesc = data.getSinger();

        if (!TextUtils.isEmpty(data.getAlbumname())) {
            this.tagdesc = this.tagdesc + " - " + data.getAlbumname();
        }
        if (!TextUtils.isEmpty(data.getSongdesc())) {
            this.tagdesc = this.tagdesc + " - " + data.getSongdesc();
        }
    }

    /**
     * 根据接口SubjectInfoResult.SubjectinfoEntity.ChildrenEntity.SonglistEntity生成RingData
     */
    public RingData(SubjectInfoResult.SubjectinfoEntity.ChildrenEntity.SonglistEntity data, int type) {
        this.contentid = data.getContentid();
        this.type = type;
        this.singerid = data.getSingerid();

        this.songidInt = data.getSongid();
        this.songid = data.getSongid();

        this.singername = data.getSingername();
        this.singerpicpath = data.getSingerpicpath();
        this.albumpicpath = data.getAlbumpicpath();

        this.songname = data.getSongname();
        // Joins the same way as the other subject constructor, and also copies the favourite flag
        // and count.
        this.tagdesc = data.getSingername();

        if (!TextUtils.isEmpty(data.getAlbumname())) {
            this.tagdesc = this.tagdesc + " - " + data.getAlbumname();
        }
        if (!TextUtils.isEmpty(data.getSongdesc())) {
            this.tagdesc = this.tagdesc + " - " + data.getSongdesc();
        }

        this.favFlag = data.getFavflag();
        this.favNum = data.getFavnum();

    }

    /**
     * 根据接口SubjectInfoResult.SubjectinfoEntity.SonglistEntity生成RingData
     */
    public RingData(SubjectInfoResult.SubjectinfoEntity.SonglistEntity data, int type) {
        this.contentid = data.getContentid();
        this.type = type;
        this.singerid = data.getSingerid();

        this.songidInt = data.getSongid();
        this.songid = data.getSongid();

        this.singername = data.getSingername();
        this.singerpicpath = data.getSingerpicpath();
        this.songname = data.getSongname();
        this.tagdesc = data.getSingername();
        this.albumpicpath = data.getAlbumpicpath();
        if (!TextUtils.isEmpty(data.getAlbumname())) {
            this.tagdesc = this.tagdesc + " - " + data.getAlbumname();
        }
        if (!TextUtils.isEmpty(data.getSongdesc())) {
            this.tagdesc = this.tagdesc + " - " + data.getSongdesc();
        }
        this.favFlag = data.getFavflag();
        this.favNum = data.getFavnum();

    }

    /**
     * 根据接口MyFavListResult.SonglistEntity生成RingData
     */
    public RingData(MyFavListResult.SonglistEntity data) {
        this.type = 10;
        this.contentid = data.getObjid();
        this.singername = data.getSingername();
        this.singerpicpath = data.getPicurl();
        this.songname = data.getObjname();
        this.tagdesc = data.getContdesc();
        this.songidInt = data.getSongid();
        this.songid = data.getSongid();

    }

}
