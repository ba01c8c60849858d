/*
 * Presenter that asks its model for a video's download info and passes the file URL with the
 * content id to the view, using mModel and mView inherited from BasePresenter.
 */
package com.mivarix.android.videocomponent.player.ringplayer

import android.changker.com.commoncomponent.base.BasePresenter
import android.changker.com.commoncomponent.bean.NewDownloadInfo

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class VideoRingPlayerPresenter
    : BasePresenter<VideoRingPlayerModel,VideoRingPlayerContract.View>()
        ,VideoRingPlayerContract.Presenter {

    override fun getVideoDetails(contentId: String) {
        mModel.getVideoDetails(contentId,object : SimpleCallBack<NewDownloadInfo.DownloadinfoBean>(){
            override fun onSuccess(downloadInfo: NewDownloadInfo.DownloadinfoBean?) {
                // A null result is skipped, and errors are swallowed without notifying the view.
                downloadInfo?.let {
                    mView.updateVideoUrl(contentId,it.fileurl)
                }
            }

            override fun onError(e: ApiException?) {
            }
        })
    }
}
