/*
 * Presents the recent-play list to a view and carries out the actions a user takes on its songs.
 * Loading reads the stored play history on an IO thread and shows it at once on the main thread.
 * It then fetches song details for all of those songs in one server call keyed by comma-joined
 * song ids, writes the details into the same MusicInfo objects and shows the list again. The list
 * lives in mRecentPlaySongs, shared by the loading pipeline, loadSongsImpl and each view call,
 * together with mCurrentPlayPos, which playSongs sets. Deletes go through RecentStore and
 * favorites through FavoriteUtils after a login check. Bulk downloads drop songs already
 * downloaded or downloading, fetch file resources at the saved quality and queue DownloadInfo
 * entries with DownloadTask.
 */
package com.mivarix.mine.recentplay;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.rendarix.library.SPUtils;
import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.common.util.share.ShareUtil;
import com.mivarix.common.utils.FavoriteUtils;
import com.mivarix.common.utils.FileUtils;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.SongHelper;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.ring.QryFeeResult;
import com.mivarix.data.soucre.remote.resultbean.song.SongResBatchResult;
import com.mivarix.order.OrderCrbtActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.cache.db.RecentStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the recent-play contract; every result is reported back through mView.
 */
public class RecentPlayPresenter implements IRecentPlayContract.IRecentPlayPresenter {


    IRecentPlayContract.IRecentPlayView mView_select;
    /**
     * View that receives the list, loading state, favorite changes and download messages.
     */
    IRecentPlayContract.IRecentPlayView mView;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * presenter.
     */
    private Handler mHandler;

    /**
     * The list last handed to the view; the loaders replace it, and the server merge edits its
     * elements in place.
     */
    private ArrayList<MusicInfo> mRecentPlaySongs;
    private boolean isPlaySongChanged = false;//正在播放歌曲是否改变
    /**
     * Stays -1 until playSongs runs, and is passed with every showRecentPlay call.
     */
    private int mCurrentPlayPos = -1;//记录当前播放歌曲位置

    /**
     * Runnable wrapper around loadSongsImpl, so the reload can be posted to mHandler and cancelled
     * by removeCallbacks.
     */
    private Runnable loadRecentSongs = new Runnable() {
        @Override
        public void run() {
            loadSongsImpl();
        }
    };

    private final Context mContext;

    public RecentPlayPresenter(Context context, IRecentPlayContract.IRecentPlayView recentPlayItem) {
        this.mContext = context;
        this.mView = recentPlayItem;
        mHandler = new Handler();
    }

