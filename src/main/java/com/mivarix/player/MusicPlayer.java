/*
 * Static facade that forwards playback, queue and lyric requests from UI code to a bound
 * MediaService through the MediaAidlInterface proxy kept in mService. bindToService starts and
 * binds the service, ServiceBinder fills mService when the connection arrives and clears it on
 * disconnect, and unbindFromService or exitService release the bindings recorded in
 * mConnectionMap. Most wrappers check or read mService and return a fixed fallback value when it
 * is null or the remote call throws, so real results only come after a connection. Alongside
 * transport and queue calls it reads and writes MediaStore albums and playlists, reads cached
 * lyric files, and tracks Crbt preview state in three static fields.
 */
package com.mivarix.player;

import android.app.Activity;
import android.changker.com.commoncomponent.view.ToastUtils;
import android.changker.com.commoncomponent.view.lrc.LrcRow;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.widget.Toast;

import com.mivarix.common.util.BeanConvertor;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.data.bean.SongData;
import com.mivarix.player.bean.MusicTrack;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.cache.db.MusicInfoStore;
import com.mivarix.player.cache.db.MusicPlaybackState;
import com.mivarix.player.cache.db.RecentStore;
import com.mivarix.player.util.L;
import com.mivarix.player.util.NetworkUtils;
import com.mivarix.player.util.PreferencesUtility;
import com.mivarix.player.util.StringUtils;
import com.mivarix.player.widget.lrc.DefaultLrcParser;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MusicPlayer {
    /**
     * Binder proxy shared by the static wrappers; ServiceBinder assigns it on connect and clears
     * it on disconnect, and unbindFromService nulls it once the last recorded binding is gone.
     * Methods below that skip the null check throw NullPointerException while disconnected unless
     * they catch every exception.
     */
    public static MediaAidlInterface mService = null;
    /**
     * Reusable batch of playlist insert rows; makeInsertItems reallocates it only when the batch
     * length changes and otherwise overwrites the existing ContentValues in place.
     */
    private static ContentValues[] mContentValuesCache = null;
    /**
     * Active bindings keyed by the ContextWrapper that made them; the ServiceToken returned to the
     * caller holds that same wrapper, which keeps the weak key reachable while the token is kept.
     */
    private static final WeakHashMap<Context, ServiceBinder> mConnectionMap = new WeakHashMap<>();
    /**
     * Shared zero-length result so getQueue hands back a non-null array when disconnected or when
     * the remote call fails.
     */
    private static final long[] sEmptyList = new long[0];
    private final Context mContext;
    private static WeakReference<Context> sWeakContext;
    private static MusicPlayer sInstance;

    /**
     * All three fields use -1 for no preview in progress; resetCrbtParams restores them together,
     * and the playCrbt overloads write them before playback starts.
     */
    public static int mCrbtPos = -1;//彩铃的位置
    public static int sCrbtFrom = -1;//彩铃试听的来源，和position一起标识一个彩铃试听
    public static long sCrbtId = -1;//彩铃试听的id

    /**
     * Creates one instance lazily under a class lock, with a second null check inside the lock;
     * only the context from the first call is stored and later arguments are ignored.
     */
    public static MusicPlayer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MusicPlayer.class) {
                if (sInstance == null) {
                    sInstance = new MusicPlayer(context);
                }
            }
        }

        return sInstance;
    }

    public MusicPlayer(Context context) {
        this.mContext = context;
    }


    /**
     * Callback for cycleRepeat: the changed method runs after the new modes were sent, the failed
     * method when a remote call threw RemoteException.
     */
    public interface OnChangeCycleListener {
        void onCycleModeChanged();

        void onCycleModeChangeFailed();
    }


    /**
     * The context must be an Activity or the cast throws ClassCastException; for an embedded child
     * activity its parent is used. The service is started before binding so it is not destroyed
     * when bindings are released, then bound with BIND_AUTO_CREATE. A successful bind records the
     * binder under the new wrapper and returns a token holding it; a failed bind records nothing
     * and returns null. mService is filled later and asynchronously by ServiceBinder.
     */
    public static final ServiceToken bindToService(Context context, ServiceConnection callback) {
        L.D("MusicPlayer#bindToService # 开始绑定服务");
        Activity realActivity = ((Activity) context).getParent();
        if (realActivity == null) {
            realActivity = (Activity) context;
        }
        ContextWrapper contextWrapper = new ContextWrapper(realActivity);
        contextWrapper.startService(new Intent(contextWrapper, MediaService.class));
        // The binder keeps the application context rather than the activity, and passes it to the
        // settings call made on each connect.
        ServiceBinder binder = new ServiceBinder(callback, contextWrapper.getApplicationContext());
        boolean bindSuccess = contextWrapper.bindService(new Intent().setClass(contextWrapper, MediaService.class), binder, Context.BIND_AUTO_CREATE);

        L.D("MusicPlayer#bindToService # bind success = " + bindSuccess);

        ServiceToken token;
        if (bindSuccess) {
            mConnectionMap.put(contextWrapper, binder);
            token = new ServiceToken(contextWrapper);
        } else {
            token = null;
        }

        return token;
    }


    /**
     * Null or unknown tokens have no effect. mService is cleared only when this removal leaves the
     * map empty, so other contexts still bound keep using the proxy.
     */
    public static void unbindFromService(ServiceToken token) {
        if (token != null) {
            ContextWrapper contextWrapper = token.mWrappedContext;
            ServiceBinder binder = mConnectionMap.remove(contextWrapper);
            if (binder != null) {
                contextWrapper.unbindService(binder);
                if (mConnectionMap.isEmpty()) {
                    mService = null;
                }
            }
        }
    }

    /**
     * Only a null check on the proxy; it becomes true once ServiceBinder has run and false after
     * disconnect or the last unbind.
     */
    public static final boolean isPlaybackServiceConnected() {
        return mService != null;
    }

    /**
     * Synchronous skip through the binder; nothing happens while disconnected, and a
     * RemoteException is caught and its message logged.
     */
    public static void next() {
        try {
            if (mService != null) {
                L.D("MusicPlayer#next下一首");
                mService.next();
            }
        } catch (RemoteException e) {

            L.D("MusicPlayer#next # 调用下一首出现错误 = " + e.getMessage());
        }
    }


    /**
     * Invoked from ServiceBinder right after each connection; its only effect is turning
     * lockscreen album art on.
     */
    public static void initPlaybackServiceWithSettings(Context context) {
        setShowAlbumArtOnLockscreen(true);
    }

    public static void setShowAlbumArtOnLockscreen(boolean enabled) {
        try {
            if (mService != null) {
                mService.setLockscreenAlbumArt(enabled);
            }
        } catch (RemoteException e) {
        }

    }

    /**
     * Sends the skip as a start command carrying an action string instead of a binder call, so it
     * works without a bound connection and returns before the service handles it.
     */
    public static void asyncNext(Context context) {
        Intent previous = new Intent(context, MediaService.class);
        previous.setAction("com.mivarix.womusicplayer.next");
        context.startService(previous);
    }

    /**
     * force selects the alternate action string; how each action behaves is decided by the
     * service.
     */
    public static void previous(Context context, boolean force) {
        Intent previous = new Intent(context, MediaService.class);
        if (force) {
            previous.setAction("com.mivarix.womusicplayer.previous.force");
        } else {
            previous.setAction("com.mivarix.womusicplayer.previous");
        }

        context.startService(previous);
    }

    /**
     * Toggle that acts only when the service reports the current track prepared: a playing track
     * is paused, otherwise playback starts if the device is online or the track is local, or
     * offline when the cache-finished preference is set; in the remaining case a toast is shown
     * instead. Every exception is swallowed.
     */
    public static void playOrPause() {
        try {
            if (isPrepared() && mService != null) {
                if (mService.isPlaying()) {
                    mService.pause();
                } else {
                    // Read before the branch but consulted only when there is no network and the
                    // current track is not local.
                    boolean cacheFinished = PreferencesUtility.getInstance(MainApplication.getContext()).isCacheFinished();
                    //有网络或播放的是本地歌曲时直接播放，否则只有缓存完成才能播放
                    if (NetworkUtils.isConnectInternet(MainApplication.getContext()) || isTrackLocal()) {
                        mService.play();
                    } else {
                        if (cacheFinished) {
                            mService.play();
                        } else {
                            ToastUtils.INSTANCE.showToast("请链接网络再播放", MainApplication.getContext());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets an explicit state instead of toggling: true starts playback under the same network,
     * local and cache rule as playOrPause(), false pauses only when playing. Nothing happens when
     * disconnected or not prepared, and every exception is swallowed.
     */
    public static void playOrPause(boolean playOrPause) {
        try {
            if (mService != null) {
                if (isPrepared()) {
                    if (playOrPause) {
                        L.D("MusicPlayer#playOrPause 播放歌曲");
                        boolean cacheFinished = PreferencesUtility.getInstance(MainApplication.getContext()).isCacheFinished();
                        //有网络或播放的是本地歌曲时直接播放，否则只有缓存完成才能播放
                        if (NetworkUtils.isConnectInternet(MainApplication.getContext()) || isTrackLocal()) {
                            mService.play();
                        }else {
                            if (cacheFinished) {
                                mService.play();
                            }else {
                                ToastUtils.INSTANCE.showToast("请链接网络再播放", MainApplication.getContext());
                            }
                        }
                    } else if (mService.isPlaying()) {
                        L.D("MusicPlayer#playOrPause 暂停播放");
                        mService.pause();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requires a connected service: only RemoteException is caught, so a null mService throws
     * NullPointerException to the caller; a remote failure yields false.
     */
    public static boolean isTrackLocal() {
        boolean trackLocal = false;
        try {
            trackLocal = mService.isTrackLocal();
        }catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return trackLocal;
    }


    /**
     * Steps through three states. Shuffle on (1) becomes shuffle off with repeat mode 1. Otherwise
     * repeat 1 becomes repeat 2, and repeat 2 turns shuffle on while leaving repeat at 2. Example:
     * starting from shuffle 0 and repeat 2, one call sets shuffle 1, the next sets shuffle 0 and
     * repeat 1.
     */
    public static void cycleRepeat(Context context, OnChangeCycleListener listener) {
        try {
            if (mService != null) {
                if (mService.getShuffleMode() == 1) {
                    mService.setShuffleMode(0);
                    mService.setRepeatMode(1);
                    ToastUtils.INSTANCE.showOKToast("已切换单曲循环模式", context);
                } else {
                    switch (mService.getRepeatMode()) {
                        case 1:
                            mService.setRepeatMode(2);
                            ToastUtils.INSTANCE.showOKToast("已切换循环播放模式", context);
                            break;
                        case 2:
                            mService.setShuffleMode(1);
                            ToastUtils.INSTANCE.showOKToast("已切换随机播放模式", context);
                        default:
                            break;
                    }

                }
                // Reached for any repeat value, including ones other than 1 and 2 where nothing
                // was changed; listener must be non-null here and in the catch block.
                listener.onCycleModeChanged();
            }
        } catch (RemoteException e) {
            listener.onCycleModeChangeFailed();
        }

    }

    /**
     * REPEAT_CURRENT and REPEAT_ALL also switch shuffle off, while SHUFFLE only sets shuffle mode
     * 1 and keeps the current repeat mode.
     */
    public static void setPlayMode(PlayMode mode) {
        try {
            if (mService != null) {
                switch (mode) {
                    case REPEAT_CURRENT:
                        mService.setShuffleMode(0);
                        mService.setRepeatMode(1);
                        break;
                    case REPEAT_ALL:
                        mService.setRepeatMode(2);
                        mService.setShuffleMode(0);
                        break;
                    case SHUFFLE:
                        mService.setShuffleMode(1);
                        break;
                }
            }
        } catch (RemoteException e) {
        }

    }

    /**
     * Flips shuffle between 0 and 1. Turning it on while repeat is 1 also raises repeat to 2 with
     * a toast; turning it off shows a toast. Any other shuffle value is left alone. A duration of
     * 0 equals Toast.LENGTH_SHORT.
     */
    public static void cycleShuffle(Context context) {
        try {
            if (mService != null) {
                switch (mService.getShuffleMode()) {
                    case 0:
                        mService.setShuffleMode(1);
                        if (mService.getRepeatMode() == 1) {
                            mService.setRepeatMode(2);
                            Toast.makeText(context, "循环全部", 0).show();
                        }
                        break;
                    case 1:
                        mService.setShuffleMode(0);
                        Toast.makeText(context, "取消随机", 0).show();
                }
            }
        } catch (RemoteException e) {
        }

    }

    /**
     * false both when disconnected and when the remote call fails.
     */
    public static final boolean isPlaying() {
        if (mService != null) {
            try {
                return mService.isPlaying();
            } catch (RemoteException e) {
            }
        }

        return false;
    }

    /**
     * Returns 0 when disconnected or on failure, the same value setPlayMode writes for the
     * non-shuffle modes.
     */
    public static final int getShuffleMode() {
        if (mService != null) {
            try {
                return mService.getShuffleMode();
            } catch (RemoteException e) {
            }
        }

        return 0;
    }

    public static void setShuffleMode(int shuffleMode) {
        try {
            if (mService != null) {
                mService.setShuffleMode(shuffleMode);
            }
        } catch (RemoteException e) {
        }

    }

    /**
     * 0 as fallback, unlike getCycleMode, which reads the same remote value but falls back to -1.
     */
    public static final int getRepeatMode() {
        if (mService != null) {
            try {
                return mService.getRepeatMode();
            } catch (RemoteException e) {
            }
        }

        return 0;
    }

    /**
     * The metadata getters in this group return null when disconnected or on RemoteException, so
     * callers must handle null.
     */
    public static final String getTrackName() {
        if (mService != null) {
            try {
                return mService.getTrackName();
            } catch (RemoteException e) {
            }
        }

        return null;
    }

    public static final String getArtistName() {
        if (mService != null) {
            try {
                return mService.getArtistName();
            } catch (RemoteException e) {
            }
        }

        return null;
    }

    public static final String getAlbumName() {
        if (mService != null) {
            try {
                return mService.getAlbumName();
            } catch (RemoteException e) {
            }
        }

        return null;
    }

    public static final String getAlbumPath() {
        if (mService != null) {
            try {
                return mService.getAlbumPath();
            } catch (RemoteException e) {
            }
        }

        return null;
    }

    public static final String[] getAlbumPathAll() {
        if (mService != null) {
            try {
                return mService.getAlbumPathtAll();
            } catch (RemoteException e) {
            }
        }

        return null;
    }

    /**
     * Id getters in this group use -1 as the disconnected or failed value.
     */
    public static final long getCurrentAlbumId() {
        if (mService != null) {
            try {
                return mService.getAlbumId();
            } catch (RemoteException e) {
            }
        }

        return -1L;
    }

    public static final long getCurrentAudioId() {
        if (mService != null) {
            try {
                return mService.getAudioId();
            } catch (RemoteException e) {
            }
        }

        return -1L;
    }

    public static final MusicTrack getCurrentTrack() {
        if (mService != null) {
            try {
                return mService.getCurrentTrack();
            } catch (RemoteException e) {
            }
        }

        return null;
    }

    public static final MusicTrack getTrack(int index) {
        if (mService != null) {
            try {
                return mService.getTrack(index);
            } catch (RemoteException e) {
            }
        }

        return null;
    }

    public static final long getNextAudioId() {
        if (mService != null) {
            try {
                return mService.getNextAudioId();
            } catch (RemoteException e) {
            }
        }

        return -1L;
    }

    public static final long getPreviousAudioId() {
        if (mService != null) {
            try {
                return mService.getPreviousAudioId();
            } catch (RemoteException e) {
            }
        }

        return -1L;
    }

    public static final long getCurrentArtistId() {
        if (mService != null) {
            try {
                return mService.getArtistId();
            } catch (RemoteException e) {
            }
        }

        return -1L;
    }

    /**
     * -1 when no session id can be read.
     */
    public static final int getAudioSessionId() {
        if (mService != null) {
            try {
                return mService.getAudioSessionId();
            } catch (RemoteException e) {
            }
        }

        return -1;
    }

    /**
     * Never null here: the shared empty array stands in when disconnected or on failure.
     */
    public static final long[] getQueue() {
        try {
            if (mService != null) {
                return mService.getQueue();
            }
        } catch (RemoteException e) {
        }

        return sEmptyList;
    }

    /**
     * The map the service returns is cast to LinkedHashMap; null when disconnected or on
     * RemoteException.
     */
    public static LinkedHashMap<Long, MusicInfo> getPlayinfos() {
        try {
            if (mService != null) {
                return (LinkedHashMap<Long, MusicInfo>) mService.getPlayinfos();
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * -1 when disconnected or when the remote call fails.
     */
    public static final long getQueueItemAtPosition(int position) {
        try {
            if (mService != null) {
                return mService.getQueueItemAtPosition(position);
            }
        } catch (RemoteException e) {
        }

        return -1L;
    }


    /**
     * Synchronized on the class, so it serializes with the private playAll; returns 0 when
     * disconnected or on failure.
     */
    public static final synchronized int getQueueSize() {
        int queuesize = 0;
        try {
            L.D("MusicPlayer#getQueueSize mService is null = " + (mService == null));
            if (mService != null) {
                return mService.getQueueSize();
            }
        } catch (RemoteException e) {
            L.D("MusicPlayer#getQueueSize 获取queuesize错误 = " + e);
        }
        L.D("MusicPlayer#getQueueSize 获取queuesize错误");
        return queuesize;
    }



    /**
     * 0 on failure, which cannot be told apart from the first queue position.
     */
    public static final int getQueuePosition() {
        try {
            if (mService != null) {
                return mService.getQueuePosition();
            }
        } catch (RemoteException e) {
        }

        return 0;
    }

    public static void setQueuePosition(int position) {
        if (mService != null) {
            try {
                mService.setQueuePosition(position);
            } catch (RemoteException e) {
            }
        }

    }

    /**
     * History getters fall back to 0 for the size, -1 for a position and null for the list.
     */
    public static final int getQueueHistorySize() {
        if (mService != null) {
            try {
                return mService.getQueueHistorySize();
            } catch (RemoteException e) {
            }
        }

        return 0;
    }

    public static final int getQueueHistoryPosition(int position) {
        if (mService != null) {
            try {
                return mService.getQueueHistoryPosition(position);
            } catch (RemoteException e) {
            }
        }

        return -1;
    }

    public static final int[] getQueueHistoryList() {
        if (mService != null) {
            try {
                return mService.getQueueHistoryList();
            } catch (RemoteException e) {
            }
        }

        return null;
    }

    /**
     * 0 when disconnected or on failure.
     */
    public static final int removeTrack(long id) {
        try {
            if (mService != null) {
                return mService.removeTrack(id);
            }
        } catch (RemoteException e) {
        }

        return 0;
    }

    /**
     * false when disconnected or on failure.
     */
    public static final boolean removeTrackAtPosition(long id, int position) {
        try {
            if (mService != null) {
                return mService.removeTrackAtPosition(id, position);
            }
        } catch (RemoteException e) {
        }

        return false;
    }

    public static void moveQueueItem(int from, int to) {
        try {
            if (mService != null) {
                mService.moveQueueItem(from, to);
            }
        } catch (RemoteException e) {
        }

    }

    /**
     * The ids passed on come from the keys of infos in iteration order, insertion order for a
     * LinkedHashMap. Example: keys 11, 22, 33 become {11, 22, 33}. A null or empty map does
     * nothing.
     */
    public static void playAll(LinkedHashMap<Long, MusicInfo> infos, ArrayList<Long> list, int position, boolean forceShuffle) {
        if (infos != null && infos.size() != 0) {
            long[] longIds = new long[infos.size()];
            int i = 0;
            for (Map.Entry<Long, MusicInfo> entry : infos.entrySet()) {
                longIds[i] = entry.getKey();
                i++;
            }
            playAll(infos, longIds, position, forceShuffle);
        }
    }

    /**
     * 播放点击的歌曲
     *
     * @param infos      所有的歌曲
     * @param playSongId 播放的這首歌曲
     */
    public static void playAll(LinkedHashMap<Long, MusicInfo> infos, long playSongId) {
        if (infos != null && infos.size() != 0) {
            long[] longIds = new long[infos.size()];
            int i = 0;
            // Stays -1 when playSongId is not a key; the private playAll then starts from index 0.
            int playPosition = -1;
            for (Map.Entry<Long, MusicInfo> entry : infos.entrySet()) {
                Long songId = entry.getKey();
                longIds[i] = songId;
                // The Long key is unboxed for the comparison, so equal values match. Example: keys
                // 11, 22, 33 and playSongId 22 give playPosition 1.
                if (playSongId == songId) {
                    playPosition = i;
                }
                i++;
            }

            playAll(infos, longIds, playPosition, false);
        }
    }

    /**
     * Converts each SongData to MusicInfo and keys it by songId; a null or empty list does
     * nothing.
     */
    public static void playAllSongs(List<SongData> songList, int position) {
        if (songList != null && songList.size() != 0) {
            LinkedHashMap<Long, MusicInfo> infos = new LinkedHashMap<>();
            ArrayList<Long> songIds = new ArrayList<>();
            MusicInfo musicInfo;
            for (SongData songData : songList) {
                musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
                // A repeated songId keeps one entry: put replaces the value with the later song
                // but keeps the first insertion position.
                infos.put(musicInfo.songId, musicInfo);
                songIds.add(musicInfo.songId);
            }

            playAll(infos, songIds, position, false);
        }
    }

    /**
     * 播放点击的歌曲
     *
     * @param songList 所有的歌曲
     * @param id       播放的歌曲id
     */
    public static void playAllSongs(List<SongData> songList, long id) {
        // Same conversion as above, then the matching id selects the start position through
        // playAll(infos, playSongId).
        if (songList != null && songList.size() != 0) {
            LinkedHashMap<Long, MusicInfo> infos = new LinkedHashMap<>();
            MusicInfo musicInfo;
            for (SongData songData : songList) {
                musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
                infos.put(musicInfo.songId, musicInfo);
            }

            playAll(infos, id);
        }
    }

    /**
     * Synchronized on the class. Does nothing without ids or service. forceShuffle turns shuffle
     * on and passes -1 as the open position. When the given queue equals the service queue and the
     * current track already sits at that position, play is sent first; open and play are then
     * always sent.
     */
    private static synchronized void playAll(LinkedHashMap<Long, MusicInfo> infos, long[] list, int position, boolean forceShuffle) {
        L.D("MusicPlayer#playAll 准备播放 = " + list);
        if (list != null && list.length != 0 && mService != null) {
            try {
                if (forceShuffle) {
                    mService.setShuffleMode(1);
                }

                long currentId = mService.getAudioId();
                int currentQueuePosition = getQueuePosition();
                if (position != -1) {
                    long[] playlist = getQueue();
                    // Arrays.equals compares element by element, so the same ids in another order
                    // do not count as the current queue.
                    if (Arrays.equals(list, playlist)) {
                        if (position < list.length && currentQueuePosition == position && currentId == list[position]) {
                            mService.play();
                        } else {
                            L.D("MusicPlayer#playAll ");
                        }
                    }
                }

                // Negative positions, such as -1 from an unmatched id, are clamped to the first
                // track.
                if (position < 0) {
                    position = 0;
                }

                mService.open(infos, list, forceShuffle ? -1 : position);
                mService.play();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else if (mService == null) {
            L.D("MusicPlayer#playAll 绑定失败");
        }

    }

    /**
     * false when disconnected or on RemoteException, which also blocks both playOrPause variants.
     */
    public static boolean isPrepared() {
        boolean result = false;
        if (mService != null) {
            try {
                result = mService.getPrepared(0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Each id other than the current track is first removed from the queue, then all ids are
     * enqueued with mode 2 and a toast confirms. list must be non-null.
     */
    public static void playNext(Context context, HashMap<Long, MusicInfo> infos, long[] list) {
        if (mService != null) {
            try {
                for (int i = 0; i < list.length; i++) {
                    if (MusicPlayer.getCurrentAudioId() != list[i]) {
                        MusicPlayer.removeTrack(list[i]);
                    }
                }
                mService.enqueue(list, infos, 2);
                Toast.makeText(context, R.string.next_play, Toast.LENGTH_SHORT).show();
            } catch (RemoteException e) {
            }
        }

    }

    /**
     * 获取当前播放的路径
     *
     * @return 当前播放的路径
     */
    public static String getPath() {
        // Any exception, not only RemoteException, leaves the result null.
        String musicInfo = null;
        if (mService != null) {
            try {
                musicInfo = mService.getPath();
            } catch (Exception e) {
            }
        }

        return musicInfo;
    }


    /**
     * Does nothing when disconnected; exceptions are printed, not rethrown.
     */
    public static void stop() {
        try {
            if (mService != null) {
                mService.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the MediaStore album row for its song count. Returns 0 for album id -1, a null
     * cursor, no row, or a null column.
     */
    public static final int getSongCountForAlbumInt(Context context, long albumId) {
        int songCount = 0;
        if (albumId != -1L) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumId);
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"numsongs"}, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast() && !cursor.isNull(0)) {
                    songCount = cursor.getInt(0);
                }
                cursor.close();
            }
        }

        return songCount;
    }

    /**
     * Reads the album row minyear column as a string; null for album id -1, a null cursor or no
     * row.
     */
    public static final String getReleaseDateForAlbum(Context context, long albumId) {
        String releaseDate = null;
        if (albumId != -1L) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumId);
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"minyear"}, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    releaseDate = cursor.getString(0);
                }

                cursor.close();
            }
        }

        return releaseDate;
    }

    /**
     * Converts the target time to a percentage of the duration and compares it with
     * secondPosition. Example: whereto 30000 and duration 120000 give 25; if secondPosition is 20
     * the service is told to buffer and keep 30000 as the target, otherwise buffering is cleared,
     * the seek runs and playback resumes if paused.
     */
    public static void seek2(long whereto) {

        L.D("拖动到 = " + whereto);
        if (mService != null) {
            try {
                // The float division means a duration of 0 gives Infinity, cast to
                // Integer.MAX_VALUE, or NaN cast to 0 when whereto is also 0.
                int try2playposition = (int) (whereto * 100 * 1.0f / duration());
                if (mService.secondPosition() < try2playposition) {
                    L.D("拖动到 = 正在缓冲 = " + mService.secondPosition());
                    mService.setBufferring(true, whereto);
                } else {
                    L.D("拖动到 = 缓冲完成，跳到");
                    mService.setBufferring(false, -1);
                    mService.seek(whereto);
                    if (!isPlaying()) {
                        playOrPause();
                    }
                }
            } catch (RemoteException e) {
            }
        }
    }


    public static void seek(long whereto) {
        if (mService != null) {
            try {
                mService.seek(whereto);
            } catch (RemoteException e) {
            }
        }

    }

    /**
     * Relative move in milliseconds; RemoteException and IllegalStateException are both swallowed.
     */
    public static void seekRelative(long deltaInMs) {
        if (mService != null) {
            try {
                mService.seekRelative(deltaInMs);
            } catch (RemoteException e) {
            } catch (IllegalStateException e) {
            }
        }

    }

    /**
     * The position, secondPosition and duration getters return 0 when disconnected or when the
     * call throws RemoteException or IllegalStateException.
     */
    public static final long position() {
        if (mService != null) {
            try {
                return mService.position();
            } catch (RemoteException e) {
            } catch (IllegalStateException e) {
            }
        }

        return 0L;
    }

    public static final int secondPosition() {
        if (mService != null) {
            try {
                return mService.secondPosition();
            } catch (RemoteException e) {
            } catch (IllegalStateException e) {
            }
        }

        return 0;
    }

    public static final long duration() {
        if (mService != null) {
            try {
                return mService.duration();
            } catch (RemoteException e) {
            } catch (IllegalStateException e) {
            }
        }

        return 0L;
    }


    /**
     * Integer.MAX_VALUE as the upper index makes the range cover the whole queue whatever its
     * size.
     */
    public static void clearQueue() {
        try {
            if (mService != null) {
                mService.removeTracks(0, Integer.MAX_VALUE);
            }
        } catch (RemoteException e) {
        }

    }

    /**
     * Enqueues the ids with mode 2 and a null info map.
     */
    public static void addToQueue(Context context, long[] list, long sourceId) {
        if (mService != null) {
            try {
                mService.enqueue(list, null, 2);
            } catch (RemoteException e) {
            }
        }

    }

    /**
     * Requires a connected service and a non-null play info map, because only RemoteException is
     * caught. A song already in the map is played: the current one resumes through
     * playOrPause(true), any other jumps via playSong. A new song is enqueued with mode 2.
     */
    public static void addToQueue(MusicInfo musicInfo) {

        long[] ids = new long[]{musicInfo.getSongId()};
        HashMap<Long, MusicInfo> infos = new HashMap<>();
        infos.put(musicInfo.getSongId(), musicInfo);
        try {

            Map<Long, MusicInfo> playinfos = mService.getPlayinfos();

            if (playinfos.containsKey(musicInfo.getSongId())) {
                if (MusicPlayer.getCurrentAudioId() == musicInfo.getSongId()) {
                    playOrPause(true);
                } else {
                    mService.playSong(musicInfo.getSongId());
                }
            } else {
                mService.enqueue(ids, infos, 2);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends ids to a MediaStore playlist. The new rows' play_order starts one past the highest
     * existing value, or at 0 when the query returns no cursor or no row.
     */
    public static void addToPlaylist(Context context, long[] ids, long playlistid) {
        int size = ids.length;
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{"max(play_order)"};
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistid);
        Cursor cursor = null;
        int base = 0;

        try {
            cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                base = cursor.getInt(0) + 1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        int numinserted = 0;

        // Inserts in batches of 1000. Example: 2500 ids give batches at offsets 0, 1000 and 2000,
        // the last of 500 rows.
        for (int offSet = 0; offSet < size; offSet += 1000) {
            makeInsertItems(ids, offSet, 1000, base);
            numinserted += resolver.bulkInsert(uri, mContentValuesCache);
        }


    }

    /**
     * Wraps one converted song in a single-id array and map for the service; nothing happens when
     * disconnected.
     */
    public static void nextSongToPlay(SongData songData) {
        if (mService != null) {
            MusicInfo musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
            long[] songIds = new long[]{musicInfo.getSongId()};
            HashMap<Long, MusicInfo> songMaps = new HashMap<>();
            songMaps.put(musicInfo.getSongId(), musicInfo);
            try {
                mService.nextSongToPlay(songIds, songMaps);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills mContentValuesCache with rows for ids[offset .. offset+len-1], trimming len at the
     * array end. Example: 2500 ids, offset 2000, len 1000 and base 7 give len 500 and play_order
     * 2007 to 2506.
     */
    public static void makeInsertItems(long[] ids, int offset, int len, int base) {
        if (offset + len > ids.length) {
            len = ids.length - offset;
        }

        if (mContentValuesCache == null || mContentValuesCache.length != len) {
            mContentValuesCache = new ContentValues[len];
        }

        for (int i = 0; i < len; ++i) {
            if (mContentValuesCache[i] == null) {
                mContentValuesCache[i] = new ContentValues();
            }

            mContentValuesCache[i].put("play_order", Integer.valueOf(base + offset + i));
            mContentValuesCache[i].put("audio_id", Long.valueOf(ids[offset + i]));
        }

    }


    /**
     * Returns the new playlist id parsed from the last segment of the inserted URI, or -1 for a
     * null or empty name, a null cursor, or an existing playlist with the same name.
     */
    public static final long createPlaylist(Context context, String name) {
        long id = -1L;
        if (name != null && name.length() > 0) {
            ContentResolver resolver = context.getContentResolver();
            String[] projection = new String[]{"name"};
            String selection = "name = ?";
            Cursor cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, projection, selection, new String[]{name}, null);
            if (cursor != null && cursor.getCount() <= 0) {
                cursor.close();
                ContentValues values = new ContentValues(1);
                values.put("name", name);
                Uri uri = resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
                id = Long.parseLong(uri.getLastPathSegment());
            } else {

                if (cursor != null) {
                    cursor.close();
                }

                id = -1L;
            }
        }

        return id;
    }


    /**
     * Every binding in the connection map is released and the map cleared before asking the
     * service to exit. Any exception, including an unbound service, is swallowed.
     */
    public static void exitService() {
        try {
            for (Map.Entry<Context, ServiceBinder> entry : mConnectionMap.entrySet()) {
                entry.getKey().unbindService(entry.getValue());
            }
            mConnectionMap.clear();
            mService.exit();
        } catch (Exception e) {

        }

    }

    /**
     * Passes the value straight to the service; every exception is swallowed.
     */
    public static void timing(int minus) {
        if (mService != null) {
            try {
                mService.timing(minus);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Returns the repeat mode, with -1 when disconnected so callers can tell no connection from
     * mode 0.
     */
    public static int getCycleMode() {
        int cyclemode = -1;
        if (mService != null) {
            try {
                cyclemode = mService.getRepeatMode();
            } catch (RemoteException e) {
                L.D("MusicPlayer#getCycleMode 获取循环出错 " + e);
                e.printStackTrace();
            }
        }

        return cyclemode;
    }

    /**
     * Reads the persisted queue from MusicPlaybackState rather than the service; the size is
     * logged, so getQueue must return a non-null list.
     */
    public static ArrayList<MusicTrack> getPlayHistory(Context context) {
        L.D("MusicPlayer#getPlayHistory # ");
        ArrayList<MusicTrack> playHistoryQueue = MusicPlaybackState.getInstance(context).getQueue();
        L.D("MusicPlayer#getPlayHistory # " + playHistoryQueue.size());
        return playHistoryQueue;
    }

    /**
     * 重置播放音质并保存为全局音质
     * qua	播放中的音质
     */
    public static void resetQuatype(Context context, int qua) {
        // The preference is saved only after the service call succeeds; a RemoteException skips
        // the save, and a null mService throws NullPointerException.
        try {
            mService.resetQuatype(qua);
            PreferencesUtility.getInstance(context).saveGlobalSongQuality(qua);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the request when position already equals the service's current play position, unless
     * needForceOpen is set. Requires a connected service.
     */
    public static void playPosition(int position, boolean needForceOpen) {
        try {
            int currentPlayPosition = mService.getCurrentPlayPosition();
            if (position != currentPlayPosition || needForceOpen) {
                mService.playPosition(position);
            } else {
                L.D("MusicPlayer#playPosition 正在播放");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 播放点击的歌曲
     */
    public static void playSongId(long playSongId, boolean needForceOpen) {
        // Walks the service's play infos counting from -1, so the first entry is index 0. Example:
        // keys 5, 9, 7 and playSongId 9 call playPosition(1, needForceOpen). Map keys are unique,
        // so at most one call happens.
        try {
            Map<Long, MusicInfo> playinfos = mService.getPlayinfos();
            if (playinfos != null && playinfos.size() > 0) {
                int playPosition = -1;
                for (Map.Entry<Long, MusicInfo> entry : playinfos.entrySet()) {
                    playPosition += 1;
                    Long songId = entry.getKey();
                    if (playSongId == songId) {
                        playPosition(playPosition, needForceOpen);
                    }
                }
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception, such as no service or no current track, yields false; true only when the
     * current track id matches and playback is running.
     */
    public static boolean isPlaying(long songId) {
        try {
            long currentPlayingId = mService.getCurrentTrack().mId;
            if (currentPlayingId == songId && isPlaying()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Reads cacheDir/mivarix/lrc/<current audio id>. Returns null if the file is absent or
     * unreadable. Lines are rejoined with "\n" before parsing.
     */
    public static List<LrcRow> loadLrc(Context context) {
        List<LrcRow> lrcRows = null;
        InputStream is = null;
        try {
            String fileName = context.getCacheDir() + "/mivarix/lrc/" + getCurrentAudioId();
            if (!new File(fileName).exists()) {
                return lrcRows;
            }
            is = new FileInputStream(fileName);
            if (is == null)
                return lrcRows;
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = null;
            try {
                // Parsing happens only after the whole file is read, so an IOException during
                // reading leaves the result null.
                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                }
                lrcRows = DefaultLrcParser.getIstance().getLrcRows(sb.toString());

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            L.D("MusicPlayer#loadLrc 获取歌词错误 = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lrcRows;
    }

    /**
     * 请求歌词
     */
    public static void requestLrc(long songId) {
        // Every exception, including a null service, is logged and swallowed.
        try {
            mService.getLrc(songId);
        } catch (Exception e) {
            L.D("MusicPlayer#requestLrc 请求歌词错误 = " + e);
            e.printStackTrace();
        }
    }

    /**
     * Checks the same cache path loadLrc reads, built from the current audio id.
     */
    public static boolean isLocalLrc(Context context, long id) {
        String fileName = context.getCacheDir() + "/mivarix/lrc/" + getCurrentAudioId();
        return new File(fileName).exists();
    }

    public static boolean lrcIsLocal(){
        return false;
    }

    /**
     * 可切换的音质
     */
    public static int[] getQualities() {
        // Builds a new array on each call, so callers may change it freely.
        return new int[]{0, 1, 2, 3};
    }

    /**
     * 清空播放列表.
     * 可选择保留当前播放的歌曲
     *
     * @param hasCurrent 是否保存当前播放歌曲
     */
    public static void clearQueue(boolean hasCurrent) {
        // With hasCurrent, removes everything except the current track. Current 0 removes from 1
        // on; the last index removes up to size - 2. Otherwise the tail after current is removed
        // before the head, so the head indices stay valid. Example: size 5, current 2 gives ranges
        // 3 to 5, then 0 to 1.
        try {
            if (hasCurrent) {
                int current = mService.getCurrentPlayPosition();
                if (current == 0) {
                    mService.removeTracks(1, Integer.MAX_VALUE);
                } else if (current == mService.getQueueSize() - 1) {
                    mService.removeTracks(0, getQueueSize() - 2);
                } else {
                    mService.removeTracks(current + 1, mService.getQueueSize());
                    mService.removeTracks(0, current - 1);
                }
            } else {
                clearQueue();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 when any exception occurs, including a disconnected service.
     */
    public static int getCurrentPlayPosition() {
        int currentPlayPosition = -1;
        try {
            currentPlayPosition = mService.getCurrentPlayPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentPlayPosition;
    }

    /**
     * Requires a connected service; RemoteException yields false.
     */
    public static boolean isBufferring() {
        boolean result = false;
        try {
            result = mService.isBufferring();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * actionBuffer does not change the call; the id goes straight to the service.
     */
    public static void playSong(long id, boolean actionBuffer) {
        try {
            mService.playSong(id);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Favorite get and set both return false on RemoteException and require a connected service.
     */
    public static boolean isFavorite(){
        boolean result = false;
        try {
            result =  mService.isFavorite();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean setFavorite(boolean favorite){
        boolean result = false;
        try {
            result = mService.setFavorite(favorite);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    //最近播放歌曲
    public static ArrayList<MusicInfo> loadRecentPlaySongs(Context context) {
        // Ids come from RecentStore, and MusicInfoStore turns them into MusicInfo objects.
        long[] recentIds = RecentStore.getInstance(context).getRecentIds();

        return MusicInfoStore.getInstance(context).getMusicInfos(recentIds);
    }

    /**
     * false on RemoteException; requires a connected service.
     */
    public static boolean isCrbtCached() {
        boolean result = false;
        try {
            result = mService.isCached();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null-safe, unlike isCrbtCached: false when disconnected or on failure.
     */
    public static boolean isCrbtPlaying() {
        try {
            if (mService != null) {
                return mService.isCrbtPlaying();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getCrbtFrom() {
        return sCrbtFrom;
    }

    public static long getsCrbtId() {
        return sCrbtId;
    }

    public static void setCrbtFrom(int From) {
        sCrbtFrom = From;
    }

    public static int getCrbtPos() {
        return mCrbtPos;
    }

    public static void setCrbtPos(int pos) {
        mCrbtPos = pos;
    }

    public static void resetCrbtParams() {
        mCrbtPos = -1;
        sCrbtFrom = -1;
        sCrbtId = -1;
    }

    /**
     * Playback starts only when PlayUtils.judgeNotWifiPlay calls back with isPlay true; the id is
     * passed on as a string.
     */
    public static void playCrbt(final String path, final long crbtId, final Activity activity) {
        PlayUtils.judgeNotWifiPlay(activity, new PlayUtils.OnPlayInterface() {
            @Override
            public void playOrPause(boolean isPlay) {
                if (isPlay) {
                    playCrbt(path, "" + crbtId);
                }
            }
        });
    }

    public static void stopCrbtPlayer() {
        try {
            if (mService != null) {
                mService.stopCrbtPlayer();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The position and id are stored before the network check runs, so they are set even if
     * playback is declined; the string overload writes sCrbtId again.
     */
    public static void playCrbt(final String path, final long crbtId, final int crbtPos, Activity activity) {
        mCrbtPos = crbtPos;
        sCrbtId = crbtId;
        playCrbt(path, crbtId, activity);
    }

    /**
     * Sends pause only when isCrbtPlaying reports true, which also covers the disconnected case.
     */
    public static void pauseCrbtPlayer() {
        if (isCrbtPlaying()) {
            try {
                mService.pauseCrbtPlayer();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放彩铃
     */
    public static void playCrbt(String path, long crbtId, int crbtFrom) {
        // A change of source stops the running preview before the new one starts; for the same
        // source the new path simply replaces it.
        if (crbtFrom != getCrbtFrom()) {
            stopCrbtPlayer();//!!!停止上一个彩铃
            sCrbtFrom = crbtFrom;
        }
        playCrbt(path, crbtId);
    }

    /**
     * The empty id leaves sCrbtId at -1.
     */
    public static void playCrbt(String path) {
        playCrbt(path, "");
    }

    public static void playCrbt(String path, String crbtId) {
        // An empty crbtId gives -1. Otherwise it must parse as a long; any other string throws
        // NumberFormatException, which is not caught here.
        sCrbtId = StringUtils.isEmpty(crbtId) ? -1 : Long.parseLong(crbtId);
        try {
            if (!StringUtils.isEmpty(path)) {
                // The playing state is saved before music is paused; reversing these two calls
                // would always store false.
                PreferencesUtility.getInstance(MainApplication.getContext()).saveSongShouldPlaying(isPlaying());
                playOrPause(false);
                // The service gets the original id string and -1; an empty path instead shows a
                // toast, with sCrbtId already updated above.
                mService.playCrbt(path, crbtId, -1);
            } else {
                ToastUtils.INSTANCE.showToast("播放链接为空", MainApplication.getContext());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null id becomes the string "null", which does not parse as a long.
     */
    public static void playCrbt(String path, Integer crbtId) {
        playCrbt(path, "" + crbtId);
    }

    public static void playCrbt(String path, Long crbtId) {
        playCrbt(path, "" + crbtId);
    }

    /**
     * Mode choices for setPlayMode, which maps each to shuffle and repeat values.
     */
    public enum PlayMode {
        REPEAT_CURRENT,
        REPEAT_ALL,
        SHUFFLE
    }

    /**
     * Returned by bindToService; its wrapper is the key unbindFromService uses to find the binder.
     */
    public static final class ServiceToken {
        public ContextWrapper mWrappedContext;

        public ServiceToken(ContextWrapper context) {
            this.mWrappedContext = context;
        }
    }

    /**
     * Bridges the connection to MusicPlayer: it publishes the proxy in mService, forwards both
     * events to the caller's callback and applies the initial settings.
     */
    public static final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection mCallback;
        private final Context mContext;

        public ServiceBinder(ServiceConnection callback, Context context) {
            this.mCallback = callback;
            this.mContext = context;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            L.D("ServiceBinder#onServiceConnected 绑定服务成功");
            // mService is assigned before the callback runs, so the callback can already use the
            // static wrappers.
            MusicPlayer.mService = MediaAidlInterface.Stub.asInterface(service);
            if (this.mCallback != null) {
                this.mCallback.onServiceConnected(className, service);
            }

            initPlaybackServiceWithSettings(this.mContext);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            L.D("ServiceBinder#onServiceDisconnected # 服务解除绑定");
            if (this.mCallback != null) {
                this.mCallback.onServiceDisconnected(className);
            }

            // Cleared after the callback, so the callback still sees the old proxy during
            // disconnect handling.
            MusicPlayer.mService = null;
        }
    }

}
