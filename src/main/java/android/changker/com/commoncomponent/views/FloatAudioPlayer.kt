/*
 * A floating mini player view that shows rotating album art, a circular progress ring and a play
 * or pause icon for a music service. Only one instance exists, built through getInstance. While
 * the view is attached to a window, EventReceiver listens for the service's broadcasts. It
 * refreshes the view either from the broadcast extras or from synchronous CC calls to the
 * "app.main" component. The receiver is registered in onAttachedToWindow and removed in
 * onDetachedFromWindow. A click asks the same component for an intent and opens the playing screen
 * with a shared-element transition.
 */
package android.changker.com.commoncomponent.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.changker.com.commoncomponent.R
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.bumptech.glide.Glide
import com.elvishew.xlog.XLog
import com.jackandphantom.circularprogressbar.CircleProgressbar

/**
 * These action strings are both the IntentFilter entries and the cases EventReceiver switches on,
 * so a value must equal what the service broadcasts.
 */
private const val MEDIA_SERVICE_PLAY_LIST_CHANGED = "com.mivarix.womusicplayer.queuechanged"
private const val MEDIA_SERVICE_PLAY_MUSIC_CHANGED = "com.mivarix.womusicplayer.change_music"
private const val MEDIA_SERVICE_PLAY_PROGRESS_CHANGED = "com.mivarix.womusicplayer.progress"
private const val MEDIA_SERVICE_PLAY_STATE_CHANGED = "com.mivarix.womusicplayer.playstatechanged"
private const val MEDIA_SERVICE_TRACK_PREPARED = "com.mivarix.womusicplayer.prepared"

/**
 * The constructor is private, so instances can only come from getInstance.
 */
