/*
 * Customizes the JZVD standard player view with its own layout, controls, touch gestures and
 * fullscreen handling, and reports skip, favorite, ringtone, notice, orientation and completion
 * events to one OnCustomInteractionListener set by the host. Host code calls setUp with a URL and
 * title, which passes JZMediaIjk as the media engine and resets startTime. startVideo then builds
 * that engine by reflection, attaches the texture view, takes audio focus and enters the preparing
 * state. The surface tap, the bottom play/pause button, pause and resume all branch on the
 * inherited integer state and share one empty-source guard, while the changeUiTo* overrides and
 * updateStartImage pick control visibility per screen value. Fullscreen switching moves this view
 * between its parent container and the activity's decor view, tracked through the inherited
 * CONTAINER_LIST and the companion-level mFullViewList that all instances share.
 */
package com.mivarix.android.videocomponent.player.customjz

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.jzvd.JZMediaInterface
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.main.custommedia.JZMediaIjk

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * The two constructors match the standard view constructors, so the player can be created in code
 * or inflated from XML; both go straight to JzvdStd, whose init inflates getLayoutId.
 */
class MyJzvdStd : JzvdStd {

    /**
     * Null until setCustomInteractionListener is called; every callback goes through ?., so events
     * raised before that are dropped without error.
     */
    private var mListener: OnCustomInteractionListener? = null
    /**
     * Cleared on ACTION_DOWN and set once a drag passes the 80-pixel threshold; ACTION_UP finishes
     * the gesture and consumes the event only when it is true, so a plain tap returns false and
     * still reaches click handling.
     */
    private var mActionMoved: Boolean = false
    /**
     * Written by setFavoriteVisibility and read by setScreenNormal.
     */
    private var mIsFavoriteNeedShow = true
    /**
     * Reset to the current time in setUp; changeUiToPlayingClear measures elapsed milliseconds
     * from it.
     */
    private var startTime = System.currentTimeMillis()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Loads the image blurred by BlurTransformation (radius 10, sampling 5) into ivBackground; a
     * null URL leaves the background unchanged. Both listener callbacks return false, so Glide
     * goes on with its default handling and sets the result or error on the target itself.
     */
    fun setCustomBackground(context: Context, imgUrl: String?){
        if (imgUrl != null){
            Glide.with(context).load(imgUrl).bitmapTransform(BlurTransformation(context, 10, 5))
                    .listener(object : RequestListener<String, GlideDrawable> {
                        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    })
                    .into(findViewById(R.id.ivBackground) as ImageView?)
        }
    }

