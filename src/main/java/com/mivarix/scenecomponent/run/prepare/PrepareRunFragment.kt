/*
 * Shows the chosen scene's title and background, plus a horizontal row of song lists to run with,
 * then counts down before opening the running screen. The song lists are the scene's song boards
 * copied into new beans, followed by one favourites entry with id -1. mSelected indexes that list
 * and starts at its first entry. The start button hides itself and begins a countdown posted on
 * mHandler once a second. When the count reaches zero, startRun passes the selected list id to
 * RunningActivity and finishes this activity.
 */
package com.mivarix.scenecomponent.run.prepare

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.DynamicSongBoardList
import android.changker.com.commoncomponent.bean.MusicScene
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mivarix.scenecomponent.R
import com.mivarix.scenecomponent.SceneListActivity
import com.mivarix.scenecomponent.adapter.SceneAdapter
import com.mivarix.scenecomponent.run.running.RunningActivity
import com.wenld.multitypeadapter.base.OnItemClickListener

/**
 * 跑步准备: pick the songs to run with (the scene's song boards or "我的喜欢"), then a 3-2-1
 * countdown starts the run.
 */
class PrepareRunFragment : BaseFragment() {

    companion object {
        /** Song list id that stands for the user's favourite songs. */
        const val FAVORITE_SONGS = -1

        /**
         * The scene travels as a Serializable argument under SceneListActivity.SCENE_INFO.
         * initView reads it back with a non-null assertion, so the fragment must be created
         * through this method.
         */
        fun newInstance(musicScene: MusicScene.MusicscenelistBean): PrepareRunFragment {
            val fragment = PrepareRunFragment()
            fragment.arguments = Bundle().apply { putSerializable(SceneListActivity.SCENE_INFO, musicScene) }
            return fragment
        }
    }

    private lateinit var mScene: MusicScene.MusicscenelistBean
    private val mSongLists = ArrayList<DynamicSongBoardList.SongboardlistBean>()
    /**
     * Index into mSongLists. 0 selects the first song board, or favourites when the scene has no
     * boards.
     */
    private var mSelected = 0
    /**
     * Numbers still to show. It is 0 before start and again after the last number.
     */
    private var mCountdown = 0
    private val mHandler = Handler()
    private val mCountdownRunnable = object : Runnable {
        override fun run() {
            val text = rootView.findViewById<TextView>(R.id.scene_tv_countdown)
            // Each tick shows the current number, then decrements it. Starting from 3, the screen
            // shows 3, 2 and 1 one second apart. The fourth run, at 0, hides the text and starts
            // the run, about three seconds after the tap.
            if (mCountdown > 0) {
                text.text = mCountdown.toString()
                mCountdown--
                mHandler.postDelayed(this, 1000)
            } else {
                text.visibility = View.GONE
                startRun()
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.scene_fragment_prepare_run

    override fun initView() {
        mScene = arguments!!.getSerializable(SceneListActivity.SCENE_INFO) as MusicScene.MusicscenelistBean
        rootView.findViewById<TextView>(R.id.scene_tv_prepare_title).text = mScene.name
        Glide.with(this).load(mScene.backgroudimg).into(rootView.findViewById<ImageView>(R.id.scene_iv_prepare_bg))
        rootView.findViewById<View>(R.id.scene_iv_prepare_back).setOnClickListener { activity?.finish() }

        // the scene's song boards, then the user's favourites
        mScene.songboardlist?.forEach {
            // Only the id and title are copied into new beans of the type the adapter renders.
            mSongLists.add(DynamicSongBoardList.SongboardlistBean().apply { songboardid = it.songboardid; title = it.title })
        }
        // The favourites entry always comes last, so the list is never empty and index 0 is always
        // valid.
        mSongLists.add(DynamicSongBoardList.SongboardlistBean().apply { songboardid = FAVORITE_SONGS; title = getString(R.string.scene_my_favorite) })
        val adapter = SceneAdapter(context, DynamicSongBoardList.SongboardlistBean::class.java, R.layout.scene_item_scene_menu)
        adapter.setItems(mSongLists)
        adapter.setOnItemClickListener(object : OnItemClickListener<DynamicSongBoardList.SongboardlistBean> {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: DynamicSongBoardList.SongboardlistBean, position: Int) {
                mSelected = position
                adapter.selectItem(position)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, item: DynamicSongBoardList.SongboardlistBean, position: Int): Boolean = false
        })
        val list = rootView.findViewById<RecyclerView>(R.id.scene_rv_run_song_lists)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter

        rootView.findViewById<View>(R.id.scene_tv_start_run).setOnClickListener {
            // Start is accepted only when no countdown is running and the countdown text is
            // hidden. Repeated taps therefore cannot post a second runnable alongside the first.
            if (mCountdown == 0 && rootView.findViewById<View>(R.id.scene_tv_countdown).visibility != View.VISIBLE) {
                it.visibility = View.GONE
                rootView.findViewById<View>(R.id.scene_tv_countdown).visibility = View.VISIBLE
                mCountdown = 3
                mHandler.post(mCountdownRunnable)
            }
        }
    }

    private fun startRun() {
        // If the fragment is no longer attached, the last tick ends without starting anything.
        val activity = activity ?: return
        RunningActivity.start(activity, mScene, mSongLists[mSelected].songboardid)
        activity.finish()
    }

    override fun onDestroyView() {
        // Removing the pending tick keeps the countdown from reaching startRun or rootView after
        // the view is gone.
        mHandler.removeCallbacks(mCountdownRunnable)
        super.onDestroyView()
    }
}
