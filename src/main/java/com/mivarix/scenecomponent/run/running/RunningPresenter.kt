/*
 * Runs the live screen of a running session: it keeps an elapsed-time counter, polls a
 * step-counting service to work out step totals, stride frequency and distance, and steers the
 * music player through "app.main" component calls. attachModelView registers a receiver for player
 * broadcasts, which record each song heard and refresh the song and favorite display. start sets
 * RUNNING and binds the step service, and the timers only begin once onServiceConnected sees that
 * state. pauseOrResume and playNextSong stop and restart both handler loops. stop freezes the
 * counters, pauses the music and opens the report with the totals and the played songs.
 */
package com.mivarix.scenecomponent.run.running

import android.changker.com.commoncomponent.base.BasePresenter
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.utils.TimeUtil
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import com.billy.cc.core.component.CC
import com.elvishew.xlog.XLog
import com.today.step.lib.ISportStepInterface
import com.today.step.lib.TodayStepService
import com.mivarix.scenecomponent.run.prepare.PrepareRunFragment
import com.mivarix.scenecomponent.run.report.RunReportActivity
import com.mivarix.scenecomponent.run.running.RunningPresenter.RunState.*
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * Player broadcast actions; attachModelView and EventReceiver repeat these strings as literals, so
 * a change here must be made in both places too.
 */
private const val MEDIA_SERVICE_TRACK_PREPARED = "com.mivarix.womusicplayer.prepared"

private const val MEDIA_SERVICE_PLAY_LIST_CHANGED = "com.mivarix.womusicplayer.queuechanged"

private const val MEDIA_SERVICE_PLAY_STATE_CHANGED = "com.mivarix.womusicplayer.playstatechanged"

private const val MEDIA_SERVICE_PLAY_MUSIC_CHANGED = "com.mivarix.womusicplayer.change_music"

/**
 * Tick length in ms; mTimeKeepRunnable adds a literal 1000 per tick, so elapsed time is a count of
 * ticks and is not read from a clock.
 */
private const val UPDATE_RUN_TIME_INTERVAL = 1000L

/**
 * Poll period in ms, matched by the literal 2000 in mPollStepRunnable; the stride-frequency window
 * of 10 readings therefore spans 9 intervals, about 18 s.
 */
private const val POLL_STEP_INTERVAL = 2000L

class RunningPresenter : BasePresenter<RunningModel, RunningContract.View>(), RunningContract.Presenter {
    private var mEventReceiver = EventReceiver()
    /**
     * Set only by loadSongList; until it arrives, song ids from broadcasts cannot be matched to
     * songs.
     */
    private var mPlayingList: List<SongData>? = null
    /**
     * Songs heard during the run, in order and without duplicates; the list itself is handed to
     * the report in stop.
     */
    private val mPlayedList = ArrayList<SongData>()
    private var isFirstReceive = true
    /**
     * Id from the first change_music broadcast, kept because playback can start before
     * loadSongList returns; the list callback then records and shows that song.
     */
    private var mFirstReceivedId: Long = 0

    private var mRunState = IDLE
    /**
     * Elapsed run time in ms, built up one tick at a time.
     */
    private var mTimeKeep: Long = 0

    private var mSportStepService: ISportStepInterface? = null
    /**
     * Sum of the differences between consecutive polls; the baseline reading after each start or
     * resume is never added.
     */
    private var mStepCount: Int = 0
    private var mServiceConnection: ServiceConnection? = null
    /**
     * Context used for bindService, kept so that unbindService is called on that same context.
     */
    private var mBindContext: Context? = null

