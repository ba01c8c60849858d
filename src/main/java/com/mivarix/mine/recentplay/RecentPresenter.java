/*
 * Loads the recently played songs from local storage, shows them at once, then asks the remote
 * batch service for details about those songs and fills album art and a combined tag line into the
 * rows that lack art before showing the list again. deleteRecents follows the same pipeline after
 * first removing the selected ids from RecentStore and reloading. The fields mInfos, mIds and
 * songDataList are rebuilt by each load and read by playSong and playAll, so playing depends on an
 * earlier load having filled them. The view is the same object handed to the base song-list
 * presenter.
 */
package com.mivarix.mine.recentplay;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.remote.SongHelper;
import com.mivarix.data.soucre.remote.resultbean.song.SongResBatchResult;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.cache.db.RecentStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RecentPresenter extends BaseSongListPresenter implements IRecentPlayContract.RecentPlayPresenter {

    /**
     * The same object as the base-class view, cast to the recent-play contract; the constructor
     * throws ClassCastException if it does not implement RecentPlayView.
     */
    private IRecentPlayContract.RecentPlayView view;

    private Context mContext;

    /**
     * Keyed by song id and insertion-ordered, so iteration follows the order the songs were loaded
     * in; handed with mIds to MusicPlayer.playAll.
     */
    private LinkedHashMap<Long, MusicInfo> mInfos;
    /**
     * Song ids in load order, built in the same loop as songDataList, so a list position indexes
     * both the same way.
     */
    private ArrayList<Long> mIds;

    /**
     * Rows handed to the view; onNext edits these objects in place, and onCompleted shows the same
     * list again so the edits appear.
     */
    private ArrayList<SongData> songDataList;

    public RecentPresenter(BaseSongListContract.BaseSongListView songListView, Context context) {
        super(songListView, context);
        this.view = (IRecentPlayContract.RecentPlayView) songListView;
        // Registers this presenter with the view so the view's actions reach it.
        this.view.setPresenter(this);
        this.mContext = context;

    }

    @Override
    public void loadRecentPlaySongs() {
        //最近的没有加载更多功能
        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // The user info is read once before subscribing; without a user, empty strings are sent as
        // user id and msisdn.
        Observable.create(new Observable.OnSubscribe<ArrayList<MusicInfo>>() {
            @Override
            public void call(Subscriber<? super ArrayList<MusicInfo>> subscriber) {
                // Emits the whole recent list as one item, then completes.
                subscriber.onNext(MusicPlayer.loadRecentPlaySongs(mContext));
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ArrayList<MusicInfo>, Observable<SongResBatchResult>>() {
                    @Override
                    public Observable<SongResBatchResult> call(ArrayList<MusicInfo> musicInfos) {
                        // On a null or empty list the fields are left untouched, so they still
                        // hold the previous load.
                        if (musicInfos == null || musicInfos.size() == 0) {
                            return null;
                        }
                        mInfos = new LinkedHashMap<>();
                        mIds = new ArrayList<>();
                        songDataList = new ArrayList<>();
                        // Song ids are joined with commas: for ids 11, 22 and 33 the loop builds
                        // "11,22,33," and the substring step below drops the last comma to give
                        // "11,22,33". The earlier size check guarantees at least one comma to
                        // drop.
                        String ids = "";
                        for (MusicInfo info : musicInfos) {
                            mInfos.put(info.getSongId(), info);
                            mIds.add(info.getSongId());
                            SongData songData = BeanConvertor.convertMusicInfoToSongData(info);
                            songDataList.add(songData);
                            ids += info.getSongId() + ",";
                            // The artist becomes the tag line only on the MusicInfo kept in
                            // mInfos, which playAll hands to the player.
                            if (TextUtils.isEmpty(info.getTagDesc())) {
                                info.setTagDesc(info.getArtist());
                            }
                        }
                        // Local data is shown before the remote request, so the rows appear even
                        // while details are still loading.
                        view.showDataList(songDataList);
                        ids = ids.substring(0, ids.length() - 1);
                        return SongHelper.getInstance(mContext).getSongResBatch(userInfo == null ? "" : userInfo.getUserid(), userInfo == null ? "" : userInfo.getMsisdn(), ids, "", "1", "");
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<SongResBatchResult, Observable<SongResBatchResult.ListEntity>>() {
            @Override
            public Observable<SongResBatchResult.ListEntity> call(SongResBatchResult songResBatchResult) {
                return Observable.from(songResBatchResult.getList());
            }
        }).subscribe(new Subscriber<SongResBatchResult.ListEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading(true);
            }

            @Override
            public void onCompleted() {
                view.showLoading(false);
                view.showDataList(songDataList);
            }

            @Override
            public void onError(Throwable e) {
                view.showLoading(false);
                view.showDataList(songDataList);
                WoLog.e(e, "获取最近播放列表异常", e.getMessage());
            }

            @Override
            public void onNext(SongResBatchResult.ListEntity listEntity) {
                for (SongData songData : songDataList) {
                    if (songData.songidInt == listEntity.getSongid()) {
                        if (TextUtils.isEmpty(songData.albumpicpath)) {
                            songData.songdesc = listEntity.getSongdesc();
                            songData.albumpicpath = listEntity.getAlbumpicpath();

                            String tagDesc = listEntity.getSinger();
                            if(!TextUtils.isEmpty(listEntity.getAlbumname())) {
                                tagDesc = tagDesc +" - " +listEntity.getAlbumname();
                            }

                            if(!TextUtils.isEmpty(listEntity.getSongdesc())) {
                                tagDesc = tagDesc+" - "+listEntity.getSongdesc();
                            }

                            songData.tagDesc = tagDesc;
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void playSong(SongData songData, int position) {

        mInfos = new LinkedHashMap<>();
        for (SongData data : songDataList) {
            MusicInfo musicInfo = BeanConvertor.convertSongDataToMusicInfo(data);
            mInfos.put(data.songidInt, musicInfo);
        }
        //播放所有歌曲，设置播放位置
        MusicPlayer.playAll(mInfos, mIds, position, false);
        //播放页面
        view.enterPlayingActivity();
    }

    @Override
    public void playAll() {
        MusicPlayer.playAll(mInfos, mIds, 0, false);
    }

    @Override
    public void deleteRecents(SparseArray<SongData> deleteMap) {

        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        Observable.from(getIds(deleteMap))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long id) {
                        return RecentStore.getInstance(mContext).removeItem(id);
                    }
                })
                .toList()
                .map(new Func1<List<Integer>, ArrayList<MusicInfo>>() {
                    @Override
                    public ArrayList<MusicInfo> call(List<Integer> integers) {
                        return MusicPlayer.loadRecentPlaySongs(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ArrayList<MusicInfo>, Observable<SongResBatchResult>>() {
                    @Override
                    public Observable<SongResBatchResult> call(ArrayList<MusicInfo> musicInfos) {
                        // When nothing is left, all three fields are cleared and the view gets
                        // null, so the list empties; unlike the load path, the old state is not
                        // kept.
                        if (musicInfos == null || musicInfos.size() == 0) {
                            songDataList = null;
                            mInfos = new LinkedHashMap<>();
                            mIds = new ArrayList<>();
                            view.showDataList(null);
                            return null;
                        }
                        mInfos = new LinkedHashMap<>();
                        mIds = new ArrayList<>();
                        songDataList = new ArrayList<>();
                        String ids = "";
                        for (MusicInfo info : musicInfos) {
                            mInfos.put(info.getSongId(), info);
                            mIds.add(info.getSongId());
                            SongData songData = BeanConvertor.convertMusicInfoToSongData(info);
                            songDataList.add(songData);
                            ids += info.getSongId() + ",";
                            if (TextUtils.isEmpty(info.getTagDesc())) {
                                info.setTagDesc(info.getArtist());
                            }
                        }
                        // As in the load path, local rows are shown first and ids are joined the
                        // same way.
                        view.showDataList(songDataList);
                        ids = ids.substring(0, ids.length() - 1);
                        return SongHelper.getInstance(mContext).getSongResBatch(userInfo == null ? "" : userInfo.getUserid(), userInfo == null ? "" : userInfo.getMsisdn(), ids, "", "1", "");
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<SongResBatchResult, Observable<SongResBatchResult.ListEntity>>() {
            @Override
            public Observable<SongResBatchResult.ListEntity> call(SongResBatchResult songResBatchResult) {
                return Observable.from(songResBatchResult.getList());
            }
        }).subscribe(new Subscriber<SongResBatchResult.ListEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading(true);
            }

            @Override
            public void onCompleted() {
                view.showLoading(false);
                view.showDataList(songDataList);
            }

            @Override
            public void onError(Throwable e) {
                view.showLoading(false);
                WoLog.e(e, "获取最近播放列表异常", e.getMessage());
            }

            @Override
            public void onNext(SongResBatchResult.ListEntity listEntity) {
                for (SongData songData : songDataList) {
                    if (songData.songidInt == listEntity.getSongid()) {
                        if (TextUtils.isEmpty(songData.albumpicpath)) {
                            songData.songdesc = listEntity.getSongdesc();
                            songData.albumpicpath = listEntity.getAlbumpicpath();
                            String tagDesc = listEntity.getSinger();
                            if(!TextUtils.isEmpty(listEntity.getAlbumname())) {
                                tagDesc = tagDesc +" - " +listEntity.getAlbumname();
                            }

                            if(!TextUtils.isEmpty(listEntity.getSongdesc())) {
                                tagDesc = tagDesc+" - "+listEntity.getSongdesc();
                            }
                            songData.tagDesc = tagDesc;
                            break;
                        }
                    }
                }
            }
        });
    }
}
