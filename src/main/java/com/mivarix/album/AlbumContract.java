/*
 * Extends the shared song-list view and presenter with album calls. The presenter loads album
 * info, checks whether an album is liked and starts playback, and the view has setters for album
 * info, singer name and like state, plus a call to open the playing screen.
 */
package com.mivarix.album;

import android.support.annotation.NonNull;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.data.bean.SongData;

import java.util.List;

public interface AlbumContract {
    interface AlbumView extends BaseSongListContract.BaseSongListView{
        void isLikeAlbum(boolean isLike);
        void setAlbumInfo(List<SongData> songDataList, String albumName, String albumPic);
        void setSingerName(String singerName);
        void enterPlayingActivity();
    }
    interface AlbumPresenter extends BaseSongListContract.BaseSongListPresenter{
        void playSong(List<SongData> songs, int clickPos);//点击全部播放
        /**
         * Only albumId lacks a NonNull mark; paging values and the play id are passed as strings.
         */
        void getAlbumInfo(String albumId, @NonNull String pageNum, @NonNull String pageSize, @NonNull String playId);
        void isLikeAlbum(String listId);
    }
}
