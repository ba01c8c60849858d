/*
 * Adapts three ApiNewService requests to the caller's SimpleCallBack: the casual song list, one
 * song's download details, and marking a song as a favorite. Each method wraps the caller's
 * callback in a service callback. Transport errors are forwarded unchanged. A successful response
 * is unwrapped, and for details and favorite its resultcode is checked first, so a code other than
 * 0 becomes an onError.
 */
package com.mivarix.android.playercomponent.casual

import android.changker.com.commoncomponent.base.BaseModel
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.CasualSongListResult
import android.changker.com.commoncomponent.bean.NewDownloadInfo
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class CasualAudioPlayerModel : BaseModel {

    /**
     * 获取悠闲歌单
     */
    fun getCasualSongList(callback: SimpleCallBack<List<SongData>>) {
        ApiNewService.getSingleton()
                .getCasualSongList(object : SimpleCallBack<CasualSongListResult>() {
                    override fun onSuccess(result: CasualSongListResult?) {
                        // A null result or null info yields an empty list, so the caller never
                        // gets null here. toMutableList returns a new mutable list, which the
                        // presenter shuffles in place.
                        callback.onSuccess(result?.info?.toMutableList() ?: mutableListOf())
                    }

                    override fun onError(e: ApiException?) {
                        callback.onError(e)
                    }

                })
    }

    /**
     * 获取歌曲详情
     */
    fun getSongDetails(mobile: String?, songId: String, callback: SimpleCallBack<NewDownloadInfo.DownloadinfoBean>) {
        ApiNewService.getSingleton()
                .getDownloadInfo(songId, "7", "", object : SimpleCallBack<NewDownloadInfo>() {
                    override fun onSuccess(t: NewDownloadInfo?) {
                        // Only a resultcode that parses to 0 counts as success. Any other code, or
                        // a null response, is passed to onError.
                        if (t != null && t.resultcode?.toIntOrNull() == 0) {
                            callback.onSuccess(t.getDownloadinfo())
                        } else {
                            // The error carries the raw resultcode text as its message and the
                            // parsed code as its number, so "301" gives 301. A null or non-numeric
                            // code falls back to ApiException.ERROR.UNKNOWN.
                            callback.onError(ApiException(Throwable(t?.resultcode), t?.resultcode?.toIntOrNull() ?: ApiException.ERROR.UNKNOWN))
                        }
                    }

                    override fun onError(e: ApiException?) {
                        callback.onError(e)
                    }

                })
    }

    /**
     * 设为喜好
     */
    fun setFavorite(songId: String, songName: String, singerName: String, callback: SimpleCallBack<BaseResult>) {
        ApiNewService.getSingleton()
                .favoriteOperate(FavoriteOperateType.FAVORITE, FavoriteObjectType.SONG, songId, songName, singerName, object : SimpleCallBack<BaseResult>() {
                    override fun onSuccess(t: BaseResult?) {
                        // Here resultcode is compared as a number, and a failure carries resultmsg
                        // as its message instead of the code.
                        if (t != null && t.resultcode == 0)
                            callback.onSuccess(t)
                        else
                            callback.onError(ApiException(Throwable(t?.resultmsg), t?.resultcode ?: ApiException.ERROR.UNKNOWN))
                    }

                    override fun onError(e: ApiException?) {
                        callback.onError(e)
                    }

                })
    }
}
