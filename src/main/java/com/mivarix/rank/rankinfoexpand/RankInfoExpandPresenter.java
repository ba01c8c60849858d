/*
 * Loads a rank board's songs for the detail view and starts playback. Refresh and load-more both
 * go through BoardDataSource. Each page is converted to MusicInfo entries in mInfos and mIds keyed
 * by the parsed songid, and then handed to the view. playSong rebuilds both collections from the
 * list it is given, starts MusicPlayer at the chosen index, and opens the playing screen. The view
 * is set up in the constructor, where the presenter registers itself with setPresenter.
 */
package com.mivarix.rank.rankinfoexpand;

import android.content.Context;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RankInfoExpandPresenter extends BaseSongListPresenter implements RankInfoExpandContract.RankInfoExpandPresenter {
    private RankInfoExpandContract.RankInfoExpandView rankInfoExpandView;

    /**
     * Holds the most recently delivered page, replaced on each callback rather than extended.
     */
    List<SongData> mSongDatas = new ArrayList<>();
    /**
     * Insertion-ordered, so iteration follows the order in which the songs arrived.
     */
    private LinkedHashMap<Long, MusicInfo> mInfos = new LinkedHashMap<>();
    private ArrayList<Long> mIds = new ArrayList<>();
    private Context context;

    public RankInfoExpandPresenter(BaseSongListContract.BaseSongListView view, Context context) {
        super(view, context);
        this.rankInfoExpandView = (RankInfoExpandContract.RankInfoExpandView) view;
        this.context = context;
        // Registers this presenter with the view so the fragment can call back into it.
        this.rankInfoExpandView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void getRefreshBoardContentList(String boardid) {
        BoardDataSource.getInstance(context).getBoardContentList(boardid, new ICallBack<List<SongData>>() {
            @Override
            public void onStart(List<SongData> data) {
                // An initial list in onStart is indexed and shown only when it is non-empty.
                // showLoading runs in every case.
                if (data != null && data.size() != 0) {
                    mSongDatas = data;
                    for (int i = 0; i < data.size(); i++) {
                        SongData songData = data.get(i);
                        // Long.parseLong throws if a songid is not numeric.
                        long songIdLong = Long.parseLong(songData.songid);
                        MusicInfo musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
                        mInfos.put(songIdLong, musicInfo);
                        // mIds keeps growing across callbacks. A repeated id appears twice in mIds
                        // but only once in mInfos.
                        mIds.add(Long.valueOf(songIdLong));
                    }
                    rankInfoExpandView.setRefreshBoardContentList(data);
                }
                rankInfoExpandView.showLoading();
            }

            @Override
            public void onNext(List<SongData> songDatas) {
                mSongDatas = songDatas;
                for (int i = 0; i < songDatas.size(); i++) {
                    SongData songData = songDatas.get(i);
                    long songIdLong = Long.parseLong(songData.songid);
                    MusicInfo musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
                    mInfos.put(songIdLong, musicInfo);
                    mIds.add(Long.valueOf(songIdLong));
                }
                rankInfoExpandView.setRefreshBoardContentList(songDatas);
            }

            @Override
            public void onCompleted() {
                // Loading is hidden only when the stream completes. An error shows the error view
                // instead, which the fragment wires to retry the refresh.
                rankInfoExpandView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                rankInfoExpandView.showError();
            }
        }, false, false);
    }

    @Override
    public void getMoreBoardContentList(String boardid) {
        // 加载更多
        BoardDataSource.getInstance(context).getMoreBoardContentList(boardid, new ICallBack<List<SongData>>() {
            @Override
            public void onStart(List<SongData> songDatas) {
            }

            @Override
            public void onNext(List<SongData> songDatas) {
                mSongDatas = songDatas;
                for (int i = 0; i < songDatas.size(); i++) {
                    SongData songData = songDatas.get(i);
                    long songIdLong = Long.parseLong(songData.songid);
                    MusicInfo musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
                    mInfos.put(songIdLong, musicInfo);
                    mIds.add(Long.valueOf(songIdLong));
                }
                // Hands the view only this page; the fragment appends it to the rows already
                // shown.
                rankInfoExpandView.setMoreBoardContentList(songDatas);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }, false);
    }

    @Override
    public void playSong(List<SongData> songDatas, int position) {
        playSongDatas(songDatas, position);
    }

    private void playSongDatas(List<SongData> songDatas, final int position) {
        // Replaces the accumulated collections, so playback uses only the list passed in, keyed by
        // songidInt.
        mInfos = new LinkedHashMap<>();
        mIds = new ArrayList<>();
        for (SongData songData : songDatas) {
            MusicInfo musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
            // With a repeated songidInt the map keeps one entry, while mIds lists the id at each
            // position.
            mInfos.put(songData.songidInt, musicInfo);
            mIds.add(songData.songidInt);
        }
        // 这个地方的位置应该是从点击的身上点击传过来的
        MusicPlayer.playAll(mInfos, mIds, position, false);
        // Opens the playing screen only while the view is set.
        if (rankInfoExpandView != null) {
            rankInfoExpandView.enterPlayingActivity();
        }
    }
}
