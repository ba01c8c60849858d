/*
 * Lists the music scenes fetched from ApiNewService and opens the screen that matches a scene's
 * type. One state text serves as the loading, empty and failure message, and its click listener
 * turns it into a retry button. mScenes is the list given to the adapter and is refilled in place
 * on success. mRequest holds the request in flight, so a reload or destroy can cancel it.
 */
package com.mivarix.scenecomponent

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.MusicScene
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.mivarix.scenecomponent.adapter.SceneListAdapter
import com.mivarix.scenecomponent.drive.DrivingActivity
import com.mivarix.scenecomponent.run.prepare.PrepareRunActivity
import com.mivarix.scenecomponent.sleep.SleepMenuActivity
import com.wenld.multitypeadapter.base.OnItemClickListener
import io.reactivex.disposables.Disposable

/** 音乐场景列表: the scenes from the server; a scene opens its own screen by its type. */
class SceneListActivity : BaseActivity() {

    companion object {
        /** Extra carrying the chosen MusicScene.MusicscenelistBean. */
        const val SCENE_INFO = "scene_info"

        /** Scene types the server gives. */
        const val SCENE_TYPE_SLEEP = 1
        const val SCENE_TYPE_RUN = 2
        const val SCENE_TYPE_DRIVE = 3
    }

    private lateinit var mAdapter: SceneListAdapter
    private val mScenes = ArrayList<MusicScene.MusicscenelistBean>()
    private var mRequest: Disposable? = null

    override fun getLayoutId(): Int = R.layout.scene_activity_scene_list

    override fun initPresenter() {
    }

    override fun initView() {
        mAdapter = SceneListAdapter(this, MusicScene.MusicscenelistBean::class.java, R.layout.scene_item_scene_list)
        mAdapter.setItems(mScenes)
        mAdapter.setOnItemClickListener(object : OnItemClickListener<MusicScene.MusicscenelistBean> {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, scene: MusicScene.MusicscenelistBean, position: Int) {
                enterScene(scene)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, scene: MusicScene.MusicscenelistBean, position: Int): Boolean = false
        })
        val list = findViewById<RecyclerView>(R.id.scene_rv_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = mAdapter
        findViewById<View>(R.id.scene_tv_list_state).setOnClickListener { loadScenes() }
        loadScenes()
    }

    private fun loadScenes() {
        val state = findViewById<TextView>(R.id.scene_tv_list_state)
        state.visibility = View.VISIBLE
        state.setText(R.string.scene_loading)
        // A retry cancels the previous request, so an older response cannot land after a newer
        // one.
        mRequest?.dispose()
        mRequest = ApiNewService.getSingleton().getMusicSceneList().subscribe({ result ->
            val scenes = result.musicscenelist
            // A missing or empty list keeps the state text visible with the server's resultmsg, or
            // the built-in empty text when that is null. Items already shown stay in place.
            if (scenes.isNullOrEmpty()) {
                state.text = result.resultmsg ?: getString(R.string.scene_list_empty)
            } else {
                state.visibility = View.GONE
                // This is the same object passed to setItems in initView; it is refilled in place
                // before the adapter is notified.
                mScenes.clear()
                mScenes.addAll(scenes)
                mAdapter.notifyDataSetChanged()
            }
        }, {
            // On failure the still-visible text switches to the failure message, and tapping it
            // retries.
            state.setText(R.string.scene_load_failed)
        })
    }

    private fun enterScene(scene: MusicScene.MusicscenelistBean) {
        // The server's scenetype picks the screen. For example, 1 opens the sleep menu with the
        // first song board's id as a string, or null when there are no boards. 2 and 3 pass the
        // whole scene to the run or drive screen. Any other value yields null and shows a
        // coming-soon toast instead.
        val intent = when (scene.scenetype) {
            SCENE_TYPE_SLEEP -> Intent(this, SleepMenuActivity::class.java)
                    .putExtra("songBoardId", scene.songboardlist?.firstOrNull()?.songboardid?.toString())
            SCENE_TYPE_RUN -> Intent(this, PrepareRunActivity::class.java).putExtra(SCENE_INFO, scene)
            SCENE_TYPE_DRIVE -> Intent(this, DrivingActivity::class.java).putExtra(SCENE_INFO, scene)
            else -> null
        }
        if (intent == null) ToastUtils.showToast(getString(R.string.scene_coming_soon), this) else startActivity(intent)
    }

    override fun onDestroy() {
        // Disposing the pending request stops its callbacks from touching views after the activity
        // is gone.
        mRequest?.dispose()
        super.onDestroy()
    }
}
