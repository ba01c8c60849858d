package com.mivarix.scenecomponent

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.CCUtil
import com.billy.cc.core.component.IComponent
import com.mivarix.scenecomponent.scene.MusicSceneActivity

/**
 * The "scene" component: enterMusicScene opens the music scene (songs of the dynamic song boards
 * over a scene picture), enterSceneList the list of scenes (sleep, run, drive).
 */
class SceneComponent : IComponent {

    override fun getName(): String = "scene"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "enterMusicScene" -> {
                CCUtil.navigateTo(cc, MusicSceneActivity::class.java)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "enterSceneList" -> {
                CCUtil.navigateTo(cc, SceneListActivity::class.java)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> CC.sendCCResult(cc.callId, CCResult.error("unknown action: ${cc.actionName}"))
        }
        return false
    }
}