    /**
     * Loads the image into thumbImageView and, once it is ready, resizes the view's height so the
     * image fills the current width at its own aspect ratio; a null URL does nothing.
     */
    fun setThumbImg(context: Context, imgUrl: String?, type: Int) {
        if (imgUrl != null) {
            var url = imgUrl
            Glide.with(getContext()).load(url)
                    .listener(object : RequestListener<String, GlideDrawable> {
                        override fun onException(e: Exception, model: String, target: Target<GlideDrawable>, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        override fun onResourceReady(resource: GlideDrawable, model: String, target: Target<GlideDrawable>, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                            if (thumbImageView != null) {
                                // FIT_XY stretches the drawable to the view bounds, so the aspect
                                // ratio is preserved only by the height computed below.
                                if (thumbImageView.scaleType != ImageView.ScaleType.FIT_XY) {
                                    thumbImageView.scaleType = ImageView.ScaleType.FIT_XY
                                }
                                // Example: content width 1080 (view 1120 minus 20 padding on each
                                // side) and an image of 720 x 1280 give scale 1.5, so height =
                                // 1280 * 1.5 + top and bottom padding; with 20 + 20 that is 1960.
                                val imgWidth = resource.intrinsicWidth
                                val imgHeight = resource.intrinsicHeight
                                val viewWidth = thumbImageView.width - thumbImageView.paddingLeft - thumbImageView.paddingRight

                                val scale = viewWidth.toFloat() / imgWidth
                                val viewHeight = (imgHeight * scale + thumbImageView.paddingTop + thumbImageView.paddingBottom).toInt()

                                // The layout params object is reassigned to the view so the new
                                // height triggers a layout pass.
                                val para = thumbImageView.layoutParams
                                para.height = viewHeight
                                thumbImageView.layoutParams = para
                            }
                            // Returning false lets Glide still set the drawable into
                            // thumbImageView after the height change.
                            return false
                        }
                    }).into(thumbImageView)
        }
    }

    /**
     * Switches between the filled and outline favorite icons; if the layout lacks ivFavorite,
     * nothing happens.
     */
    fun updateFavoriteState(favortie: Boolean) {
        val ivFavorite = findViewById(R.id.ivFavorite) as ImageView?
        if (ivFavorite != null) {
            ivFavorite.setImageResource(if (favortie) R.drawable.ic_video_favorited else R.drawable.ic_video_favorite)
        }
    }

    /**
     * The flag is kept for setScreenNormal, which reapplies favorite visibility on each return to
     * the normal screen.
     */
    fun setFavoriteVisibility(visible: Boolean) {
        mIsFavoriteNeedShow = visible
        val ivFavorite = findViewById(R.id.ivFavorite) as ImageView?
        if (ivFavorite != null) {
            ivFavorite.visibility = View.INVISIBLE
        }
    }

    /**
     * setUp writes the same TextView, so a later setUp call overwrites a title set here.
     */
    fun setTitle(title: String) {
        val tvTitle = findViewById(R.id.tvVideoName) as TextView?
        if (tvTitle != null) {
            tvTitle.text = title
        }
    }

    /**
     * Without a data source, URL map or current URL, only a toast is shown and the engine is not
     * touched.
     */
    fun pause() {
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
            Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
            return
        }
        // Pausing acts only in state 3 or 4 (prepared and started, or playing). Calls in any other state are ignored.
        if (state == 3 || state == STATE_PLAYING) {
            mediaInterface.pause()
            onStatePause()
        }
    }

