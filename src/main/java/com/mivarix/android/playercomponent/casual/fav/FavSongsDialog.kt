/*
 * Shows the user's favourite songs in a bottom dialog and fetches them page by page through
 * FavSongsModel. onViewCreated builds the list and asks for the first page. The scroll listener
 * asks for the next page when the end comes near, and loadPage appends each page to mSongs.
 * isLoading allows one request in flight at a time, and mPageNum advances only when a reply
 * carries a song list. A tap sends the loaded list and the tapped position to the app.main
 * component, notifies the target fragment and closes the dialog.
 */
package com.mivarix.android.playercomponent.casual.fav

import android.app.Activity
import android.changker.com.commoncomponent.bean.MyFavSongsResult
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.view.ToastUtils
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.billy.cc.core.component.CC
import com.mivarix.android.playercomponent.R
import com.wenld.multitypeadapter.CommonAdapter
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.base.ViewHolder
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * 随便听的收藏列表：the user's favourite songs, page by page. Picking one plays the whole list
 * from that song in the main player and reports RESULT_OK to the target fragment.
 */
class FavSongsDialog : DialogFragment() {

    companion object {
        private const val PAGE_SIZE = 10

        fun newDialog(): FavSongsDialog = FavSongsDialog()
    }

    private val mModel = FavSongsModel()
    /**
     * Every page loaded so far, in arrival order; the adapter shows this list, and playAll sends a
     * copy of it.
     */
    private val mSongs = ArrayList<SongData>()
    private lateinit var mAdapter: CommonAdapter<SongData>
    private var mEmptyView: TextView? = null

    /** Next page to ask for (the server counts from 0) and the total the server reported. */
    private var mPageNum = 0
    /**
     * Stays 0 until a page arrives, so the scroll listener asks for nothing before the first page
     * is in.
     */
    private var mTotal = 0
    /**
     * Set for the length of one request; loadPage returns at once while it is set, so scroll
     * events fired during a request do not ask for the same page twice.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.player_dialog_fav_songs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEmptyView = view.findViewById(R.id.tv_fav_empty)
        view.findViewById<View>(R.id.tv_fav_close).setOnClickListener { dismiss() }

        mAdapter = object : CommonAdapter<SongData>(context, SongData::class.java, R.layout.player_item_fav_song) {
            override fun convert(holder: ViewHolder, song: SongData, position: Int) {
                holder.setText(R.id.tv_fav_song_name, song.songname)
                holder.setText(R.id.tv_fav_singer_name, song.singername)
            }
        }
        mAdapter.setItems(mSongs)
        mAdapter.setOnItemClickListener(object : OnItemClickListener<SongData> {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, song: SongData, position: Int) {
                playAll(position)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, song: SongData, position: Int): Boolean = false
        })

        val list = view.findViewById<RecyclerView>(R.id.rv_fav_songs)
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        list.adapter = mAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // With 10 songs loaded and a total of 25, showing row 8 (8 >= 10 − 2) asks for page 1;
            // once all 25 are in, no more requests are made.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for when the last rows come into view.
                if (layoutManager.findLastVisibleItemPosition() >= mSongs.size - 2 && mSongs.size < mTotal) {
                    loadPage()
                }
            }
        })
        // The first page is requested as soon as the views exist.
        loadPage()
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, once the dialog is shown: pinned to the bottom, full
        // width and two thirds of the screen tall, e.g. 1280 px gives 853 px.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels * 2 / 3)
        }
    }

    private fun loadPage() {
        if (isLoading) return
        isLoading = true
        mModel.obtainFavSongs(mPageNum, object : SimpleCallBack<MyFavSongsResult>() {
            override fun onSuccess(result: MyFavSongsResult?) {
                isLoading = false
                // The reply may arrive after the dialog has gone; the flag is cleared first, and
                // views and context are touched only while the dialog is still added.
                if (!isAdded) return
                val songs = result?.songlist
                // A reply without a song list shows the server's message and leaves mPageNum
                // alone, so the next request asks for the same page again.
                if (songs == null) {
                    ToastUtils.showToast(result?.resultmsg, context)
                } else {
                    mPageNum++
                    mTotal = result.songcount
                    mSongs.addAll(songs)
                    mAdapter.notifyDataSetChanged()
                }
                // Runs after either branch, so an empty first page, or a first reply without a
                // list, shows the empty hint.
                mEmptyView?.visibility = if (mSongs.isEmpty()) View.VISIBLE else View.GONE
            }

            // A failed request leaves the page number, list and empty hint as they were; only the
            // flag is cleared, so a later scroll can retry.
            override fun onError(e: ApiException?) {
                isLoading = false
                if (isAdded) ToastUtils.showToast(e?.message, context)
            }
        })
    }

    /** Plays the whole list from the chosen song in the main player, which then opens. */
    private fun playAll(position: Int) {
        // The call is not awaited; position indexes the copied list, which matches what is shown
        // because both come from mSongs.
        CC.obtainBuilder("app.main")
                .setActionName("playAllWithPosition")
                .setContext(activity)
                .addParam("song_list", ArrayList(mSongs))
                .addParam("play_position", position)
                .addParam("is_enter_player", true)
                .build()
                .callAsync()
        // Called directly, so the target hears of it at once; with no target fragment set, nothing
        // is reported.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        dismiss()
    }
}
