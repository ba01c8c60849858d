/*
 * Carries one song of the play queue, bundling every address, duration and flag the player and its
 * stores need into one Parcelable object. The public fields and the getter/setter pairs reach the
 * same storage, so a value written either way is seen by both. writeToParcel and the Parcel
 * constructor form a matched pair: together they define the byte layout that moves a MusicInfo
 * between components, so the two must list the fields in the same order.
 */
package com.mivarix.player.bean.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放队列中的一首歌：id、名字、歌手、专辑图、各品质与铃声的地址及时长、歌词地址、收藏与版权标志。
 * The fields are public: the player, the stores and the converters read and write them directly.
 */
public class MusicInfo implements Parcelable {
    /** 歌曲 id */
    public long songId;
    /** 歌名 */
    public String musicName;
    /** 歌手 */
    public String artist;
    public long artistId;
    /** 专辑名（或标签描述） */
    public String albumName;
    /** 专辑图地址 */
    public String albumData;
    public String albumpicpath;
    /** 正在使用的播放地址 */
    public String data;
    /** 标准品质地址 */
    public String url;
    /** 高品质地址 */
    public String url2;
    /** 无损地址 */
    public String url3;
    /** 铃声地址 */
    public String ringtoneUrl;
    public long duration;
    public long duration2;
    public long duration3;
    /** 歌词地址 */
    public String lrc;
    /** 是否有版权，0 为无版权 */
    public int iscp;
    public int qualityType;
    /** 1 为已收藏 */
    public int favorite;
    /** 是否为本地歌曲 */
    public boolean islocal;
    public String contentId;
    public String songdesc;
    public String tagDesc;

    /**
     * Leaves every field at its default: 0 for the numbers, false for islocal and null for each
     * string, so code reading a string field must allow for null until it is set.
     */
    public MusicInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field means adding
     * it at the same place in both methods; otherwise every later field is read from the wrong
     * bytes.
     */
    protected MusicInfo(Parcel in) {
        songId = in.readLong();
        musicName = in.readString();
        artist = in.readString();
        artistId = in.readLong();
        albumName = in.readString();
        albumData = in.readString();
        albumpicpath = in.readString();
        data = in.readString();
        url = in.readString();
        url2 = in.readString();
        url3 = in.readString();
        ringtoneUrl = in.readString();
        duration = in.readLong();
        duration2 = in.readLong();
        duration3 = in.readLong();
        lrc = in.readString();
        iscp = in.readInt();
        qualityType = in.readInt();
        favorite = in.readInt();
        // islocal is written as a single byte, 1 for true and 0 for false, so any nonzero byte
        // reads back as true.
        islocal = in.readByte() != 0;
        contentId = in.readString();
        songdesc = in.readString();
        tagDesc = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field, and Android looks it up by that name to
     * rebuild a MusicInfo from a Parcel.
     */
    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel in) {
            return new MusicInfo(in);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null; the Parcel fills the slots
            // later.
            return new MusicInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because nothing written into the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout that the Parcel constructor reads back, one call per
        // field, longs and ints and strings each in their own slot.
        dest.writeLong(songId);
        dest.writeString(musicName);
        dest.writeString(artist);
        dest.writeLong(artistId);
        dest.writeString(albumName);
        dest.writeString(albumData);
        dest.writeString(albumpicpath);
        dest.writeString(data);
        dest.writeString(url);
        dest.writeString(url2);
        dest.writeString(url3);
        dest.writeString(ringtoneUrl);
        dest.writeLong(duration);
        dest.writeLong(duration2);
        dest.writeLong(duration3);
        dest.writeString(lrc);
        dest.writeInt(iscp);
        dest.writeInt(qualityType);
        dest.writeInt(favorite);
        // The Parcel used here has no boolean write, so the flag is stored as a byte and the
        // constructor turns it back into a boolean.
        dest.writeByte((byte) (islocal ? 1 : 0));
        dest.writeString(contentId);
        dest.writeString(songdesc);
        dest.writeString(tagDesc);
    }

    /**
     * These accessors only read or assign the public field of the same name; none of them checks
     * or converts its value.
     */
    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public long getArtistId() {
        return artistId;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumData() {
        return albumData;
    }

    public void setAlbumData(String albumData) {
        this.albumData = albumData;
    }

    public String getAlbumpicpath() {
        return albumpicpath;
    }

    public void setAlbumpicpath(String albumpicpath) {
        this.albumpicpath = albumpicpath;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getRingtoneUrl() {
        return ringtoneUrl;
    }

    public void setRingtoneUrl(String ringtoneUrl) {
        this.ringtoneUrl = ringtoneUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration2() {
        return duration2;
    }

    public void setDuration2(long duration2) {
        this.duration2 = duration2;
    }

    public long getDuration3() {
        return duration3;
    }

    public void setDuration3(long duration3) {
        this.duration3 = duration3;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public int getIscp() {
        return iscp;
    }

    public void setIscp(int iscp) {
        this.iscp = iscp;
    }

    public int getQualityType() {
        return qualityType;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public boolean isIslocal() {
        return islocal;
    }

    public void setIslocal(boolean islocal) {
        this.islocal = islocal;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getSongdesc() {
        return songdesc;
    }

    public void setSongdesc(String songdesc) {
        this.songdesc = songdesc;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    @Override
    public String toString() {
        // Prints only the id, name, singer and playing address; the other fields do not appear in
        // the text.
        return "MusicInfo{songId=" + songId + ", musicName=" + musicName + ", artist=" + artist + ", data=" + data + "}";
    }
}
