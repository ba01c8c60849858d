package com.mivarix.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the play queue: the song's id and its position in the list it was queued from,
 * with the title, artist and album picture shown for it.
 */
public class MusicTrack implements Parcelable {
    public long mId;
    public int mSourcePosition;
    public String mTitle;
    public String mArtist;
    public String mAlbum;

    public MusicTrack(long id, int sourcePosition) {
        mId = id;
        mSourcePosition = sourcePosition;
    }

    protected MusicTrack(Parcel in) {
        mId = in.readLong();
        mSourcePosition = in.readInt();
        mTitle = in.readString();
        mArtist = in.readString();
        mAlbum = in.readString();
    }

    public static final Creator<MusicTrack> CREATOR = new Creator<MusicTrack>() {
        @Override
        public MusicTrack createFromParcel(Parcel in) {
            return new MusicTrack(in);
        }

        @Override
        public MusicTrack[] newArray(int size) {
            return new MusicTrack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeInt(mSourcePosition);
        dest.writeString(mTitle);
        dest.writeString(mArtist);
        dest.writeString(mAlbum);
    }
}
