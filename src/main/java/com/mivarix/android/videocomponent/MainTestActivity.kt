/*
 * Hosts a VideoNewHomeFragment alone inside the frame layout activity_frame_content, swapping it
 * into the fl_contain container when the view is initialised.
 */
package com.mivarix.android.videocomponent

import android.changker.com.commoncomponent.base.BaseActivity
import com.mivarix.android.videocomponent.video.home.VideoNewHomeFragment

class MainTestActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_frame_content
    }

    override fun initView() {
        val videoFragment = VideoNewHomeFragment()
                // replace, not add, so calling initView again leaves one fragment in the container
                // rather than stacking copies.
                supportFragmentManager.beginTransaction()
                .replace(R.id.fl_contain, videoFragment)
                .commit()
    }

    override fun initPresenter() {
    }
}
