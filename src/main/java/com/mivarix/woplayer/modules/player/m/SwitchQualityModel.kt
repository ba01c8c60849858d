/*
 * Fetches a song's quality variants and gives them to the caller's callback as a plain list.
 * getSongQualityList requests the list for the song resource and passes network errors through
 * unchanged. On success it copies each returned entry into a SongQuality, and it reports a
 * non-zero result code as an error.
 */
package com.mivarix.woplayer.modules.player.m

import android.changker.com.commoncomponent.base.BaseModel
import android.changker.com.commoncomponent.bean.QuatypeList
import android.changker.com.commoncomponent.bean.SongQuality
import android.changker.com.commoncomponent.enums.ResourceType
import android.changker.com.commoncomponent.network.ApiNewService

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class SwitchQualityModel : BaseModel {
    fun getSongQualityList(songId: String, callback: SimpleCallBack<List<SongQuality>>) {
        ApiNewService.getSingleton().getQuatypeList(
                songId, ResourceType.SONG,
                object : SimpleCallBack<QuatypeList>() {
                    override fun onError(e: ApiException?) {
                        callback.onError(e)
                    }

                    override fun onSuccess(t: QuatypeList) {
                        val rsc = t.resultcode
                        // a result code of 0 marks a successful response
                        if (Integer.parseInt(rsc) == 0) {
                            val list = ArrayList<SongQuality>()
                            // An empty entry list still counts as success, so the caller gets an
                            // empty list rather than an error.
                            for (it in t.list) {
                                val songQuality = SongQuality(it.id, it.filesize, it.fileml, it.quatype)
                                list.add(songQuality)
                            }
                            callback.onSuccess(list)
                        } else {
                            // The server's resultmsg becomes the wrapped Throwable's message, so
                            // the caller can show it; the error kind is always UNKNOWN.
                            callback.onError(ApiException(Throwable(t.resultmsg), ApiException.ERROR.UNKNOWN))
                        }
                    }
                })
    }


}
