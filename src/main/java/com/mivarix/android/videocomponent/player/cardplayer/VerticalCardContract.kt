package com.mivarix.android.videocomponent.player.cardplayer

import android.app.Activity
import android.changker.com.commoncomponent.base.BaseView
import android.changker.com.commoncomponent.bean.VideoData
import android.content.Context

/**
 * The vertical card player: a paged list of videos, each played full height, with favourite and
 * set-as-video-ring actions.
 */
interface VerticalCardContract {

    interface View : BaseView {
        fun setPresenter(presenter: Presenter)

        /** isEndPage: the page asked for came back empty. */
        fun updateVideoList(videoList: List<VideoData>, isRefresh: Boolean, isEndPage: Boolean)

        fun updateVideoUrl(videoId: String, videoUrl: String, position: Int)

        fun showFavorite(videoId: String, isFavorite: Boolean, position: Int)

        fun showMessage(msg: String, isSuccess: Boolean)

        fun showOrderVipDialog()
    }

    interface Presenter {
        fun getVideoList(isRefresh: Boolean)

        /** The videos the player opens with (the list the user picked from). */
        fun setVideoList(videoList: MutableList<VideoData>)

        fun getVideoDetails(videoId: String, position: Int)

        fun setVideoRingtone(videoId: String, context: Activity, isFree: Boolean)

        fun setVideoFavorite(videoId: String, context: Context, position: Int)

        fun getVideoFavorite(videoId: String, position: Int)
    }
}
