package com.mivarix.android.videocomponent.player.ringplayer

import android.changker.com.commoncomponent.base.BaseModel
import android.changker.com.commoncomponent.bean.NewDownloadInfo
import com.mivarix.android.videocomponent.main.MainVideoModel
import com.zhouyou.http.callback.SimpleCallBack

class VideoRingPlayerModel : BaseModel {

    /** The ring's download info, asked for as the video feed asks for a video's. */
    fun getVideoDetails(contentId: String, callback: SimpleCallBack<NewDownloadInfo.DownloadinfoBean>) =
            MainVideoModel().getVideoDetails(contentId, callback)
}
