/*
 * Hosts a SleepMenuFragment in a single frame container, passing it the songBoardId string extra
 * from the launching intent.
 */
package com.mivarix.scenecomponent.sleep

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.utils.replaceFragmentInActivity

import com.mivarix.scenecomponent.R

class SleepMenuActivity:BaseActivity() {
    override fun getLayoutId(): Int {
       return R.layout.activity_frame_content
    }

    override fun initView() {
        // Checking the container first keeps a recreated activity from stacking a second fragment
        // over the one it restored.
        var  fragment:SleepMenuFragment?=supportFragmentManager?.findFragmentById(R.id.fl_contain) as SleepMenuFragment?
        if (fragment==null){
            fragment=SleepMenuFragment.newInstance(intent.getStringExtra("songBoardId"))
            replaceFragmentInActivity(fragment, R.id.fl_contain)
        }
    }

    override fun initPresenter() {
    }
}
