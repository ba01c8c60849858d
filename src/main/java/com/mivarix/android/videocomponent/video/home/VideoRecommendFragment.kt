/*
 * initView builds two lists, a horizontal row of topic cards and a two-column grid of videos, each
 * adapter bound to its own backing list, and then fires both requests. Each reply replaces its
 * list, refreshes its adapter and calls showSections, so the section titles and the empty notice
 * follow whichever answer arrives. Tapping a card builds a VideoTopicDetails for
 * VideoTopicActivity from the card's own fields. Tapping a video hands the whole mVideos list and
 * its index to the card player.
 */
package com.mivarix.android.videocomponent.video.home

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.RecommendInfo
import android.changker.com.commoncomponent.bean.VideoBannerList
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.bean.VideoTopicDetails
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.GridItemDecoration
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.player.cardplayer.view.VerticalCardPlayerActivity
import com.mivarix.android.videocomponent.video.adapter.VideoListAdapter
import com.mivarix.android.videocomponent.video.topic.VideoTopicActivity
import com.wenld.multitypeadapter.CommonAdapter
import com.wenld.multitypeadapter.base.ViewHolder
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * The video home's "推荐" tab: the topic cards (a card opens its topic's page) over the
 * recommended videos (a video opens the card player over the recommendations, channel 0).
 */
class VideoRecommendFragment : BaseFragment() {

    companion object {
        /** The recommendations are paged as channel 0 of the video list. */
        const val RECOMMEND_CHANNEL_ID = 0
        /** A card of this type is a free topic: its videos are set as rings free of charge. */
        const val FREE_TOPIC_TYPE = 1
    }

    /**
     * These are the backing lists shared with the adapters. The loaders refill the same objects in
     * place, so setItems is called only once for each.
     */
    private val mTopics = ArrayList<VideoBannerList.BannerlistBean>()
    private val mVideos = ArrayList<VideoData>()
    private lateinit var mTopicAdapter: CommonAdapter<VideoBannerList.BannerlistBean>
    private lateinit var mVideoAdapter: VideoListAdapter

    override fun getContentViewId(): Int = R.layout.video_fragment_recommend

    override fun initView() {
        val topicRv = requireView().findViewById<RecyclerView>(R.id.rvVideoTopics)
        topicRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The click listener is set in convert, so each rebind attaches the listener for the topic
        // now shown at that row.
        mTopicAdapter = object : CommonAdapter<VideoBannerList.BannerlistBean>(context, VideoBannerList.BannerlistBean::class.java, R.layout.video_item_topic_card) {
            override fun convert(holder: ViewHolder, topic: VideoBannerList.BannerlistBean, position: Int) {
                holder.setImageByUrl(R.id.ivTopicImg, topic.img)
                holder.setText(R.id.tvTopicName, topic.name)
                // The count comes from the card itself, formatted with video_topic_count.
                holder.setText(R.id.tvTopicCount, getString(R.string.video_topic_count, topic.count))
                holder.itemView.setOnClickListener { openTopic(topic) }
            }
        }
        mTopicAdapter.setItems(mTopics)
        topicRv.adapter = mTopicAdapter

        val videoRv = requireView().findViewById<RecyclerView>(R.id.rvRecommendVideos)
        videoRv.layoutManager = GridLayoutManager(context, 2)
        videoRv.addItemDecoration(GridItemDecoration.Builder(context)
                .setHorizontalSpan(60f)
                .setVerticalSpan(60f)
                .setColor(Color.parseColor("#1A1A1A"))
                .setShowLastLine(false)
                .build())
        mVideoAdapter = VideoListAdapter(context, VideoData::class.java, R.layout.video_item_video_layout)
        mVideoAdapter.setOnVideoListItemClickListener(object : VideoListAdapter.OnVideoListItemClickListener {
            override fun onVideoListItemClick(position: Int, videoTopicDetails: VideoTopicDetails?) {
                // The whole list goes over, so the player opens at the tapped index of the same
                // videos shown here.
                context?.let { VerticalCardPlayerActivity.startActivityForChannel(it, mVideos, position, RECOMMEND_CHANNEL_ID) }
            }

            override fun onOrderAndSetVideo(videoData: VideoData?) {
            }
        })
        mVideoAdapter.setItems(mVideos)
        videoRv.adapter = mVideoAdapter

        // Both requests start together and may answer in either order; showSections gives the same
        // result whichever comes last.
        loadTopics()
        loadVideos()
    }

    private fun loadTopics() {
        ApiNewService.getSingleton().getVideoBannerList(object : SimpleCallBack<VideoBannerList>() {
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(result: VideoBannerList?) {
                mTopics.clear()
                // The list is cleared first, so a null result or a null bannerlist empties the row
                // rather than keeping the old cards.
                result?.bannerlist?.let { mTopics.addAll(it) }
                mTopicAdapter.notifyDataSetChanged()
                showSections()
            }
        })
    }

    private fun loadVideos() {
        ApiNewService.getSingleton().getVideoRecommendInfo(object : SimpleCallBack<RecommendInfo>() {
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(result: RecommendInfo?) {
                mVideos.clear()
                result?.list?.forEach {
                    // Each recommend entry is mapped to a VideoData, with null text fields turned
                    // into empty strings; id and type are passed as they come.
                    mVideos.add(VideoData(it.id, it.name ?: "", it.url ?: "", it.picpath ?: "", it.contentid ?: "", it.singername ?: "", it.type))
                }
                mVideoAdapter.notifyDataSetChanged()
                showSections()
            }
        })
    }

    /** Hides an empty section's title; with nothing at all the empty notice shows instead. */
    private fun showSections() {
        // A reply can arrive after the view is gone; view is then null and nothing is touched.
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvVideoTopicsTitle).visibility = if (mTopics.isEmpty()) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.tvRecommendVideosTitle).visibility = if (mVideos.isEmpty()) View.GONE else View.VISIBLE
        // Example: no topics with videos loaded hides the topics title, shows the videos title and
        // keeps the notice hidden. With both lists empty, both titles are hidden and the notice
        // shows.
        root.findViewById<TextView>(R.id.tvRecommendEmpty).visibility = if (mTopics.isEmpty() && mVideos.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openTopic(topic: VideoBannerList.BannerlistBean) {
        // Without a context the fragment is detached, and the tap does nothing.
        val ctx = context ?: return
        // the topic's page loads its videos itself
        val details = VideoTopicDetails(topic.id, topic.name, topic.img, topic.icon, topic.type, topic.remark, topic.count, emptyList())
        VideoTopicActivity.start(ctx, details, topic.type == FREE_TOPIC_TYPE)
    }
}
