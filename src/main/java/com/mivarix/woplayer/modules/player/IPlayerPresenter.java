/*
 * Declares the operations a player screen's presenter offers. These cover queue loading and
 * editing, playback control and seeking, track and lyric loading, quality and cycle-mode changes,
 * favorites, sharing, setAsRing and setAsZhenling, and receiver registration with a Context. It
 * extends the empty BasePresenter marker, so these methods are its whole contract. Several actions
 * take a track id together with a MusicDetailInfo.
 */
package com.mivarix.woplayer.modules.player;

import android.changker.com.commoncomponent.enums.NewSongQualityType;
import android.content.Context;

import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.MusicDetailInfo;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.woplayer.adapter.SongListAdapter_List;
import com.mivarix.woplayer.base.BaseContract;

public interface IPlayerPresenter extends BaseContract.BasePresenter {

    void registerReceiver(Context context);

    void loadQueue();

    void ensureSongList();

    void clearQueue();

    void loadMusicInfo();

    void clearSongList();

    void updateQueue();

    void playAtPosition(int index, long time);

    void removeSongFromList(SongListAdapter_List mSongListAdapterList, MusicInfo musicInfo, int mItemIndex);

    void removeCallbacks();

    void changeQualityType(NewSongQualityType type);

    void refreshTrackInfo();

    void setFavorite();

    void next();

    void prev();

    void playOrPause();

    /**
     * Unlike the no-argument form, the caller passes the boolean explicitly.
     */
    void playOrPause(boolean value);

    void playStateChanged(boolean play);

    void setAsZhenling();

    void postUpdate();

    void deleteSongFromQueue(long id, MusicDetailInfo info);

    void changeSongType();

    void showShareWindow();

    void unregisterReceiver(Context context);

    void loading(boolean load);

    void trackPrepared();

    void addToFav(long id, MusicDetailInfo info);

    void changeCycleMode(MusicPlayer.OnChangeCycleListener listener);

    void loadLrc();

    void seekTo(long time);

    void updateBuffer(int buffer);

    void dealWithError(MusicInfo info, Exception e);

    void refreshTrack();

    void shareCurrentSong(long id, int curPage, MusicDetailInfo info);

    void orderCrbt();

    void downloadSong();

    void playSong(String numArr);

    void setAsRing(long id, MusicDetailInfo info);
}
