/*
 * Asks the topic details call for one page and passes on its video list. A null result or a
 * nonzero resultcode becomes an error carrying the server's message and code, with -1 when there
 * is no result.
 */
package com.mivarix.android.videocomponent.player.cardplayer.model

import android.changker.com.commoncomponent.bean.VideoTopicDetailsResult
import android.changker.com.commoncomponent.network.ApiNewService
import com.mivarix.android.videocomponent.bean.VideoDataList
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * The videos of one topic (a card of the recommend tab), page by page.
 */
class VerticalCardTopicModel(private val topicId: Int) : BaseVerticalCardModel() {

    override fun getVideoList(pageCount: Int, pageNum: Int, callback: SimpleCallBack<VideoDataList>) {
        ApiNewService.getSingleton().getVideoTopicDetails(topicId, pageCount, pageNum, object : SimpleCallBack<VideoTopicDetailsResult>() {
            override fun onError(e: ApiException?) {
                callback.onError(e)
            }

            override fun onSuccess(result: VideoTopicDetailsResult?) {
                if (result == null || result.resultcode != 0) {
                    callback.onError(ApiException(Throwable(result?.resultmsg), result?.resultcode ?: -1))
                } else {
                    // Unlike the channel model, the total is the server's count for the whole
                    // topic, not the number of videos fetched so far.
                    callback.onSuccess(VideoDataList(result.info.count, result.info.videolist))
                }
            }
        })
    }
}
