/*
 * A video player view built on JzvdStd with its own layout. It adds previous, next, ringtone and
 * more callbacks, a blurred background image, a bottom play/pause button and a long-screen margin.
 * Every changeUiTo* method goes through setAllControlsVisiblity and then updateStartImage, so the
 * fullscreen button follows the start button and the icons match the current state. Touches on the
 * surface pick one gesture per press: seek, brightness or volume. gotoScreenFullscreen and
 * gotoScreenNormal move this view between its parent container and the activity's decor view,
 * using the shared mFullViewList and Jzvd.CONTAINER_LIST.
 */
package com.mivarix.android.videocomponent.main.customjz

import android.changker.com.commoncomponent.utils.CommonUtils
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.main.custommedia.JZMediaIjk

import jp.wasabeef.glide.transformations.BlurTransformation

class MyJzvdStd2 : JzvdStd {

    /**
     * mFullViewList is shared by every instance. gotoScreenFullscreen leaves it holding just the
     * view now in fullscreen, and gotoScreenNormal empties it.
     */
    companion object {
        /** 当前全屏的Base View */
        val mFullViewList: MutableList<View?> = mutableListOf()
    }

    /**
     * Callbacks from this view to its host. Only onPrevClick, onNextClick, onSetRingtoneClick,
     * onComplete and onOrientationChanged are invoked in this class.
     */
    interface OnCustomInteractionListener {
        fun onPrevClick()

        fun onNextClick()

        fun onSetRingtoneClick()

        fun onComplete()

        fun onOrientationChanged(orientation: Int)

        fun onMoreClick()
    }

    /**
     * Can be null; every callback is made through a safe call, so events are dropped until a
     * listener is set.
     */
    private var mListener: OnCustomInteractionListener? = null
    /**
     * Read only by setScreenNormal, so set it before the view returns to normal screen.
     */
    private var mIsLongScreen = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * A null URL leaves the background untouched. Otherwise the image is blurred with radius 10
     * and sampling 5 and loaded into ivBackground.
     */
    fun setCustomBackground(context: Context, imgUrl: String?) {
        imgUrl?.let {
            Glide.with(context)
                .load(imgUrl)
                .bitmapTransform(BlurTransformation(context, 10, 5))
                .listener(object : RequestListener<String, GlideDrawable> {
                    // Returning false lets Glide go on and show the loaded image itself.
                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // Returning false leaves failure handling to Glide's default behaviour.
                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .into(findViewById<ImageView>(R.id.ivBackground))
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvVideoName)?.text = title
    }

    fun setLongSrceen(isLongScreen: Boolean) {
        mIsLongScreen = isLongScreen
    }

    fun pause() {
        // With no usable URL this shows a toast and does nothing else. Only state 3 or 4 is paused;
        // calls in any other state are ignored.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
            Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
            return
        }
        when (state) {
            3, STATE_PLAYING -> {
                mediaInterface.pause()
                onStatePause()
            }
        }
    }

    override fun getLayoutId() = R.layout.video_custom_jz_layout_2

    /**
     * Runs from the base constructor, so the click listeners exist before setUp is called. Every
     * instance sets the shared SAVE_PROGRESS flag to false again.
     */
    override fun init(context: Context?) {
        super.init(context)
        SAVE_PROGRESS = false
        findViewById<ImageView>(R.id.iv_skip_prev)?.run {
            setOnClickListener {
                mListener?.onPrevClick()
            }
        }
        findViewById<ImageView>(R.id.iv_skip_next)?.run {
            setOnClickListener {
                mListener?.onNextClick()
            }
        }
        findViewById<ImageView>(R.id.iv_bottom_play_pause)?.run {
            setOnClickListener {
                // Same no-URL guard as pause: a toast and nothing else.
                if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
                    Toast.makeText(this@MyJzvdStd2.context, this@MyJzvdStd2.resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                when (state) {
                    0 -> {
                        if (!jzDataSource.currentUrl.toString().startsWith("file") && !jzDataSource.currentUrl.toString().startsWith("/") && !JZUtils.isWifiConnected(this@MyJzvdStd2.context) && !WIFI_TIP_DIALOG_SHOWED) {
                            showWifiDialog()
                            return@setOnClickListener
                        }
                        startVideo()
                    }
                    3, STATE_PLAYING -> {
                        mediaInterface.pause()
                        onStatePause()
                    }
                    // State 5 resumes the media and switches the UI to playing. State 6 starts the
                    // video again from the beginning.
                    5 -> {
                        mediaInterface.start()
                        onStatePlaying()
                    }
                    6 -> {
                        startVideo()
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tvSetRingtone)?.run {
            setOnClickListener {
                mListener?.onSetRingtoneClick()
            }
        }
    }

    /**
     * Always passes 0 and the JZMediaIjk engine to the base setUp. It also resets startTime and
     * marks the Wi-Fi tip as shown.
     */
    override fun setUp(url: String?, title: String?) {
        super.setUp(url, title, 0, JZMediaIjk::class.java)
        findViewById<TextView>(R.id.tvVideoName)?.text = title
        startTime = System.currentTimeMillis()
        WIFI_TIP_DIALOG_SHOWED = true
    }

    /**
     * The seven arguments are, in order: top bar, bottom bar, start button, loading, thumbnail,
     * bottom progress and retry layout. Any screen value other than 0 or 1 leaves the controls as
     * they are.
     */
    override fun changeUiToNormal() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            else -> {

            }
        }
    }

    override fun changeUiToPreparing() {
        super.changeUiToPreparing()
    }

    /**
     * Set at construction and reset on each setUp.
     */
    private var startTime: Long = System.currentTimeMillis()
    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
    }

    /**
     * In screen 0 only the start button, and so the fullscreen button, is shown. In screen 1 the
     * top and bottom bars are shown and both buttons are hidden.
     */
    override fun changeUiToPlayingShow() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            else -> {

            }
        }
    }

