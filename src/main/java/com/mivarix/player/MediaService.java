/*
 * Runs playback for the app: a song queue, the song MediaPlayer, a second MediaPlayer for
 * ring-back previews, lyrics and the saved state. Queue changes (open, enqueue, nextSongToPlay,
 * removeTracks, moveQueueItem) edit mPlaylist and mPlaylistInfo together and then call saveQueue.
 * Moving to a song goes through setPosition and openCurrent, which looks up the song's address on
 * mWorker, returns to the main thread in onPathResolved and prepares the player, whose callbacks
 * lead to onSongPrepared, onSongCompleted or onSongError. Most public methods are synchronized on
 * the service because the worker and the player callbacks share the same state; ServiceStub
 * forwards each binder call to them or reads a field.
 */
package com.mivarix.player;

import android.app.Service;
import android.changker.com.commoncomponent.utils.MivaRixPreferencesUtils;
import android.changker.com.commoncomponent.view.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.mivarix.common.util.BeanConvertor;
import com.mivarix.player.bean.LyricResult;
import com.mivarix.player.bean.MusicTrack;
import com.mivarix.player.bean.SongDetailResult;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.cache.db.MusicInfoStore;
import com.mivarix.player.cache.db.MusicPlaybackState;
import com.mivarix.player.cache.db.RecentStore;
import com.mivarix.player.net.RetrofitHelper;
import com.mivarix.player.util.CacheUtils;
import com.mivarix.player.util.FileUtils;
import com.mivarix.player.util.L;
import com.mivarix.player.util.PreferencesUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The playback service MusicPlayer binds to. It keeps the play queue (song ids in order with their
 * MusicInfo), the play modes and the shuffle history, asks the interface for each song's file in
 * the listening quality (MivaRixPreferencesUtils) and plays it through android.media.MediaPlayer,
 * caching the file as it goes; a second MediaPlayer previews ring-back tones (CRBT). It records
 * recent plays (RecentStore, MusicInfoStore), saves the queue (MusicPlaybackState), fetches lyrics
 * into cacheDir/mivarix/lrc/&lt;id&gt;, and tells the screens what happens through the
 * com.mivarix.womusicplayer.* broadcasts, each carrying the current song's "id".
 */
public class MediaService extends Service {
    /**
     * Every broadcast action starts with this prefix; receivers match the full action string.
     */
    private static final String PACKAGE = "com.mivarix.womusicplayer";
    private static final String QUEUE_CHANGED = PACKAGE + ".queuechanged";
    private static final String MUSIC_CHANGED = PACKAGE + ".change_music";
    private static final String META_CHANGED = PACKAGE + ".metachanged";
    private static final String PLAYSTATE_CHANGED = PACKAGE + ".playstatechanged";
    private static final String PROGRESS = PACKAGE + ".progress";
    private static final String TRACK_PREPARED = PACKAGE + ".prepared";
    private static final String UPDATE_LRC = PACKAGE + ".updatelrc";
    private static final String BUFFER_UP = PACKAGE + ".bufferup";
    private static final String LOADING = PACKAGE + ".loading";
    private static final String TRACK_ERROR = PACKAGE + ".trackerror";
    /**
     * Each CRBT_* broadcast carries "id" and "crbt_id" from crbtIntent; the status one also
     * carries crbt_playing and crbt_preparing.
     */
    private static final String CRBT_CHANGE = PACKAGE + ".crbt_change";
    private static final String CRBT_STATUS_CHANGE = PACKAGE + ".crbt_status_change";
    private static final String CRBT_PREPARED = PACKAGE + ".crbt_prepared";
    private static final String CRBT_POSITION = PACKAGE + ".crbt_position";
    private static final String CRBT_ERROR = PACKAGE + ".crbt_error";
    private static final String CRBT_COMPLETION = PACKAGE + ".crbt_completion";
    /** Commands MusicPlayer sends with startService. */
    private static final String NEXT_ACTION = PACKAGE + ".next";
    /**
     * previous restarts the current song; previous.force goes to the song before it (see prev).
     */
    private static final String PREVIOUS_ACTION = PACKAGE + ".previous";
    private static final String PREVIOUS_FORCE_ACTION = PACKAGE + ".previous.force";

    /**
     * Values stored under "shufflemode" and "repeatmode" in the Service preferences and returned
     * by getShuffleMode and getRepeatMode.
     */
    private static final int SHUFFLE_NONE = 0;
    private static final int SHUFFLE_NORMAL = 1;
    private static final int REPEAT_NONE = 0;
    private static final int REPEAT_CURRENT = 1;
    private static final int REPEAT_ALL = 2;
    /** enqueue actions: right after the current song, played at once; at the end of the queue. */
    private static final int NEXT = 2;
    private static final int LAST = 3;
    /** getPrepared(player): the song player; any other value asks the ring-back player. */
    private static final int SONG_PLAYER = 0;
    /**
     * When a new entry would make mHistory longer than this, setPosition drops its oldest entry.
     */
    private static final int MAX_HISTORY_SIZE = 1000;
    /**
     * Milliseconds between progress broadcasts while a song plays; the preview reports every 500.
     */
    private static final long PROGRESS_INTERVAL = 1000;
    private static final long CRBT_PROGRESS_INTERVAL = 500;

    /**
     * Built once; onBind hands this same stub to every client.
     */
    private final IBinder mBinder = new ServiceStub(this);
    /**
     * Path results, progress ticks and the sleep timer are posted here, so they run on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread runs path lookups, lyric downloads and queue saves one after another
     * in submission order, so a later save cannot be overtaken by an earlier one.
     */
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final Random mRandom = new Random();

    /**
     * The queue in play order; mPlaylistInfo holds the same ids in the same order with their
     * MusicInfo.
     */
    private final ArrayList<MusicTrack> mPlaylist = new ArrayList<>();
    private final LinkedHashMap<Long, MusicInfo> mPlaylistInfo = new LinkedHashMap<>();
    /**
     * Positions left while moving forward, newest last; prev(true) takes from its end when
     * shuffling. Reordering the queue clears it, as its positions would no longer point at the
     * same songs.
     */
    private final LinkedList<Integer> mHistory = new LinkedList<>();
    /**
     * -1 means no current song; otherwise an index into mPlaylist.
     */
    private int mPlayPos = -1;
    private int mShuffleMode = SHUFFLE_NONE;
    /**
     * REPEAT_ALL is the default, also when nothing was saved.
     */
    private int mRepeatMode = REPEAT_ALL;

