package android.mivarix.com.songcomponent

import android.app.Activity
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.dao.UserInfo
import android.content.Intent
import android.mivarix.com.songcomponent.base.ShareBottomDialogFragment
import android.mivarix.com.songcomponent.base.SongDownloadQualityDialogFragment
import android.mivarix.com.songcomponent.order.OrderHelper
import android.mivarix.com.songcomponent.order.OrderVideoHelper
import android.mivarix.com.songcomponent.ui.songboard.SongBoardActivity
import android.mivarix.com.songcomponent.ui.songboard.SongBoardFragment
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity
import android.mivarix.com.songcomponent.ui.webview.VipWebActivity
import android.support.v4.app.FragmentManager
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.CCUtil
import com.billy.cc.core.component.IComponent

/**
 * The song component ("song"): what other components ask of the song side, handed on to the
 * screens and helpers that do it. orderVip answers when the VIP page closes (the page sends the
 * result for the call id it was given); every other action answers at once.
 */
class SongComponent : IComponent {

    override fun getName() = "song"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "getSongBoardIntent" -> {
                val intent = CCUtil.createNavigateIntent(cc, SongBoardActivity::class.java)
                intent.putExtra(SongBoardFragment.SONG_MENU, songMenu(cc.getParamItem<String>("songBoardId")))
                CC.sendCCResult(cc.callId, CCResult.success("intent", intent))
            }
            "showSongBoard" -> {
                val intent = CCUtil.createNavigateIntent(cc, SongBoardActivity::class.java)
                intent.putExtra(SongBoardFragment.SONG_MENU, songMenu(cc.getParamItem<String>("songBoardId")))
                cc.context.startActivity(intent)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "showWeb" -> {
                val intent = CCUtil.createNavigateIntent(cc, WebViewActivity::class.java)
                intent.putExtra("WEB_ADDRESS", cc.getParamItem<String>("address"))
                cc.context.startActivity(intent)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "orderVip" -> {
                CCUtil.navigateTo(cc, VipWebActivity::class.java)
                return true
            }
            "orderRing" -> {
                val activity = cc.context as? Activity
                val songData = cc.getParamItem<SongData>("songData")
                if (activity == null || songData == null) {
                    CC.sendCCResult(cc.callId, CCResult.error("orderRing needs an activity and songData"))
                } else {
                    OrderHelper.getInstance().orderRing(activity, songData)
                    CC.sendCCResult(cc.callId, CCResult.success())
                }
            }
            "orderVideoRing" -> {
                val activity = cc.context as? Activity
                val videoId = cc.getParamItem<String>("video_id")
                if (activity == null || videoId == null) {
                    CC.sendCCResult(cc.callId, CCResult.error("orderVideoRing needs an activity and video_id"))
                } else {
                    OrderVideoHelper.instance.orderVideoRing(activity, videoId, cc.getParamItem("is_free", false))
                    CC.sendCCResult(cc.callId, CCResult.success())
                }
            }
            "downloadSong" -> {
                val songData = cc.getParamItem<SongData>("song_data")
                val fragmentManager = cc.getParamItem<FragmentManager>("fragment_manager")
                if (songData == null || fragmentManager == null) {
                    CC.sendCCResult(cc.callId, CCResult.error("downloadSong needs song_data and fragment_manager"))
                } else {
                    // Downloads are for VIP users: the check may ask to log in or to order first.
                    OrderHelper.getInstance().makeSureVip(cc.context, object : OrderHelper.CallBack {
                        override fun isVip(isVip: Boolean, userInfo: UserInfo?) {
                            if (isVip) {
                                SongDownloadQualityDialogFragment.newInstance(songData).show(fragmentManager, "")
                            }
                        }
                    })
                    CC.sendCCResult(cc.callId, CCResult.success())
                }
            }
            "showShareWindow" -> {
                val songData = cc.getParamItem<SongData>("song_data")
                val fragmentManager = cc.getParamItem<FragmentManager>("fragment_manager")
                if (songData == null || fragmentManager == null) {
                    CC.sendCCResult(cc.callId, CCResult.error("showShareWindow needs song_data and fragment_manager"))
                } else {
                    ShareBottomDialogFragment.newInstance(songData,
                            cc.getParamItem("share_type", ShareBottomDialogFragment.SHARE_SONG),
                            cc.getParamItem("layout_type", ShareBottomDialogFragment.COMMON_BOTTOM_SHARE_LAYOUT_TYPE))
                            .show(fragmentManager, "")
                    CC.sendCCResult(cc.callId, CCResult.success())
                }
            }
            else -> CC.sendCCResult(cc.callId, CCResult.error("song has no action " + cc.actionName))
        }
        return false
    }

    private fun songMenu(songBoardId: String?): SongMenu {
        val songMenu = SongMenu()
        songMenu.songboardid = songBoardId
        return songMenu
    }
}
