/*
 * Shows the player's queue as a bottom sheet covering half the screen. onActivityCreated sizes the
 * window, wires the clear button, shows the cycle and shuffle modes, builds the adapter over
 * mSongList and then fills that list from MusicPlayer. This order matters, because loadSongList
 * uses the adapter. While the dialog is resumed, a music-changed broadcast reloads the list. Row
 * taps play a song, row deletes remove it from the queue, and emptying the queue closes the dialog
 * through the app.main component.
 */
package com.mivarix.woplayer.dialog

import android.changker.com.commoncomponent.utils.CommonUtils
import android.changker.com.commoncomponent.view.CommonDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.billy.cc.core.component.CC
import com.elvishew.xlog.XLog
import com.mivarix.player.MusicPlayer
import com.mivarix.player.bean.info.MusicInfo
import com.mivarix.woplayer.R
import com.mivarix.woplayer.adapter.PlayListAdapter

private const val MEDIA_SERVICE_PLAY_MUSIC_CHANGED = "com.mivarix.womusicplayer.change_music"

class PlayListDialog:DialogFragment(){

    companion object {
        fun newDialog():PlayListDialog{
            val dialog = PlayListDialog()

            return dialog
        }
    }

    private lateinit var mAdapter: PlayListAdapter
    /**
     * Shared with the adapter by reference: loadSongList refills this same list in place and only
     * notifies, so replacing the list object would leave the adapter showing the old one.
     */
    private val mSongList = ArrayList<MusicInfo>()
    private val mEventReceiver= EventReceiver()

    inner class EventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                MEDIA_SERVICE_PLAY_MUSIC_CHANGED -> {
                    XLog.i("onReceive MEDIA_SERVICE_PLAY_MUSIC_CHANGED")
                    loadSongList()
                }
                else -> {
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_play_list, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setLayoutAndGravity()
        setAnimation()
        initEvents()
        initHeadInfo()
        initSongList()
        loadSongList()
    }

    /**
     * Registered in onResume and unregistered in onPause, so the pair stays balanced; broadcasts
     * sent while the dialog is paused are not seen.
     */
    override fun onResume() {
        super.onResume()
        var filter = IntentFilter()
        filter.addAction(MEDIA_SERVICE_PLAY_MUSIC_CHANGED)
        context?.registerReceiver(mEventReceiver,filter)
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(mEventReceiver)
    }

    private fun setLayoutAndGravity() {
        val win = dialog.window
        val lp: WindowManager.LayoutParams
        win!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        lp = win.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Half the screen height; for example, 1920 px gives 960.
        lp.height = (CommonUtils.getScreenMetrics(activity).heightPixels * 0.5).toInt()
        win.attributes = lp
    }

    private fun setAnimation() {
        dialog.window.setWindowAnimations(R.style.bottom_dialog_animation_style)
    }

    /**
     * Cycle modes 2 and 1 each set their own icon and label, and any other value leaves the
     * layout's defaults. Shuffle mode 1 then writes the same two views, so it overrides whatever
     * the cycle mode set.
     */
    private fun initHeadInfo(){
        var mode = MusicPlayer.getCycleMode()
        var shuffle = MusicPlayer.getShuffleMode()
        when (mode) {
            2 -> {
                view?.findViewById<ImageView>(R.id.iv_cycle_mode)?.setImageResource(R.drawable.play_list_cycle_all)
                view?.findViewById<TextView>(R.id.tv_cycle_mode)?.text = "循环全部"
            }

            1 -> {
                view?.findViewById<ImageView>(R.id.iv_cycle_mode)?.setImageResource(R.drawable.play_list_cycle_one)
                view?.findViewById<TextView>(R.id.tv_cycle_mode)?.text = "循环当前"
            }
        }
        when (shuffle) {
            1 -> {
                view?.findViewById<ImageView>(R.id.iv_cycle_mode)?.setImageResource(R.drawable.play_list_shuffle)
                view?.findViewById<TextView>(R.id.tv_cycle_mode)?.text = "随机播放"
            }
        }
    }

    private fun initEvents(){
        view?.findViewById<TextView>(R.id.btn_clear_all)?.setOnClickListener {
            showWarnDialog()
        }
    }

    private fun initSongList(){
        view?.findViewById<RecyclerView>(R.id.rv_song_list)?.layoutManager = LinearLayoutManager(context)
        mAdapter = PlayListAdapter(mSongList, { musicInfo, position ->
            var playingId = MusicPlayer.getCurrentAudioId()
            // Tapping the song already playing does nothing; any other song goes to
            // MusicPlayer.playSongId, and the list redraws to move the highlight.
            if (playingId != musicInfo.songId) {
                MusicPlayer.playSongId(musicInfo.songId, false)
                mAdapter.notifyDataSetChanged()
            }
        }, { musicInfo, position ->
            //清空列表
            if ( MusicPlayer.getQueueSize() == 1) {
                // Deleting the only queued song clears the whole queue and closes the dialog
                // rather than leaving an empty list open.
                clearSongList()
            } else {
                //删除当前播放
                if (musicInfo.songId == MusicPlayer.getCurrentAudioId()) {
                    //下一首
                    MusicPlayer.next()
                }
                // When the deleted song is the one playing, the skip to the next track has already
                // happened; the list is then reloaded from the player.
                MusicPlayer.removeTrack(musicInfo.songId)
                loadSongList()
            }
        })
        view?.findViewById<RecyclerView>(R.id.rv_song_list)?.adapter = mAdapter
    }

    private fun loadSongList(){
        val playMap = MusicPlayer.getPlayinfos()
        mSongList.clear()
        // Rebuilt from the player's map values in the map's iteration order, so positions here
        // follow that order.
        for ((key, value) in playMap) {
            mSongList.add(value)
        }
        view?.findViewById<TextView>(R.id.tv_list_count)?.text = getString(R.string.play_list_song_count, mSongList.size)
        mAdapter.notifyDataSetChanged()
        var pos = getPlayingPos()
        // Scrolls only for a found song; -1 from getPlayingPos and an empty list, whose range is
        // 0..-1, are both skipped.
        if (pos in 0..mSongList.size-1) {
            view?.findViewById<RecyclerView>(R.id.rv_song_list)?.scrollToPosition(pos)
        }
    }

    private fun showWarnDialog(){
        var dialog = CommonDialog(context)
        dialog.setTitle("清空列表")
        dialog.setMessage("确定要清空播放列表?")
        // Only the confirm button clears the queue; cancel and touches outside the dialog just
        // dismiss it.
        dialog.setYesOnclickListener("确认") {
            dialog.dismiss()
            clearSongList()
        }
        dialog.setNoOnclickListener("取消") {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun clearSongList(){
        MusicPlayer.clearQueue(false)
        hidePlayList()
    }

    private fun hidePlayList(){
        // The cast throws unless the dialog's context is an AppCompatActivity, whose fragment
        // manager is passed to app.main for the hide action.
        CC.obtainBuilder("app.main")
                .setActionName("hidePlayList")
                .addParam("fragment_manager",(context as AppCompatActivity).supportFragmentManager)
                .build().callAsync()
    }

    /**
     * Searches the list in order for the playing id and returns the first matching index, or -1
     * when the playing song is not in the list.
     */
    private fun getPlayingPos():Int{
        var id =  MusicPlayer.getCurrentAudioId()
        var index = 0
        for (item in mSongList) {
            if (item.songId == id) {
                return index
            }
            ++index
        }
        return -1
    }

}