    private val mTimeKeepHandler = Handler()
    private val mTimeKeepRunnable = object : Runnable {
        override fun run() {
            // Paused time is not counted because pause removes this callback, and resume posts it
            // again only after a full 1000 ms.
            mTimeKeep += 1000
            val keepTime = TimeUtil.makeTimeString(mTimeKeep)
            mView.showDuration(keepTime)
            mTimeKeepHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Sliding window of the most recent service readings, at most 10.
     */
    private val mStepCountList = ArrayList<Int>()
    private var isFirstPoll = true
    private val mPollStepHandler = Handler()
    private val mPollStepRunnable = object : Runnable {
        override fun run() {

            // mSportStepService is set in onServiceConnected, which is also what first posts this
            // runnable.
            val step = mSportStepService?.currentTimeSportStep
            XLog.i("step = $step")
            if (isFirstPoll) {// 第一次获取到的值只作基准，不累加
                // Dropping the old window keeps any delta or frequency from spanning a pause.
                mStepCountList.clear()
                mStepCountList.add(step!!)
                isFirstPoll = false
            } else {
                mStepCountList.add(step!!)
                if (mStepCountList.size > 10) {
                    mStepCountList.removeAt(0)
                }
                // Adds the rise between the two newest readings, e.g. readings 120 then 126 add 6
                // steps.
                mStepCount += (mStepCountList.last() - mStepCountList[mStepCountList.lastIndex - 1])
            }
            // Only a full window is used, so after each start or resume nothing is shown until the
            // tenth reading.
            if (mStepCountList.size == 10) {
                // Worked example: window 500 to 530 gives (530 - 500) / 0.3 = 100.
                val strideFrequency = ((mStepCountList.last() - mStepCountList.first()) / 0.3F).toInt()
                mView.showStrideFrequency(strideFrequency)
                // Same formula as the report in stop, e.g. 2000 steps give 2000 * 0.5 / 1000 =
                // 1.0.
                val distance = mStepCount * 0.5F / 1000
                mView.showDistance(distance)
            }

            mPollStepHandler.postDelayed(this, 2000)
        }
    }

    override fun attachModelView(pModel: RunningModel?, pView: RunningContract.View?) {
        super.attachModelView(pModel, pView)
        val filter = IntentFilter().apply {
            addAction("com.mivarix.womusicplayer.playstatechanged")
            addAction("com.mivarix.womusicplayer.change_music")
            addAction("com.mivarix.womusicplayer.queuechanged")
            addAction("com.mivarix.womusicplayer.prepared")
        }
        // Registered on the view's context; onDettach unregisters it, so these two calls must stay
        // paired.
        mView.getViewContext().registerReceiver(mEventReceiver, filter)
    }

    override fun onDettach() {
        super.onDettach()
        mView.getViewContext().unregisterReceiver(mEventReceiver)
        mTimeKeepHandler.removeCallbacks(mTimeKeepRunnable)
        mPollStepHandler.removeCallbacks(mPollStepRunnable)
        // No-op when start was never called or stop already unbound.
        unbindFromService()
    }

    override fun start(context: Context) {
        // Must be set before binding, since onServiceConnected starts the timers only in RUNNING;
        // mStepCount and mPlayedList are not reset here.
        mRunState = RUNNING
        mTimeKeep = 0
        isFirstPoll = true

        bindToService(context)
        setShuffleMode()
    }

    /**
     * Toggles the player and the run clock together; IDLE and STOPPED calls do nothing.
     */
    override fun pauseOrResume() {
        when (mRunState) {
            RUNNING -> {
                playOrPause()
                mRunState = PAUSED
                mTimeKeepHandler.removeCallbacks(mTimeKeepRunnable)
                mPollStepHandler.removeCallbacks(mPollStepRunnable)
            }
            PAUSED -> {
                playOrPause()
                mRunState = RUNNING
                mTimeKeepHandler.postDelayed(mTimeKeepRunnable, 1000)
                mPollStepHandler.post(mPollStepRunnable)
                // Set after the post but still read in time, because post only queues the runnable
                // for a later turn of the looper.
                isFirstPoll = true
            }
            else -> Unit
        }
    }

    override fun stop(context: Context, bgUrl: String) {
        // Removing the callbacks before reading mTimeKeep and mStepCount keeps a late tick from
        // changing the reported values.
        mRunState = STOPPED
        mTimeKeepHandler.removeCallbacks(mTimeKeepRunnable)
        mPollStepHandler.removeCallbacks(mPollStepRunnable)
        unbindFromService()
        CC.obtainBuilder("app.main")
            .setActionName("forcePlayOrPause")
            .addParam("force_to_play", false)
            .build().callAsync()
        RunReportActivity.startActivity(context, mTimeKeep, (mStepCount * 0.5F) / 1000, mStepCount, mPlayedList, bgUrl)
    }

    /**
     * getCurrentSong makes a blocking component call, then the favorite toggle runs in the async
     * getUserInfo callback; nothing happens without a matching song, a name and id, or a non-null
     * user.
     */
    override fun setFavorite() {
        getCurrentSong()?.apply {
            if (!songid.isNullOrEmpty()
                && !songname.isNullOrEmpty()
            ) {
                CC.obtainBuilder("login.main")
                    .setActionName("getUserInfo")
                    .build()
                    .callAsync { cc, result ->
                        if (result.isSuccess) {
                            val userInfo = result.getDataItem<UserInfo>("userInfo")
                            if (userInfo != null) {
                                // favflag is changed only on a server success, so the next call
                                // goes the other way; any value besides 0 or 1 does nothing.
                                if (favflag == 0) {
                                    mModel.setFavorite(FavoriteOperateType.FAVORITE, songid, songname, singername,
                                        object : SimpleCallBack<BaseResult>() {
                                            override fun onError(e: ApiException?) {
                                                // A failed favorite shows not-favorite, while a
                                                // failed unfavorite leaves the display as it was.
                                                mView.showFavoriteState(false)
                                            }

                                            override fun onSuccess(t: BaseResult?) {
                                                favflag = 1
                                                mView.showFavoriteState(true)
                                            }
                                        })
                                } else if (favflag == 1) {
                                    mModel.setFavorite(FavoriteOperateType.UN_FAVORITE, songid, songname, singername,
                                        object : SimpleCallBack<BaseResult>() {
                                            override fun onError(e: ApiException?) {
                                            }

                                            override fun onSuccess(t: BaseResult?) {
                                                favflag = 0
                                                mView.showFavoriteState(false)
                                            }
                                        })
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Both branches handle the result the same way and differ only in where the songs come from.
     */
    override fun loadSongList(songListId: Int) {
        if (songListId == PrepareRunFragment.FAVORITE_SONGS) {
            mModel.getFavoriteSongs(object : SimpleCallBack<List<SongData>>() {
                override fun onError(e: ApiException?) {
                    mView.showMessage(e?.message)
                }

                override fun onSuccess(songList: List<SongData>?) {
                    // A null list is dropped silently, with no message and no playback.
                    songList ?: return
                    mPlayingList = songList
                    // Catches the song that began before the list arrived; before any broadcast
                    // the id is 0.
                    updatePlayedList(mFirstReceivedId)
                    updateView(mFirstReceivedId)
                    playSongList(songList)
                }
            })
        } else {
            mModel.getSongList(songListId.toString(), object : SimpleCallBack<List<SongData>>() {
                override fun onError(e: ApiException?) {
                    mView.showMessage(e?.message)
                }

                override fun onSuccess(songList: List<SongData>?) {
                    songList ?: return
                    mPlayingList = songList
                    updatePlayedList(mFirstReceivedId)
                    updateView(mFirstReceivedId)
                    playSongList(songList)
                }
            })
        }
    }

    override fun playNextSong() {
        CC.obtainBuilder("app.main")
            .setActionName("playNext")
            .build()
            .callAsync()

        // Skipping a song while paused also resumes the run, since the player starts playing
        // again.
        when (mRunState) {
            PAUSED -> {
                mRunState = RUNNING
                mTimeKeepHandler.postDelayed(mTimeKeepRunnable, 1000)
                mPollStepHandler.post(mPollStepRunnable)
                isFirstPoll = true
            }
            else -> Unit
        }
    }

    private fun playOrPause() {
        CC.obtainBuilder("app.main")
            .setActionName("playOrPause")
            .build()
            .callAsync()
    }

    private fun playSongList(songList: List<SongData>) {
        CC.obtainBuilder("app.main")
            .setActionName("playAllWithPosition")
            .addParam("song_list", songList)
            .build()
            .callAsync()
    }

    /**
     * Looks up the player's current id in mPlayingList by comparing each songid as a Long; returns
     * null when the call fails, the list is not loaded or no song matches.
     */
    private fun getCurrentSong(): SongData? {
        val result = CC.obtainBuilder("app.main")
            .setActionName("getCurrentSongId")
            .build()
            .call()
        if (result.isSuccess) {
            val songId = result.getDataItem<Number>("current_song_id").toLong()
            mPlayingList?.forEach {
                if (songId == it.songid.toLong()) {
                    return it
                }
            }
            return null
        } else {
            return null
        }
    }

    /**
     * Returns 0 on a null or failed result, which makes change_music broadcasts ignored.
     */
    private fun getQueueSize(): Int {
        var size = 0
        val cc = CC.obtainBuilder("app.main")
            .setActionName("getPlayListSize")
            .build()

        val result = cc.call()
        if (null != result && result.isSuccess) {
            size = result.getDataItem<Number>("play_list_size", 0).toInt()
        }

        return size
    }

    private fun bindToService(context: Context) {
        val intent = Intent().apply {
            setClass(context, TodayStepService::class.java)
        }
        // Started as well as bound, so the step service keeps running beyond this binding.
        context.startService(intent)
        // Releases any earlier binding so that a repeated start does not leave two connections
        // open.
        unbindFromService()
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                mSportStepService = ISportStepInterface.Stub.asInterface(service)
                // If the run was paused or stopped before the connection came up, nothing starts
                // here; resuming posts both runnables.
                if (mRunState != RUNNING) {
                    return
                }
                //开启计步
                mPollStepHandler.postDelayed(mPollStepRunnable, 1000)
                //开启定时器
                mTimeKeepHandler.postDelayed(mTimeKeepRunnable, 1000)
            }

            override fun onServiceDisconnected(name: ComponentName) {
            }
        }
        mServiceConnection = connection
        mBindContext = context
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Safe to call repeatedly: after the first unbind the stored connection is null and later
     * calls return at once.
     */
    private fun unbindFromService() {
        val connection = mServiceConnection ?: return
        mBindContext?.unbindService(connection)
        mServiceConnection = null
        mBindContext = null
    }

    /**
     * Adds a song at most once and only if it is in mPlayingList, so ids that arrive before the
     * list loads are lost, except the first one kept in mFirstReceivedId.
     */
    private fun updatePlayedList(id: Long) {
        // 防重复添加
        mPlayedList.forEach {
            if (it.songid.toLong() == id) {
                return
            }
        }

        // 查找添加
        mPlayingList?.forEach {
            if (it.songid.toLong() == id) {
                mPlayedList.add(it)
                return
            }
        }
    }

    /**
     * Synchronous query used on the prepared broadcast; on failure the display is left unchanged.
     */
    private fun getPlayState() {
        val cc = CC.obtainBuilder("app.main")
            .setActionName("getPlayState")
            .build()

        val result = cc.call()
        if (null != result && result.isSuccess) {
            val isPlaying = result.getDataItem<Boolean>("is_playing", false)
            mView.showPlayState(isPlaying)
        }
    }

    /**
     * Shows favorite state, song and singer for the song with this id; when no song matches, the
     * view is not touched.
     */
    private fun updateView(id: Long) {
        mPlayingList?.forEach {
            if (it.songid.toLong() == id) {
                mView.showFavoriteState(it.favflag == 1)
                mView.showSongName(it.songname)
                mView.showSingerName(it.singername)
                return
            }
        }
        return
    }

    /**
     * Shows the names reported by the player, then records the song and overwrites the display
     * with its mPlayingList entry when the id matches.
     */
    private fun getPlayingInfo() {
        val cc = CC.obtainBuilder("app.main")
            .setActionName("getPlayingInfo")
            .build()

        val result = cc.call()
        if (null != result && result.isSuccess) {
            val songName = result.getDataItem<String>("song_name", "")
            mView.showSongName(songName)
            val singerName = result.getDataItem<String>("singer_name", "")
            mView.showSingerName(singerName)
            val songId = result.getDataItem<Long>("song_id", 0L)
            updatePlayedList(songId)
            updateView(songId)
        }
    }

    private fun setShuffleMode() {
        CC.obtainBuilder("app.main")
            .setActionName("setPlayMode")
            .addParam("play_mode", 2)
            .build()
            .callAsync()
    }

    /**
     * Inner class so that broadcasts can update the presenter's lists, first-id fields and view
     * directly.
     */
    inner class EventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action != null && intent != null) {
                when (action) {
                    "com.mivarix.womusicplayer.change_music" -> {
                        // An empty or unknown queue size (0 on failure) skips the update.
                        val size = getQueueSize()
                        if (size > 0) {
                            // A broadcast without "id" gives -1, which matches no song and so
                            // changes nothing.
                            val songId = intent.getLongExtra("id", -1)
                            if (isFirstReceive) {
                                isFirstReceive = false
                                mFirstReceivedId = songId
                            }
                            updatePlayedList(songId)
                            updateView(songId)
                        }
                    }
                    "com.mivarix.womusicplayer.playstatechanged" -> {
                        // 播放状态
                        val isPlaying = intent.getBooleanExtra("playing", false)
                        mView.showPlayState(isPlaying)
                    }
                    "com.mivarix.womusicplayer.queuechanged" -> Unit
                    "com.mivarix.womusicplayer.prepared" -> getPlayState()
                }
            }
        }
    }

    /**
     * IDLE until start, then RUNNING and PAUSED alternate; stop sets STOPPED, and no shown method
     * leaves it.
     */
    enum class RunState {
        IDLE,
        RUNNING,
        PAUSED,
        STOPPED
    }
}
