/*
 * Pairs the rank detail presenter and view. The presenter loads a board's first or next page of
 * songs and starts playback; the view receives each page and opens the playing screen.
 */
package com.mivarix.rank.rankinfoexpand;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.data.bean.SongData;

import java.util.List;

/**
 * 排行榜详情契约类
 */
public interface RankInfoExpandContract {
    interface RankInfoExpandPresenter extends BaseSongListContract.BaseSongListPresenter {
        void getMoreBoardContentList(String boardid);

        void getRefreshBoardContentList(String boardid);

        void playSong(List<SongData> songDatas, int position);
    }

    interface RankInfoExpandView extends BaseSongListContract.BaseSongListView {
        void setRefreshBoardContentList(List<SongData> songDatas);

        void setMoreBoardContentList(List<SongData> songDatas);

        void enterPlayingActivity();
    }
}
