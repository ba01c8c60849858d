/*
 * Opens the running screen with the scene and song list id passed through start, and routes the
 * back key to the fragment so it can end the run. The fragment is created only when the container
 * is empty. A recreated activity therefore keeps the fragment that the fragment manager restored.
 */
package com.mivarix.scenecomponent.run.running

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.MusicScene
import android.changker.com.commoncomponent.utils.replaceFragmentInActivity
import android.content.Context
import android.content.Intent
import com.mivarix.scenecomponent.R
import com.mivarix.scenecomponent.SceneListActivity

/** 跑步中: hosts the running screen; leaving it with the back key ends the run. */
class RunningActivity : BaseActivity() {

    companion object {
        const val SONG_LIST_ID = "songListId"

        fun start(context: Context, scene: MusicScene.MusicscenelistBean, songListId: Int) {
            context.startActivity(Intent(context, RunningActivity::class.java)
                    .putExtra(SceneListActivity.SCENE_INFO, scene)
                    .putExtra(SONG_LIST_ID, songListId))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_frame_content

    override fun initPresenter() {
    }

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.fl_contain) == null) {
            val scene = intent.getSerializableExtra(SceneListActivity.SCENE_INFO) as MusicScene.MusicscenelistBean
            // A missing song list id reads as 0.
            replaceFragmentInActivity(RunningFragment.newInstance(scene, intent.getIntExtra(SONG_LIST_ID, 0)), R.id.fl_contain)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_contain)
        // While a RunningFragment is shown, back ends the run through stopRun instead of leaving,
        // and super.onBackPressed is not called.
        if (fragment is RunningFragment) fragment.stopRun() else super.onBackPressed()
    }
}
