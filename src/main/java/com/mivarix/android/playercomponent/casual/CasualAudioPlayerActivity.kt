package com.mivarix.android.playercomponent.casual

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.utils.replaceFragmentInActivity
import com.mivarix.android.playercomponent.R

/** Hosts the casual player; leaving it with the back key stops the preview as its back button does. */
class CasualAudioPlayerActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_frame_content

    override fun initPresenter() {
    }

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.fl_contain) == null) {
            replaceFragmentInActivity(CasualAudioPlayerFragment(), R.id.fl_contain)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_contain)
        if (fragment is CasualAudioPlayerFragment) fragment.clickBack() else super.onBackPressed()
    }
}
