package com.mivarix.mine.recentplay;

import android.util.SparseArray;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.data.bean.SongData;

import java.util.List;

/** The recent plays page: the songs last played on this device, played again or taken off. */
public interface IRecentPlayContract {
    interface RecentPlayView extends BaseSongListContract.BaseSongListView {
        void showDataList(List<SongData> songDatas);

        void enterPlayingActivity();
    }

    interface RecentPlayPresenter extends BaseSongListContract.BaseSongListPresenter {
        void loadRecentPlaySongs();

        void playSong(SongData songData, int position);

        void playAll();

        void deleteRecents(SparseArray<SongData> deleteMap);
    }
}
