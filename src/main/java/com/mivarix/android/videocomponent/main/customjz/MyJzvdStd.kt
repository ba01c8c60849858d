/*
 * Extends JzvdStd with its own layout, a blurred background, previous/next/more/ringtone buttons
 * and a bottom play/pause button, and reports those taps and completion to one
 * OnCustomInteractionListener. The library drives playback through its state and screen fields.
 * The changeUiTo* overrides turn each of those into a set of visibilities through
 * setAllControlsVisiblity, which also copies the start button's visibility onto the full-screen
 * button, and updateStartImage picks the icons. onTouch handles the surface gestures itself: a
 * drag past 80 px chooses seek, brightness or volume and keeps that mode until the next
 * finger-down. Going full screen moves this view into the activity's decor view and records its
 * old parent in Jzvd.CONTAINER_LIST and itself in the shared mFullViewList, and gotoScreenNormal
 * depends on that record to put it back.
 */
package com.mivarix.android.videocomponent.main.customjz

import android.changker.com.commoncomponent.utils.CommonUtils
import android.changker.com.commoncomponent.view.ToastUtils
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

class MyJzvdStd : JzvdStd {
    companion object {
        /**
         * Shared by every instance through the companion object. It holds the player currently in
         * the decor view in full screen: gotoScreenFullscreen removes older entries from the
         * window and adds itself, and gotoScreenNormal clears it.
         */
        val mFullViewList = mutableListOf<View>()
    }

    /**
     * Receives all custom callbacks. Every call goes through ?., so while it is null, taps on the
     * extra buttons and completion are dropped.
     */
    private var mListener: OnCustomInteractionListener? = null
    /**
     * Start of the load-time measurement. It is set at construction, reset by setUp, and read by
     * changeUiToPlayingClear.
     */
    private var startTime = System.currentTimeMillis()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * A null imgUrl leaves the background untouched. Otherwise Glide loads the image, blurs it
     * with radius 10 after downsampling by 5, and puts it into ivBackground. Both listener methods
     * return false, so Glide still applies its own result or error handling.
     */
    fun setCustomBackground(context: Context, imgUrl: String?) {
        imgUrl?.let {
            val img = findViewById<View>(R.id.ivBackground) as ImageView
            Glide.with(context).load(imgUrl).bitmapTransform(BlurTransformation(context, 10, 5))
                    .listener(object : RequestListener<String, GlideDrawable> {
                        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    })
                    .into(img)
        }
    }

    /**
     * Writes the title only if the layout has tvVideoName. setUp writes the title it receives to
     * the same view, so whichever runs later wins.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvVideoName)?.let {
            it.text = title
        }
    }

    fun pause() {
        // Without a data source, URL map or current URL, only a toast is shown. Pausing acts only
        // in state 3 or 4 (prepared and started, or playing), and every other state does nothing.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
            Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
            return
        }
        when (state) {
            3, STATE_PLAYING -> {
                // The engine is paused first, then onStatePause moves the library state and UI to
                // paused.
                mediaInterface.pause()
                onStatePause()
            }
        }
    }

    /**
     * The library inflates this layout, so it must provide every id looked up in this class.
     */
    override fun getLayoutId(): Int {
        return R.layout.video_custom_jz_layout
    }

    override fun init(context: Context?) {
        super.init(context)
        // SAVE_PROGRESS is a static flag on the library class, so turning it off here affects
        // every player, not only this one.
        SAVE_PROGRESS = false
        // The extra buttons only forward to the listener. If a view is missing, nothing is wired;
        // if the listener is null, the tap is ignored.
        findViewById<ImageView>(R.id.iv_skip_prev)?.setOnClickListener {
            mListener?.onPrevClick()
        }
        findViewById<ImageView>(R.id.iv_skip_next)?.setOnClickListener {
            mListener?.onNextClick()
        }
        findViewById<ImageView>(R.id.iv_bottom_play_pause)?.setOnClickListener {
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
                Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // In state 3 or 4 the button pauses, in 5 it resumes, and in 0 or 6 it starts the video.
            // Other states ignore the tap.
            when (state) {
                0 -> {
                    // A URL starting with "file" or "/" counts as local and plays at once. Any
                    // other URL shows the Wi-Fi dialog instead of playing when Wi-Fi is off and
                    // the shared tip flag is unset. Once setUp has set that flag to true, this
                    // check is passed and startVideo runs directly.
                    if (!jzDataSource.currentUrl.toString().startsWith("file") && !jzDataSource.currentUrl.toString().startsWith("/") &&
                            !JZUtils.isWifiConnected(context) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog()
                        return@setOnClickListener
                    }
                    startVideo()
                }
                3, STATE_PLAYING -> {
                    mediaInterface.pause()
                    onStatePause()
                }
                5 -> {
                    // Resume goes through the existing engine instead of startVideo, which states
                    // 0 and 6 use to start over.
                    mediaInterface.start()
                    onStatePlaying()
                }
                6 -> {
                    // Restarts through startVideo, the same path as state 0 but without the Wi-Fi
                    // check.
                    startVideo()
                }
            }
        }
        findViewById<ConstraintLayout>(R.id.clMoreVideo)?.setOnClickListener {
            mListener?.onMoreClick()
        }

        findViewById<ImageView>(R.id.ivSetRingtone)?.setOnClickListener {
            mListener?.onSetRingtoneClick()
        }
    }