    override fun changeUiToPauseShow() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            else -> {

            }
        }
    }

    /**
     * Same layout as the normal state in screen 1, but in screen 0 the start button stays visible
     * so the replay icon can be shown.
     */
    override fun changeUiToComplete() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            else -> {

            }
        }
    }

    /**
     * The retry layout is shown in both screen 0 and screen 1. Screen 1 also keeps the top bar.
     */
    override fun changeUiToError() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE)
                updateStartImage()
            }
            else -> {
            }
        }
    }

    /**
     * Runs after setAllControlsVisiblity in each changeUiTo* method, so the visibility it sets on
     * startButton wins. States 6 and 7 leave the bottom play/pause icon as it was.
     */
    override fun updateStartImage() {
        when (state) {
            0 -> {
                startButton.setImageResource(R.drawable.ic_video_play)
                replayTextView.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_bottom_play_pause)?.setImageResource(R.drawable.ic_video_play)
                startButton.visibility = View.INVISIBLE
            }
            // Shows the pause icon, but in screen 1 the centre button stays hidden and the bottom
            // icon is used instead.
            3, STATE_PLAYING -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.drawable.ic_video_pause)
                replayTextView.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_bottom_play_pause)?.setImageResource(R.drawable.ic_video_pause)
                if (screen == 1) {
                    startButton.visibility = View.INVISIBLE
                }
            }
            6 -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.drawable.ic_video_refresh)
                replayTextView.visibility = View.VISIBLE
            }
            7 -> {
                startButton.visibility = View.INVISIBLE
                replayTextView.visibility = View.GONE
            }
            else -> {
                startButton.setImageResource(R.drawable.ic_video_play)
                replayTextView.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_bottom_play_pause)?.setImageResource(R.drawable.ic_video_play)
                if (screen == 1) {
                    startButton.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The fullscreen button mirrors whatever visibility the start button is given.
     */
    override fun setAllControlsVisiblity(topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int, thumbImg: Int, bottomPro: Int, retryLayout: Int) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout)
        fullscreenButton.visibility = startBtn
    }

    /**
     * Hides both control bars and brings back the title and the blurred background.
     */
    override fun setScreenNormal() {
        super.setScreenNormal()
        fullscreenButton.setImageResource(R.drawable.ic_video_full_screen)
        bottomContainer.visibility = View.GONE
        topContainer.visibility = View.GONE
        findViewById<TextView>(R.id.tvVideoName)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvSetRingtone)?.visibility = View.INVISIBLE
        (findViewById<ProgressBar>(R.id.bottom_progress)?.layoutParams as RelativeLayout.LayoutParams).bottomMargin = CommonUtils.dip2px(context, 0f)
        findViewById<ImageView>(R.id.ivBackground)?.visibility = View.VISIBLE
        // Only a long screen lifts the info block by 25dp; the margin is set in normal screen
        // only.
        if (mIsLongScreen) {
            (findViewById<ConstraintLayout>(R.id.llVideoInfo)?.layoutParams as RelativeLayout.LayoutParams).bottomMargin = CommonUtils.dip2px(context, 25f)
        }
    }

    /**
     * Hides the title, the ringtone button and the background, so the video fills the window.
     */
    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        fullscreenButton.setImageResource(R.drawable.ic_video_full_screen)
        fullscreenButton.visibility = View.INVISIBLE
        startButton.visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tvVideoName)?.visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tvSetRingtone)?.visibility = View.INVISIBLE
        (findViewById<ProgressBar>(R.id.bottom_progress)?.layoutParams as RelativeLayout.LayoutParams).bottomMargin = CommonUtils.dip2px(context, 0f)
        findViewById<ImageView>(R.id.ivBackground)?.visibility = View.GONE
    }

    /**
     * Does nothing in states 0, 6 and 7, so those controls stay on screen. The hiding is posted to
     * the view's message queue, so it runs on the UI thread.
     */
    override fun dissmissControlView() {
        if (state != 0
                && state != 7
                && state != 6) {
            post {
                bottomContainer.visibility = View.INVISIBLE
                topContainer.visibility = View.INVISIBLE
                startButton.visibility = View.INVISIBLE
                fullscreenButton.visibility = View.INVISIBLE
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss()
                }
                // The thin bottom progress bar replaces the hidden controls, except in screen 2.
                if (screen != 2) {
                    bottomProgressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Gives the fullscreen button the same square size as the start button.
     */
    override fun changeStartButtonSize(size: Int) {
        super.changeStartButtonSize(size)
        fullscreenButton.apply {
            layoutParams.height = size
            layoutParams.width = size
        }
    }

    /**
     * Applied after the super call on every show, so the custom drawable and colour replace what
     * the base dialog set.
     */
    override fun showProgressDialog(deltaX: Float, seekTime: String?, seekTimePosition: Long, totalTime: String?, totalTimeDuration: Long) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration)
        mDialogProgressBar.progressDrawable = context.getDrawable(R.drawable.video_layer_dialog_progress)
        mDialogSeekTime.setTextColor(context.resources.getColor(R.color.app_yellow))
    }

    override fun showBrightnessDialog(brightnessPercent: Int) {
        super.showBrightnessDialog(brightnessPercent)
        mDialogBrightnessProgressBar.progressDrawable = context.getDrawable(R.drawable.video_layer_dialog_progress)
    }

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        super.showVolumeDialog(deltaY, volumePercent)
        mDialogVolumeProgressBar.progressDrawable = context.getDrawable(R.drawable.video_layer_dialog_progress)
    }

    /**
     * The listener hears about completion only after the base class has handled it.
     */
    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        mListener?.onComplete()
    }

    /**
     * The first when block handles the tap and seek-bar timers. The second block tracks the
     * gesture. On a surface ACTION_UP both blocks run: the first updates bottomProgressBar and
     * toggles the controls on a plain tap, and the second seeks. Returning false means the touch
     * is not consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (v.id) {
            cn.jzvd.R.id.surface_container -> when (event.action) {
                MotionEvent.ACTION_UP -> {
                    startDismissControlViewTimer()
                    if (mChangePosition) {
                        val duration = duration
                        // A zero duration is treated as 1 to avoid dividing by zero. For example,
                        // position 30000 with duration 120000 gives 25.
                        val progress = mSeekTimePosition * 100 / (if (duration == 0L) 1L else duration)
                        bottomProgressBar.progress = progress.toInt()
                    }
                    if (!mChangePosition && !mChangeVolume) {
                        onClickUiToggle()
                    }
                }
            }
            cn.jzvd.R.id.bottom_seek_progress -> when (event.action) {
                // Holding the seek bar stops the controls from auto-hiding, and letting go
                // restarts the timer.
                MotionEvent.ACTION_DOWN -> {

                    cancelDismissControlViewTimer()
                }
                MotionEvent.ACTION_UP -> {

                    startDismissControlViewTimer()
                }
            }
        }
        if (v.id == cn.jzvd.R.id.surface_container) {
            when (event.action) {
                // Each new press clears the three gesture flags, so a gesture is chosen anew on
                // every touch.
                MotionEvent.ACTION_DOWN -> {
                    Log.i("JZVD", "onTouch surfaceContainer actionDown [" + hashCode() + "] ")
                    mTouchingProgressBar = true
                    mDownX = x
                    mDownY = y
                    mChangeVolume = false
                    mChangePosition = false
                    mChangeBrightness = false
                }
                MotionEvent.ACTION_MOVE -> {
                    Log.i("JZVD", "onTouch surfaceContainer actionMove [" + hashCode() + "] ")
                    val deltaX = x - mDownX
                    var deltaY = y - mDownY
                    val absDeltaX = Math.abs(deltaX)
                    val absDeltaY = Math.abs(deltaY)
                    // A gesture is locked once the finger moves more than 80px. Horizontal
                    // movement wins when both axes pass 80. Otherwise a press on the left half of
                    // the screen means brightness and the right half means volume. Seeking is not
                    // started in state 7.
                    if (screen == 1 || screen == 0) {
                        if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                            if (absDeltaX > 80 || absDeltaY > 80) {
                                cancelProgressTimer()
                                if (absDeltaX >= 80) {
                                    if (state != 7) {
                                        mChangePosition = true
                                        mGestureDownPosition = currentPositionWhenPlaying
                                    }
                                } else {
                                    if (mDownX < mScreenWidth * 0.5f) {
                                        mChangeBrightness = true
                                        val lp = JZUtils.getWindow(context).attributes
                                        // A negative window brightness means the window follows
                                        // the system setting. In that case the 0–255 system value
                                        // is read; otherwise the window's 0–1 value is scaled to
                                        // 255.
                                        if (lp.screenBrightness < 0) {
                                            try {
                                                mGestureDownBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat()
                                                Log.i("JZVD", "current system brightness: $mGestureDownBrightness")
                                            } catch (e: Settings.SettingNotFoundException) {
                                                e.printStackTrace()
                                            }

                                        } else {
                                            mGestureDownBrightness = lp.screenBrightness * 255
                                            Log.i("JZVD", "current activity brightness: $mGestureDownBrightness")
                                        }
                                    } else {
                                        mChangeVolume = true
                                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                    }
                                }
                            }
                        }
                    }
                    // The seek position moves by the full duration per screen width. For example,
                    // duration 120000, width 1080 and deltaX 540 give +60000ms. The result is
                    // capped at the total duration.
                    if (mChangePosition) {
                        val totalTimeDuration = duration
                        mSeekTimePosition = (mGestureDownPosition + totalTimeDuration * deltaX / mScreenWidth).toInt().toLong()
                        if (mSeekTimePosition > totalTimeDuration)
                            mSeekTimePosition = totalTimeDuration
                        val seekTime = JZUtils.stringForTime(mSeekTimePosition)
                        val totalTime = JZUtils.stringForTime(totalTimeDuration)

                        showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration)
                    }
                    // deltaY is negated so that dragging up raises the volume. A drag of one third
                    // of the screen height spans the whole range; for example, max 15, height 1920
                    // and a 640px upward drag give +15.
                    if (mChangeVolume) {
                        deltaY = -deltaY
                        val max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        val deltaV = (max * deltaY * 3 / mScreenHeight).toInt()
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0)
                        //dialog中显示百分比
                        val volumePercent = (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight).toInt()
                        showVolumeDialog(-deltaY, volumePercent)
                    }

                    // The same one-third-height scale is used on 0–255. The result is clamped
                    // between 0.01 and 1, so a downward drag can never set the window brightness
                    // to exactly 0.
                    if (mChangeBrightness) {
                        deltaY = -deltaY
                        val deltaV = (255 * deltaY * 3 / mScreenHeight).toInt()
                        val params = JZUtils.getWindow(context).attributes

                        if ((mGestureDownBrightness + deltaV) / 255 >= 1) {
                            params.screenBrightness = 1f
                        } else if ((mGestureDownBrightness + deltaV) / 255 <= 0) {
                            params.screenBrightness = 0.01f
                        } else {
                            params.screenBrightness = (mGestureDownBrightness + deltaV) / 255
                        }

                        JZUtils.getWindow(context).attributes = params
                        val brightnessPercent = (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight).toInt()
                        showBrightnessDialog(brightnessPercent)
                    }
                }
                // Closes any gesture dialogs. The seek is only applied on release, and the
                // progress timer, stopped when the gesture locked, is restarted.
                MotionEvent.ACTION_UP -> {
                    Log.i("JZVD", "onTouch surfaceContainer actionUp [" + hashCode() + "] ")
                    mTouchingProgressBar = false
                    dismissProgressDialog()
                    dismissVolumeDialog()
                    dismissBrightnessDialog()
                    if (mChangePosition) {
                        mediaInterface.seekTo(mSeekTimePosition)
                        val duration = duration
                        val progress = mSeekTimePosition * 100 / (if (duration == 0L) 1L else duration)
                        progressBar.progress = progress.toInt()
                    }
                    startProgressTimer()
                }
            }
        }
        return false
    }

    /**
     * Moves this view out of its parent into the activity's decor view. CONTAINER_LIST is reset to
     * hold only the old parent, so gotoScreenNormal returns there. Views still listed in
     * mFullViewList are removed first. The status bar and system UI are hidden only when no other
     * view was in fullscreen.
     */
    override fun gotoScreenFullscreen() {
        val vg = parent as ViewGroup
        vg.removeView(this)
        cloneAJzvd(vg)
        Jzvd.CONTAINER_LIST.clear()
        Jzvd.CONTAINER_LIST.add(vg)
        val vp = JZUtils.scanForActivity(context).window.decorView as ViewGroup
        mFullViewList.forEach { vp.removeView(it) }
        vp.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setScreenFullscreen()
        JZUtils.setRequestedOrientation(context, FULLSCREEN_ORIENTATION)
        if (mFullViewList.size == 0) {
            JZUtils.hideStatusBar(context)
            JZUtils.hideSystemUI(context)
        }
        mFullViewList.clear()
        mFullViewList.add(this)
        mListener?.onOrientationChanged(FULLSCREEN_ORIENTATION)
    }

    /**
     * Needs at least one container in CONTAINER_LIST, which gotoScreenFullscreen provides; with an
     * empty list, last throws. That container's children are cleared, this view is put back in
     * their place, and the entry is popped.
     */
    override fun gotoScreenNormal() {
        gobakFullscreenTime = System.currentTimeMillis()//记录回到正常的时间

        val vp = JZUtils.scanForActivity(context).window.decorView as ViewGroup
        vp.removeView(this)
        CONTAINER_LIST.last.removeAllViews()
        CONTAINER_LIST.last.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        CONTAINER_LIST.pop()
        mFullViewList.clear()
        setScreenNormal()
        JZUtils.showStatusBar(context)
        JZUtils.setRequestedOrientation(context, NORMAL_ORIENTATION)
        JZUtils.showSystemUI(context)
        mListener?.onOrientationChanged(NORMAL_ORIENTATION)
    }

    /**
     * Replaces any earlier listener; only one is kept at a time.
     */
    fun setCustomInteractionListener(listener: OnCustomInteractionListener) {
        this.mListener = listener
    }

    fun getCustomInteractionListener(): OnCustomInteractionListener? {
        return this.mListener
    }
}
