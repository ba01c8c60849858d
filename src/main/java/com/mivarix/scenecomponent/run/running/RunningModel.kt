/*
 * Fetches song lists and sends favourite changes over the network, reporting each outcome through
 * a SimpleCallBack. Each method turns a missing, empty or refused result into onError with an
 * ApiException, so a caller's onSuccess only receives a non-empty song list or a BaseResult whose
 * resultcode is 0.
 */
package com.mivarix.scenecomponent.run.running

import android.changker.com.commoncomponent.base.BaseModel
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.MyFavSongsResult
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import com.google.gson.Gson
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class RunningModel : BaseModel {

    /** The user's favourite songs (the first hundred); none, or no user, is reported as an error. */
    fun getFavoriteSongs(callback: SimpleCallBack<List<SongData>>) {
        // The body arrives as a String and Gson parses it in map; a parse failure goes to the
        // error lambda.
        ApiNewService.getSingleton()
                .getUserFavSongs("100", "0", String::class.java)
                .map { Gson().fromJson(it, MyFavSongsResult::class.java) }
                .subscribe({ result ->
                    val songs = result.songlist
                    // The null check must come first, so isEmpty is only reached on a real list;
                    // null reports the server message, empty a fixed one.
                    when {
                        songs == null -> callback.onError(ApiException(Throwable(result.resultmsg), -1))
                        songs.isEmpty() -> callback.onError(ApiException(Throwable("还没有喜欢的歌曲"), -1))
                        else -> callback.onSuccess(songs)
                    }
                }, { t -> callback.onError(ApiException(t, -1)) })
    }

    /** The songs of a song board. */
    fun getSongList(songListId: String, callback: SimpleCallBack<List<SongData>>) {
        ApiNewService.getSingleton()
                .getSongBoardInfo(songListId)
                .subscribe({ result ->
                    val songs = result.info?.songlist
                    // A null info, a null list and an empty list all report the server message.
                    if (songs.isNullOrEmpty()) callback.onError(ApiException(Throwable(result.resultmsg), -1))
                    else callback.onSuccess(songs)
                }, { t -> callback.onError(ApiException(t, -1)) })
    }

    /** Likes (FAVORITE) or unlikes a song; a refused request arrives in onError. */
    fun setFavorite(type: FavoriteOperateType, songId: String, songName: String, singerName: String, callback: SimpleCallBack<BaseResult>) {
        // A reply that arrives but carries a non-zero resultcode becomes onError with that code,
        // e.g. 2 gives an ApiException with code 2; a null reply gives -1.
        ApiNewService.getSingleton()
                .favoriteOperate(type, FavoriteObjectType.SONG, songId, songName, singerName, object : SimpleCallBack<BaseResult>() {
                    override fun onSuccess(t: BaseResult?) {
                        if (t != null && t.resultcode == 0) callback.onSuccess(t)
                        else callback.onError(ApiException(Throwable(t?.resultmsg), t?.resultcode ?: -1))
                    }

                    override fun onError(e: ApiException?) {
                        // Transport failures are passed on unchanged.
                        callback.onError(e)
                    }
                })
    }
}