    /**
     * Same guard as pause; only state 5 restarts the engine and moves to playing through
     * onStatePlaying, so other states are ignored.
     */
    fun resume() {
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
            Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
            return
        }
        if (state == 5) {
            mediaInterface.start()
            onStatePlaying()
        }
    }

    /**
     * All findViewById lookups in this class rely on IDs in this layout; each is null-checked, so
     * a layout without a given view just skips that control.
     */
    override fun getLayoutId(): Int {
        return R.layout.video_custom_jz_layout_3
    }

    /**
     * super.init must run first because it inflates the layout; lookups before it would return
     * null. SAVE_PROGRESS is a static on Jzvd, so turning it off here applies to every player in
     * the process.
     */
    override fun init(context: Context?) {
        super.init(context)
        Jzvd.SAVE_PROGRESS = false
        val ivPrev = findViewById(R.id.iv_skip_prev) as ImageView?
        if (ivPrev != null){
            ivPrev.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    mListener?.onPrevClick()
                }
            })
        }

        val ivNext = findViewById(R.id.iv_skip_next) as ImageView?
        if (ivNext != null){
            ivNext.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    mListener?.onNextClick()
                }
            })
        }

        // Mirrors the surface-tap logic in onClick, so the bottom button and a tap on the video
        // toggle playback the same way.
        var ivShowPlayPause = findViewById(R.id.iv_bottom_play_pause) as ImageView?
        if (ivShowPlayPause != null){
            ivShowPlayPause.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
                        Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (state == 0) {
                        // URLs starting with "file" or "/" are treated as local and skip the Wi-Fi
                        // check. Because setUp sets WIFI_TIP_DIALOG_SHOWED to true, this dialog
                        // branch is skipped after setUp for as long as the flag stays true.
                        if (!jzDataSource.currentUrl.toString().startsWith("file") &&
                                !jzDataSource.currentUrl.toString().startsWith("/") &&
                                !JZUtils.isWifiConnected(context) &&
                                !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                            showWifiDialog()
                            return
                        }
                        startVideo()
                    } else if (state == 3 || state == STATE_PLAYING) {
                        mediaInterface.pause()
                        onStatePause()
                    } else if (state == 5) {
                        mediaInterface.start()
                        onStatePlaying()
                    } else if (state == 6) {
                        startVideo()
                    }
                }
            })
        }

        // Favorite, ringtone and notice taps do nothing here beyond forwarding to the listener;
        // any state change such as updateFavoriteState is left to the host.
        val ivFavotite = findViewById(R.id.ivFavorite) as ImageView?
        if (ivFavotite != null){
            ivFavotite.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    mListener?.onFavClick()
                }
            })
        }

        val setRingtone = findViewById(R.id.tvSetRingtone) as TextView?
        if (setRingtone != null) {
            setRingtone.setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    mListener?.onSetRingtoneClick()
                }
            })
        }

        val ivShowNotice = findViewById(R.id.ivShowNotice) as ImageView?
        if (ivShowNotice != null){
            ivShowNotice.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    mListener?.onShowNoticeClick()
                }
            })
        }
    }

    /**
     * Passes screen 0 and JZMediaIjk to the base setUp, so every source set this way plays through
     * that engine regardless of the two-argument call.
     */
    override fun setUp(url: String?, title: String?) {
        super.setUp(url, title, 0, JZMediaIjk::class.java)
        val tvTitle = findViewById(R.id.tvVideoName) as TextView?
        if (tvTitle != null) {
            tvTitle.text = title
        }

        startTime = System.currentTimeMillis()
        // WIFI_TIP_DIALOG_SHOWED is a Jzvd static, so this suppresses the Wi-Fi dialog for every
        // player, not just this one.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true //视为已弹出过Wifi提示
    }

    /**
     * The order matters: this view is registered as current first, the engine is created before
     * addTextureView so the surface has a player to attach to, and onStatePreparing runs last to
     * switch state and UI.
     */
    override fun startVideo() {
        Log.d(TAG, "startVideo [" + this.hashCode() + "] ")
        Jzvd.setCurrentJzvd(this)
        try {
            // mediaInterfaceClass must declare a public constructor taking a Jzvd; if reflection
            // fails, the exception is only printed and mediaInterface keeps whatever value it held
            // before.
            val con = mediaInterfaceClass.getConstructor(Jzvd::class.java) as Constructor<JZMediaInterface>
            mediaInterface = con.newInstance(this)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        addTextureView()
        mAudioManager = applicationContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Requests permanent focus on the music stream through the shared
        // Jzvd.onAudioFocusChangeListener.
        mAudioManager.requestAudioFocus(Jzvd.onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        // The flag is added to the window of the activity found from this view's context, which
        // keeps the screen on while the video is prepared and played.
        JZUtils.scanForActivity(getContext()).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onStatePreparing()
    }

    /**
     * Argument order for setAllControlsVisiblity is top container, bottom container, start button,
     * loading, thumbnail, bottom progress, retry layout. On screen 0 only the thumbnail shows; on
     * screen 1 only the top container. Any other screen value leaves the controls unchanged.
     */
    override fun changeUiToNormal() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
                updateStartImage()
            }
        }
    }

    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
    }

    /**
     * Screen 0 shows only the start button; screen 1 shows top and bottom containers with the
     * center button hidden, leaving the bottom play/pause as the toggle.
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
        }
    }

    /**
     * Uses exactly the same visibility as changeUiToPlayingShow, so paused and playing overlays
     * differ only in the icons updateStartImage picks.
     */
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
        }
    }

    /**
     * Screen 0 shows only the start button (set to refresh by updateStartImage for state 6);
     * screen 1 shows only the top container.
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
        }
    }

    /**
     * The retry layout shows on both screens; screen 1 also keeps the top container for
     * navigation.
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
        }
    }

    /**
     * Every changeUiTo* override calls this right after setAllControlsVisiblity, so the
     * startButton visibility set here wins over the startBtn argument; for example, in state 4 on
     * screen 1 it is set VISIBLE and then back to INVISIBLE.
     */
    override fun updateStartImage() {
        // The bottom play/pause icon mirrors the state: it shows pause only in state 3 or 4 and play in
        // states 0 and the fallback branch. States 6 and 7 leave it unchanged.
        if (state == 0) {
            startButton.setImageResource(R.drawable.ic_video_portrait_play)
            replayTextView.visibility = View.GONE
            val ivShowPlayPause = findViewById(R.id.iv_bottom_play_pause) as ImageView?
            if (ivShowPlayPause != null){
                ivShowPlayPause.setImageResource(R.drawable.ic_video_play)
            }
            // In state 0 the center button gets the play icon but stays hidden, so only the
            // thumbnail and the bottom button are visible.
            startButton.visibility = View.INVISIBLE
        } else if (state == 3 || state == STATE_PLAYING) {
            startButton.visibility = View.VISIBLE
            startButton.setImageResource(R.drawable.ic_video_pause)
            replayTextView.visibility = View.GONE

            val ivShowPlayPause = findViewById(R.id.iv_bottom_play_pause) as ImageView?
            if (ivShowPlayPause != null){
                ivShowPlayPause.setImageResource(R.drawable.ic_video_pause)
            }
            if (screen == 1) {
                startButton.visibility = View.INVISIBLE
            }
        } else if (state == 6) {
            startButton.visibility = View.VISIBLE
            startButton.setImageResource(R.drawable.ic_video_refresh)
            replayTextView.visibility = View.VISIBLE

        } else if (state == 7) {
            startButton.visibility = View.INVISIBLE
            replayTextView.visibility = View.GONE
        } else {
            startButton.setImageResource(R.drawable.ic_video_portrait_play)
            replayTextView.visibility = View.GONE
            val ivShowPlayPause = findViewById(R.id.iv_bottom_play_pause) as ImageView?
            if (ivShowPlayPause != null){
                ivShowPlayPause.setImageResource(R.drawable.ic_video_play)
            }
            if (screen == 1) {
                startButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only forwards to the base implementation, so its behaviour equals the inherited one.
     */
    override fun setAllControlsVisiblity(topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int, thumbImg: Int, bottomPro: Int, retryLayout: Int) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout)
    }

    /**
     * Does not call the base version; it hides the fullscreen button and both containers, keeps
     * the title, and shows the blurred ivBackground behind the video.
     */
    override fun setScreenNormal() {
        fullscreenButton.setImageResource(R.drawable.ic_video_full_screen)
        fullscreenButton.visibility = View.GONE
        topContainer.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        val tvVideoName = findViewById(R.id.tvVideoName) as TextView?
        if (tvVideoName != null) {
            tvVideoName.visibility = View.VISIBLE
        }
        if (mIsFavoriteNeedShow) {
            val ivFavorite = findViewById(R.id.ivFavorite) as ImageView?
            if (ivFavorite != null) {
                ivFavorite.visibility = View.INVISIBLE
            }
        } else {
            val ivFavorite = findViewById(R.id.ivFavorite) as ImageView?
            if (ivFavorite != null) {
                ivFavorite.visibility = View.INVISIBLE
            }
        }

        val tvSetRingtone = findViewById(R.id.tvSetRingtone) as TextView?
        if (tvSetRingtone != null) {
            tvSetRingtone.visibility = View.INVISIBLE
        }

        val background = findViewById(R.id.ivBackground) as ImageView?
        if (background != null){
            background.visibility = View.VISIBLE
        }

    }

    /**
     * Runs the base fullscreen setup first and then hides the extra overlays; the background is
     * set GONE, not INVISIBLE, so it takes no layout space.
     */
    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        fullscreenButton.setImageResource(R.drawable.ic_video_full_screen)
        fullscreenButton.visibility = View.INVISIBLE
        startButton.visibility = View.INVISIBLE
        val tvVideoName = findViewById(R.id.tvVideoName) as TextView?
        if (tvVideoName != null){
            tvVideoName.visibility = View.INVISIBLE
        }

        val ivFavorite = findViewById(R.id.ivFavorite) as ImageView?
        if (ivFavorite != null){
            ivFavorite.visibility = View.INVISIBLE
        }

        val tvSetRingtone = findViewById(R.id.tvSetRingtone) as TextView?
        if (tvSetRingtone != null) {
            tvSetRingtone.visibility = View.INVISIBLE
        }

        val background = findViewById(R.id.ivBackground) as ImageView?
        if (background != null){
            background.visibility = View.GONE
        }

    }

    /**
     * Auto-hide is skipped for states 0, 6 and 7 so their controls stay on screen. The changes are
     * queued with post and run on the UI thread that owns this view.
     */
    override fun dissmissControlView() {
        if (state != 0
                && state != 7
                && state != 6) {
            post(Runnable {
                bottomContainer.visibility = View.INVISIBLE
                topContainer.visibility = View.INVISIBLE
                startButton.visibility = View.INVISIBLE
                fullscreenButton.visibility = View.GONE
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss()
                }
                // The thin bottom progress bar replaces the hidden controls on every screen value
                // except 2.
                if (screen != 2) {
                    bottomProgressBar.visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * The fullscreen button is resized in place to the same size x size as the start button.
     */
    override fun changeStartButtonSize(size: Int) {
        super.changeStartButtonSize(size)
        val lp = fullscreenButton.layoutParams
        lp.height = size
        lp.width = size
    }

    /**
     * The base call creates or updates the seek dialog; its progress drawable and time color are
     * restyled on every call.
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
     * The base completion handling runs before the listener hears onComplete, so the host sees the
     * finished state.
     */
    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        mListener?.onComplete()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val id = v.id
        // Only surface and seek-bar touches are handled; every other view falls through to return
        // false.
        if (id == cn.jzvd.R.id.surface_container) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.i(TAG, "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ")
                    mActionMoved = false
                    // Marks a touch in progress and clears all three gesture modes, so a new drag
                    // chooses its mode afresh from this down point.
                    mTouchingProgressBar = true

                    mDownX = x
                    mDownY = y
                    mChangeVolume = false
                    mChangePosition = false
                    mChangeBrightness = false
                }
                MotionEvent.ACTION_MOVE -> {
                    Log.i(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ")
                    var deltaX = x - mDownX
                    var deltaY = y - mDownY
                    val absDeltaX = Math.abs(deltaX)
                    val absDeltaY = Math.abs(deltaY)
                    if (screen == 1 || screen == 0) {
                        // A mode is chosen once per drag, only on screen 0 or 1, and only after a
                        // move of more than 80 pixels on either axis. Once chosen it stays for the
                        // rest of the gesture.
                        if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                            if (absDeltaX > 80 || absDeltaY > 80) {
                                mActionMoved = true
                                cancelProgressTimer()
                                // Example: dx 90, dy 200 selects seek (dx at least 80). Dx 40, dy
                                // 120 falls to the brightness/volume branch. Dx exactly 80 with dy
                                // under 80 selects nothing yet, because the outer check needs more
                                // than 80.
                                if (absDeltaX >= 80) {
                                    // 错误状态下不响应进度拖动
                                    if (state != 7) {
                                        mChangePosition = true
                                        mGestureDownPosition = this.currentPositionWhenPlaying
                                    }
                                    // A mostly horizontal drag stops the parent from intercepting,
                                    // so an enclosing scrolling view cannot take over the seek.
                                    if (absDeltaX > absDeltaY) {
                                        parent.requestDisallowInterceptTouchEvent(true)
                                    } else {
                                        parent.requestDisallowInterceptTouchEvent(false)
                                    }
                                } else {
                                    //x轴滑动距离未达到阈值
                                    if (mDownX < mScreenWidth * 0.5f) {//左侧改变亮度
                                        mChangeBrightness = true
                                        val lp = JZUtils.getWindow(context).getAttributes()
                                        // A negative screenBrightness means the window follows the
                                        // system setting, so the 0 to 255 system value is read
                                        // instead. Otherwise the window's 0 to 1 value is scaled
                                        // to the same 0 to 255 range.
                                        if (lp.screenBrightness < 0) {
                                            try {
                                                mGestureDownBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS).toFloat()
                                                Log.i(TAG, "current system brightness: " + mGestureDownBrightness)
                                            } catch (e: Settings.SettingNotFoundException) {
                                                e.printStackTrace()
                                            }

                                        } else {
                                            mGestureDownBrightness = lp.screenBrightness * 255
                                            Log.i(TAG, "current activity brightness: " + mGestureDownBrightness)
                                        }
                                    } else {//右侧改变声音
                                        mChangeVolume = true
                                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                    }
                                }
                            }
                        }
                    }
                    if (mChangePosition) {
                        val totalTimeDuration = duration
                        // The full width maps to the full duration. Example: duration 200000 ms,
                        // width 1000, start 50000 and deltaX 250 give 50000 + 200000 * 250 / 1000
                        // = 100000.
                        mSeekTimePosition = (mGestureDownPosition + totalTimeDuration * deltaX / mScreenWidth).toInt().toLong()
                        if (mSeekTimePosition > totalTimeDuration)
                            mSeekTimePosition = totalTimeDuration
                        val seekTime = JZUtils.stringForTime(mSeekTimePosition)
                        val totalTime = JZUtils.stringForTime(totalTimeDuration)

                        showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration)
                    }
                    if (mChangeVolume) {
                        // Screen y grows downward, so the sign is flipped to make an upward swipe
                        // positive. Only one of volume and brightness is set per drag, so deltaY
                        // is flipped once.
                        deltaY = -deltaY
                        val max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        // A third of the screen height covers the whole range. Example: max 15,
                        // height 1920, swipe up 320 gives 15 * 320 * 3 / 1920 = 7.5, truncated to
                        // 7 steps.
                        val deltaV = (max * deltaY * 3 / mScreenHeight).toInt()
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0)
                        //dialog中显示百分比
                        val volumePercent = (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight).toInt()
                        showVolumeDialog(-deltaY, volumePercent)
                    }

                    if (mChangeBrightness) {
                        deltaY = -deltaY
                        // Same one-third-height scale on 0 to 255. Example: start 128, swipe up
                        // 640 of 1920 gives 255, and 383 / 255 is at least 1, so brightness is set
                        // to 1.
                        val deltaV = (255 * deltaY * 3 / mScreenHeight).toInt()
                        val params = JZUtils.getWindow(context).getAttributes()
                        if ((mGestureDownBrightness + deltaV) / 255 >= 1) {//这和声音有区别，必须自己过滤一下负值
                            params.screenBrightness = 1f
                        } else if ((mGestureDownBrightness + deltaV) / 255 <= 0) {
                            // The lower bound is 0.01 and not 0, so the window keeps a small
                            // visible brightness.
                            params.screenBrightness = 0.01f
                        } else {
                            params.screenBrightness = (mGestureDownBrightness + deltaV) / 255
                        }
                        JZUtils.getWindow(context).setAttributes(params)
                        val brightnessPercent = (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight).toInt()
                        showBrightnessDialog(brightnessPercent)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Log.i(TAG, "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ")
                    // Without a recognized drag, the gesture falls through to return false so the
                    // tap still reaches onClick.
                    if (mActionMoved) {
                        mTouchingProgressBar = false
                        startDismissControlViewTimer()
                        dismissProgressDialog()
                        dismissVolumeDialog()
                        dismissBrightnessDialog()
                        if (mChangePosition) {
                            mediaInterface.seekTo(mSeekTimePosition)
                            val duration = duration
                            // A zero duration is replaced by 1 to avoid dividing by zero. Example:
                            // 100000 of 200000 ms gives 50 for both progress bars.
                            val progress = mSeekTimePosition * 100 / if (duration == 0L) 1L else duration
                            progressBar.progress = progress.toInt()
                            bottomProgressBar.progress = progress.toInt()
                        }
                        startProgressTimer()

                        // Returning true consumes the release, so a finished drag does not also
                        // count as a tap.
                        return true
                    }
                }
            }
        } else if (id == cn.jzvd.R.id.bottom_seek_progress) {
            when (event.action) {
                // Auto-hide is paused while the seek bar is held and restarted on release, so the
                // controls stay up during a drag.
                MotionEvent.ACTION_DOWN -> cancelDismissControlViewTimer()
                MotionEvent.ACTION_UP -> startDismissControlViewTimer()
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        // A surface tap toggles playback with the same state branches as the bottom button; any
        // other view goes to the base handler.
        if (v != null && v.id == R.id.surface_container) {
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
                Toast.makeText(context, resources.getString(cn.jzvd.R.string.no_url), Toast.LENGTH_SHORT).show()
                return
            }
            if (state == 0) {
                if (!jzDataSource.currentUrl.toString().startsWith("file") &&
                        !jzDataSource.currentUrl.toString().startsWith("/") &&
                        !JZUtils.isWifiConnected(context) &&
                        !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog()
                    return
                }
                startVideo()
            } else if (state == 3 || state == STATE_PLAYING) {
                Log.d(TAG, "pauseVideo [" + this.hashCode() + "] ")
                mediaInterface.pause()
                onStatePause()
            } else if (state == 5) {
                mediaInterface.start()
                onStatePlaying()
            } else if (state == 6) {
                startVideo()
            }
        } else {
            super.onClick(v)
        }
    }

    /**
     * The base toggle is skipped until a data source exists, so taps before setUp do not show or
     * hide controls.
     */
    override fun onClickUiToggle() {
        if (jzDataSource != null){
            super.onClickUiToggle()
        }
    }

    /**
     * Detaches this view, hands the emptied parent to cloneAJzvd, and records that parent as the
     * only entry in CONTAINER_LIST so gotoScreenNormal knows where to return.
     */
    override fun gotoScreenFullscreen() {
        val vg = getParent() as ViewGroup
        vg.removeView(this)
        cloneAJzvd(vg)
        Jzvd.CONTAINER_LIST.clear()
        Jzvd.CONTAINER_LIST.add(vg)
        val vp = JZUtils.scanForActivity(getContext()).window.decorView as ViewGroup//活动的根布局

        // Views left in the shared list from an earlier fullscreen switch are removed from the
        // decor view first, so at most one fullscreen player stays attached.
        for (view in mFullViewList) {
            vp.removeView(view)
        }
        vp.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        this.setScreenFullscreen()
        JZUtils.setRequestedOrientation(getContext(), Jzvd.FULLSCREEN_ORIENTATION)
        // The status bar and system UI are hidden only when no player was fullscreen before; the
        // list is then reset to hold just this view.
        if (mFullViewList.size == 0) {
            JZUtils.hideStatusBar(context)
            JZUtils.hideSystemUI(context)
        }
        mFullViewList.clear()
        mFullViewList.add(this)
        mListener?.onOrientationChanged(Jzvd.FULLSCREEN_ORIENTATION)
    }

    /**
     * Expects the container recorded by gotoScreenFullscreen: the last CONTAINER_LIST entry is
     * emptied, this view is put back into it at full size, and pop then removes that entry.
     */
    override fun gotoScreenNormal() {
        gobakFullscreenTime = System.currentTimeMillis()//退出全屏的时间
        val vp = JZUtils.scanForActivity(getContext()).window.decorView as ViewGroup//最外层布局
        vp.removeView(this)
        CONTAINER_LIST.getLast().removeAllViews()
        CONTAINER_LIST.getLast().addView(this,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        CONTAINER_LIST.pop()
        // Clearing the shared list tells the next gotoScreenFullscreen that no player is
        // fullscreen, so it will hide the system bars again.
        mFullViewList.clear()
        this.setScreenNormal()//这块可以放到改变UI里面
        JZUtils.showStatusBar(getContext())
        JZUtils.setRequestedOrientation(getContext(), Jzvd.NORMAL_ORIENTATION)
        JZUtils.showSystemUI(context)
        mListener?.onOrientationChanged(Jzvd.NORMAL_ORIENTATION)
    }

    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    fun setCustomInteractionListener(listener: OnCustomInteractionListener) {
        mListener = listener
    }

    fun getCustomInteractionListener(): OnCustomInteractionListener? {
        return mListener
    }

    /**
     * Callbacks run from the click handlers in init, from onStateAutoComplete and from the
     * fullscreen switches. onOrientationChanged gets Jzvd.FULLSCREEN_ORIENTATION or
     * Jzvd.NORMAL_ORIENTATION.
     */
    interface OnCustomInteractionListener {
        fun onOrientationChanged(orientation: Int)
        fun onPrevClick()
        fun onNextClick()
        fun onFavClick()
        fun onSetRingtoneClick()
        fun onShowNoticeClick()
        fun onComplete()
    }

    companion object {
        /**
         * Shared by every MyJzvdStd instance; gotoScreenFullscreen leaves it holding only the view
         * that went fullscreen, and gotoScreenNormal empties it.
         */
        val mFullViewList: MutableList<View> = ArrayList()
    }
}