    /**
     * Always picks JZMediaIjk as the engine and index 0 of the source. It then refreshes the
     * title, restarts the load timer, and sets the shared Wi-Fi tip flag so the bottom play
     * button's Wi-Fi check is skipped from then on.
     */
    override fun setUp(url: String?, title: String?) {
        super.setUp(url, title, 0, JZMediaIjk::class.java)
        findViewById<TextView>(R.id.tvVideoName)?.let {
            it.text = title
        }
        startTime = System.currentTimeMillis()
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
    }

    /**
     * Only screens 0 and 1 are handled; any other screen value leaves the controls as they are.
     * Screen 0 hides every control, including the start and full-screen buttons. Screen 1 shows
     * only the top container.
     */
    override fun changeUiToNormal() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
        }
    }

    override fun changeUiToPreparing() {
        super.changeUiToPreparing()
    }

    /**
     * Measures from the last setUp, or from construction, to this call. For example, setUp at 1000
     * ms and this call at 2500 ms toasts 1500. startTime is not reset here, so a later call
     * measures from the same start.
     */
    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        val endTime = System.currentTimeMillis()
        val time = endTime - startTime
        ToastUtils.showToast("视频加载时间：$time", context)
    }

    /**
     * Screen 0 shows only the start button and, through setAllControlsVisiblity, the full-screen
     * button. Screen 1 shows the top and bottom containers and hides the start button.
     */
    override fun changeUiToPlayingShow() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
        }
    }

    /**
     * Uses the same visibility sets as changeUiToPlayingShow; updateStartImage then picks the icon
     * from the state.
     */
    override fun changeUiToPauseShow() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
        }
    }

    /**
     * Screen 0 keeps the start and full-screen buttons visible; screen 1 shows only the top
     * container.
     */
    override fun changeUiToComplete() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
        }
    }

    /**
     * Both screens show the retry layout, and screen 1 adds the top container. The start and
     * full-screen buttons stay hidden.
     */
    override fun changeUiToError() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.VISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.VISIBLE)
                updateStartImage()
            }
        }
    }

    /**
     * Sets the centre start button, the replay text and the bottom play/pause icon from the state.
     * The bottom icon changes only in state 0, states 3 and STATE_PLAYING, and the else branch, so
     * states 6 and 7 keep whatever icon it had. In screen 1 the centre button is hidden while the
     * bottom one stays.
     */
    override fun updateStartImage() {
        when (state) {
            0 -> {
                startButton.setImageResource(R.drawable.ic_video_play)
                replayTextView.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_bottom_play_pause)?.setImageResource(R.drawable.ic_video_play)
                // State 0 gets the play icon, but the centre button is hidden, so playback starts
                // from the bottom button.
                startButton.visibility = View.INVISIBLE
            }
            3, STATE_PLAYING -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.drawable.ic_video_pause)
                replayTextView.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_bottom_play_pause)?.setImageResource(R.drawable.ic_video_pause)
                if (screen == 1) {
                    startButton.visibility = View.INVISIBLE
                }
            }
            // Shows the refresh icon and the replay text, and the centre button is made visible.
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
     * The full-screen button always takes the start button's visibility, so any UI change that
     * shows the start button shows it too. setScreenFullscreen hides both again afterward.
     */
    override fun setAllControlsVisiblity(topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int,
                                         thumbImg: Int, bottomPro: Int, retryLayout: Int) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout)
        fullscreenButton.visibility = startBtn
    }

    /**
     * Restores the embedded layout. The top and bottom containers are gone, the title,
     * more-videos, ringtone and blurred background are visible, and the thin bottom progress bar
     * is raised 56 dp.
     */
    override fun setScreenNormal() {
        super.setScreenNormal()
        fullscreenButton.setImageResource(R.drawable.ic_video_full_screen)
        topContainer.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        findViewById<TextView>(R.id.tvVideoName)?.let {
            it.visibility = View.VISIBLE
        }
        findViewById<ConstraintLayout>(R.id.clMoreVideo)?.let {
            it.visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.ivSetRingtone)?.let {
            it.visibility = View.VISIBLE
        }
        // The cast requires bottom_progress to sit in a RelativeLayout. The margin is changed on
        // the existing params object.
        val bar = findViewById<ProgressBar>(R.id.bottom_progress)?.layoutParams as RelativeLayout.LayoutParams
        bar.bottomMargin = CommonUtils.dip2px(context, 56f)
        findViewById<ImageView>(R.id.ivBackground)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors setScreenNormal: the custom overlays are hidden, the background is gone, and the
     * progress bar margin goes back to 0. The start and full-screen buttons stay hidden until the
     * next UI change shows them.
     */
    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        fullscreenButton.setImageResource(R.drawable.ic_video_full_screen)
        fullscreenButton.visibility = View.INVISIBLE
        startButton.visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tvVideoName)?.let {
            it.visibility = View.INVISIBLE
        }
        findViewById<ConstraintLayout>(R.id.clMoreVideo)?.let {
            it.visibility = View.INVISIBLE
        }
        findViewById<ImageView>(R.id.ivSetRingtone)?.let {
            it.visibility = View.INVISIBLE
        }
        val bar = findViewById<ProgressBar>(R.id.bottom_progress)?.layoutParams as RelativeLayout.LayoutParams
        bar.bottomMargin = CommonUtils.dip2px(context, 0f)
        findViewById<ImageView>(R.id.ivBackground)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Skipped in states 0, 6 and 7, so the controls stay up there. Otherwise the hiding runs later
     * through post on the view's message queue. The thin bottom progress bar replaces the hidden
     * controls except in screen 2.
     */
    override fun dissmissControlView() {
        if (state != 0 && state != 7 && state != 6) {
            post {
                bottomContainer.visibility = View.INVISIBLE
                topContainer.visibility = View.INVISIBLE
                startButton.visibility = View.INVISIBLE
                fullscreenButton.visibility = View.INVISIBLE
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss()
                }
                if (screen != 2) {
                    bottomProgressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Keeps the full-screen button square and the same size as the start button by editing its
     * layout params in place.
     */
    override fun changeStartButtonSize(size: Int) {
        super.changeStartButtonSize(size)
        val lp = fullscreenButton.layoutParams
        lp.height = size
        lp.width = size
    }

    /**
     * After the library shows the seek dialog, its progress drawable and seek-time colour are
     * replaced on every call.
     */
    override fun showProgressDialog(deltaX: Float, seekTime: String?, seekTimePosition: Long, totalTime: String?, totalTimeDuration: Long) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration)
        mDialogProgressBar.progressDrawable = context.getDrawable(R.drawable.video_layer_dialog_progress)
        mDialogSeekTime.setTextColor(context.resources.getColor(R.color.app_yellow))
    }

    /**
     * Applies the same restyling as showProgressDialog to the brightness dialog's bar, on every
     * call.
     */
    override fun showBrightnessDialog(brightnessPercent: Int) {
        super.showBrightnessDialog(brightnessPercent)
        mDialogBrightnessProgressBar.progressDrawable = context.getDrawable(R.drawable.video_layer_dialog_progress)
    }

    /**
     * Applies the same restyling to the volume dialog's bar, after the library has shown it.
     */
    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        super.showVolumeDialog(deltaY, volumePercent)
        mDialogVolumeProgressBar.progressDrawable = context.getDrawable(R.drawable.video_layer_dialog_progress)
    }

    /**
     * The library's completion handling runs first, then the listener is told.
     */
    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        mListener?.onComplete()
    }

    /**
     * Handles touches on the surface and the seek bar. The first when reacts to finger-up and
     * seek-bar touches; the second tracks the drag itself. Returning false leaves the event
     * unconsumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (v.id) {
            cn.jzvd.R.id.surface_container -> {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        startDismissControlViewTimer()
                        if (mChangePosition) {
                            val duration = duration
                            // Percent of the duration, using 1 as the divisor when the duration is
                            // 0. For example, 60000 of 120000 ms gives 50.
                            val progress = (mSeekTimePosition * 100 / if (duration == 0L) 1 else duration).toInt()
                            bottomProgressBar.progress = progress
                        }
                        // A tap, or a drag that only changed brightness, toggles the controls;
                        // seek and volume drags do not.
                        if (!mChangePosition && !mChangeVolume) {
                            onClickUiToggle()
                        }
                    }
                }
            }
            cn.jzvd.R.id.bottom_seek_progress -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The auto-hide timer is paused while the seek bar is held and restarted
                        // on release.
                        cancelDismissControlViewTimer()
                    }
                    MotionEvent.ACTION_UP -> {
                        startDismissControlViewTimer()
                    }
                }
            }
        }
        when (v.id) {
            cn.jzvd.R.id.surface_container -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.i(Jzvd.TAG, "onTouch surfaceContainer actionDown [" + hashCode() + "] ")
                        // Each finger-down clears all three gesture modes, so the next drag
                        // chooses again.
                        mTouchingProgressBar = true

                        mDownX = x
                        mDownY = y
                        mChangeVolume = false
                        mChangePosition = false
                        mChangeBrightness = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        Log.i(Jzvd.TAG, "onTouch surfaceContainer actionMove [" + hashCode() + "] ")
                        var deltaX = x - mDownX
                        var deltaY = y - mDownY
                        val absDeltaX = Math.abs(deltaX)
                        val absDeltaY = Math.abs(deltaY)

                        // Gestures are detected only in screens 0 and 1, and a mode is chosen once
                        // per drag. After one flag is set, this block is skipped until the next
                        // finger-down.
                        if (screen == 1 || screen == 0) {
                            if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                                // A drag must pass 80 px on either axis. Horizontal wins whenever
                                // it has reached 80, even if vertical is larger: dx 90 and dy 200
                                // seek. Seeking is refused in state 7. A vertical drag picks
                                // brightness on the left half of the screen and volume on the
                                // right.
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
                                            // A negative window brightness means the window
                                            // follows the system, so the system setting on its
                                            // 0-255 scale is read. Otherwise the window's 0-1
                                            // value is scaled by 255. If the setting is missing,
                                            // mGestureDownBrightness keeps its earlier value.
                                            if (lp.screenBrightness < 0) {
                                                try {
                                                    mGestureDownBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat()
                                                    Log.i(Jzvd.TAG, "current system brightness: " + mGestureDownBrightness)
                                                } catch (e: Settings.SettingNotFoundException) {
                                                    e.printStackTrace()
                                                }

                                            } else {
                                                mGestureDownBrightness = lp.screenBrightness * 255
                                                Log.i(Jzvd.TAG, "current activity brightness: " + mGestureDownBrightness)
                                            }
                                        } else {
                                            mChangeVolume = true
                                            mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                        }
                                    }
                                }
                            }
                        }
                        if (mChangePosition) {
                            val totalTimeDuration = duration
                            // The seek target scales the drag by duration per screen width.
                            // Starting from 30000 ms, a 270 px drag on a 1080 px screen of a
                            // 120000 ms video gives 30000 + 270 * 120000 / 1080 = 60000. Only the
                            // upper end is clamped, to the duration.
                            mSeekTimePosition = (mGestureDownPosition + deltaX * totalTimeDuration / mScreenWidth).toInt().toLong()
                            if (mSeekTimePosition > totalTimeDuration)
                                mSeekTimePosition = totalTimeDuration
                            val seekTime = JZUtils.stringForTime(mSeekTimePosition)
                            val totalTime = JZUtils.stringForTime(totalTimeDuration)

                            showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration)
                        }
                        if (mChangeVolume) {
                            // Y is negated so that an upward drag raises the value.
                            deltaY = -deltaY
                            val max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                            // A drag of the full screen height covers three times the maximum
                            // volume. With max 15, 192 px up on a 1920 px screen gives 15 * 192 *
                            // 3 / 1920 = 4.5, truncated to 4. Flag 0 shows no system volume panel.
                            // The percent adds the starting share to the drag share: from 5 of 15,
                            // 5 * 100 / 15 is 33 in integer math, plus 30 gives 63.
                            val deltaV = (max * deltaY * 3 / mScreenHeight).toInt()
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0)
                            //dialog中显示百分比
                            val volumePercent = (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight).toInt()
                            showVolumeDialog(-deltaY, volumePercent)
                        }

                        if (mChangeBrightness) {
                            deltaY = -deltaY
                            // Uses the same 3x scaling on the 0-255 range. From 128, a 320 px
                            // upward drag on 1920 px adds 127 (127.5 truncated); 255/255 reaches
                            // 1, so brightness is 1. A 640 px downward drag subtracts 255, the
                            // ratio falls below 0, and the 0.01 floor applies.
                            val deltaV = (255 * deltaY * 3 / mScreenHeight).toInt()
                            val params = JZUtils.getWindow(context).attributes
                            if ((mGestureDownBrightness + deltaV) / 255 >= 1) {//这和声音有区别，必须自己过滤一下负值
                                params.screenBrightness = 1f
                            } else if ((mGestureDownBrightness + deltaV) / 255 <= 0) {
                                params.screenBrightness = 0.01f
                            } else {
                                params.screenBrightness = (mGestureDownBrightness + deltaV) / 255
                            }
                            // The edited attributes must be set back on the window for the change
                            // to take effect.
                            JZUtils.getWindow(context).attributes = params
                            val brightnessPercent = (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight).toInt()
                            showBrightnessDialog(brightnessPercent)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        Log.i(Jzvd.TAG, "onTouch surfaceContainer actionUp [" + hashCode() + "] ")
                        mTouchingProgressBar = false
                        // All three dialogs are dismissed, whatever the gesture was.
                        dismissProgressDialog()
                        dismissVolumeDialog()
                        dismissBrightnessDialog()
                        if (mChangePosition) {
                            // The seek happens only on release; during the drag only the dialog
                            // moved. The main progress bar is set at once with the same percent
                            // rule as the first block.
                            mediaInterface.seekTo(mSeekTimePosition)
                            val duration = duration
                            val progress = (mSeekTimePosition * 100 / if (duration == 0L) 1 else duration).toInt()
                            progressBar.progress = progress
                        }
                        if (mChangeVolume) {
                        }
                        // Restarted on every release, including taps that never cancelled it.
                        startProgressTimer()
                    }
                }
            }
        }
        return false
    }

    /**
     * Moves this player from its container into the activity's decor view. The old parent becomes
     * the only entry in CONTAINER_LIST, which gotoScreenNormal reads back.
     */
    override fun gotoScreenFullscreen() {
        // The player must have a ViewGroup parent; otherwise this cast throws.
        val vg = parent as ViewGroup
        vg.removeView(this)
        cloneAJzvd(vg)
        Jzvd.CONTAINER_LIST.clear()
        Jzvd.CONTAINER_LIST.add(vg)
        val vp = JZUtils.scanForActivity(context).window.decorView as ViewGroup
        // Removes any player left in full screen by an earlier call before this one is added.
        for (view in mFullViewList) {
            vp.removeView(view)
        }
        vp.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        setScreenFullscreen()
        JZUtils.setRequestedOrientation(context, Jzvd.FULLSCREEN_ORIENTATION)
        // The status bar and system UI are hidden only when the shared list was empty on entry,
        // that is, when no player was already in full screen.
        if (mFullViewList.size == 0) {
            JZUtils.hideStatusBar(context)
            JZUtils.hideSystemUI(context)
        }
        mFullViewList.clear()
        mFullViewList.add(this)
        mListener?.onOrientationChanged(Jzvd.FULLSCREEN_ORIENTATION)
    }

    /**
     * CONTAINER_LIST must not be empty. Its last container is emptied of all views, including
     * anything placed there on entry, then receives this player, and only after that is an entry
     * popped.
     */
    override fun gotoScreenNormal() {
        gobakFullscreenTime = System.currentTimeMillis()//退出全屏的时刻
        val vg = JZUtils.scanForActivity(context).window.decorView as ViewGroup
        vg.removeView(this)
        Jzvd.CONTAINER_LIST.last.removeAllViews()
        Jzvd.CONTAINER_LIST.last.addView(this,
                FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))

        Jzvd.CONTAINER_LIST.pop()
        // Clearing the shared list makes the next full-screen entry hide the system UI again.
        mFullViewList.clear()
        setScreenNormal()
        JZUtils.showStatusBar(context)
        JZUtils.setRequestedOrientation(context, Jzvd.NORMAL_ORIENTATION)
        JZUtils.showSystemUI(context)
        mListener?.onOrientationChanged(Jzvd.NORMAL_ORIENTATION)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setCustomInteractionListener(listener: OnCustomInteractionListener) {
        mListener = listener
    }

    fun getCustomInteractionListener(): OnCustomInteractionListener? {
        return mListener
    }

    /**
     * Callbacks from the player to its host. onOrientationChanged receives the Jzvd full-screen or
     * normal orientation constant after each switch. The click methods fire from the extra
     * buttons, and onComplete fires after auto-completion.
     */
    interface OnCustomInteractionListener {
        fun onOrientationChanged(orientation: Int)
        fun onPrevClick()
        fun onNextClick()
        fun onMoreClick()
        fun onComplete()
        fun onSetRingtoneClick()
    }
}
