package com.mivarix.android.videocomponent.video.home

import android.changker.com.commoncomponent.base.BaseFragment
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.main.MainVideoFragment2

/**
 * The video home of the component's test screen (MainTestActivity): the full-screen feed
 * (MainVideoFragment2), which plays one video after another with the channel strip above it.
 */
class VideoNewHomeFragment : BaseFragment() {
    private var feed: MainVideoFragment2? = null

    override fun getContentViewId(): Int = R.layout.video_fragment_new_home

    override fun initView() {
        feed = childFragmentManager.findFragmentById(R.id.fl_video_new_home) as MainVideoFragment2?
        if (feed == null) {
            feed = MainVideoFragment2()
            childFragmentManager.beginTransaction().replace(R.id.fl_video_new_home, feed!!).commit()
        }
    }

    override fun backPressed() {
        feed?.backPressed()
    }
}
