/*
 * Wraps the shared API singleton's video calls so each reports through the caller's
 * SimpleCallBack, and leaves loading the video list to subclasses. Each method forwards transport
 * errors unchanged. getVideoDetails and setFavorite also read the server's result code: only 0
 * reaches onSuccess, and anything else becomes an ApiException. setVideoRingtone and getFavorite
 * pass whatever body arrives straight through.
 */
package com.mivarix.android.videocomponent.player.cardplayer.model

import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.CheckFavBean
import android.changker.com.commoncomponent.bean.NewDownloadInfo
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.enums.NewSongQualityType
import android.changker.com.commoncomponent.network.ApiNewService
import com.mivarix.android.videocomponent.bean.VideoDataList
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

abstract class BaseVerticalCardModel : IVerticalCardModel {

    override fun getVideoDetails(videoId: String, callback: SimpleCallBack<NewDownloadInfo.DownloadinfoBean>) {
        // Quality is fixed at the super-definition type, so callers cannot choose a lower quality.
        // Only the inner download-info bean reaches the caller, not the whole response.
        ApiNewService.getSingleton().getVideoInfo(videoId, "10", NewSongQualityType.SUPER_DEFINITION.type.toString(), object : SimpleCallBack<NewDownloadInfo>() {

            override fun onError(e: ApiException?) {
                callback.onError(e)
            }

            override fun onSuccess(newDownloadInfo: NewDownloadInfo?) {
                // A null body or a null result code fails the check. So does a code that parses to
                // anything but 0, and all of these go to onError with ERROR.UNKNOWN.
                if (newDownloadInfo != null && newDownloadInfo.getResultcode() != null && Integer.parseInt(newDownloadInfo.getResultcode()) == 0) {
                    callback.onSuccess(newDownloadInfo.getDownloadinfo())
                } else {
                    callback.onError(ApiException(Throwable("No video details returned"), ApiException.ERROR.UNKNOWN))
                }
            }
        })
    }

    override fun setVideoRingtone(videoId: String, mobile: String, isFree: Boolean, callback: SimpleCallBack<BaseResult>) {
        ApiNewService.getSingleton().orderVideoRingtone(mobile, videoId, "1", object : SimpleCallBack<BaseResult>() {
            override fun onError(e: ApiException?) {
                callback.onError(e)
            }

            override fun onSuccess(t: BaseResult?) {
                // The body is not checked here, so a server-side failure code reaches onSuccess.
                // Callers must inspect resultcode themselves.
                callback.onSuccess(t)
            }
        })
    }

    override fun setFavorite(operateType: FavoriteOperateType, videoId: String, videoName: String, singerName: String, callback: SimpleCallBack<BaseResult>) {
        ApiNewService.getSingleton().favoriteOperate(operateType, FavoriteObjectType.VIDEO, videoId, videoName, singerName, object : SimpleCallBack<BaseResult>() {
            override fun onError(e: ApiException?) {
                callback.onError(e)
            }

            override fun onSuccess(t: BaseResult?) {
                // Success needs a non-null body whose resultcode is exactly 0.
                if (t != null && t!!.resultcode == 0) {
                    callback.onSuccess(t)
                } else {
                    // The server's non-zero code becomes the exception code and resultmsg its
                    // message. A null body gives a null message and ERROR.UNKNOWN.
                    callback.onError(ApiException(Throwable(t?.resultmsg), t?.resultcode ?: ApiException.ERROR.UNKNOWN))
                }
            }
        })
    }

    override fun getFavorite(videoId: String, callback: SimpleCallBack<CheckFavBean>) {
        ApiNewService.getSingleton().checkFavState(FavoriteObjectType.VIDEO, videoId, object : SimpleCallBack<CheckFavBean>() {
            override fun onError(e: ApiException?) {
                callback.onError(e)
            }

            override fun onSuccess(t: CheckFavBean?) {
                // The favorite-state bean is forwarded without any result-code check, and may be
                // null.
                callback.onSuccess(t)
            }
        })
    }

    /**
     * Subclasses decide which list to fetch and how pageNum maps onto the server's paging.
     */
    override abstract fun getVideoList(pageCount: Int, pageNum: Int, callback: SimpleCallBack<VideoDataList>)
}
