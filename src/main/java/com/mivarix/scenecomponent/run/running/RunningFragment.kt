/*
 * Shows a run in progress over the scene picture. initView reads the scene and song list id that
 * newInstance packed into the arguments, wires the pause, next, favourite and stop buttons to the
 * presenter, then asks the presenter to load the songs and start. The presenter reports back
 * through the show callbacks, which write straight into views found in rootView. The pause
 * button's icon and label are set here from isPaused after each tap, while showPlayState drives a
 * separate text.
 */
package com.mivarix.scenecomponent.run.running

import android.changker.com.commoncomponent.base.BaseMvpFragment
import android.changker.com.commoncomponent.bean.MusicScene
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mivarix.scenecomponent.R
import com.mivarix.scenecomponent.SceneListActivity

/** 跑步中: run time, distance and cadence over the scene picture, with the song playing. */
class RunningFragment : BaseMvpFragment<RunningPresenter, RunningModel>(), RunningContract.View {

    companion object {
        /**
         * The argument keys are the ones initView reads back, so both the scene and the song list
         * id must be packed here before the fragment is shown.
         */
        fun newInstance(scene: MusicScene.MusicscenelistBean, songListId: Int): RunningFragment {
            val fragment = RunningFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(SceneListActivity.SCENE_INFO, scene)
                putInt(RunningActivity.SONG_LIST_ID, songListId)
            }
            return fragment
        }
    }

    /**
     * Set in initView; stopRun relies on it, so it must not run before initView.
     */
    private lateinit var mScene: MusicScene.MusicscenelistBean
    /**
     * Tracks what the pause button shows; false means the pause icon is showing.
     */
    private var isPaused = false

    override fun getContentViewId(): Int = R.layout.scene_fragment_running

    override fun initView() {
        // Throws if the arguments are missing or hold no MusicscenelistBean under this key.
        mScene = arguments!!.getSerializable(SceneListActivity.SCENE_INFO) as MusicScene.MusicscenelistBean
        Glide.with(this).load(mScene.backgroudimg).into(rootView.findViewById<ImageView>(R.id.scene_iv_running_bg))
        rootView.findViewById<View>(R.id.scene_iv_run_pause).setOnClickListener {
            mPresenter.pauseOrResume()
            // Flips the shown state, e.g. isPaused false becomes true and the resume icon appears.
            showPaused(!isPaused)
        }
        rootView.findViewById<View>(R.id.scene_iv_run_next).setOnClickListener {
            mPresenter.playNextSong()
            // After skipping, the button goes back to the pause state whatever it showed before.
            showPaused(false)
        }
        rootView.findViewById<View>(R.id.scene_iv_run_fav).setOnClickListener { mPresenter.setFavorite() }
        rootView.findViewById<View>(R.id.scene_tv_run_stop).setOnClickListener { stopRun() }

        // getInt yields 0 when the key is absent.
        mPresenter.loadSongList(arguments!!.getInt(RunningActivity.SONG_LIST_ID))
        mPresenter.start(context!!)
    }

    /** Ends the run: the report opens and this screen closes. */
    fun stopRun() {
        // A scene without a background image passes an empty string.
        mPresenter.stop(context!!, mScene.backgroudimg ?: "")
        activity?.finish()
    }

    /**
     * true shows the resume icon and text; false shows the pause icon and text.
     */
    private fun showPaused(paused: Boolean) {
        isPaused = paused
        rootView.findViewById<ImageView>(R.id.scene_iv_run_pause)
                .setImageResource(if (paused) R.drawable.scene_ic_run_resume else R.drawable.scene_ic_run_pause)
        rootView.findViewById<TextView>(R.id.scene_tv_run_pause).setText(if (paused) R.string.scene_run_resume else R.string.scene_run_pause)
    }

    override fun getViewContext(): Context = context!!

    override fun showDuration(duration: String) {
        rootView.findViewById<TextView>(R.id.scene_tv_run_duration).text = duration
    }

    override fun showStrideFrequency(frequency: Int) {
        rootView.findViewById<TextView>(R.id.scene_tv_run_frequency).text = frequency.toString()
    }

    override fun showDistance(distance: Float) {
        // Two decimals, e.g. 3.456 becomes "3.46"; the default locale picks the decimal separator.
        rootView.findViewById<TextView>(R.id.scene_tv_run_distance).text = String.format("%.2f", distance)
    }

    override fun showFavoriteState(isFavorite: Boolean) {
        rootView.findViewById<ImageView>(R.id.scene_iv_run_fav)
                .setImageResource(if (isFavorite) R.drawable.ic_player_favorited else R.drawable.ic_player_favorite)
    }

    override fun showSongName(songName: String) {
        rootView.findViewById<TextView>(R.id.scene_tv_run_song_name).text = songName
    }

    override fun showSingerName(singerName: String) {
        rootView.findViewById<TextView>(R.id.scene_tv_run_singer_name).text = singerName
    }

    override fun showPlayState(isPlaying: Boolean) {
        rootView.findViewById<TextView>(R.id.scene_tv_run_play_state)
                .setText(if (isPlaying) R.string.scene_music_playing else R.string.scene_music_paused)
    }

    /**
     * Loading and error states have no display on this screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showMessage(msg: String?) {
        ToastUtils.showToast(msg, context)
    }
}
