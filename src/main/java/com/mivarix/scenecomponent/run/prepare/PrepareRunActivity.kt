/*
 * Shows PrepareRunFragment in fragment_container for the scene passed in the intent.
 */
package com.mivarix.scenecomponent.run.prepare

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.MusicScene

import com.mivarix.scenecomponent.R
import com.mivarix.scenecomponent.SceneListActivity

class PrepareRunActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.scene_activity_prepare_run

    override fun initPresenter() {
    }

    override fun initView() {
        // A hard cast: a missing or other-typed extra throws here.
        val musicScene=intent.getSerializableExtra(SceneListActivity.SCENE_INFO) as MusicScene.MusicscenelistBean
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.fragment_container, PrepareRunFragment.newInstance(musicScene))
        // It does not throw if the state has already been saved, but then the change can be lost.
        transaction.commitAllowingStateLoss()
    }
}
