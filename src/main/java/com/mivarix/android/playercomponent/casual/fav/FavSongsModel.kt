/*
 * Fetches one page of the user's favourite songs and hands it to a SimpleCallBack. The request
 * asks for favourites of type SONG as a raw string, Gson parses that into MyFavSongsResult, and
 * the subscriber forwards either the parsed result or the failure wrapped in an ApiException with
 * code -1.
 */
package com.mivarix.android.playercomponent.casual.fav

import android.changker.com.commoncomponent.base.BaseModel
import android.changker.com.commoncomponent.bean.MyFavSongsResult
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.network.ApiNewService
import com.google.gson.Gson
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class FavSongsModel : BaseModel {

    /**
     * A Gson parse failure inside map also ends in onError, because an exception thrown in the map
     * step becomes a stream error.
     */
    fun obtainFavSongs(pageNum:Int, callback: SimpleCallBack<MyFavSongsResult>) {
        ApiNewService.getSingleton()
                .getUserFavSets(FavoriteObjectType.SONG.valtype
                        .toString(), "10", pageNum.toString(), String::class.java)
                .map { Gson().fromJson(it, MyFavSongsResult::class.java) }
                .subscribe({ result -> callback.onSuccess(result)},{ t -> callback.onError(ApiException(t, -1))})
    }
}
