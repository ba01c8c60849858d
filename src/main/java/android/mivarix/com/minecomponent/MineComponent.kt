package android.mivarix.com.minecomponent

import android.womusic.com.minecomponent.main.MainFragment
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent

/**
 * The "mine.main" component: getMineFragment answers the mine tab ("mineFragment").
 */
class MineComponent : IComponent {
    override fun getName() = "mine.main"

    override fun onCall(cc: CC): Boolean {
        val result = when (cc.actionName) {
            "getMineFragment" -> CCResult.success("mineFragment", MainFragment.newInstance())
            else -> CCResult.error("unknown action " + cc.actionName)
        }
        CC.sendCCResult(cc.callId, result)
        return false
    }
}
