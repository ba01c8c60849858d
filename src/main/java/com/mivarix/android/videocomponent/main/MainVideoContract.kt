package com.mivarix.android.videocomponent.main

import android.changker.com.commoncomponent.base.BaseView
import android.changker.com.commoncomponent.bean.VideoClassification
import android.changker.com.commoncomponent.bean.VideoData
import android.content.Context

/**
 * The full-screen video feed: a strip of channels over a paged list of videos played one at a
 * time.
 */
interface MainVideoContract {

    interface View : BaseView {
        fun showVideoClassificationList(clsList: List<VideoClassification>)

        /** isRefresh: the list replaces the shown one rather than extending it. */
        fun updateVideoList(videoClsId: Int, videoList: List<VideoData>, isRefresh: Boolean)

        fun updateVideoUrl(videoId: String, videoUrl: String, position: Int)

        fun showMessage(msg: String, isSuccess: Boolean)
    }

    interface Presenter {
        fun getVideoClassificationList()

        fun getVideoList(videoClsId: Int, isRefresh: Boolean)

        fun getVideoDetails(videoId: String, position: Int)

        fun setVideoRingtone(videoId: String, context: Context)
    }
}
