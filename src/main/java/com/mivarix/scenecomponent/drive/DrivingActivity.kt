/*
 * Plays a music scene through the app.main component and mirrors the player's state on screen.
 * initView reads the scene from the intent, wires the buttons, registers the receiver for the
 * player broadcasts and starts loadSongs. loadSongs fetches the first song board through
 * ApiNewService and hands the list to app.main, starting from the first song. Each broadcast then
 * triggers a synchronous CC query to app.main for the song or the progress. onDestroy undoes both
 * the request and the receiver.
 */
package com.mivarix.scenecomponent.drive

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.MusicScene
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.network.ApiNewService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.billy.cc.core.component.CC
import com.mivarix.scenecomponent.R
import com.mivarix.scenecomponent.SceneListActivity
import io.reactivex.disposables.Disposable

/**
 * These actions must match what the player broadcasts; all five are registered in initView.
 */
private const val MEDIA_SERVICE_PLAY_LIST_CHANGED = "com.mivarix.womusicplayer.queuechanged"
private const val MEDIA_SERVICE_PLAY_MUSIC_CHANGED ="com.mivarix.womusicplayer.change_music"
private const val MEDIA_SERVICE_PLAY_STATE_CHANGED ="com.mivarix.womusicplayer.playstatechanged"
private const val MEDIA_SERVICE_PLAY_PROGRESS_CHANGED ="com.mivarix.womusicplayer.progress"
private const val MEDIA_SERVICE_TRACK_PREPARED = "com.mivarix.womusicplayer.prepared"

/**
 * 驾驶: the scene's songs play in the main player (app.main) behind large controls (previous,
 * play/pause, next) that are easy to hit while driving; the song and its progress follow the
 * player's broadcasts.
 */
class DrivingActivity : BaseActivity() {

    private var mSongs: List<SongData> = ArrayList()
    /**
     * Holds the only load in flight: loadSongs disposes the previous one before starting, and
     * onDestroy disposes the last.
     */
    private var mRequest: Disposable? = null

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                MEDIA_SERVICE_PLAY_MUSIC_CHANGED, MEDIA_SERVICE_TRACK_PREPARED, MEDIA_SERVICE_PLAY_LIST_CHANGED -> showPlayingInfo()
                // Play state comes from the intent's "playing" extra, read as false when absent.
                MEDIA_SERVICE_PLAY_STATE_CHANGED -> showPlayState(intent.getBooleanExtra("playing", false))
                MEDIA_SERVICE_PLAY_PROGRESS_CHANGED -> showProgress()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.scene_activity_driving

    override fun initPresenter() {
    }

    override fun initView() {
        // The safe cast yields null for a missing or mistyped extra; the title is then empty and
        // loadSongs shows the no-songs message.
        val scene = intent.getSerializableExtra(SceneListActivity.SCENE_INFO) as? MusicScene.MusicscenelistBean
        findViewById<TextView>(R.id.scene_tv_drive_title).text = scene?.name
        findViewById<View>(R.id.scene_tv_drive_exit).setOnClickListener { finish() }
        findViewById<View>(R.id.scene_iv_drive_prev).setOnClickListener { player("playPrev") }
        findViewById<View>(R.id.scene_iv_drive_play).setOnClickListener { player("playOrPause") }
        findViewById<View>(R.id.scene_iv_drive_next).setOnClickListener { player("playNext") }
        // Tapping the status text retries the load.
        findViewById<View>(R.id.scene_tv_drive_state).setOnClickListener { loadSongs(scene) }
        // Registered here and unregistered in onDestroy; the two must stay paired.
        registerReceiver(mReceiver, IntentFilter().apply {
            addAction(MEDIA_SERVICE_PLAY_LIST_CHANGED)
            addAction(MEDIA_SERVICE_PLAY_MUSIC_CHANGED)
            addAction(MEDIA_SERVICE_PLAY_STATE_CHANGED)
            addAction(MEDIA_SERVICE_PLAY_PROGRESS_CHANGED)
            addAction(MEDIA_SERVICE_TRACK_PREPARED)
        })
        loadSongs(scene)
    }

    /** Loads the songs of the scene's first song board and plays them from the first. */
    private fun loadSongs(scene: MusicScene.MusicscenelistBean?) {
        val state = findViewById<TextView>(R.id.scene_tv_drive_state)
        val board = scene?.songboardlist?.firstOrNull()
        if (board == null) {
            state.setText(R.string.scene_drive_no_songs)
            return
        }
        state.setText(R.string.scene_loading)
        // Disposing first stops a slower earlier response from overwriting the result of a retry.
        mRequest?.dispose()
        mRequest = ApiNewService.getSingleton().getSongBoardInfo(board.songboardid.toString()).subscribe({ result ->
            val songs = result.info?.songlist
            // An empty or missing list shows the server's resultmsg instead.
            if (songs.isNullOrEmpty()) {
                state.text = result.resultmsg
            } else {
                state.setText(R.string.scene_drive_safe)
                mSongs = songs
                findViewById<TextView>(R.id.scene_tv_drive_song).text = songs[0].songname
                findViewById<TextView>(R.id.scene_tv_drive_singer).text = songs[0].singername
                // The list is passed as a new ArrayList, and play_position 0 starts playback at
                // the first song.
                CC.obtainBuilder("app.main")
                        .setActionName("playAllWithPosition")
                        .addParam("song_list", ArrayList(songs))
                        .addParam("play_position", 0)
                        .build()
                        .callAsync()
            }
        }, {
            // Any load error only changes the status text.
            state.setText(R.string.scene_load_failed)
        })
    }

    private fun player(action: String) {
        // The action name goes unchanged to app.main; callAsync does not wait for a result.
        CC.obtainBuilder("app.main").setActionName(action).build().callAsync()
    }

    /** Song and singer as the player reports them. */
    private fun showPlayingInfo() {
        // A synchronous call(); when it fails, the labels keep their previous text.
        val result = CC.obtainBuilder("app.main").setActionName("getPlayingInfo").build().call()
        if (result.isSuccess) {
            findViewById<TextView>(R.id.scene_tv_drive_song).text = result.getDataItem("song_name", "")
            findViewById<TextView>(R.id.scene_tv_drive_singer).text = result.getDataItem("singer_name", "")
        }
    }

    private fun showPlayState(playing: Boolean) {
        findViewById<TextView>(R.id.scene_tv_drive_play).setText(if (playing) R.string.scene_sleep_pause else R.string.scene_sleep_play)
    }

    private fun showProgress() {
        val result = CC.obtainBuilder("app.main").setActionName("getPositionAndDuration").build().call()
        if (result.isSuccess) {
            // Reading the values as Number accepts any numeric type. For example, position 45000
            // of duration 180000 gives 25, and a duration of 0 gives 0.
            val duration = result.getDataItem<Number>("duration", 0).toLong()
            val position = result.getDataItem<Number>("position", 0).toLong()
            findViewById<ProgressBar>(R.id.scene_pb_drive_progress).progress = if (duration > 0) (position * 100 / duration).toInt() else 0
        }
    }

    override fun onDestroy() {
        // The pending request is disposed and the receiver removed before the base class is torn
        // down.
        mRequest?.dispose()
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }
}
