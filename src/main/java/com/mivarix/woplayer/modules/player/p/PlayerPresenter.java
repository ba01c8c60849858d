/*
 * Drives a music player screen: it turns player broadcasts into view updates and forwards the
 * screen's actions to the static MusicPlayer, the favourites API and "song" components reached
 * through CC calls. registerReceiver installs a PlaybackStatus receiver whose onReceive dispatches
 * each player action to refreshTrack, trackPrepared, updateQueue, loadLrc and the other handlers.
 * A shared Handler reposts the mUpdateProgress runnable every 200 ms while audio plays, so the
 * seek bar and time text stay current. Queue loading and quality changes run on new threads, while
 * favourite checks and toggles finish in network callbacks that guard against the track having
 * changed.
 */
package com.mivarix.woplayer.modules.player.p;

import android.changker.com.commoncomponent.bean.BaseResult;
import android.changker.com.commoncomponent.bean.CheckFavBean;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.enums.FavoriteObjectType;
import android.changker.com.commoncomponent.enums.FavoriteOperateType;
import android.changker.com.commoncomponent.enums.NewSongQualityType;
import android.changker.com.commoncomponent.network.ApiNewService;
import android.changker.com.commoncomponent.utils.MivaRixPreferencesUtils;
import android.changker.com.commoncomponent.view.ToastUtils;
import android.changker.com.commoncomponent.view.lrc.LrcRow;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.common.util.share.ShareUtil;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.MusicDetailInfo;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.cache.db.MusicInfoStore;
import com.mivarix.player.util.L;
import com.mivarix.player.util.MusicUtils;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.adapter.SongListAdapter_List;
import com.mivarix.woplayer.modules.player.IPlayerPresenter;
import com.mivarix.woplayer.modules.player.IPlayerView;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the view, its context and the progress loop; the context passed to the constructor must be
 * an AppCompatActivity for downloadSong and showShareWindow, which cast it to reach its fragment
 * manager.
 */
public class PlayerPresenter implements IPlayerPresenter {

