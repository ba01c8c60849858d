package com.mivarix.android.videocomponent.video.topic

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.bean.VideoTopicDetails
import android.changker.com.commoncomponent.bean.VideoTopicDetailsResult
import android.changker.com.commoncomponent.network.ApiNewService
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.billy.cc.core.component.CC
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.player.cardplayer.view.VerticalCardPlayerActivity
import com.wenld.multitypeadapter.CommonAdapter
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * A topic's page: its head (filled by the subclass from mVideoTopicDetails) over its videos,
 * loaded page by page as the list reaches its end. Playing a video opens the card player over the
 * topic; a free topic's videos are set as video rings free of charge.
 */
abstract class BaseVideoTopicInfoFragment : BaseFragment() {

    protected var isFreeTopic = false
    protected var mVideoTopicDetails: VideoTopicDetails? = null
    protected val mVideoList = ArrayList<VideoData>()
    private lateinit var mLoadMoreAdapter: LoadMoreWrapper2

    override fun getContentViewId(): Int = R.layout.video_fragment_topic_info

    /** The adapter of the topic's videos (a grid of mVideoList). */
    abstract fun getAdapter(): CommonAdapter<VideoData>

    /** Lays out video_list_info_rv. */
    abstract fun initRecycleView()

    /** Reads the topic (and whether it is free) from the arguments and shows its head. */
    abstract fun parseInitData()

    /** What a subclass reads besides the topic. */
    abstract fun parsePrivateData()

    override fun initView() {
        parseInitData()
        parsePrivateData()
        initRecycleView()
        if (mVideoList.isEmpty()) {
            mVideoTopicDetails?.let { mVideoList.addAll(it.videolist) }
        }
        val adapter = getAdapter()
        adapter.setItems(mVideoList)
        mLoadMoreAdapter = LoadMoreWrapper2(adapter)
        val rv = requireView().findViewById<RecyclerView>(R.id.video_list_info_rv)
        mLoadMoreAdapter.setLoadMoreView(LayoutInflater.from(context).inflate(R.layout.video_defalut_loading_layout, rv, false))
        mLoadMoreAdapter.setOnLoadMoreListener(object : LoadMoreWrapper2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadNextPage()
            }
        })
        rv.adapter = mLoadMoreAdapter
        requireView().findViewById<View>(R.id.video_list_back_iv).setOnClickListener { activity?.finish() }
    }

    private fun loadNextPage() {
        val topic = mVideoTopicDetails ?: return
        if (mVideoList.size % PAGE_COUNT != 0) {
            mLoadMoreAdapter.setLoadMore(false)
            return
        }
        ApiNewService.getSingleton().getVideoTopicDetails(topic.id, PAGE_COUNT, mVideoList.size / PAGE_COUNT + 1,
                object : SimpleCallBack<VideoTopicDetailsResult>() {
                    override fun onError(e: ApiException?) {
                        mLoadMoreAdapter.setLoadMore(false)
                    }

                    override fun onSuccess(result: VideoTopicDetailsResult?) {
                        if (result == null || result.resultcode != 0 || result.info.videolist.isEmpty()) {
                            mLoadMoreAdapter.setLoadMore(false)
                        } else {
                            mVideoList.addAll(result.info.videolist)
                            mLoadMoreAdapter.notifyDataSetChanged()
                            mLoadMoreAdapter.loadingComplete()
                        }
                    }
                })
    }

    /** Opens the card player on the video at position, paging on through the topic. */
    protected fun playVideo(position: Int) {
        val topic = mVideoTopicDetails ?: return
        context?.let { VerticalCardPlayerActivity.startActivityForTopic(it, mVideoList, position, topic.id, isFreeTopic) }
    }

    /** Orders the video as the user's video ring through the song component. */
    protected fun orderAndSetVideo(videoData: VideoData?) {
        val id = videoData?.contentid ?: return
        CC.obtainBuilder("song")
                .setActionName("orderVideoRing")
                .setContext(activity)
                .addParam("video_id", id)
                .addParam("is_free", isFreeTopic)
                .build().callAsync()
    }

    companion object {
        private const val PAGE_COUNT = 10
    }
}