    private MediaPlayer mPlayer;
    private String mPath;
    /**
     * True only between onPrepared and the next reset; position, duration and seek read the player
     * only while it holds.
     */
    private boolean mIsPrepared;
    /**
     * What the screens see as playing; setPlaying keeps it in step with the PLAYSTATE_CHANGED
     * broadcast and the progress tick.
     */
    private boolean mIsSupposedToBePlaying;
    /**
     * Set when play is asked while a song still loads, so onSongPrepared starts it.
     */
    private boolean mPlayWhenPrepared;
    /**
     * Milliseconds to seek to once prepared; resetQuatype uses it to reopen a song where it was.
     */
    private long mSeekWhenPrepared;
    /**
     * 100 for a local or cached file, from 0 upward while streaming.
     */
    private int mBufferPercent;
    private boolean mBuffering;
    /**
     * -1 when no seek is waiting for the buffer.
     */
    private long mBufferSeek = -1;
    /** Counts opened songs, so an answer for a song left meanwhile is dropped. */
    private int mOpenSerial;
    /** The current song's address is being looked up. */
    private boolean mOpening;
    private boolean mShowAlbumArtOnLockscreen;

    private MediaPlayer mCrbtPlayer;
    /**
     * -1 before any preview; 0 when the given ring id was not a number.
     */
    private long mCrbtId = -1;
    private boolean mCrbtPrepared;
    /**
     * Preparing and playing are kept apart; play and openCurrent stop the preview in either state.
     */
    private boolean mCrbtPreparing;
    private boolean mCrbtPlaying;

    private SharedPreferences mPreferences;

