/*
 * Runs each user action as one call on the given ApiNewService and reports back through the
 * VideoRingContract.View. start loads the list, setDefaultRing calls orderVideoRing, delRing
 * deletes a ring, closeVideoAccount ends the service, and playRing fetches a playable address. The
 * subscribed calls treat resultcode "000" as success. Otherwise they show the server's message, or
 * the error's message or a fixed fallback when the call fails. They turn the loading indicator on
 * before the request and off on every outcome. playRing uses a callback and shows no indicator. No
 * state is kept between calls.
 */
package android.mivarix.com.songcomponent.ui.ring

import android.changker.com.commoncomponent.bean.NewDownloadInfo
import android.changker.com.commoncomponent.bean.UserVideoRingResult
import android.changker.com.commoncomponent.network.ApiNewService
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * Video ring-back tones of the logged-in user (v5/videoRing/ myVideos, delVideo, orderAndSetVideo). A ring is previewed in a video
 * player of the device, from the address the server gives for it (resource type 10).
 */
class VideoRingPresenter(private val apiService: ApiNewService, private val view: VideoRingContract.View) : VideoRingContract.Presenter {

    override fun start() {
        view.setLoadingIndicator(true)
        apiService.myVideoRing().subscribe({ result ->
            if (result.resultcode == OK) {
                // A null list becomes empty, so the view gets a list whenever the code is "000".
                view.setRings(result.list ?: emptyList())
            } else {
                // A failed code with no message shows nothing; only the indicator goes off.
                result.resultmsg?.let { view.showMsg(it) }
            }
            view.setLoadingIndicator(false)
        }, { error ->
            view.showErr(error.message ?: "加载失败，请稍后重试")
            view.setLoadingIndicator(false)
        })
    }

    override fun setDefaultRing(data: UserVideoRingResult.ListEntity) {
        // A ring without contentid is skipped with no request and no indicator.
        val ringId = data.contentid ?: return
        view.setLoadingIndicator(true)
        apiService.orderVideoRing(ringId, 1).subscribe({ result ->
            view.setLoadingIndicator(false)
            if (result.resultcode == OK) {
                view.showOk("设置成功")
                // The view hears which entry is now the default only after the success message.
                view.onSetDefaultRing(data)
            } else {
                result.resultmsg?.let { view.showMsg(it) }
            }
        }, { error ->
            view.setLoadingIndicator(false)
            view.showErr(error.message ?: "设置失败，请稍后重试")
        })
    }

    override fun delRing(data: UserVideoRingResult.ListEntity, position: Int) {
        // Same null-id rule. The position is passed back unchanged with the entry, so the view can
        // drop that row without looking it up.
        val ringId = data.contentid ?: return
        view.setLoadingIndicator(true)
        apiService.delVideoRing(ringId).subscribe({ result ->
            if (result.resultcode == OK) {
                view.showOk("删除彩铃成功")
                view.delRing(data, position)
            } else {
                result.resultmsg?.let { view.showMsg(it) }
            }
            view.setLoadingIndicator(false)
        }, { error ->
            view.setLoadingIndicator(false)
            view.showErr(error.message ?: "删除失败，请稍后重试")
        })
    }

    override fun playRing(data: UserVideoRingResult.ListEntity, context: Context) {
        // Asks for the ring's file with the fixed arguments "10" and "1". The answer comes through
        // a callback, and no loading indicator is shown.
        apiService.getVideoInfo(data.contentid, "10", "1", object : SimpleCallBack<NewDownloadInfo>() {
            override fun onError(e: ApiException?) {
                view.showErr("暂时无法预览该视频彩铃")
            }

            override fun onSuccess(result: NewDownloadInfo) {
                val address = result.downloadinfo?.fileurl
                // A missing or empty address ends here, showing the server's message or a fixed
                // one.
                if (address.isNullOrEmpty()) {
                    view.showMsg(result.resultmsg ?: "暂时无法预览该视频彩铃")
                    return
                }
                val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(address), "video/*")
                // resolveActivity returns null when no app matches. Checking first avoids the
                // ActivityNotFoundException that startActivity would throw.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    view.showMsg("没有可以播放视频的应用")
                }
            }
        })
    }

    override fun closeVideoAccount() {
        view.setLoadingIndicator(true)
        apiService.closeVideoAccount().subscribe({ result ->
            view.setLoadingIndicator(false)
            if (result.resultcode == OK) {
                view.showOk(result.resultmsg ?: "已关闭视频彩铃")
                // The view learns the outcome on every path: true only for code "000", false for
                // any other code and for a failed request.
                view.notifyCloseCountResult(true)
            } else {
                result.resultmsg?.let { view.showMsg(it) }
                view.notifyCloseCountResult(false)
            }
        }, { error ->
            view.setLoadingIndicator(false)
            view.showErr(error.message ?: "关闭失败，请稍后重试")
            view.notifyCloseCountResult(false)
        })
    }

    private companion object {
        /**
         * Success code shared by every subscribed call here, compared as a string.
         */
        const val OK = "000"
    }
}
