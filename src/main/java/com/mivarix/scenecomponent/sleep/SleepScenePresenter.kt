package com.mivarix.scenecomponent.sleep

import android.changker.com.commoncomponent.bean.SongData
import com.billy.cc.core.component.CC

/**
 * Starts the sleep scene: the songs play in the main player (app.main) from the one picked; the
 * view waits for the player to report the first song prepared.
 */
class SleepScenePresenter(private val view: SleepSceneContract.SleepSceneView,
                          private val songs: ArrayList<SongData>,
                          private val position: Int) : SleepSceneContract.SleepScenePresenter {

    init {
        view.setPresenter(this)
    }

    override fun start() {
        if (songs.isEmpty()) {
            view.showErr("没有可以播放的歌曲")
            return
        }
        view.setLoadingIndicator(true)
        CC.obtainBuilder("app.main")
                .setActionName("playAllWithPosition")
                .addParam("song_list", songs)
                .addParam("play_position", position)
                .build()
                .callAsync()
        view.showMsg("正在播放《${songs[position].songname}》")
    }
}
