/*
 * Fetches one page of the user's favorite videos as a raw JSON string and parses it with Gson.
 * Each favorite entry becomes a VideoData, and the page goes to the callback as a VideoDataList. A
 * result code of 0 gives a success. Any other code, or an exception thrown while mapping or
 * handling the result, ends in onError.
 */
package com.mivarix.android.videocomponent.player.cardplayer.model

import android.changker.com.commoncomponent.bean.MyFavListResult
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.network.ApiNewService
import com.google.gson.Gson
import com.mivarix.android.videocomponent.bean.VideoDataList
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.functions.Consumer

class VerticalCardFavModel : BaseVerticalCardModel() {

    override fun getVideoList(pageCount: Int, pageNum: Int, callback: SimpleCallBack<VideoDataList>) {
        // pageNum is treated as 1-based and sent 0-based, so pageNum 1 sends "0".
        ApiNewService.getSingleton().getUserFavSets(FavoriteObjectType.VIDEO.valtype.toString(), "10", (pageNum - 1).toString(), String::class.java)
            .map { s ->
                Gson().fromJson(s, MyFavListResult::class.java)
            }
            .subscribe(Consumer {
                val myfavListResult = it
                // With RxJava's lambda subscriber, an exception here disposes the stream and goes
                // to the error consumer below, with code -1. This covers a null result code, a
                // null parsed result, or a non-numeric code.
                if (Integer.parseInt(myfavListResult!!.getResultcode()!!) == 0) {
                    val videoList = ArrayList<VideoData>()
                    // A null song list yields an empty page instead of an error.
                    for (child in myfavListResult!!.getSonglist() ?: emptyList()) {
                        val videoData = VideoData(0, child.getObjname(), "", child.getPicurl(), child.getObjid()
                            , child.getSingername(), 0, true)
                        videoList.add(videoData)
                    }
                    // The total comes from the server's song count, not videoList.size, so it can
                    // exceed the entries on this page.
                    val videoDataList = VideoDataList(myfavListResult!!.getSongcount(), videoList)
                    callback.onSuccess(videoDataList)
                } else {
                    callback.onError(ApiException(Throwable(myfavListResult.getResultmsg()), ApiException.ERROR.UNKNOWN))
                }
            }, Consumer {
                // Network failures and Gson parse failures both arrive here with code -1.
                callback.onError(ApiException(it, -1))
            })
    }

}