class FloatAudioPlayer private constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var mRootView: View? = null
    private var mEventReceiver: EventReceiver? = null
    /**
     * Tracks receiver registration so that repeated attach or detach callbacks neither register
     * twice nor unregister a receiver that is not registered.
     */
    private var mAttached: Boolean = false
    private var mAlbumImg: ImageView? = null
    private var mProgressBar: CircleProgressbar? = null
    private var mPlayState: ImageView? = null
    /**
     * A single animator is kept so startRotate can tell whether a rotation is already running.
     */
    private var mRotateAnim: ValueAnimator? = null


    companion object {

        /**
         * Double-checked locking: a volatile read avoids locking once the instance exists, and the
         * second check inside synchronized stops two threads from each creating one. The context
         * passed on the first call is kept for the instance's lifetime, and later calls ignore
         * theirs.
         */
        @Volatile
        private var instance: FloatAudioPlayer? = null

        fun getInstance(context: Context): FloatAudioPlayer {
            return instance ?: synchronized(this) {
                instance ?: FloatAudioPlayer(context).also { instance = it }
            }
        }
    }

    init {
        // Inflating with attachToRoot true returns the root, so mRootView is this FrameLayout and
        // the click listener below covers the whole player.
        mRootView =
            LayoutInflater.from(context).inflate(R.layout.float_window_audio_player, this, true)
        initViews()
        XLog.i("create FloatAudioPlayer")
    }

    private fun initViews() {
        mAlbumImg = findViewById(R.id.civ_song_album) as ImageView
        mProgressBar = findViewById(R.id.cpb_song_play_progress) as CircleProgressbar
        mProgressBar?.setProgress(0f)
        mPlayState = findViewById(R.id.iv_play_state) as ImageView
        mRootView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The result is delivered on the main thread, so the view lookup and startActivity
                // in the callback run on the UI thread.
                CC.obtainBuilder("app.main").setActionName("enterPlayingScreen").build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC?, result: CCResult?) {
                        if (result!!.isSuccess()) {
                            val intent = result.getDataItem<Intent>("intent")
                            var bundle : Bundle? = null
                            // A scene transition needs an Activity; with any other context the
                            // bundle stays null and the screen opens without the shared "songImg"
                            // element.
                            if (getContext() is Activity) {
                                val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getContext() as Activity, findViewById<CardView>(R.id.card_song), "songImg")
                                bundle = activityOptionsCompat.toBundle()
                            }
                            getContext().startActivity(intent, bundle)
                        }
                    }
                })
            }
        })

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!mAttached) {
            mAttached = true
            registerEventReceiver()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mAttached) {
            mAttached = false
            unregisterEventReceiver()
        }
    }

    private fun registerEventReceiver() {
        mEventReceiver = EventReceiver()
        val filter = IntentFilter()
        filter.addAction(MEDIA_SERVICE_PLAY_STATE_CHANGED)
        filter.addAction(MEDIA_SERVICE_PLAY_MUSIC_CHANGED)
        filter.addAction(MEDIA_SERVICE_PLAY_PROGRESS_CHANGED)
        filter.addAction(MEDIA_SERVICE_PLAY_LIST_CHANGED)
        filter.addAction(MEDIA_SERVICE_TRACK_PREPARED)
        // The receiver is registered on the view's context, and unregisterEventReceiver must use
        // that same context.
        context.registerReceiver(mEventReceiver, filter)
    }

    private fun unregisterEventReceiver() {
        context.unregisterReceiver(mEventReceiver)
    }

    /**
     * cc.call() is synchronous, so this blocks the calling thread until "app.main" answers; a
     * failed or null result leaves the icon and rotation unchanged.
     */
    private fun getPlayState() {
        val cc = CC.obtainBuilder("app.main").setActionName("getPlayState").build()
        val result = cc.call()
        if(result != null && result.isSuccess()) {
            val isPlaying = result.getDataItem("is_playing", false)
            updatePlayState(isPlaying)
        }
    }
    private fun updatePlayState(isPlaying: Boolean) {
        mPlayState?.setImageResource(if(isPlaying) R.drawable.ic_float_player_pause else R.drawable.ic_float_player_play)
        if(isPlaying) {
            startRotate()
        }else {
            stopRotate()
        }
    }

    /**
     * A null or failed result counts as an empty queue, so callers treat it as "nothing to show".
     */
    private fun getQueueSize(): Int {
        val cc = CC.obtainBuilder("app.main").setActionName("getPlayListSize").build()
        val result = cc.call()
        return when (result != null && result.isSuccess()) {
            true -> result.getDataItem("play_list_size", 0)
            false -> 0
        }
    }
    private fun getPlayingAlbum() {
        val cc = CC.obtainBuilder("app.main").setActionName("getPlayingAlbum").build()
        val result = cc.call()
        if(result != null && result.isSuccess()) {
            // If the load fails, Glide shows the default song drawable through error().
            val albumPath: String = result.getDataItem("album_path", "")
            XLog.i("albumPath = $albumPath")
            if (mAlbumImg != null) {
                Glide.with(context)
                    .load(albumPath)
                    .placeholder(R.drawable.ico_song_default)
                    .error(R.drawable.ico_song_default)
                    .into(mAlbumImg!!)
            }
        }
    }

    private fun startRotate() {
        if(mAlbumImg != null) {
            // A new animator is built only when none is running, so repeated play events do not
            // stack rotations. Each new one starts again from 0°, so after a pause the art snaps
            // back before it turns again. With 15000 ms per 360° turn, the art turns 24° per
            // second.
            if(mRotateAnim == null || !mRotateAnim!!.isRunning) {
                mRotateAnim = ObjectAnimator.ofFloat(
                    mAlbumImg,
                    "rotation",
                    0f,
                    360f
                )
                mRotateAnim?.setDuration(15000)
                mRotateAnim?.setInterpolator(LinearInterpolator())
                mRotateAnim?.setRepeatCount(ValueAnimator.INFINITE)
                mRotateAnim?.start()
            }
        }
    }

    private fun stopRotate() {
        if(mRotateAnim != null && mRotateAnim!!.isRunning) {
            // cancel() leaves the image at its current angle instead of resetting it.
            mRotateAnim!!.cancel()
        }
    }

    inner class EventReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            val action = intent?.action
            when (action) {
                MEDIA_SERVICE_PLAY_STATE_CHANGED -> {
                    // A missing "playing" extra reads as paused.
                    val isPlaying = intent?.getBooleanExtra("playing", false)!!
                    updatePlayState(isPlaying)
                }
                MEDIA_SERVICE_PLAY_PROGRESS_CHANGED -> {
                    var cc = CC.obtainBuilder("app.main").setActionName("getPositionAndDuration").build()
                    var result = cc.call()
                    //获取播放进度和时长
                    val position: Float = result.getDataItem<Long>("position", 0).toFloat()
                    val duration: Float = result.getDataItem<Long>("duration", 0).toFloat()
                    // A zero duration is skipped to avoid dividing by zero, and a negative result
                    // never reaches the progress bar.
                    if (duration > 0) {
                        val progress: Float = 100 * position / duration
                        if (progress >= 0) {
                            mProgressBar?.setProgress(progress)
                        }
                    }

                }
                MEDIA_SERVICE_PLAY_LIST_CHANGED -> {
                    val cc = CC.obtainBuilder("app.main").setActionName("getPlayListSize").build()
                    val result = cc.call()
                    if(result != null && result.isSuccess()) {
                        val queueSize = result.getDataItem<Int>("play_list_size", 0)
                        // With an empty queue, the last shown state and album art are left as they
                        // are.
                        if(queueSize > 0) {
                            getPlayState()
                            getPlayingAlbum()

                        }
                    }
                }
                MEDIA_SERVICE_PLAY_MUSIC_CHANGED -> {
                    val queueSize = getQueueSize()
                    if(queueSize > 0) {
                        // Here the album art comes from the broadcast's "albumuri" extra rather
                        // than from a getPlayingAlbum query.
                        val albumUrl = intent?.getStringExtra("albumuri")
                        XLog.i("albumUrl = $albumUrl")
                        if (mAlbumImg != null) {
                            Glide.with(context)
                                .load(albumUrl)
                                .placeholder(R.drawable.ico_song_default)
                                .error(R.drawable.ico_song_default)
                                .into(mAlbumImg!!)
                        }
                    }
                }
                MEDIA_SERVICE_TRACK_PREPARED -> {
                    // A prepared track only refreshes the play or pause icon and the rotation, not
                    // the album art or the progress.
                    getPlayState()
                }
            }

        }
    }
}
