/*
 * Shows a video topic's title, remark and header image above a two-column grid of its videos.
 * newInstance packs the topic details and a free flag into the fragment arguments, and
 * parseInitData reads them back and fills the header views. The grid adapter calls back into this
 * fragment: item taps go to playVideo with the tapped position, and order requests go to
 * orderAndSetVideo.
 */
package com.mivarix.android.videocomponent.video.topic

import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.bean.VideoTopicDetails
import android.changker.com.commoncomponent.view.GridItemDecoration
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.wenld.multitypeadapter.CommonAdapter
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.video.adapter.VideoListAdapter

class VideoTopicInfoWithBriefFragment:BaseVideoTopicInfoFragment(), VideoListAdapter.OnVideoListItemClickListener {
    companion object {
        private val ARG_TOPIC_DETAILS = "topic_details"
        private val ARG_IS_FREE_TOPIC = "is_free_topic"

        /**
         * The topic is stored as a Serializable and the flag as a boolean under the companion
         * keys, so parseInitData can read both back from the same bundle.
         */
        fun newInstance(videoTopic: VideoTopicDetails, isFreeTopic: Boolean): VideoTopicInfoWithBriefFragment {

            val fragment = VideoTopicInfoWithBriefFragment()
            val args = Bundle()
            args.putSerializable(ARG_TOPIC_DETAILS, videoTopic)
            args.putBoolean(ARG_IS_FREE_TOPIC, isFreeTopic)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getAdapter(): CommonAdapter<VideoData> {
        // Registering this fragment as the listener is what routes item taps and order requests to
        // the two callbacks at the end of the class.
        var adapter = VideoListAdapter(context, VideoData::class.java, R.layout.video_item_video_layout)
        adapter.setOnVideoListItemClickListener(this)

        return adapter
    }

    override fun initRecycleView() {
        // Two videos per row.
        view!!.findViewById<RecyclerView>(R.id.video_list_info_rv)?.layoutManager = GridLayoutManager(context, 2)

        val decoration = GridItemDecoration.Builder(context)
                .setHorizontalSpan(60F)      //水平分割线的宽度
                .setVerticalSpan(60F)        //垂直分割线的高度
                .setColor(Color.parseColor("#1A1A1A"))  //分隔线的颜色
                .setShowLastLine(false)       //是否显示最后部的分割线
                .build()
        view!!.findViewById<RecyclerView>(R.id.video_list_info_rv).addItemDecoration(decoration)
    }

    override fun parseInitData() {
        // If the arguments or the flag are absent, the topic is treated as not free.
        this.isFreeTopic = arguments?.getBoolean(ARG_IS_FREE_TOPIC, false) ?: false
        mVideoTopicDetails = arguments?.getSerializable(ARG_TOPIC_DETAILS) as VideoTopicDetails
        mVideoTopicDetails?.let {
            // The safe calls skip a header field whose view the layout does not contain.
            view!!.findViewById<TextView>(R.id.video_list_title_tv)?.let { titleTv ->
                titleTv.text = it.name
            }

            view!!.findViewById<TextView>(R.id.video_list_remark_tv)?.let { textremarkTv ->
                textremarkTv.text = it.remark
            }

            Glide.with(context).load(it.img)
                    .into(view!!.findViewById<ImageView>(R.id.video_info_head_img_iv))
        }

    }

    /**
     * Left empty here, so this screen reads no data beyond its arguments.
     */
    override fun parsePrivateData() {

    }

    override fun onOrderAndSetVideo(videoData: VideoData?) {
        orderAndSetVideo(videoData)
    }

    /**
     * Only the position is used; the topic details passed in are ignored.
     */
    override fun onVideoListItemClick(position: Int, mVideoTopicDetails: VideoTopicDetails?) {
        playVideo(position)
    }
}
