package com.mivarix.android.videocomponent

import android.app.Activity
import android.changker.com.commoncomponent.bean.SongData
import android.os.Bundle
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.mivarix.android.videocomponent.player.cardplayer.dialog.OrderVideoVipDialog
import com.mivarix.android.videocomponent.video.home.VideoHomeFragment

/**
 * The video component ("video"): the main screen's video tab, and the video VIP order that the
 * song component asks for when an order needs it.
 */
class VideoComponent : IComponent {

    override fun getName(): String = "video"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            // the main screen's video tab
            "getVideoFragment" -> CC.sendCCResult(cc.callId, CCResult.success("video_fragment", VideoHomeFragment()))
            // offers the video VIP order over the calling screen; with type 1 and songData the
            // ring the user was ordering is ordered again once the VIP is open
            "orderVideoVip" -> {
                val activity = cc.context as? Activity
                if (activity == null || activity.isFinishing) {
                    CC.sendCCResult(cc.callId, CCResult.error("orderVideoVip needs an activity"))
                } else {
                    val dialog = OrderVideoVipDialog()
                    dialog.arguments = Bundle().apply {
                        putInt(OrderVideoVipDialog.ARG_TYPE, cc.getParamItem("type", 0))
                        putSerializable(OrderVideoVipDialog.ARG_SONG_DATA, cc.getParamItem<SongData>("songData"))
                    }
                    dialog.show(activity.fragmentManager, "order")
                    CC.sendCCResult(cc.callId, CCResult.success())
                }
            }
            else -> CC.sendCCResult(cc.callId, CCResult.error("video has no action " + cc.actionName))
        }
        return false
    }
}
