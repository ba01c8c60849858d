/*
 * Lists the songs of one song board in a three-column grid and hands them to the sleep scene with
 * a stop timer. The board id arrives through newInstance's arguments; loadSongs fetches the songs
 * into mSongs, using the state label for loading, empty and failure text, and a tap on that label
 * retries. The start button or a song tap replaces this fragment in fl_contain with
 * SleepSceneFragment, passing the songs, the start position and the timer minutes, and adds it to
 * the back stack.
 */
package com.mivarix.scenecomponent.sleep

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.network.ApiNewService
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.mivarix.scenecomponent.R
import com.wenld.multitypeadapter.base.OnItemClickListener
import io.reactivex.disposables.Disposable

/**
 * 睡眠: the songs of the sleep song board and a stop timer. Starting (or picking a song) opens the
 * sleep scene, which plays them until the timer ends.
 */
class SleepMenuFragment : BaseFragment() {

    companion object {
        /**
         * Argument key shared only by newInstance and loadSongs.
         */
        private const val SONG_BOARD_ID = "songBoardId"

        fun newInstance(songBoardId: String?): SleepMenuFragment {
            val fragment = SleepMenuFragment()
            fragment.arguments = Bundle().apply { putString(SONG_BOARD_ID, songBoardId) }
            return fragment
        }
    }

    private val mSongs = ArrayList<SongData>()
    private lateinit var mAdapter: SleepSongAdapter
    private var mRequest: Disposable? = null

    override fun getContentViewId(): Int = R.layout.scene_fragment_sleep_menu

    override fun initView() {
        rootView.findViewById<View>(R.id.scene_iv_sleep_back).setOnClickListener { activity?.finish() }
        mAdapter = SleepSongAdapter(context, SongData::class.java, R.layout.scene_item_sleep_song)
        mAdapter.setItems(mSongs)
        mAdapter.setOnItemClickListener(object : OnItemClickListener<SongData> {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, song: SongData, position: Int) {
                startSleep(position)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, song: SongData, position: Int): Boolean = false
        })
        val list = rootView.findViewById<RecyclerView>(R.id.scene_rv_sleep_songs)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = mAdapter
        rootView.findViewById<View>(R.id.scene_tv_sleep_start).setOnClickListener { startSleep(0) }
        rootView.findViewById<View>(R.id.scene_tv_sleep_state).setOnClickListener { loadSongs() }
        loadSongs()
    }

    private fun loadSongs() {
        val state = rootView.findViewById<TextView>(R.id.scene_tv_sleep_state)
        val songBoardId = arguments?.getString(SONG_BOARD_ID)
        // A null or empty id shows a message and requests nothing.
        if (songBoardId.isNullOrEmpty()) {
            state.setText(R.string.scene_sleep_no_board)
            return
        }
        state.visibility = View.VISIBLE
        state.setText(R.string.scene_loading)
        // A retry disposes the earlier request so only one reply fills the list.
        mRequest?.dispose()
        mRequest = ApiNewService.getSingleton().getSongBoardInfo(songBoardId).subscribe({ result ->
            val songs = result.info?.songlist
            if (songs.isNullOrEmpty()) {
                // An empty reply shows the server message and leaves the earlier songs in place.
                state.text = result.resultmsg
            } else {
                state.visibility = View.GONE
                mSongs.clear()
                mSongs.addAll(songs)
                mAdapter.notifyDataSetChanged()
            }
        }, {
            state.setText(R.string.scene_load_failed)
        })
    }

    /** Minutes chosen for the stop timer. */
    private fun timerMinutes(): Int = when (rootView.findViewById<RadioGroup>(R.id.scene_rg_sleep_timer).checkedRadioButtonId) {
        // Any other or no checked button gives 30, e.g. no selection means a 30-minute timer.
        R.id.scene_rb_sleep_15 -> 15
        R.id.scene_rb_sleep_60 -> 60
        else -> 30
    }

    private fun startSleep(position: Int) {
        // Nothing starts until songs have loaded.
        if (mSongs.isEmpty()) return
        // With no fragment manager nothing happens; the back stack lets Back return to this menu.
        fragmentManager?.beginTransaction()
                ?.replace(R.id.fl_contain, SleepSceneFragment.newInstance(mSongs, position, timerMinutes()))
                ?.addToBackStack(null)
                ?.commit()
    }

    override fun onDestroyView() {
        // Disposing here keeps a late reply from touching views that are gone.
        mRequest?.dispose()
        super.onDestroyView()
    }
}
