package com.mivarix.android.videocomponent.player.cardplayer.model

import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.CheckFavBean
import android.changker.com.commoncomponent.bean.NewDownloadInfo
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import com.mivarix.android.videocomponent.bean.VideoDataList
import com.zhouyou.http.callback.SimpleCallBack

/**
 * Where the card player's videos come from (a channel, a topic, the favourites) and what it asks
 * the server about one video.
 */
interface IVerticalCardModel {
    /** pageNum starts at 1. */
    fun getVideoList(pageCount: Int, pageNum: Int, callback: SimpleCallBack<VideoDataList>)

    fun getVideoDetails(videoId: String, callback: SimpleCallBack<NewDownloadInfo.DownloadinfoBean>)

    fun setVideoRingtone(videoId: String, mobile: String, isFree: Boolean, callback: SimpleCallBack<BaseResult>)

    fun setFavorite(operateType: FavoriteOperateType, videoId: String, videoName: String, singerName: String, callback: SimpleCallBack<BaseResult>)

    fun getFavorite(videoId: String, callback: SimpleCallBack<CheckFavBean>)
}
