/*
 * Runs a sleep timer over a list of songs. newInstance packs the songs, start position and minutes
 * into arguments. initView reads them back, fills the list, wires the buttons, registers for the
 * player's broadcasts and starts a one-second countdown on a Handler. Broadcasts update the
 * highlighted song, the loading indicator and the play button. Taps go to the app.main component
 * through CC, and onDestroyView undoes the countdown and the registration.
 */
package com.mivarix.scenecomponent.sleep

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.utils.TimeUtil
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.billy.cc.core.component.CC
import com.mivarix.scenecomponent.R

private const val MEDIA_SERVICE_PLAY_LIST_CHANGED = "com.mivarix.womusicplayer.queuechanged"

private const val MEDIA_SERVICE_PLAY_PROGRESS_CHANGED = "com.mivarix.womusicplayer.progress"

private const val MEDIA_SERVICE_PLAY_STATE_CHANGED = "com.mivarix.womusicplayer.playstatechanged"

private const val MEDIA_SERVICE_TRACK_PREPARED = "com.mivarix.womusicplayer.prepared"

private const val MEDIA_SERVICE_PLAY_MUSIC_CHANGED = "com.mivarix.womusicplayer.change_music"

/**
 * 睡眠场景: the songs playing in the main player, the one playing marked, and the time left
 * until the stop timer pauses the music and closes the scene.
 */
class SleepSceneFragment : BaseFragment(), SleepSceneContract.SleepSceneView {

