/*
 * Registers a component named player.casual. It answers openCasualPlayer by opening
 * CasualAudioPlayerActivity and reports success, and it reports an error result for any other
 * action.
 */
package com.mivarix.android.playercomponent

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.CCUtil
import com.billy.cc.core.component.IComponent
import com.mivarix.android.playercomponent.casual.CasualAudioPlayerActivity

/** The "player.casual" component: openCasualPlayer opens the casual (random discovery) player. */
class CasualPlayerComponent : IComponent {

    override fun getName(): String = "player.casual"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "openCasualPlayer" -> {
                CCUtil.navigateTo(cc, CasualAudioPlayerActivity::class.java)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> CC.sendCCResult(cc.callId, CCResult.error("unknown action: ${cc.actionName}"))
        }
        // False means the result has already been sent above, so the caller does not wait for a
        // later one.
        return false
    }
}
