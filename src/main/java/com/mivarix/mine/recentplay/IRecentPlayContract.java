/*
 * Holds two view and presenter pairs for the recent-plays page. IRecentPlayView and
 * IRecentPlayPresenter work on MusicInfo lists whose rows carry actions such as ring-back tone,
 * ringtone, like, share, download and clear. RecentPlayView and RecentPlayPresenter build on the
 * shared song-list contract and work on SongData, with play, play all and batch delete.
 */
package com.mivarix.mine.recentplay;

import android.util.SparseArray;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongData;
import com.mivarix.player.bean.info.MusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent plays page: the songs last played on this device, played again or taken off
 * (RecentPlayView/RecentPlayPresenter: RecPlayActivity; IRecentPlayView/IRecentPlayPresenter: the
 * earlier RecentPlayActivity, whose rows open their actions).
 */
public interface IRecentPlayContract {
    interface IRecentPlayView {
        /** The recent songs and the row playing (-1: none). */
        void showRecentPlay(ArrayList<MusicInfo> songs, int playingPos);

        void showLoading(boolean show);

        void showAddFav();

        void showDownloadFail(String message);

        /**
         * The activity passes this song to its adapter so that song's like state is redrawn.
         */
        void changeFavStatus(MusicInfo musicInfo);
    }

    interface IRecentPlayPresenter {
        void loadRecentPlaySongs();

        void playSong(MusicInfo musicInfo);

        /**
         * The list is played starting at index pos. The activity passes 0 for "play all".
         */
        void playSongs(ArrayList<MusicInfo> recentSongs, int pos);

        /**
         * The activity passes a new list here: one song for a row's clear, or a copy of every song
         * for "clear all".
         */
        void clearSong(ArrayList<MusicInfo> selected);

        void orderCrbt(MusicInfo musicInfo);

        void orderRingtone(MusicInfo musicInfo);

        void orderFav(MusicInfo musicInfo);

        void orderFav(ArrayList<MusicInfo> selected);

        void share(MusicInfo musicInfo);

        /**
         * The list view is passed along with the song or songs.
         */
        void orderDownload(MusicInfo musicInfo, RefreshRecyclerView expandSongListRv);

        void orderDownload(ArrayList<MusicInfo> selected, RefreshRecyclerView expandSongListRv);
    }

    interface RecentPlayView extends BaseSongListContract.BaseSongListView {
        void showDataList(List<SongData> songDatas);

        void enterPlayingActivity();
    }

    interface RecentPlayPresenter extends BaseSongListContract.BaseSongListPresenter {
        /**
         * The answer comes back through showDataList.
         */
        void loadRecentPlaySongs();

        void playSong(SongData songData, int position);

        void playAll();

        /**
         * The fragment passes the download adapter's selected items unchanged.
         */
        void deleteRecents(SparseArray<SongData> deleteMap);
    }
}
