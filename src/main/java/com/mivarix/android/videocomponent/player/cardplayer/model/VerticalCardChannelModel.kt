package com.mivarix.android.videocomponent.player.cardplayer.model

import android.changker.com.commoncomponent.bean.VideoListResult
import android.changker.com.commoncomponent.network.ApiNewService
import com.mivarix.android.videocomponent.bean.VideoDataList
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * The videos of one channel of the video home, page by page (channel 0 is the recommend tab).
 */
class VerticalCardChannelModel(private val channelId: Int) : BaseVerticalCardModel() {

    override fun getVideoList(pageCount: Int, pageNum: Int, callback: SimpleCallBack<VideoDataList>) {
        ApiNewService.getSingleton().getVideoList(channelId.toString(), pageNum, object : SimpleCallBack<VideoListResult>() {
            override fun onError(e: ApiException?) {
                callback.onError(e)
            }

            override fun onSuccess(result: VideoListResult?) {
                if (result == null || result.resultcode != 0) {
                    callback.onError(ApiException(Throwable(result?.resultmsg), result?.resultcode ?: -1))
                } else {
                    // the server does not tell a channel's size: the total is what is known so far
                    callback.onSuccess(VideoDataList((pageNum - 1) * pageCount + result.list.size, result.list))
                }
            }
        })
    }
}
