/*
 * arguments builds the Bundle that the activity passes on as this fragment's arguments.
 * createModel picks the page source from that Bundle, and initView seeds the base fragment's list,
 * position and free flag before the base class starts.
 */
package com.mivarix.android.videocomponent.player.cardplayer.view

import android.changker.com.commoncomponent.bean.VideoData
import android.os.Bundle
import com.mivarix.android.videocomponent.player.cardplayer.model.IVerticalCardModel
import com.mivarix.android.videocomponent.player.cardplayer.model.VerticalCardChannelModel
import com.mivarix.android.videocomponent.player.cardplayer.model.VerticalCardTopicModel

/**
 * The card player over the videos of one channel or one topic, opened on the picked video.
 */
class VerticalCardPlayerFragment : VerticalCardFragment() {

    companion object {
        /**
         * SOURCE_TOPIC selects the topic model; any other value, SOURCE_CHANNEL included, selects
         * the channel model.
         */
        const val SOURCE_CHANNEL = 1
        const val SOURCE_TOPIC = 2
        private const val ARG_VIDEO_LIST = "video_list"
        private const val ARG_POSITION = "position"
        private const val ARG_SOURCE = "source"
        private const val ARG_SOURCE_ID = "source_id"
        private const val ARG_IS_FREE = "is_free"

        fun arguments(videoList: List<VideoData>, position: Int, source: Int, sourceId: Int, isFree: Boolean) = Bundle().apply {
            // Copied into an ArrayList so it goes in as a Serializable.
            putSerializable(ARG_VIDEO_LIST, ArrayList(videoList))
            putInt(ARG_POSITION, position)
            putInt(ARG_SOURCE, source)
            putInt(ARG_SOURCE_ID, sourceId)
            putBoolean(ARG_IS_FREE, isFree)
        }
    }

    override fun createModel(): IVerticalCardModel {
        val sourceId = arguments!!.getInt(ARG_SOURCE_ID)
        return if (arguments!!.getInt(ARG_SOURCE) == SOURCE_TOPIC) VerticalCardTopicModel(sourceId) else VerticalCardChannelModel(sourceId)
    }

    override fun initView() {
        // the picked list and video go in before the base sets the presenter's pages from them
        @Suppress("UNCHECKED_CAST")
        val videoList = arguments?.getSerializable(ARG_VIDEO_LIST) as ArrayList<VideoData>?
        if (mVideoList.isEmpty() && videoList != null) {
            // When mVideoList already holds videos, neither the list nor mSnappedPosition is taken
            // from the arguments again.
            mVideoList.addAll(videoList)
            mSnappedPosition = arguments!!.getInt(ARG_POSITION)
        }
        // Read on every call, unlike the list; false when there are no arguments.
        isFreeCollection = arguments?.getBoolean(ARG_IS_FREE) ?: false
        super.initView()
    }
}