    @Override
    public void loadRecentPlaySongs() {

        // Read once, before the pipeline starts; a null user is sent as empty id and number in the
        // batch request.
        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();

        // Because subscribeOn(Schedulers.io()) is applied further down, this source and the local
        // history read run on an IO thread, while onStart runs on the subscribing thread.
        Observable.create(new Observable.OnSubscribe<ArrayList<MusicInfo>>() {


            @Override
            public void call(Subscriber<? super ArrayList<MusicInfo>> subscriber) {
                subscriber.onNext(MusicPlayer.loadRecentPlaySongs(mContext));
                subscriber.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ArrayList<MusicInfo>, Observable<SongResBatchResult>>() {
                    @Override
                    public Observable<SongResBatchResult> call(ArrayList<MusicInfo> musicInfos) {

                        Observable<SongResBatchResult> observable = null;
                        // A null or empty history skips the server call.
                        if (musicInfos != null && musicInfos.size() != 0) {

                            mRecentPlaySongs = musicInfos;
                            // First display, with local data only, before the network answer
                            // arrives; the view later receives this same list again.
                            mView.showRecentPlay(mRecentPlaySongs, mCurrentPlayPos);


                            String songids = "";
                            // Builds the id string: ids 12 and 34 give "12,34,". Songs with no tag
                            // description fall back to the artist name until server data replaces
                            // it.
                            for (MusicInfo musicInfo : musicInfos) {
                                songids += musicInfo.getSongId() + ",";
                                if (TextUtils.isEmpty(musicInfo.getTagDesc())) {
                                    musicInfo.setTagDesc(musicInfo.getArtist());
                                }
                            }

                            // Drops the trailing comma, so "12,34," becomes "12,34"; the list is
                            // non-empty here, so the string is never shorter than two characters.
                            songids = songids.substring(0, songids.length() - 1);

                            // Logged-out users send "" for both user id and number; the last three
                            // arguments are fixed values.
                            observable = SongHelper.getInstance(mContext).getSongResBatch(userInfo == null ? "" : userInfo.getUserid(), userInfo == null ? "" : userInfo.getMsisdn(), songids, "", "1", "");

                        } else {
                            // No songs, nothing to ask the server: the empty list goes on to be shown.
                            mRecentPlaySongs = musicInfos;
                            observable = Observable.just(null);
                        }
                        return observable;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<SongResBatchResult, ArrayList<MusicInfo>>() {
                    @Override
                    public ArrayList<MusicInfo> call(SongResBatchResult songResBatchResult) {

                        // With no server result, or an empty one, the local list passes through
                        // unchanged.
                        if (songResBatchResult != null &&
                                songResBatchResult.getList() != null &&
                                songResBatchResult.getList().size() != 0) {
                            for (MusicInfo musicInfo : mRecentPlaySongs) {
                                for (SongResBatchResult.ListEntity serverMusicInfo : songResBatchResult.getList()) {
                                    // Each local song takes the first server entry with the same
                                    // id and stops at that match; songs with no match keep their
                                    // local tag description.
                                    if (musicInfo.getSongId() == serverMusicInfo.getSongid()) {
                                        musicInfo.setSongdesc(serverMusicInfo.getSongdesc());
                                        musicInfo.setAlbumpicpath(serverMusicInfo.getAlbumpicpath());
                                        // Description is the singer, then the album and the server
                                        // song description, each added with " - " only when
                                        // non-empty. Singer "A" with album "B" and no description
                                        // gives "A - B".
                                        String desc = serverMusicInfo.getSinger();
                                        if (!TextUtils.isEmpty(serverMusicInfo.getAlbumname())) {
                                            desc += " - " + serverMusicInfo.getAlbumname();
                                        }
                                        if (!TextUtils.isEmpty(serverMusicInfo.getSongdesc())) {
                                            desc += " - " + serverMusicInfo.getSongdesc();
                                        }
                                        musicInfo.setTagDesc(desc);
                                        break;
                                    }
                                }
                            }
                        }
                        // Returns the shared field rather than a new list, so the view receives
                        // the objects it is already showing, now updated.
                        return mRecentPlaySongs;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<MusicInfo>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Turned off again in both onCompleted and onError, so the spinner clears
                        // on either ending.
                        mView.showLoading(true);
                    }

                    @Override
                    public void onCompleted() {
                        mView.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        WoLog.e(e, "获取最近播放列表异常", e.getMessage());
                        mView.showLoading(false);
                    }

                    @Override
                    public void onNext(ArrayList<MusicInfo> musicInfos) {
                        // Second display, now with server descriptions and album art where they
                        // matched.
                        mView.showRecentPlay(mRecentPlaySongs, mCurrentPlayPos);
                    }
                });


    }

    /**
     * Cancels a pending posted reload; any reload already running is not affected.
     */
    public void removeCallbacks() {
        if (mHandler != null) {
            mHandler.removeCallbacks(loadRecentSongs);
        }
    }

    /**
     * Synchronous reload on the calling thread with no server enrichment, so tag descriptions stay
     * as stored locally.
     */
    private void loadSongsImpl() {
        mView.showLoading(false);
        if (mRecentPlaySongs != null) {
            mRecentPlaySongs.clear();
        }

        mRecentPlaySongs = null;
        // Clearing the old list before replacing it also empties that list object for anything
        // else holding the same reference.
        mRecentPlaySongs = MusicPlayer.loadRecentPlaySongs(mContext);
        mView.showRecentPlay(mRecentPlaySongs, mCurrentPlayPos);
    }


    @Override
    public void playSong(MusicInfo musicInfo) {
        //单曲播放，直接添加到播放列表，切歌
        MusicPlayer.addToQueue(musicInfo);
    }

    @Override
    public void clearSong(ArrayList<MusicInfo> selected) {
        // Removes each song from the recent store with the flag false; the single-song overload
        // passes true.
        for (int i = 0; i < selected.size(); i++) {
            MusicInfo musicInfo = selected.get(i);
            RecentStore.getInstance(mContext).removeItem(musicInfo.songId, false);
        }
        // Empties the caller's selection list, then reloads the whole list through the async
        // pipeline with server enrichment.
        selected.clear();
        loadRecentPlaySongs();
    }

    /**
     * Only removes the one song from the store; it starts no reload and does not touch the list
     * shown.
     */
    public void clearSong(MusicInfo musicInfo, int pos, RecentPlayAdapter recentPlayAdapter) {

        RecentStore.getInstance(mContext).removeItem(musicInfo.songId, true);

    }

    @Override
    public void orderCrbt(MusicInfo musicInfo) {
        Intent intent = new Intent(mContext, OrderCrbtActivity.class);
        // A songId of 0 means there is no song id, so the content id is sent instead. Song 123 is
        // sent as the string "123".
        if (musicInfo.songId != 0) {
            intent.putExtra("songid", musicInfo.songId + "");
        } else {
            intent.putExtra("contentid", musicInfo.contentId);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void orderRingtone(MusicInfo musicInfo) {
        // The listener passed here overrides no callbacks, so this method reacts to no order
        // result.
        OrderRingHelper.getInstance(mContext).orderRingTone(musicInfo.songId, musicInfo.musicName, new OrderRingHelper.OnOrderListener() {
        });
    }

    @Override
    public void orderFav(ArrayList<MusicInfo> selected) {

        // A false result means no logged-in user; nothing is favorited and the view is not told.
        boolean isLogin = UserHelper.getInstance(mContext).checkLogin(true, false);
        if (isLogin) {
            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            for (MusicInfo musicInfo : selected) {
                // Songs already marked favorite (value 1) are skipped, so only the rest are sent.
                if (musicInfo.favorite == 1) {
                    continue;
                }
                FavoriteUtils.setFavorite(mContext, userInfo, musicInfo, false, new FavoriteUtils.OnFavoriteListener() {
                    @Override
                    public void onAddToFavorite() {
                    }

                    @Override
                    public void onRemoveFromFavorite() {
                    }
                });
            }
            // Called right after the requests are issued, without waiting for their callbacks,
            // which are empty.
            mView.showAddFav();
        }
    }

    @Override
    public void share(MusicInfo musicInfo) {
        BeanConvertor.convertMusicInfoToSongData(musicInfo);
        // The share window opens only when the context is an AppCompatActivity; otherwise nothing
        // is shown.
        if (mContext instanceof AppCompatActivity) {
            ShareUtil.getInstance().showShareWindow((AppCompatActivity) mContext, musicInfo);
        }
    }

    @Override
    public void orderDownload(ArrayList<MusicInfo> selected, RefreshRecyclerView expandSongListRv) {
        downloadSelectedImpl(selected);
    }


    /**
     * A null selection does nothing. Otherwise the known download ids are read first, then
     * resources for the remaining songs are requested, and the matching files are queued.
     */
    private void downloadSelectedImpl(final ArrayList<MusicInfo> selected) {

        final List<Long> songidIntSet = new ArrayList<>();
        // The selection is captured as final and read later inside the callback, so changing it
        // before the callback runs changes what gets downloaded.
        if (selected != null) {
            DownloadManger.getInstance().getAlreadyDownloadInfoListAndDownloadingFromDao().subscribe(new Subscriber<List<Long>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.showDownloadFail("下载失败");
                }

                @Override
                public void onNext(List<Long> integers) {
                    // Keeps songs not yet downloaded or downloading: with selected ids 1, 2, 3 and
                    // id 2 in the store, ids 1 and 3 are kept. A null id list keeps them all.
                    for (int i = 0; i < selected.size(); i++) {
                        MusicInfo musicInfo = selected.get(i);
                        if (integers == null || !integers.contains(musicInfo.songId)) {
                            songidIntSet.add(musicInfo.songId);
                        }
                    }

                    // Quality comes from the "WIFI_QUALITY" preference and defaults to the normal
                    // quality number.
                    int downloadQuality = (int) SPUtils.getSp(mContext, "WIFI_QUALITY", SongQuality.NORMAL.getQuaNum());
                    SongDataSource.getInstance().withContext(mContext).getDownloadSongResBatch(songidIntSet, downloadQuality, new ICallBack<Map<Long, SongRes>>() {
                        @Override
                        public void onStart(Map<Long, SongRes> songResMap) {
                        }

                        @Override
                        public void onNext(Map<Long, SongRes> songResMap) {
                            // Enqueues only when at least one resource came back; an empty or null
                            // map shows the queue message instead.
                            if (songResMap != null && songResMap.size() > 0) {
                                enqueueDownloadList(songResMap, songidIntSet);
                            } else {
                                mView.showDownloadFail("加入下载队列");
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A null error is ignored and shows nothing.
                            if (e != null) {
                                mView.showDownloadFail("加入下载队列");
                            }
                        }
                    }, true);
                }
            });


        }
    }

    private void enqueueDownloadList(Map<Long, SongRes> songResMap, List<Long> songidIntSet) {
        List<DownloadInfo> downloadList = new ArrayList<>();
        // Walks the requested ids in order; ids with no resource in the map are skipped.
        for (int i = 0; i < songidIntSet.size(); i++) {
            SongRes songRes = songResMap.get(songidIntSet.get(i));
            if (songRes != null) {
                // A name "Song" gives the file "Song.mp3" under <external storage>/mivarix/. Each
                // entry starts at 0 downloaded bytes.
                String fileName = songRes.name + ".mp3";
                String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/";
                // An entry is built only if the directory exists or can be created; otherwise that
                // song is left out.
                if (FileUtils.createOrExistsDir(fileStoreDir)) {
                    String url = songRes.fileurl;
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.setFilePath(fileStoreDir);
                    downloadInfo.setDownloadedBytes(0L);
                    downloadInfo.setSingerName(songRes.singer);
                    downloadInfo.setFileName(fileName);
                    downloadInfo.setUrl(url);
                    downloadInfo.setSongId(songRes.songid);
                    downloadInfo.setCreatedTime(System.currentTimeMillis());
                    downloadInfo.setTagDesc(songRes.tagDesc);
                    downloadList.add(downloadInfo);
                }

            }
        }
        // Any entry at all sends the whole batch to DownloadTask; an empty batch shows a different
        // message.
        if (downloadList.size() > 0) {
            DownloadTask.getInstance().addDownloadInfoList(downloadList);
            mView.showDownloadFail("加入下载队列中");
        } else {
            mView.showDownloadFail("加入下载队列");
        }
    }


    @Override
    public void playSongs(ArrayList<MusicInfo> recentSongs, int pos) {

        if (recentSongs != null && recentSongs.size() > 0) {
            // LinkedHashMap keeps list order; a repeated song id keeps its first position but
            // holds the later MusicInfo.
            LinkedHashMap<Long, MusicInfo> songs = new LinkedHashMap<Long, MusicInfo>();
            for (int i = 0; i < recentSongs.size(); i++) {
                MusicInfo musicInfo = recentSongs.get(i);
                songs.put(musicInfo.songId, musicInfo);
            }

            // pos must be a valid index in recentSongs, or get throws IndexOutOfBoundsException.
            // Playback starts at that song's id within the full queue.
            MusicPlayer.playAll(songs, recentSongs.get(pos).getSongId());
            // Stored so that later showRecentPlay calls can mark the song now playing.
            mCurrentPlayPos = pos;
            isPlaySongChanged = true;

        }
    }

    @Override
    public void orderDownload(MusicInfo musicInfo, RefreshRecyclerView expandSongListRv) {

        // The song id is passed as text, and every order callback is left empty, so results do not
        // reach the view from here.
        OrderRingHelper.getInstance(mContext).orderDownload(musicInfo.songId + "", musicInfo.musicName, expandSongListRv, new OrderRingHelper.OnOrderListener() {
            @Override
            public void onLoading(boolean loading) {
            }

            @Override
            public void onShowOrderDialog(String content) {
            }

            @Override
            public void onOrderSuccess(boolean with3, String songName) {
            }

            @Override
            public void onOpenVip(boolean within3, String content) {
            }

            @Override
            public void onQryFeeFailure(QryFeeResult result) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onOrderFailure(BaseResult baseResult) {
            }

            @Override
            public void onIsVip(boolean isVip) {
            }
        });

    }

    @Override
    public void orderFav(final MusicInfo musicInfo) {
        // A false result means no logged-in user; nothing happens.
        boolean isLogin = UserHelper.getInstance(mContext).checkLogin(true, false);
        if (isLogin) {
            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            // Passes true, unlike the bulk path; either callback, add or remove, asks the view to
            // redraw this song's favorite icon.
            FavoriteUtils.setFavorite(mContext, userInfo, musicInfo, true, new FavoriteUtils.OnFavoriteListener() {
                @Override
                public void onAddToFavorite() {
                    //添加成功后，更新喜欢图标
                    mView.changeFavStatus(musicInfo);
                }

                @Override
                public void onRemoveFromFavorite() {
                    //移除成功后，更新喜欢图标
                    mView.changeFavStatus(musicInfo);
                }
            });
        }
    }
}