    private final IPlayerView mView;
    private ExecutorService mExecutor;
    private PlaybackStatus mPlaybackStatus; // 服务返回关于播放器状态的接收器
    private Context mContext;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter, and the progress runnable runs there.
     */
    private Handler mProgressHandler = new Handler();
    /**
     * Progress loop: reads position and duration from the player, redraws the bar and times, and
     * reposts itself while playback continues; trackPrepared, playStateChanged, postUpdate and
     * addCallbacks start it, and removeCallbacks stops it.
     */
    private Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            if (mProgressHandler != null) {
                long position = MusicPlayer.position();
                long duration = MusicPlayer.duration();
                // A position past a positive duration moves to the next track instead of drawing,
                // and the loop is not reposted here; it restarts when a later prepared or
                // play-state broadcast posts it again.
                if (position > duration && duration > 0) {
                    L.D("下一首 #1  position = " + position + " #duration = " + duration);
                    MusicPlayer.next();
                } else {
                    // Progress is on a 0 to 1000 scale: position 30000 ms of a 120000 ms duration
                    // gives 1000 * 30000 / 120000 = 250; a zero duration skips drawing and avoids
                    // dividing by zero.
                    if (duration > 0 && duration < 627080716) {
                        int progress = (int) (1000 * position / duration);
                        String time = MusicUtils.makeTimeString(position);
                        mView.showProgress(progress, time);
                        mView.showDuration(MusicUtils.makeTimeString(duration));
                    }
                    // Reposting only while playing keeps the loop from running during pause; a
                    // pause stops it until the next start posts it again.
                    if (MusicPlayer.isPlaying()) {
                        mProgressHandler.postDelayed(mUpdateProgress, 200);
                    } else {
                        mProgressHandler.removeCallbacks(mUpdateProgress);
                    }
                }
            }
        }
    };
    private boolean mChangeQuality = false; //切换码率标志

    public PlayerPresenter(Context context, IPlayerView view) {
        mContext = context;
        mExecutor = Executors.newCachedThreadPool();
        mView = view;
    }

    @Override
    public void refreshTrackInfo() {
//        更新时长
        long duration = MusicPlayer.duration();
        mView.showDuration(MusicUtils.makeTimeString(duration));

//        更新歌手名
        String artistName = MusicPlayer.getArtistName();
        mView.showArtistName(artistName);

//        更新歌曲名
        String trackName = MusicPlayer.getTrackName();
        mView.showTrackName(trackName);

        mView.refreshSongList(false, -1, -1);
    }


    //region 歌曲播放以及切换
    @Override
    public void next() {
        MusicPlayer.setCrbtFrom(0);
        // The flag stays true only when the queue holds two or more tracks, so next() does nothing
        // for a queue of zero or one.
        boolean isQueueNull = true;
        if (MusicPlayer.getQueueSize() <= 1) {
            isQueueNull = false;
        }
        if (isQueueNull) {
            MusicPlayer.next();
        }
    }

    @Override
    public void prev() {
        MusicPlayer.setCrbtFrom(0);
        // A single-track queue passes false to previous, while a longer queue passes true.
        if (MusicPlayer.getQueueSize() == 1) {
            MusicPlayer.previous(mContext, false);
        } else {
            MusicPlayer.previous(mContext, true);
        }
    }

    @Override
    public void changeQualityType(NewSongQualityType qualityType) {
        mChangeQuality = true;
        NewSongQualityType qualityTypeNow = MivaRixPreferencesUtils.getGlobalQuality4Listen(mContext);
        // Choosing the quality already saved does nothing more; otherwise the list is redrawn at
        // once and the slower save-and-replay step runs off the calling thread.
        if (qualityType != qualityTypeNow) {
            mView.refreshQualityList();
            final NewSongQualityType quality = qualityType;
            // Saves the new preference before replaying, so playPosition restarts the current
            // queue position after the setting has changed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MivaRixPreferencesUtils.setGlobalQuality4Listen(mContext, quality);
                    L.D("PlayerPresenter#run播放歌曲位置 =  " + MusicPlayer.getCurrentPlayPosition());
                    MusicPlayer.playPosition(MusicPlayer.getCurrentPlayPosition(),true);
                }
            }).start();
        }
    }

//endregion

    //region 播放列表管理

    @Override
    public void loadQueue() {
        // An empty queue closes the player screen with its exit animation instead of showing an
        // empty list.
        if (MusicPlayer.getQueueSize() == 0) {
            mView.quitActivityWithAnim(true);
        } else {
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The map is a LinkedHashMap, so iterating it yields the ids in queue
                            // order and index i in the id list matches row i.
                            LinkedHashMap<Long, MusicInfo> infos = MusicPlayer.getPlayinfos();
                            ArrayList<Long> playinfosIdList = new ArrayList<>();
                            for (Map.Entry<Long, MusicInfo> entry : infos.entrySet()) {
                                playinfosIdList.add(entry.getKey());
                            }
                            // The current play position is passed minus one to the view, together
                            // with the map and the ordered ids; this call comes from the worker
                            // thread.
                            mView.refreshSongList(infos, playinfosIdList, MusicPlayer.getCurrentPlayPosition() - 1);
                            mView.refreshSongListHeader(true);
                        }
                    }
            ).start();
        }
    }

    @Override
    public void deleteSongFromQueue(long id, MusicDetailInfo song) {
    }

    @Override
    public void clearQueue() {
    }

    @Override
    public void shareCurrentSong(long id, int platform, MusicDetailInfo song) {
        // Looks up the playing track by its audio id in the queue map, then converts it to
        // SongData for the share utility of the chosen platform.
        MusicInfo info = MusicPlayer.getPlayinfos().get(MusicPlayer.getCurrentAudioId());
        SongData multShareSongData = BeanConvertor.convertMusicInfoToSongData(info);

        ShareUtil.getInstance(mContext, platform).share(multShareSongData);
    }

    @Override
    public void addToFav(long id, MusicDetailInfo song) {
    }

    @Override
    public void setAsRing(long id, MusicDetailInfo song) {
    }

    @Override
    public void changeSongType() {
    }