    /**
     * Reposts itself every second only while mIsSupposedToBePlaying, so it ends by itself after a
     * pause; setPlaying also removes it.
     */
    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            if (mIsSupposedToBePlaying) {
                notifyChange(PROGRESS);
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Sends position and duration every half second while the preview plays; pausing or stopping
     * the preview removes it.
     */
    private final Runnable mCrbtProgressTick = new Runnable() {
        @Override
        public void run() {
            if (mCrbtPlaying) {
                Intent intent = crbtIntent(CRBT_POSITION);
                intent.putExtra("crbt_position", mCrbtPlayer.getCurrentPosition());
                intent.putExtra("crbt_duration", mCrbtPlayer.getDuration());
                sendBroadcast(intent);
                mHandler.postDelayed(this, CRBT_PROGRESS_INTERVAL);
            }
        }
    };

    /** The sleep timer: pauses the song when it runs out. */
    private final Runnable mTimingStop = new Runnable() {
        @Override
        public void run() {
            pause();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Holds the play modes and the current position; the queue itself is kept by
        // MusicPlaybackState.
        mPreferences = getSharedPreferences("Service", Context.MODE_PRIVATE);
        mPlayer = createSongPlayer();
        // restoreState opens the saved current song, so the song player must exist before it.
        restoreState();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; with no action nothing changes.
        String action = intent == null ? null : intent.getAction();
        if (NEXT_ACTION.equals(action)) {
            // A next command always moves, even when repeating the current song or at the end of
            // the queue.
            gotoNext(true);
        } else if (PREVIOUS_ACTION.equals(action)) {
            prev(false);
        } else if (PREVIOUS_FORCE_ACTION.equals(action)) {
            prev(true);
        }
        // START_STICKY asks the system to start the service again after it has been killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops pending ticks, the sleep timer and posted path results before the players go away.
        mHandler.removeCallbacksAndMessages(null);
        mPlayer.release();
        if (mCrbtPlayer != null) {
            mCrbtPlayer.release();
        }
        // shutdown lets work already queued finish but accepts no more.
        mWorker.shutdown();
        super.onDestroy();
    }

    // ---------------------------------------------------------------- the song player

    private MediaPlayer createSongPlayer() {
        MediaPlayer player = new MediaPlayer();
        // Each listener hands over to a synchronized method of the service.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onSongPrepared();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onSongCompleted();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onSongError(new IOException("MediaPlayer error " + what + "/" + extra));
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // onCompletion as well.
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                onBuffered(percent);
            }
        });
        return player;
    }

    /**
     * Opens the song at mPlayPos: its file address is looked up off the main thread (the cached
     * file, or the interface's file of the listening quality), then the player prepares it.
     */
    private synchronized void openCurrent(boolean playWhenPrepared, long seekWhenPrepared) {
        // The reset also raises mOpenSerial, so an answer still on its way for the previous song
        // is dropped.
        resetSongPlayer();
        if (mPlayPos < 0 || mPlayPos >= mPlaylist.size()) {
            return;
        }
        // Opening a song ends a running preview without resuming anything.
        if (mCrbtPlaying || mCrbtPreparing) {
            stopCrbt(false);
        }
        mPlayWhenPrepared = playWhenPrepared;
        mSeekWhenPrepared = seekWhenPrepared;
        // Example: with mOpenSerial at 3, opening song A resets to 4 and takes 5; skipping to B
        // before A's address returns resets to 6 and takes 7, so A's onPathResolved sees 5 against
        // 7 and returns.
        final int serial = ++mOpenSerial;
        mOpening = true;
        final MusicInfo info = currentInfo();
        // Read once here, so the lookup, the cache check and the stored info all use the same
        // quality.
        final int quaType = MivaRixPreferencesUtils.getGlobalQuality4Listen(this).getType();
        notifyLoading(true);
        // The lookup may touch the network and files, so it runs on mWorker; its result comes back
        // to the main thread through mHandler.
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                final String path = resolvePath(info, quaType);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPathResolved(serial, info, quaType, path);
                    }
                });
            }
        });
    }

    /** Runs on the worker: the address to play, or null when the song has no file. */
    private String resolvePath(MusicInfo info, int quaType) {
        // Order of choice: a local file that still exists, then a finished cache in this quality,
        // then the interface; a deleted local file therefore falls through to the cache and then
        // to the interface.
        if (info.islocal && !TextUtils.isEmpty(info.data) && new File(info.data).exists()) {
            return info.data;
        }
        if (FileUtils.isFinishCache(this, info.songId, info.data, quaType)) {
            return FileUtils.getCachePath(this, info.songId, info.data, quaType);
        }
        // A blocking network call; a missing song or one without fileurl gives null, which
        // onPathResolved turns into onSongError.
        SongDetailResult.Song song = RetrofitHelper.getSongDetail(this, info.songId, String.valueOf(quaType));
        if (song == null || TextUtils.isEmpty(song.getFileurl())) {
            return null;
        }
        MusicInfo detail = BeanConvertor.convertSongDetailToMusicInfo(quaType, song);
        // Locked because the main thread reads this same MusicInfo through currentInfo and the
        // getters.
        synchronized (this) {
            info.data = detail.data;
            // Addresses and duration are replaced only when the answer has them; name, artist, art
            // and lyric only when still empty, so details the caller gave are kept.
            if (detail.url != null) info.url = detail.url;
            if (detail.url2 != null) info.url2 = detail.url2;
            if (detail.url3 != null) info.url3 = detail.url3;
            if (detail.duration > 0) info.duration = detail.duration;
            if (TextUtils.isEmpty(info.musicName)) info.musicName = detail.musicName;
            if (TextUtils.isEmpty(info.artist)) info.artist = detail.artist;
            if (TextUtils.isEmpty(info.albumData)) info.albumData = detail.albumData;
            if (TextUtils.isEmpty(info.lrc)) info.lrc = detail.lrc;
            info.qualityType = quaType;
        }
        // Stores the filled info with its quality, so addToPlaylist can find it by id later.
        MusicInfoStore.getInstance(this).updateMusicInfo(quaType, info);
        return detail.data;
    }

    private synchronized void onPathResolved(int serial, MusicInfo info, int quaType, String path) {
        // An answer for a song already left; the newer open stays untouched.
        if (serial != mOpenSerial) {
            return;
        }
        mOpening = false;
        // The name and art can be broadcast only now that resolvePath may have filled them in.
        notifyChange(MUSIC_CHANGED);
        notifyChange(META_CHANGED);
        if (path == null) {
            onSongError(new IOException("no file for song " + info.songId));
            return;
        }
        // Counted as a recent play as soon as it has an address, before it actually plays.
        RecentStore.getInstance(this).addSongId(info.songId);
        try {
            mPath = path;
            mPlayer.setDataSource(path);
            // prepareAsync returns at once; onSongPrepared runs later through the listener.
            mPlayer.prepareAsync();
            // Only streamed addresses are cached; a local or cached path counts as fully buffered.
            if (path.startsWith("http")) {
                mBufferPercent = 0;
                startCache(info.songId, path, quaType);
            } else {
                mBufferPercent = 100;
            }
        } catch (IOException | RuntimeException e) {
            onSongError(e);
        }
    }

    /** Keeps a copy of the file being streamed, so the song plays again without the network. */
    private void startCache(long songId, String url, int quaType) {
        // The finished flag is cleared and FileUtils.deleteCache runs before each new cache; a
        // download of 0 bytes leaves the flag false.
        PreferencesUtility.getInstance(this).saveIsCacheFinished(false);
        FileUtils.deleteCache(this);
        CacheUtils.getInstance(this).startCache(songId, url, quaType, new CacheUtils.Callback() {
            @Override
            public void onSuccess(long cachedBytes, String cachePath) {
                PreferencesUtility.getInstance(MediaService.this).saveIsCacheFinished(cachedBytes > 0);
            }

            @Override
            public void onFailure(long cachedBytes, String cachePath, String msg, Exception e) {
                L.D("MediaService#startCache 缓存失败 = " + msg);
            }
        }, 0);
    }

    private synchronized void onSongPrepared() {
        mIsPrepared = true;
        notifyLoading(false);
        // Seek before play, so playback starts at the kept position, e.g. 42000 after resetQuatype
        // at 42 seconds.
        if (mSeekWhenPrepared > 0) {
            mPlayer.seekTo((int) mSeekWhenPrepared);
            mSeekWhenPrepared = 0;
        }
        if (mPlayWhenPrepared) {
            mPlayWhenPrepared = false;
            play();
        }
        // Sent after play, so a receiver already finds the playing state set.
        notifyChange(TRACK_PREPARED);
    }

    private synchronized void onSongCompleted() {
        // Repeat-one loops here without reopening or looking up the address again.
        if (mRepeatMode == REPEAT_CURRENT) {
            mPlayer.seekTo(0);
            mPlayer.start();
        } else if (!gotoNext(false)) {
            setPlaying(false);
        }
    }

    /** A song without a file, or a file the player cannot play: the queue stays, nothing plays. */
    private synchronized void onSongError(Exception e) {
        L.D("MediaService#onSongError = " + e);
        MusicInfo info = currentInfo();
        // The reset clears mPath, so a later play opens the song again instead of waiting for it.
        resetSongPlayer();
        notifyLoading(false);
        setPlaying(false);
        Intent intent = new Intent(TRACK_ERROR);
        intent.putExtra("id", getAudioId());
        intent.putExtra("trackname", info == null ? "" : info.musicName);
        intent.putExtra("songinfo", info);
        intent.putExtra("exception", e);
        sendBroadcast(intent);
        ToastUtils.INSTANCE.showToast("暂时无法播放" + (info == null ? "" : "《" + info.musicName + "》"), this);
    }

    private synchronized void onBuffered(int percent) {
        mBufferPercent = percent;
        Intent intent = new Intent(BUFFER_UP);
        intent.putExtra("id", getAudioId());
        intent.putExtra("progress", percent);
        sendBroadcast(intent);
        // a seek past the buffered part waits here until the buffer reaches it
        if (mBuffering && mIsPrepared && duration() > 0 && percent >= mBufferSeek * 100 / duration()) {
            mBuffering = false;
            mPlayer.seekTo((int) mBufferSeek);
            mBufferSeek = -1;
        }
    }

    private void resetSongPlayer() {
        // Every reset voids pending path answers; openCurrent and onSongError rely on this.
        mOpenSerial++;
        mOpening = false;
        mIsPrepared = false;
        mPlayWhenPrepared = false;
        mPath = null;
        mBuffering = false;
        // reset returns MediaPlayer to its idle state, so setDataSource can be called again.
        mPlayer.reset();
    }

    private void setPlaying(boolean playing) {
        // The broadcast goes only on a real change, but the tick is removed and reposted each
        // time, so a second play does not run two ticks.
        if (mIsSupposedToBePlaying != playing) {
            mIsSupposedToBePlaying = playing;
            notifyChange(PLAYSTATE_CHANGED);
        }
        mHandler.removeCallbacks(mProgressTick);
        if (playing) {
            mHandler.post(mProgressTick);
        }
    }

    // ---------------------------------------------------------------- playing

    public synchronized void play() {
        // A song always ends a running preview.
        if (mCrbtPlaying || mCrbtPreparing) {
            stopCrbt(false);
        }
        if (mIsPrepared) {
            mPlayer.start();
            setPlaying(true);
        } else if (mOpening || mPath != null) {
            // still loading: play as soon as it is ready
            mPlayWhenPrepared = true;
        } else if (mPlayPos >= 0 && mPlayPos < mPlaylist.size()) {
            // nothing opened (or it had no file): open it again
            openCurrent(true, 0);
        }
    }

    public synchronized void pause() {
        // Clearing this stops a song still loading from starting by itself after the pause.
        mPlayWhenPrepared = false;
        // MediaPlayer.pause is called only on a prepared, started player; otherwise only the state
        // changes.
        if (mIsPrepared && mIsSupposedToBePlaying) {
            mPlayer.pause();
        }
        setPlaying(false);
    }

    public synchronized void stop() {
        // Drops the loaded song but keeps the queue and position; the next play opens it again.
        resetSongPlayer();
        setPlaying(false);
    }

    /** Moves to the next song; false when there is none (the end of the queue, not repeating). */
    private synchronized boolean gotoNext(boolean force) {
        // force is true when the user asked for the next song and false when one ended, which
        // brings in the repeat-one and end-of-queue rules.
        int next = getNextPosition(force, true);
        if (next < 0) {
            return false;
        }
        setPosition(next);
        openCurrent(true, 0);
        return true;
    }

    /** force goes to the song before; otherwise the current song starts again. */
    private synchronized void prev(boolean force) {
        if (mPlaylist.isEmpty()) {
            return;
        }
        if (!force) {
            // Restarting the current song: seek to 0 when it is loaded, else open it again to
            // play.
            if (mIsPrepared) {
                mPlayer.seekTo(0);
                play();
            } else {
                openCurrent(true, 0);
            }
            return;
        }
        int previous;
        // Shuffling goes back through the history; otherwise one step back, wrapping from the
        // first song to the last. The position left is not added to the history.
        if (mShuffleMode == SHUFFLE_NORMAL && !mHistory.isEmpty()) {
            previous = mHistory.removeLast();
        } else {
            // e.g. position 0 in a queue of 5 gives 4.
            previous = mPlayPos > 0 ? mPlayPos - 1 : mPlaylist.size() - 1;
        }
        mPlayPos = previous;
        saveQueue();
        openCurrent(true, 0);
    }

    /**
     * The position after the current one: the same one when repeating it (unless forced), a random
     * other one when shuffling, the first after the last when repeating all or forced, else -1.
     * Only a real move (move true) writes the shuffle history.
     */
    private int getNextPosition(boolean force, boolean move) {
        int size = mPlaylist.size();
        if (size == 0) {
            return -1;
        }
        if (!force && mRepeatMode == REPEAT_CURRENT) {
            // Math.max turns a -1 position into 0, so repeat-one with no current song starts at
            // the first.
            return Math.max(mPlayPos, 0);
        }
        if (mShuffleMode == SHUFFLE_NORMAL) {
            if (size == 1) {
                return 0;
            }
            // A look-ahead (move false) cannot know the random pick yet and gets -1.
            if (!move) {
                return -1;
            }
            int next;
            // Draws until the pick differs from the current position; with two or more songs this
            // ends, and one song was handled above.
            do {
                next = mRandom.nextInt(size);
            } while (next == mPlayPos);
            return next;
        }
        if (mPlayPos >= size - 1) {
            // At the last song: back to 0 when repeating all or forced, else the end.
            return mRepeatMode == REPEAT_ALL || force ? 0 : -1;
        }
        return mPlayPos + 1;
    }

    /** Makes position current, keeping the one left in the shuffle history. */
    private void setPosition(int position) {
        // -1 (no song) is not a position, so it is not kept.
        if (mPlayPos >= 0) {
            mHistory.add(mPlayPos);
            if (mHistory.size() > MAX_HISTORY_SIZE) {
                mHistory.removeFirst();
            }
        }
        mPlayPos = position;
        // Each move saves the position and the queue.
        saveQueue();
    }

    public synchronized void playPosition(int position) {
        // Out-of-range positions, including the -1 playSong gives for an id not queued, do
        // nothing.
        if (position < 0 || position >= mPlaylist.size()) {
            return;
        }
        setPosition(position);
        openCurrent(true, 0);
    }

    // ---------------------------------------------------------------- the queue

    /** Replaces the queue with list (infos holds their MusicInfo) and opens the song at position. */
    public synchronized void open(Map infos, long[] list, int position) {
        // The old history's positions mean nothing in the new queue.
        mPlaylist.clear();
        mPlaylistInfo.clear();
        mHistory.clear();
        addToPlaylist(infos, list, 0);
        // A negative position picks a random song when shuffling, else the first.
        if (position < 0) {
            position = mShuffleMode == SHUFFLE_NORMAL && !mPlaylist.isEmpty() ? mRandom.nextInt(mPlaylist.size()) : 0;
        }
        // Clipped: a position past the end opens the last song; an empty list leaves no current
        // song.
        mPlayPos = mPlaylist.isEmpty() ? -1 : Math.min(position, mPlaylist.size() - 1);
        notifyChange(QUEUE_CHANGED);
        saveQueue();
        // Opened but not played.
        openCurrent(false, 0);
    }

    /**
     * Puts the songs of list at index (those already queued are moved there); their MusicInfo
     * comes from infos, else from the saved song details.
     */
    private void addToPlaylist(Map infos, long[] list, int index) {
        // Keyed by id, so an id given twice is added once, at its first place in list.
        LinkedHashMap<Long, MusicInfo> added = new LinkedHashMap<>();
        for (long id : list) {
            Object info = infos == null ? null : infos.get(id);
            // The MusicInfo comes from the caller first, then the one already queued, then
            // MusicInfoStore, and last a bare MusicInfo holding only the id.
            MusicInfo musicInfo = info instanceof MusicInfo ? (MusicInfo) info : mPlaylistInfo.get(id);
            if (musicInfo == null) {
                musicInfo = MusicInfoStore.getInstance(this).getMusicInfo(-1, id);
            }
            if (musicInfo == null) {
                musicInfo = new MusicInfo();
                musicInfo.songId = id;
            }
            added.put(id, musicInfo);
        }
        // Taken before the move, so the current song can be found again by id afterward.
        long current = getAudioId();
        for (Long id : added.keySet()) {
            int at = indexOf(id);
            if (at >= 0) {
                mPlaylist.remove(at);
                // Each removed song in front of the insertion point shifts it back by one; e.g.
                // index 3 with the song at 1 also being added becomes 2.
                if (at < index) index--;
            }
        }
        // Integer.MAX_VALUE (LAST) is clipped to the end here.
        index = Math.max(0, Math.min(index, mPlaylist.size()));
        int i = 0;
        for (MusicInfo info : added.values()) {
            mPlaylist.add(index + i, BeanConvertor.convertMusicInfoToMusicTrack(info, index + i));
            i++;
        }
        // New infos replace older ones for ids already queued.
        mPlaylistInfo.putAll(added);
        rebuildInfos();
        // With no current song before, mPlayPos stays as it was and callers set it.
        if (current >= 0) {
            mPlayPos = indexOf(current);
        }
    }

    /** Keeps mPlaylistInfo in queue order, so its n-th entry is the n-th song. */
    private void rebuildInfos() {
        LinkedHashMap<Long, MusicInfo> ordered = new LinkedHashMap<>();
        for (MusicTrack track : mPlaylist) {
            // Ids no longer in mPlaylist drop out of the info map here.
            ordered.put(track.mId, mPlaylistInfo.get(track.mId));
        }
        mPlaylistInfo.clear();
        mPlaylistInfo.putAll(ordered);
        // Every queue edit that goes through here also clears the shuffle history.
        mHistory.clear();
    }

    private int indexOf(long id) {
        for (int i = 0; i < mPlaylist.size(); i++) {
            if (mPlaylist.get(i).mId == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * action NEXT puts the songs right after the current one and plays the first of them; LAST
     * adds them at the end, and plays them only when nothing was queued.
     */
    public synchronized void enqueue(long[] list, Map infos, int action) {
        if (list == null || list.length == 0) {
            return;
        }
        boolean wasEmpty = mPlaylist.isEmpty();
        // NEXT on a non-empty queue inserts after the current song and jumps to the first new one.
        if (action == NEXT && !wasEmpty) {
            addToPlaylist(infos, list, mPlayPos + 1);
            notifyChange(QUEUE_CHANGED);
            // Found by id, since an id already queued was moved rather than duplicated.
            setPosition(indexOf(list[0]));
            openCurrent(true, 0);
            return;
        }
        // Any action other than LAST also inserts after the current song, but without jumping.
        addToPlaylist(infos, list, action == LAST ? Integer.MAX_VALUE : mPlayPos + 1);
        notifyChange(QUEUE_CHANGED);
        // An empty queue starts at position 0, which holds list[0].
        if (wasEmpty) {
            mPlayPos = 0;
            saveQueue();
            openCurrent(true, 0);
        } else {
            saveQueue();
        }
    }

    /** Queues the songs right after the current one without leaving it; an empty queue starts playing. */
    public synchronized void nextSongToPlay(long[] list, Map infos) {
        if (list == null || list.length == 0) {
            return;
        }
        boolean wasEmpty = mPlaylist.isEmpty();
        long current = getAudioId();
        List<Long> others = new ArrayList<>();
        for (long id : list) {
            // The current song is left out, so it is not moved away from under the player.
            if (id != current) others.add(id);
        }
        long[] ids = new long[others.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = others.get(i);
        addToPlaylist(infos, ids, mPlayPos + 1);
        notifyChange(QUEUE_CHANGED);
        saveQueue();
        // As with enqueue, an empty queue starts playing at once.
        if (wasEmpty) {
            mPlayPos = 0;
            openCurrent(true, 0);
        }
    }

    /** Removes the songs at first..last (both included, last clipped to the queue); returns how many. */
    public synchronized int removeTracks(int first, int last) {
        int size = mPlaylist.size();
        if (first < 0) first = 0;
        // e.g. removeTracks(2, 99) on 5 songs removes positions 2 to 4 and returns 3.
        if (last >= size) last = size - 1;
        if (first > last) {
            return 0;
        }
        boolean currentGone = mPlayPos >= first && mPlayPos <= last;
        // A song still loading to play counts as playing, so the song that takes its place plays
        // too.
        boolean wasPlaying = mIsSupposedToBePlaying || mPlayWhenPrepared;
        long currentId = getAudioId();
        // Removing from the end backward keeps the lower indices valid.
        for (int i = last; i >= first; i--) {
            MusicTrack track = mPlaylist.remove(i);
            mPlaylistInfo.remove(track.mId);
        }
        rebuildInfos();
        int removed = last - first + 1;
        if (mPlaylist.isEmpty()) {
            mPlayPos = -1;
            stop();
        } else if (currentGone) {
            // The song that moved into the removed range's place becomes current, or the new last
            // song when the range reached the end.
            mPlayPos = Math.min(first, mPlaylist.size() - 1);
            openCurrent(wasPlaying, 0);
        } else {
            mPlayPos = indexOf(currentId);
        }
        notifyChange(QUEUE_CHANGED);
        saveQueue();
        return removed;
    }

    public synchronized int removeTrack(long id) {
        int index = indexOf(id);
        return index < 0 ? 0 : removeTracks(index, index);
    }

    public synchronized boolean removeTrackAtPosition(long id, int position) {
        if (position >= 0 && position < mPlaylist.size() && mPlaylist.get(position).mId == id) {
            return removeTracks(position, position) > 0;
        }
        return false;
    }

    public synchronized void moveQueueItem(int from, int to) {
        int size = mPlaylist.size();
        // Invalid or equal positions change nothing.
        if (from < 0 || from >= size || to < 0 || to >= size || from == to) {
            return;
        }
        long current = getAudioId();
        // Remove, then insert at to: from 0 to 2 in [a,b,c,d] gives [b,c,a,d].
        mPlaylist.add(to, mPlaylist.remove(from));
        rebuildInfos();
        mPlayPos = indexOf(current);
        notifyChange(QUEUE_CHANGED);
        saveQueue();
    }

    public synchronized void setQueuePosition(int index) {
        playPosition(index);
    }

    public synchronized void playSong(long id) {
        // An id not queued gives -1, which playPosition ignores.
        playPosition(indexOf(id));
    }

    // ---------------------------------------------------------------- what the screens ask

    private MusicInfo currentInfo() {
        if (mPlayPos < 0 || mPlayPos >= mPlaylist.size()) {
            return null;
        }
        // Looked up by the track's id, so the info follows the song through moves.
        return mPlaylistInfo.get(mPlaylist.get(mPlayPos).mId);
    }

    public synchronized long getAudioId() {
        MusicInfo info = currentInfo();
        return info == null ? -1 : info.songId;
    }

    public synchronized String getTrackName() {
        MusicInfo info = currentInfo();
        return info == null ? null : info.musicName;
    }

    public synchronized String getArtistName() {
        MusicInfo info = currentInfo();
        return info == null ? null : info.artist;
    }

    public synchronized String getAlbumName() {
        MusicInfo info = currentInfo();
        return info == null ? null : info.albumName;
    }

    public synchronized String getAlbumPath() {
        MusicInfo info = currentInfo();
        return info == null ? null : albumPath(info);
    }

    private static String albumPath(MusicInfo info) {
        // albumData first, albumpicpath when it is empty.
        return TextUtils.isEmpty(info.albumData) ? info.albumpicpath : info.albumData;
    }

    public synchronized String[] getAlbumPathAll() {
        String[] paths = new String[mPlaylist.size()];
        for (int i = 0; i < paths.length; i++) {
            // Reads both collections by the same position, which needs mPlaylistInfo to hold every
            // queued id.
            paths[i] = albumPath(mPlaylistInfo.get(mPlaylist.get(i).mId));
        }
        return paths;
    }

    public synchronized long getArtistId() {
        MusicInfo info = currentInfo();
        return info == null ? -1 : info.artistId;
    }

    public synchronized MusicTrack getTrack(int index) {
        return index >= 0 && index < mPlaylist.size() ? mPlaylist.get(index) : null;
    }

    public synchronized long getNextAudioId() {
        // A look-ahead: move false leaves the history alone, and while shuffling with two or more
        // songs it gives -1.
        int next = getNextPosition(false, false);
        return next < 0 ? -1 : mPlaylist.get(next).mId;
    }

    public synchronized long getPreviousAudioId() {
        if (mPlaylist.isEmpty()) {
            return -1;
        }
        // One step back with wrap, without the shuffle history.
        int previous = mPlayPos > 0 ? mPlayPos - 1 : mPlaylist.size() - 1;
        return mPlaylist.get(previous).mId;
    }

    public synchronized long[] getQueue() {
        long[] list = new long[mPlaylist.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = mPlaylist.get(i).mId;
        }
        return list;
    }

    public synchronized Map getPlayinfos() {
        // A copy of the map, so the caller cannot change the queue's own map; the MusicInfo
        // objects in it are the same ones.
        return new LinkedHashMap<>(mPlaylistInfo);
    }

    public synchronized int[] getQueueHistoryList() {
        int[] history = new int[mHistory.size()];
        for (int i = 0; i < history.length; i++) {
            history[i] = mHistory.get(i);
        }
        return history;
    }

    public synchronized int getQueueHistoryPosition(int position) {
        return position >= 0 && position < mHistory.size() ? mHistory.get(position) : -1;
    }

    public synchronized long position() {
        // 0 until prepared, also while a song loads.
        return mIsPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    /** How much of the song is loaded, in percent of it. */
    public synchronized int secondPosition() {
        return mBufferPercent;
    }

    public synchronized long duration() {
        return mIsPrepared ? mPlayer.getDuration() : 0;
    }

    public synchronized long seek(long position) {
        if (!mIsPrepared) {
            return 0;
        }
        // Clamped to 0..duration: seek(-500) goes to 0 and a position past the end to the end.
        position = Math.max(0, Math.min(position, duration()));
        mPlayer.seekTo((int) position);
        notifyChange(PROGRESS);
        return position;
    }

    public synchronized void setBufferring(boolean buffering, long seekPosition) {
        // onBuffered performs the seek once the buffer covers seekPosition.
        mBuffering = buffering;
        mBufferSeek = seekPosition;
    }

    public synchronized boolean isTrackLocal() {
        MusicInfo info = currentInfo();
        // A finished cache counts as local.
        return info != null && (info.islocal || isCached());
    }

    public synchronized boolean isCached() {
        MusicInfo info = currentInfo();
        return info != null && FileUtils.isFinishCache(this, info.songId, info.data,
                MivaRixPreferencesUtils.getGlobalQuality4Listen(this).getType());
    }

    public synchronized boolean setFavorite(boolean favorite) {
        MusicInfo info = currentInfo();
        if (info == null) {
            return false;
        }
        // Stored as 1 or 0, in memory and in MusicInfoStore.
        info.favorite = favorite ? 1 : 0;
        MusicInfoStore.getInstance(this).updateFav(info.songId, info.favorite);
        return true;
    }

    public synchronized void setShuffleMode(int shuffleMode) {
        // Only a real change clears the history, as its positions belong to the old mode.
        if (mShuffleMode != shuffleMode) {
            mShuffleMode = shuffleMode;
            mHistory.clear();
            mPreferences.edit().putInt("shufflemode", shuffleMode).apply();
        }
    }

    public synchronized void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
        // Applies from the next completion or move on; the song playing goes on.
        mPreferences.edit().putInt("repeatmode", repeatMode).apply();
    }

    /** Pauses the song after minutes; 0 or less cancels the timer. */
    public void timing(int minutes) {
        // Any earlier timer is cancelled first, so only the latest call counts.
        mHandler.removeCallbacks(mTimingStop);
        if (minutes > 0) {
            // The long literal keeps large minute counts from overflowing int; 60 minutes give
            // 3600000 ms.
            mHandler.postDelayed(mTimingStop, minutes * 60_000L);
        }
    }

    /** Opens the current song again (in the quality now chosen), where it was. */
    public synchronized void resetQuatype(int quality) {
        // Both arguments are read before openCurrent resets the player; the quality comes from the
        // listening-quality preference inside openCurrent.
        openCurrent(mIsSupposedToBePlaying, position());
    }

    public synchronized void exit() {
        // Stops the song before the preview with no resume, so nothing starts again on the way
        // out.
        stop();
        stopCrbt(false);
        stopSelf();
    }

    // ---------------------------------------------------------------- lyrics

    /**
     * Fetches the song's lyric into cacheDir/mivarix/lrc/&lt;id&gt; (where MusicPlayer.loadLrc reads
     * it) and then sends updatelrc with the id, also when there is none, so a waiting screen goes on.
     */
    public void getLrc(final long songId) {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                // Inline content first, else the lyricurl is downloaded; when neither gives text
                // no file is written.
                LyricResult result = RetrofitHelper.getLyric(MediaService.this, songId);
                if (result != null && !TextUtils.isEmpty(result.getContent())) {
                    text = result.getContent();
                } else if (result != null && !TextUtils.isEmpty(result.getLyricurl())) {
                    text = download(result.getLyricurl());
                }
                if (text != null) {
                    File dir = new File(getCacheDir(), "mivarix/lrc");
                    // If the folder cannot be made, opening the file fails and the error is only
                    // logged.
                    dir.mkdirs();
                    try (FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(songId)))) {
                        out.write(text.getBytes(StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        L.D("MediaService#getLrc 保存歌词失败 = " + e);
                    }
                }
                // Sent on every path, with or without a lyric file.
                Intent intent = new Intent(UPDATE_LRC);
                intent.putExtra("id", songId);
                sendBroadcast(intent);
            }
        });
    }

    private static String download(String url) {
        // The response is closed by try-with-resources; a failed status or a missing body gives
        // null.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException | RuntimeException e) {
            L.D("MediaService#download 歌词下载失败 = " + e);
            return null;
        }
    }

    // ---------------------------------------------------------------- the ring-back preview player

    public synchronized void playCrbt(String path, String crbtId, int position) {
        // A preview pauses the song; afterwards resumeSongAfterCrbt plays it again only when
        // PreferencesUtility says it should.
        if (mIsSupposedToBePlaying) {
            if (mIsPrepared) mPlayer.pause();
            setPlaying(false);
        }
        // The preview player is made on first use.
        if (mCrbtPlayer == null) {
            mCrbtPlayer = createCrbtPlayer();
        }
        mHandler.removeCallbacks(mCrbtProgressTick);
        mCrbtPlayer.reset();
        mCrbtPrepared = false;
        mCrbtPlaying = false;
        try {
            // A non-numeric crbtId becomes 0, so the broadcasts still carry a number.
            mCrbtId = Long.parseLong(crbtId);
        } catch (NumberFormatException e) {
            mCrbtId = 0;
        }
        sendBroadcast(crbtIntent(CRBT_CHANGE));
        try {
            mCrbtPlayer.setDataSource(path);
            mCrbtPreparing = true;
            mCrbtPlayer.prepareAsync();
            sendCrbtStatus();
            // The prepared callback takes the service lock held here, so it sees this value.
            mSeekWhenCrbtPrepared = position;
        } catch (IOException | RuntimeException e) {
            onCrbtError(e);
        }
    }

    /**
     * -1 means no seek; only positions above 0 are applied when the preview is ready.
     */
    private int mSeekWhenCrbtPrepared = -1;

    private MediaPlayer createCrbtPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                synchronized (MediaService.this) {
                    mCrbtPreparing = false;
                    mCrbtPrepared = true;
                    // Seek, then start, so the preview begins at the asked position.
                    if (mSeekWhenCrbtPrepared > 0) {
                        mp.seekTo(mSeekWhenCrbtPrepared);
                    }
                    mp.start();
                    mCrbtPlaying = true;
                    sendBroadcast(crbtIntent(CRBT_PREPARED));
                    sendCrbtStatus();
                    mHandler.post(mCrbtProgressTick);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (MediaService.this) {
                    mCrbtPlaying = false;
                    mCrbtPreparing = false;
                    Intent intent = crbtIntent(CRBT_COMPLETION);
                    intent.putExtra("crbt_status", true);
                    intent.putExtra("crbt_playing", false);
                    intent.putExtra("crbt_preparing", false);
                    sendBroadcast(intent);
                    // At the preview's natural end the song may resume, as with stopCrbtPlayer.
                    resumeSongAfterCrbt();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onCrbtError(new IOException("MediaPlayer error " + what + "/" + extra));
                return true;
            }
        });
        return player;
    }

    private synchronized void onCrbtError(Exception e) {
        L.D("MediaService#onCrbtError = " + e);
        // All three flags drop, so play no longer tries to stop the preview.
        mCrbtPreparing = false;
        mCrbtPlaying = false;
        mCrbtPrepared = false;
        sendBroadcast(crbtIntent(CRBT_ERROR));
        sendCrbtStatus();
    }

    public synchronized void pauseCrbtPlayer() {
        if (mCrbtPlaying) {
            mCrbtPlayer.pause();
            mCrbtPlaying = false;
            mHandler.removeCallbacks(mCrbtProgressTick);
            sendCrbtStatus();
        }
    }

    public synchronized void stopCrbtPlayer() {
        // A stop from a screen may resume the song; a stop because a song opens does not.
        stopCrbt(true);
    }

    /** Stops the preview; resume also plays the song again if it was playing before the preview. */
    private void stopCrbt(boolean resume) {
        if (mCrbtPlayer == null) {
            return;
        }
        mHandler.removeCallbacks(mCrbtProgressTick);
        mCrbtPlayer.reset();
        mCrbtPrepared = false;
        mCrbtPreparing = false;
        mCrbtPlaying = false;
        sendCrbtStatus();
        if (resume) {
            resumeSongAfterCrbt();
        }
    }

    private void resumeSongAfterCrbt() {
        PreferencesUtility preferences = PreferencesUtility.getInstance(this);
        // The flag is consumed before play, so the song resumes once per preview.
        if (preferences.shouldSongPlaying()) {
            preferences.saveSongShouldPlaying(false);
            play();
        }
    }

    private Intent crbtIntent(String action) {
        Intent intent = new Intent(action);
        // Every preview broadcast also names the current song.
        intent.putExtra("id", getAudioId());
        intent.putExtra("crbt_id", mCrbtId);
        return intent;
    }

    private void sendCrbtStatus() {
        Intent intent = crbtIntent(CRBT_STATUS_CHANGE);
        intent.putExtra("crbt_playing", mCrbtPlaying);
        intent.putExtra("crbt_preparing", mCrbtPreparing);
        sendBroadcast(intent);
    }

    // ---------------------------------------------------------------- broadcasts and saved state

    private void notifyLoading(boolean loading) {
        Intent intent = new Intent(LOADING);
        intent.putExtra("id", getAudioId());
        intent.putExtra("isloading", loading);
        sendBroadcast(intent);
    }

    private void notifyChange(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("id", getAudioId());
        // Only the play-state and song-change broadcasts carry more than the id.
        if (PLAYSTATE_CHANGED.equals(action)) {
            intent.putExtra("playing", mIsSupposedToBePlaying);
        } else if (MUSIC_CHANGED.equals(action)) {
            MusicInfo info = currentInfo();
            intent.putExtra("albumuri", info == null ? null : albumPath(info));
            intent.putExtra("trackname", info == null ? null : info.musicName);
            intent.putExtra("artist", info == null ? null : info.artist);
        }
        sendBroadcast(intent);
    }

    /** Saves the queue, the shuffle history and the position off the main thread. */
    private void saveQueue() {
        // Copies taken on the calling thread, so the worker writes a snapshot while the live lists
        // keep changing.
        final List<MusicTrack> queue = new ArrayList<>(mPlaylist);
        final List<Integer> history = new ArrayList<>(mHistory);
        // The position is written at once; the queue follows later on the worker.
        mPreferences.edit().putInt("curpos", mPlayPos).apply();
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                MusicPlaybackState.getInstance(MediaService.this).saveState(queue, history);
            }
        });
    }

    /** The queue saved last time, its position and modes; the current song is opened, not played. */
    private synchronized void restoreState() {
        mShuffleMode = mPreferences.getInt("shufflemode", SHUFFLE_NONE);
        mRepeatMode = mPreferences.getInt("repeatmode", REPEAT_ALL);
        List<MusicTrack> queue = MusicPlaybackState.getInstance(this).getQueue();
        // Nothing saved: the queue stays empty, with the modes already restored.
        if (queue.isEmpty()) {
            return;
        }
        long[] ids = new long[queue.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = queue.get(i).mId;
        }
        Map<Long, MusicInfo> infos = new HashMap<>();
        // Stored infos by id; an id missing here is looked up again in addToPlaylist, else gets a
        // bare MusicInfo.
        ArrayList<MusicInfo> saved = MusicInfoStore.getInstance(this).getMusicInfos(ids);
        if (saved != null) {
            for (MusicInfo info : saved) {
                infos.put(info.songId, info);
            }
        }
        // addToPlaylist clears the history through rebuildInfos, so the saved history can only be
        // added after it.
        addToPlaylist(infos, ids, 0);
        mHistory.addAll(MusicPlaybackState.getInstance(this).getHistory(mPlaylist.size()));
        int position = mPreferences.getInt("curpos", 0);
        // A saved position out of range, e.g. 7 for a queue now of 5, falls back to 0.
        mPlayPos = position >= 0 && position < mPlaylist.size() ? position : 0;
        openCurrent(false, 0);
    }

    /** The binder MusicPlayer gets: every call goes to the service. */
    private static final class ServiceStub extends MediaAidlInterface.Stub {
        /**
         * A weak reference, so a client holding the binder does not keep a destroyed service in
         * memory.
         */
        private final WeakReference<MediaService> mService;

        private ServiceStub(final MediaService service) {
            mService = new WeakReference<>(service);
        }

        private MediaService service() {
            return mService.get();
        }

        @Override
        public long duration() {
            return service().duration();
        }

        @Override
        public void enqueue(long[] list, Map infos, int action) {
            service().enqueue(list, infos, action);
        }

        @Override
        public void exit() {
            service().exit();
        }

        @Override
        public long getAlbumId() {
            // No album id is kept; this always gives -1.
            return -1;
        }

        @Override
        public String getAlbumName() {
            return service().getAlbumName();
        }

        @Override
        public String getAlbumPath() {
            return service().getAlbumPath();
        }

        @Override
        public String[] getAlbumPathtAll() {
            return service().getAlbumPathAll();
        }

        @Override
        public long getArtistId() {
            return service().getArtistId();
        }

        @Override
        public String getArtistName() {
            return service().getArtistName();
        }

        @Override
        public long getAudioId() {
            return service().getAudioId();
        }

        @Override
        public int getAudioSessionId() {
            // The song player's session, also while a preview plays.
            return service().mPlayer.getAudioSessionId();
        }

        @Override
        public int getCurrentPlayPosition() {
            return service().mPlayPos;
        }

        @Override
        public MusicTrack getCurrentTrack() {
            return service().getTrack(service().mPlayPos);
        }

        @Override
        public void getLrc(long id) {
            service().getLrc(id);
        }

        @Override
        public long getNextAudioId() {
            return service().getNextAudioId();
        }

        @Override
        public String getPath() {
            return service().mPath;
        }

        @Override
        public Map getPlayinfos() {
            return service().getPlayinfos();
        }

        @Override
        public boolean getPrepared(int player) {
            return player == SONG_PLAYER ? service().mIsPrepared : service().mCrbtPrepared;
        }

        @Override
        public long getPreviousAudioId() {
            return service().getPreviousAudioId();
        }

        @Override
        public long[] getQueue() {
            return service().getQueue();
        }

        @Override
        public int[] getQueueHistoryList() {
            return service().getQueueHistoryList();
        }

        @Override
        public int getQueueHistoryPosition(int position) {
            return service().getQueueHistoryPosition(position);
        }

        @Override
        public int getQueueHistorySize() {
            return service().mHistory.size();
        }

        @Override
        public long getQueueItemAtPosition(int position) {
            MusicTrack track = service().getTrack(position);
            return track == null ? -1 : track.mId;
        }

        @Override
        public int getQueuePosition() {
            return service().mPlayPos;
        }

        @Override
        public int getQueueSize() {
            return service().mPlaylist.size();
        }

        @Override
        public int getRepeatMode() {
            return service().mRepeatMode;
        }

        @Override
        public int getShuffleMode() {
            return service().mShuffleMode;
        }

        @Override
        public MusicTrack getTrack(int index) {
            return service().getTrack(index);
        }

        @Override
        public String getTrackName() {
            return service().getTrackName();
        }

        @Override
        public boolean isBufferring() {
            return service().mBuffering;
        }

        @Override
        public boolean isCached() {
            return service().isCached();
        }

        @Override
        public boolean isCrbtPlaying() {
            return service().mCrbtPlaying;
        }

        @Override
        public boolean isFavorite() {
            MusicInfo info = service().currentInfo();
            return info != null && info.favorite == 1;
        }

        @Override
        public boolean isPlaying() {
            return service().mIsSupposedToBePlaying;
        }

        @Override
        public boolean isTrackLocal() {
            return service().isTrackLocal();
        }

        @Override
        public void moveQueueItem(int from, int to) {
            service().moveQueueItem(from, to);
        }

        @Override
        public void next() {
            // Forced like the next command, so it moves even in repeat-one.
            service().gotoNext(true);
        }

        @Override
        public void nextSongToPlay(long[] list, Map infos) {
            service().nextSongToPlay(list, infos);
        }

        @Override
        public void open(Map infos, long[] list, int position) {
            service().open(infos, list, position);
        }

        @Override
        public void pause() {
            service().pause();
        }

        @Override
        public void pauseCrbtPlayer() {
            service().pauseCrbtPlayer();
        }

        @Override
        public void play() {
            service().play();
        }

        @Override
        public void playCrbt(String path, String crbtId, int position) {
            service().playCrbt(path, crbtId, position);
        }

        @Override
        public void playPosition(int position) {
            service().playPosition(position);
        }

        @Override
        public void playSong(long id) {
            service().playSong(id);
        }

        @Override
        public long position() {
            return service().position();
        }

        @Override
        public int removeTrack(long id) {
            return service().removeTrack(id);
        }

        @Override
        public boolean removeTrackAtPosition(long id, int position) {
            return service().removeTrackAtPosition(id, position);
        }

        @Override
        public int removeTracks(int first, int last) {
            return service().removeTracks(first, last);
        }

        @Override
        public void resetQuatype(int quality) {
            service().resetQuatype(quality);
        }

        @Override
        public int secondPosition() {
            return service().secondPosition();
        }

        @Override
        public long seek(long position) {
            return service().seek(position);
        }

        @Override
        public void seekRelative(long deltaInMs) {
            // Current position plus delta, clamped by seek: 10000 plus -15000 goes to 0.
            service().seek(service().position() + deltaInMs);
        }

        @Override
        public void setBufferring(boolean buffering, long seekPosition) {
            service().setBufferring(buffering, seekPosition);
        }

        @Override
        public boolean setFavorite(boolean favorite) {
            return service().setFavorite(favorite);
        }

        @Override
        public void setLockscreenAlbumArt(boolean enabled) {
            service().mShowAlbumArtOnLockscreen = enabled;
        }

        @Override
        public void setQueuePosition(int index) {
            service().setQueuePosition(index);
        }

        @Override
        public void setRepeatMode(int repeatmode) {
            service().setRepeatMode(repeatmode);
        }

        @Override
        public void setShuffleMode(int shufflemode) {
            service().setShuffleMode(shufflemode);
        }

        @Override
        public void stop() {
            service().stop();
        }

        @Override
        public void stopCrbtPlayer() {
            service().stopCrbtPlayer();
        }

        @Override
        public void timing(int minutes) {
            service().timing(minutes);
        }
    }
}
