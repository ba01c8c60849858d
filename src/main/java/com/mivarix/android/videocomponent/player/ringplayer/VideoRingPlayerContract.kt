package com.mivarix.android.videocomponent.player.ringplayer

import android.changker.com.commoncomponent.base.BaseView

/**
 * Plays one video ring: the view is told the playable address of the ring it asked for.
 */
interface VideoRingPlayerContract {
    interface View : BaseView {
        fun updateVideoUrl(contentId: String, videoUrl: String)
    }

    interface Presenter {
        fun getVideoDetails(contentId: String)
    }
}
