/*
 * Shows a floating audio player over the content area of subclassed screens. The player is visible
 * only when the user has not hidden it and the play list is not empty. The shared player view is
 * attached on resume and detached on pause. Play list size is fetched synchronously from the
 * "app.main" component on resume, after a service bind, and on each queue-changed broadcast. Each
 * fetch then recomputes the player's visibility.
 */
package android.changker.com.commoncomponent.base

import android.changker.com.commoncomponent.utils.CommonUtils
import android.changker.com.commoncomponent.views.FloatAudioPlayer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.billy.cc.core.component.CC

/**
 * Broadcast action this screen listens for to learn that the play list changed.
 */
private const val MEDIA_SERVICE_PLAY_LIST_CHANGED = "com.mivarix.womusicplayer.queuechanged"

abstract class BaseFloatWindowActivity : BaseActivity() {

    protected var mContentContainer: FrameLayout? = null
    var mFloatView: FloatAudioPlayer? = null
    private var mEventReceiver: EventReceiver? = null
    /**
     * Both flags must be true for the player to show; the user flag starts true, and the player
     * flag starts false until a play list size is read.
     */
    private var isShowFloatByUser: Boolean = true
    private var isShowFloatByPlayer: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView as ViewGroup
        // Assumes a fixed decor view tree: the decor's first child must be a ViewGroup whose
        // second child is a FrameLayout. Any other tree makes these casts throw.
        val contentRoot = decorView.getChildAt(0) as ViewGroup
        mContentContainer = contentRoot.getChildAt(1) as FrameLayout
        // The player comes from getInstance on the application context, so screens may share one
        // view, which is why it is only attached while resumed.
        mFloatView = FloatAudioPlayer.getInstance(applicationContext)
        registerEventReceiver()
    }

    protected override fun onResume() {
        super.onResume()
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        layoutParams.bottomMargin = CommonUtils.dip2px(this, 60f)
        layoutParams.rightMargin = CommonUtils.dip2px(this, 20f)
        if (mContentContainer != null) {
            // A view can have only one parent. The removal in onPause keeps this add from finding
            // the player still attached to a previous screen, because that screen pauses before
            // this one resumes.
            mContentContainer?.addView(mFloatView, layoutParams)
            // Example: a size of 3 sets the player flag true, 0 sets it false.
            isShowFloatByPlayer = playListSize > 0
            updateFloatViewState()
        }
    }

    protected override fun onPause() {
        super.onPause()
        mContentContainer?.removeView(mFloatView)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventReceiver()
    }

    protected override fun bindServiceSuccess() {
        super.bindServiceSuccess()
        isShowFloatByPlayer = playListSize > 0
        updateFloatViewState()
    }

    fun showFloatViewByUser() {
        isShowFloatByUser = true
        updateFloatViewState()
    }

    fun hideFloatViewByUser() {
        isShowFloatByUser = false
        updateFloatViewState()
    }

    private fun updateFloatViewState() {
        if (isShowFloatByUser && isShowFloatByPlayer) {
            mFloatView?.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the player but keeps its space in the layout.
            mFloatView?.visibility = View.INVISIBLE
        }
    }

    private val playListSize: Int
        get() {
            val cc = CC.obtainBuilder("app.main").setActionName("getPlayListSize").build()
            val result = cc.call()
            // Blocks the calling thread until the component replies. A missing play_list_size item
            // counts as 0, which hides the player.
            return result.getDataItem<Int>("play_list_size", 0)
        }

    private fun registerEventReceiver() {
        mEventReceiver = EventReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(MEDIA_SERVICE_PLAY_LIST_CHANGED)
        // Registered in onCreate and unregistered in onDestroy, so queue changes keep updating the
        // flag while the screen is paused.
        registerReceiver(mEventReceiver, intentFilter)
    }

    private fun unregisterEventReceiver() {
        unregisterReceiver(mEventReceiver)
    }

    private inner class EventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            when (action) {
                MEDIA_SERVICE_PLAY_LIST_CHANGED -> {
                    isShowFloatByPlayer = playListSize > 0
                    updateFloatViewState()
                }
            }
        }
    }
}
