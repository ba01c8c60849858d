/*
 * newDialog packs the list, the playing index and the channel id into the arguments, and
 * onCreateView copies the list into mVideoList. The grid adapter and loadNextPage share that one
 * list, so each fetched page is appended to what the grid shows. LoadMoreWrapper2 calls
 * loadNextPage from its footer, and pick sends mVideoList back, grown by whatever pages were
 * loaded.
 */
package com.mivarix.android.videocomponent.main.more

import android.app.Activity
import android.changker.com.commoncomponent.bean.VideoData
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.main.MainVideoModel
import com.mivarix.android.videocomponent.main.adapter.MoreVideoAdapter
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * All videos of the feed's channel in a grid, the playing one framed; scrolling to the end loads
 * the channel's next page. Picking a video answers the target fragment's onActivityResult with
 * RESULT_OK, "video_position" (the picked index) and "video_list" (the list, with the pages loaded
 * here).
 */
class MoreVideosDialog : DialogFragment() {

    companion object {
        private const val ARG_VIDEO_LIST = "video_list"
        private const val ARG_POSITION = "video_position"
        private const val ARG_CLS_ID = "video_cls_id"
        /**
         * Videos per server page: loadNextPage treats a list whose size is not a multiple of it as
         * ending in a short, last page.
         */
        private const val PAGE_COUNT = 10

        fun newDialog(videoList: List<VideoData>, position: Int, videoClsId: Int): MoreVideosDialog {
            val dialog = MoreVideosDialog()
            dialog.arguments = Bundle().apply {
                // Copied into an ArrayList so the list can go into the Bundle as a Serializable.
                putSerializable(ARG_VIDEO_LIST, ArrayList(videoList))
                putInt(ARG_POSITION, position)
                putInt(ARG_CLS_ID, videoClsId)
            }
            return dialog
        }
    }

    private val mVideoList = ArrayList<VideoData>()
    private lateinit var mLoadMoreAdapter: LoadMoreWrapper2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.video_dialog_more_videos, container, false)
        @Suppress("UNCHECKED_CAST")
        mVideoList.addAll(arguments?.getSerializable(ARG_VIDEO_LIST) as ArrayList<VideoData>? ?: arrayListOf())
        val position = arguments?.getInt(ARG_POSITION) ?: 0
        // Only the video at position is flagged selected; a position outside the list flags none.
        mVideoList.forEachIndexed { index, videoData -> videoData.isSelected = index == position }

        val rv = view.findViewById<RecyclerView>(R.id.rvMoreVideosDialog)
        rv.layoutManager = GridLayoutManager(context, 3)
        mLoadMoreAdapter = LoadMoreWrapper2(MoreVideoAdapter(mVideoList) { _, index -> pick(index) })
        mLoadMoreAdapter.setLoadMoreView(inflater.inflate(R.layout.video_horizontal_loading_more, rv, false))
        mLoadMoreAdapter.setOnLoadMoreListener(object : LoadMoreWrapper2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadNextPage()
            }
        })
        rv.adapter = mLoadMoreAdapter
        view.findViewById<View>(R.id.ivMoreVideosClose).setOnClickListener { dismiss() }
        return view
    }

    private fun loadNextPage() {
        val clsId = arguments?.getInt(ARG_CLS_ID) ?: -1
        // Example: 23 videos means the last page came back with 3, so nothing is asked for and
        // load-more is switched off; 20 videos asks for page 20 / 10 + 1 = 3.
        if (mVideoList.size % PAGE_COUNT != 0) {
            mLoadMoreAdapter.setLoadMore(false)
            return
        }
        MainVideoModel().getVideoList(clsId, mVideoList.size / PAGE_COUNT + 1, object : SimpleCallBack<List<VideoData>>() {
            override fun onError(e: ApiException?) {
                // A failed request turns load-more off, and nothing in this dialog turns it back
                // on.
                mLoadMoreAdapter.setLoadMore(false)
            }

            override fun onSuccess(videoList: List<VideoData>) {
                // An empty page ends loading even when the list size is a multiple of PAGE_COUNT.
                if (videoList.isEmpty()) {
                    mLoadMoreAdapter.setLoadMore(false)
                } else {
                    mVideoList.addAll(videoList)
                    mLoadMoreAdapter.notifyDataSetChanged()
                    mLoadMoreAdapter.loadingComplete()
                }
            }
        })
    }

    private fun pick(index: Int) {
        val data = Intent()
        data.putExtra(ARG_POSITION, index)
        data.putExtra(ARG_VIDEO_LIST, mVideoList)
        // The result is passed by calling the target fragment directly, so a target must be set
        // before the dialog is shown. Without one the pick is dropped and the dialog still closes.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        dismiss()
    }
}