//endregion

    @Override
    public void playStateChanged(boolean play) {
        L.D("PlayerPresenter#playStateChanged 播放状态 = " + play);
        // The progress loop is started only when the player itself reports playing, whatever the
        // play argument says.
        if (MusicPlayer.isPlaying()) {
            if (mProgressHandler != null) {
                mProgressHandler.post(mUpdateProgress);
            }
        }
        // The play icon shows as playing only when the broadcast says play and the player is also
        // prepared, so a track still loading shows as paused.
        mView.showPlayState(play && MusicPlayer.isPrepared());
    }

    @Override
    public void trackPrepared() {
        if (MusicPlayer.isPlaying()) {
            mView.showPlayState(MusicPlayer.isPlaying());
        }
        // Always schedules the progress loop after a track is prepared; if playback has not
        // started, the loop's first run stops itself.
        mProgressHandler.postDelayed(mUpdateProgress, 200);
    }

    @Override
    public void removeCallbacks() {
        mProgressHandler.removeCallbacks(mUpdateProgress);
    }

    @Override
    public void postUpdate() {
        mProgressHandler.post(mUpdateProgress);
    }


    //region 根据歌曲id直接播放

    @Override
    public void playSong(String id) {
        try {
            // A non-numeric id makes parseLong throw, and the catch below only logs it, so nothing
            // is queued.
            final long listid = Long.parseLong(id);
            SongDataSource.getInstance().withContext(MainApplication.getContext()).
                    getPlaySongRes(listid, new ICallBack<List<SongRes>>() {
                        @Override
                        public void onStart(List<SongRes> data) {
                            // Both onStart and onNext convert a non-empty resource list into one
                            // MusicInfo and add it to the queue; a null or empty list adds
                            // nothing.
                            if (data != null && data.size() > 0) {
                                MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(data);
                                MusicPlayer.addToQueue(musicInfo);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Shows the error text to the user and logs it with the id.
                            Toast.makeText(mContext, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            WoLog.e("mivarix", "JavaScriptInterface#onError# 获取歌曲" + listid + "资源错误 = " + throwable);
                        }

                        @Override
                        public void onNext(List<SongRes> data) {
                            if (data != null && data.size() > 0) {
                                MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(data);
                                MusicPlayer.addToQueue(musicInfo);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }, false, false);
        } catch (Exception e) {
            WoLog.e("mivarix", "JavaScriptInterface#songClick# 获取id错误： e = " + e);
        }
    }

    public void addCallbacks() {
        if (mProgressHandler != null) {
            mProgressHandler.post(mUpdateProgress);
        }
    }

//endregion

    @Override
    public void updateBuffer(int percent) {
        // Scales the buffer percentage to the progress bar's 0 to 1000 range, so 45 percent
        // becomes 450 for the secondary progress.
        mView.updateSecondaryProgress(percent * 10);
    }

    @Override
    public void loading(boolean loading) {
        // Shows the loading state only while the player is not prepared; the loading argument is
        // not read here.
        if (!MusicPlayer.isPrepared()) {
            mView.showSongLoading(true);
        }
    }

    @Override
    public void updateQueue() {
        loadQueue();
    }

    @Override
    public void loadLrc() {
        // A null or empty lyric list shows the no-lyrics state instead of an empty view.
        List<LrcRow> rows = MusicPlayer.loadLrc(mContext);
        if (rows != null && rows.size() > 0) {
            L.D("PlayerPresenter#loadLrc 显示歌词");
            mView.showLrc(rows);
        } else {
            L.D("PlayerPresenter#loadLrc 歌词为空");
            mView.showLrcNothing();
        }
    }

    @Override
    public void changeCycleMode(MusicPlayer.OnChangeCycleListener listener) {
        MusicPlayer.cycleRepeat(mContext, listener);
    }

    @Override
    public void playOrPause() {
        MusicPlayer.setCrbtFrom(0);
        // Pausing happens directly, but starting goes through PlayUtils.judgeNotWifiPlay, and
        // playback begins only if that callback reports true.
        if (MusicPlayer.isPlaying()) {
            MusicPlayer.playOrPause(false);
        } else {
            PlayUtils.judgeNotWifiPlay(mContext, new PlayUtils.OnPlayInterface() {
                @Override
                public void playOrPause(boolean play) {
                    if (play) {
                        MusicPlayer.playOrPause();
                    }
                }
            });
        }
    }

    @Override
    public void playOrPause(boolean play) {
        MusicPlayer.playOrPause(play);
    }

    @Override
    public void playAtPosition(int oldPosition, long mOldAudioId) {
        // Nothing happens when the tapped id is already the current track; otherwise the current
        // position is read before switching so the view can redraw both the old and the new rows.
        if (mOldAudioId != MusicPlayer.getCurrentAudioId()) {
            int current = MusicPlayer.getCurrentPlayPosition();
            MusicPlayer.playSongId(mOldAudioId, false);
            mView.refreshSongList(true, current, oldPosition);
        }
    }

    @Override
    public void removeSongFromList(SongListAdapter_List adapter, MusicInfo bean, int pos) {
        if (bean != null) {
            // With a single row left, the whole queue is cleared instead of removing one track.
            if (adapter.getCount() == 1) {
                clearSongList();
            } else {
                // If the removed song is the one playing, playback moves to the next track first.
                if (MusicPlayer.isPlaying(bean.getSongId())) {
                    L.D("下一首 #3");
                    MusicPlayer.next();
                }
                // After that step, a queue of one track that is still playing is toggled with
                // playOrPause.
                if (MusicPlayer.isPlaying() && MusicPlayer.getQueueSize() == 1) {
                    MusicPlayer.playOrPause();
                }
                // The track is removed from the queue only after the steps above have settled
                // which track plays.
                MusicPlayer.removeTrack(bean.getSongId());
            }
        }
    }

    @Override
    public void ensureSongList() {
        // An empty queue only shows a message; otherwise the view asks for confirmation before
        // anything is cleared.
        if (MusicPlayer.getQueueSize() <= 0) {
            mView.toastMsg("歌单列表为空");
        } else {
            mView.showWarnDialog("清空歌曲列表");
        }
    }

    @Override
    public void orderCrbt() {
        // Builds the current track's data the same way as sharing and downloading, then hands the
        // common-component bean to the "song" component's orderRing action.
        MusicInfo info = MusicPlayer.getPlayinfos().get(MusicPlayer.getCurrentAudioId());
        SongData songData = BeanConvertor.convertMusicInfoToSongData(info);
        CC.obtainBuilder("song")
                .setActionName("orderRing")
                .addParam("songData", convertToCommonSongData(songData))
                .setContext(mContext)
                .build()
                .call();
    }

    @Override
    public void setAsZhenling() {
        long songId = MusicPlayer.getCurrentAudioId();
        String musicName = MusicPlayer.getTrackName();
        OrderRingHelper.getInstance(mContext).orderRingTone(songId, musicName, null);
    }

    @Override
    public void downloadSong() {
        MusicInfo info = MusicPlayer.getPlayinfos().get(MusicPlayer.getCurrentAudioId());
        SongData songData = BeanConvertor.convertMusicInfoToSongData(info);
        // An iscp of zero shows a tip and makes no download call.
        if (songData.iscp == 0) { //无版权
            ToastUtils.INSTANCE.showTipsToast("该歌曲暂不支持下载", mContext);
        } else {
            // The fragment manager comes from casting mContext, so this path needs the presenter's
            // context to be an AppCompatActivity.
            CC.obtainBuilder("song")
                    .setActionName("downloadSong")
                    .addParam("song_data", convertToCommonSongData(songData))
                    .addParam("fragment_manager", ((AppCompatActivity) mContext).getSupportFragmentManager())
                    .setContext(mContext)
                    .build()
                    .call();
        }
    }

    @Override
    public void clearSongList() {
        MusicPlayer.clearQueue(false);
    }

    @Override
    public void refreshTrack() {
        L.D("PlayerPresenter#refreshTrack 更新歌曲");
        // Resets the seek bar and shows the lyric loading state before the new track's lyrics,
        // album art and favourite state are filled in.
        mView.setupSeekbarListener();
        mView.resetProgress(true);
        mView.showLrcLoading();
//        更新播放状态图形、音质列表、歌词、专辑图和收藏状态
        mView.showPlayState(MusicPlayer.isPlaying() && MusicPlayer.isPrepared());
        mView.refreshQualityList();
        getLrc();
        String album = MusicPlayer.getAlbumPath();
        mView.showAlbum(album);
        getFav();
    }

    private void getFav() {
        // Captures the id before the request, so the reply can be checked against the track
        // playing when it arrives.
        final long id = MusicPlayer.getCurrentAudioId();
        ApiNewService.getSingleton().checkFavState(FavoriteObjectType.SONG, "" + id, new SimpleCallBack<CheckFavBean>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(CheckFavBean checkFavBean) {
                // Only result code 0 is acted on; any other code and any failed request leave the
                // stored and shown favourite state as it was.
                int resultcode = Integer.parseInt(checkFavBean.getResultcode());
                if (resultcode == 0) {
                    int favflag = checkFavBean.getFavflag();
                    MusicInfoStore.getInstance(mContext).updateFav(id, favflag);
                    // The flag is stored for the requested id in every success case, but the
                    // player and view change only if that id is still current, so a late reply for
                    // an earlier track does not change the shown state.
                    if (id == MusicPlayer.getCurrentAudioId()) {
                        MusicPlayer.setFavorite(favflag == 1);
                        mView.showFavorite(favflag == 1);
                    }
                }
            }
        });
    }

    private void getLrc() {
        // Local lyrics are tried first; when none are stored, or the stored ones load as an empty
        // list, they are requested from the player by the current audio id.
        if (MusicPlayer.isLocalLrc(mContext, MusicPlayer.getCurrentAudioId())) {
            List<LrcRow> rows = MusicPlayer.loadLrc(mContext);
            if (rows != null && rows.size() > 0) {
                mView.showLrc(rows);
            } else {
                MusicPlayer.requestLrc(MusicPlayer.getCurrentAudioId());
            }
        } else {
            MusicPlayer.requestLrc(MusicPlayer.getCurrentAudioId());
        }
    }

    @Override
    public void loadMusicInfo() {
        // Runs refreshTrack before refreshTrackInfo, the same order used when a metachanged
        // broadcast arrives.
        refreshTrack();
        refreshTrackInfo();
    }

    @Override
    public void dealWithError(MusicInfo info, Exception ex) {
        L.D("PlayerPresenter#dealWithError 出错歌曲信息 = " + info);
        L.D("PlayerPresenter#dealWithError 出错歌曲错误信息 = " + ex);
    }

    /**
     * Favouriting needs the login component's getUserInfo result first; its callback runs on the
     * main thread.
     */
    @Override
    public void setFavorite() {
        //获取用户信息，成功后切换当前歌曲的收藏状态
        CC.obtainBuilder("login.main")
                .setActionName("getUserInfo")
                .build()
                .callAsyncCallbackOnMainThread(new IComponentCallback() {
                    @Override
                    public void onResult(CC cc, CCResult result) {
                        // A failed user-info result ends the toggle without any request or
                        // message.
                        if (result.isSuccess()) {
                            UserInfo userInfo = (UserInfo) result.getDataItem("userInfo");
                            final long id = MusicPlayer.getCurrentAudioId();
                            final MusicInfo bean = MusicPlayer.getPlayinfos().get(id);
                            // The operation is chosen from the stored flag: favorite equal to 1
                            // unfavourites the song, any other value favourites it.
                            FavoriteOperateType operateType = (bean.favorite == 1) ? FavoriteOperateType.UN_FAVORITE : FavoriteOperateType.FAVORITE;
                            ApiNewService.getSingleton().favoriteOperate(operateType, FavoriteObjectType.SONG, String.valueOf(bean.getSongId()), bean.getMusicName(), bean.getArtist(), new SimpleCallBack<BaseResult>() {
                                @Override
                                public void onError(ApiException e) {
                                    mView.toastMsg(e.getMessage());
                                }

                                @Override
                                public void onSuccess(BaseResult baseResult) {
                                    // On result code 0 the same bean is flipped in memory and
                                    // persisted, so the next toggle picks the opposite operation;
                                    // other codes show the server message.
                                    if (baseResult.getResultcode() == 0) { //成功
                                        if (bean.favorite == 1) {
                                            bean.favorite = 0;
                                            MusicInfoStore.getInstance(mContext).updateFav(bean);
                                            mView.showFavorite(false);
                                            ToastUtils.INSTANCE.showTipsToast("已取消收藏", mContext);
                                        } else {
                                            bean.favorite = 1;
                                            MusicInfoStore.getInstance(mContext).updateFav(bean);
                                            mView.showFavorite(true);
                                            ToastUtils.INSTANCE.showOKToast("收藏成功", mContext);
                                        }
                                    } else {
                                        mView.toastMsg(baseResult.getResultmsg());
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void seekTo(long position) {
        MusicPlayer.seek(position);
    }

    @Override
    public void registerReceiver(Context context) {
        // Each call builds a new receiver and keeps it in mPlaybackStatus, which
        // unregisterReceiver later removes, so registerReceiver must run before
        // unregisterReceiver, once for each pair.
        IntentFilter filter = new IntentFilter();
        mPlaybackStatus = new PlaybackStatus();
        filter.addAction("com.mivarix.womusicplayer.playstatechanged");
        filter.addAction("com.mivarix.womusicplayer.metachanged");
        filter.addAction("com.mivarix.womusicplayer.queuechanged");
        filter.addAction("com.mivarix.womusicplayer.prepared");
        filter.addAction("com.mivarix.womusicplayer.bufferup");
        filter.addAction("com.mivarix.womusicplayer.change_music");
        filter.addAction("com.mivarix.womusicplayer.updatelrc");
        filter.addAction("com.mivarix.womusicplayer.loading");
        filter.addAction("com.mivarix.womusicplayer.crbt_completion");
        filter.addAction("com.mivarix.womusicplayer.progress");
        filter.addAction("com.mivarix.womusicplayer.trackerror");
        filter.addAction("com.mivarix.womusicplayer.track_cache_error");
        filter.addAction("com.mivarix.womusicplayer.shufflemodechanged");
        filter.addAction("com.mivarix.womusicplayer.repeatmodechanged");
        // Registered on the context passed in, which must be the one later given to
        // unregisterReceiver.
        context.registerReceiver(mPlaybackStatus, filter);
    }

    @Override
    public void unregisterReceiver(Context mContext) {
        // The parameter shadows the field, so the receiver is unregistered from the context passed
        // in, not from mContext.
        mContext.unregisterReceiver(mPlaybackStatus);
    }

    @Override
    public void showShareWindow() {
        // Same lookup and conversion as orderCrbt, but the share window is called asynchronously
        // with a fixed share type and layout type 0.
        MusicInfo info = MusicPlayer.getPlayinfos().get(MusicPlayer.getCurrentAudioId());
        SongData songData = BeanConvertor.convertMusicInfoToSongData(info);
        CC.obtainBuilder("song")
                .setActionName("showShareWindow")
                .addParam("song_data", convertToCommonSongData(songData))
                .addParam("share_type", "1001")
                .addParam("fragment_manager", ((AppCompatActivity) mContext).getSupportFragmentManager())
                .addParam("layout_type", 0)
                .build()
                .callAsync();
    }

    /**
     * Copies the fields one by one into the common-component SongData; singerpicpath goes into
     * pic, and any field not set here stays at the new bean's default.
     */
    private android.changker.com.commoncomponent.bean.SongData convertToCommonSongData(SongData songData) {
        android.changker.com.commoncomponent.bean.SongData songData1 = new android.changker.com.commoncomponent.bean.SongData();
        songData1.setSongname(songData.songname);
        songData1.setAlbumname(songData.albumname);
        songData1.setContentid(songData.contentid);
        songData1.setFavflag(songData.favflag);
        songData1.setFavnum(songData.favnum);
        songData1.setFileUrl(songData.fileUrl);
        songData1.setId(songData.id);
        songData1.setListType(songData.listType);
        songData1.setLyricUrl(songData.lyricUrl);
        songData1.setQualityType(songData.qualityType);
        songData1.setSingerid(songData.singerid);
        songData1.setSingername(songData.singername);
        songData1.setSongdesc(songData.songdesc);
        songData1.setSongid(songData.songid);
        songData1.setSongidInt(songData.songidInt);
        songData1.setPic(songData.singerpicpath);
        songData1.setIscp(songData.iscp);
        return songData1;
    }

    /**
     * Maps each action registered in registerReceiver to a presenter method or a view call.
     */
    private class PlaybackStatus extends BroadcastReceiver {

        public PlaybackStatus() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A metachanged broadcast means a new track, so the track display and then the
            // duration, names and list are refreshed before the view updates its track info.
            if (action.equals("com.mivarix.womusicplayer.metachanged")) {
                refreshTrack();
                refreshTrackInfo();
                mView.updateTrackInfo();
            } else if (action.equals("com.mivarix.womusicplayer.playstatechanged")) {

                // A missing id extra defaults to -1, which matches no track, so only play-state
                // changes for the current track reach the view.
                long id = intent.getExtras().getLong("id", -1);
                long currentId = MusicPlayer.getCurrentAudioId();
                if (id == currentId) {
                    playStateChanged(MusicPlayer.isPlaying(id));
                }

            } else if (action.equals("com.mivarix.womusicplayer.prepared")) {
                trackPrepared();
            } else if (action.equals("com.mivarix.womusicplayer.bufferup")) {
                updateBuffer(intent.getIntExtra("progress", 0));
            } else if (action.equals("com.mivarix.womusicplayer.loading")) {
                boolean loading = intent.getBooleanExtra("isloading", false);
                mView.loading(loading);
            } else if (action.equals("com.mivarix.womusicplayer.queuechanged")) {
                updateQueue();
            } else if (action.equals("com.mivarix.womusicplayer.trackerror") ||
                    action.equals("com.mivarix.womusicplayer.track_cache_error")) {
                // Both error actions pass the song info and exception from the intent extras to
                // the view's error handling.
                String errorMsg = context.getString(R.string.exit,
                        intent.getStringExtra("trackname"));
                MusicInfo songinfo = intent.getParcelableExtra("songinfo");
                Exception ex = (Exception) intent.getSerializableExtra("exception");
                mView.dealWithError(songinfo, ex);
            } else if (action.equals("com.mivarix.womusicplayer.change_music")) {
                refreshTrack();
            } else if (action.equals("com.mivarix.womusicplayer.updatelrc")) {
                loadLrc();
            } else if (action.equals("com.mivarix.womusicplayer.shufflemodechanged") || action.equals("com.mivarix.womusicplayer.repeatmodechanged")) {
                mView.changeCycleMode();
            } else if (action.equals("com.mivarix.womusicplayer.progress")) {
            }
        }
    }
}