    companion object {
        private const val SONGS = "songs"
        private const val POSITION = "position"
        private const val MINUTES = "minutes"

        /**
         * Copies the list into a new ArrayList before storing it, so later changes to the caller's
         * list don't reach the arguments; initView reads all three keys.
         */
        fun newInstance(songs: ArrayList<SongData>, position: Int, minutes: Int): SleepSceneFragment {
            val fragment = SleepSceneFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(SONGS, ArrayList(songs))
                putInt(POSITION, position)
                putInt(MINUTES, minutes)
            }
            return fragment
        }
    }

    private lateinit var mPresenter: SleepSceneContract.SleepScenePresenter
    private lateinit var mSongs: ArrayList<SongData>
    private lateinit var mAdapter: SleepPlayingSongsAdapter
    /**
     * Assumes the player is playing when the scene opens, until a play-state broadcast or a tap
     * says otherwise; the play button toggles from this value.
     */
    private var isPlaying = true

    /** Time left until the music stops. */
    private var mLeftMillis = 0L
    private val mHandler = Handler()
    /**
     * Counts down once per second and reposts itself until time runs out. For example, 1 minute
     * gives 60000 ms, then 59000 after the first tick, and the sixtieth tick reaches 0 and calls
     * timeUp instead of reposting. With 0 minutes, the first tick goes to -1000 and ends the scene
     * after one second.
     */
    private val mTick = object : Runnable {
        override fun run() {
            mLeftMillis -= 1000
            if (mLeftMillis <= 0) {
                timeUp()
            } else {
                showTimeLeft()
                mHandler.postDelayed(this, 1000)
            }
        }
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // The player sends the id as a long, which is turned into a string to match
                // SongData.songid; a missing extra becomes "-1".
                MEDIA_SERVICE_PLAY_MUSIC_CHANGED -> showPlaying(intent.getLongExtra("id", -1).toString())
                MEDIA_SERVICE_TRACK_PREPARED -> setLoadingIndicator(false)
                MEDIA_SERVICE_PLAY_STATE_CHANGED -> showPlayState(intent.getBooleanExtra("playing", false))
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.scene_fragment_sleep_scene

    override fun initView() {
        // The arguments come from newInstance, which stores an ArrayList<SongData>, so the
        // unchecked cast holds for fragments built there.
        @Suppress("UNCHECKED_CAST")
        mSongs = arguments!!.getSerializable(SONGS) as ArrayList<SongData>
        val position = arguments!!.getInt(POSITION)
        mAdapter = SleepPlayingSongsAdapter(context, SongData::class.java, R.layout.scene_item_sleep_playing)
        mAdapter.setItems(mSongs)
        val list = rootView.findViewById<RecyclerView>(R.id.scene_rv_sleep_playing)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mAdapter
        // getOrNull keeps an out-of-range position from throwing; the first highlight is drawn
        // before any broadcast arrives.
        showPlaying(mSongs.getOrNull(position)?.songid ?: "")

        rootView.findViewById<View>(R.id.scene_tv_sleep_play).setOnClickListener {
            CC.obtainBuilder("app.main").setActionName("playOrPause").build().callAsync()
            // Flips the local state at once without waiting for the player; a later play-state
            // broadcast overwrites it with the player's value.
            showPlayState(!isPlaying)
        }
        rootView.findViewById<View>(R.id.scene_tv_sleep_exit).setOnClickListener {
            stopMusic()
            activity?.finish()
        }
        // Registered here and unregistered in onDestroyView, which also removes the tick so
        // neither touches rootView after the view is gone.
        context!!.registerReceiver(mReceiver, IntentFilter().apply {
            addAction(MEDIA_SERVICE_PLAY_MUSIC_CHANGED)
            addAction(MEDIA_SERVICE_TRACK_PREPARED)
            addAction(MEDIA_SERVICE_PLAY_STATE_CHANGED)
        })

        mLeftMillis = arguments!!.getInt(MINUTES) * 60_000L
        showTimeLeft()
        mHandler.postDelayed(mTick, 1000)
        // The result is not kept. getPresenter reads the lateinit mPresenter, so this constructor
        // must hand itself to setPresenter or start() throws.
        SleepScenePresenter(this, mSongs, position)
        getPresenter().start()
    }

    private fun showTimeLeft() {
        rootView.findViewById<TextView>(R.id.scene_tv_sleep_timer).text = TimeUtil.makeTimeString(mLeftMillis)
    }

    private fun showPlaying(songId: String) {
        // The adapter is told the playing id and redrawn in full; the title and cover change only
        // when the id matches a song in the list.
        mAdapter.playSongStatus(songId)
        mAdapter.notifyDataSetChanged()
        mSongs.firstOrNull { it.songid == songId }?.let {
            rootView.findViewById<TextView>(R.id.scene_tv_sleep_song).text = it.songname
            Glide.with(this).load(it.pic).into(rootView.findViewById<ImageView>(R.id.scene_iv_sleep_cover))
        }
    }

    private fun showPlayState(playing: Boolean) {
        isPlaying = playing
        rootView.findViewById<TextView>(R.id.scene_tv_sleep_play).setText(if (playing) R.string.scene_sleep_pause else R.string.scene_sleep_play)
    }

    private fun stopMusic() {
        CC.obtainBuilder("app.main").setActionName("forcePlayOrPause").addParam("force_to_play", false).build().callAsync()
    }

    /** The timer has run out: the music stops and the scene closes. */
    private fun timeUp() {
        stopMusic()
        showOk(getString(R.string.scene_sleep_time_up))
        activity?.finish()
    }

    override fun onDestroyView() {
        mHandler.removeCallbacks(mTick)
        context?.unregisterReceiver(mReceiver)
        super.onDestroyView()
    }

    override fun setLoadingIndicator(active: Boolean) {
        rootView.findViewById<View>(R.id.scene_pb_sleep_loading).visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun getPresenter(): SleepSceneContract.SleepScenePresenter = mPresenter

    override fun setPresenter(presenter: SleepSceneContract.SleepScenePresenter) {
        mPresenter = presenter
    }

    override fun showOk(msg: String) {
        ToastUtils.showOKToast(msg, context)
    }

    override fun showErr(msg: String) {
        ToastUtils.showErrorToast(msg, context)
    }

    override fun showMsg(msg: String) {
        ToastUtils.showToast(msg, context)
    }
}
