package com.mivarix.android.videocomponent.main

import android.changker.com.commoncomponent.base.BasePresenter
import android.changker.com.commoncomponent.bean.NewCommonResult
import android.changker.com.commoncomponent.bean.NewDownloadInfo
import android.changker.com.commoncomponent.bean.VideoClassification
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.content.Context
import com.billy.cc.core.component.CC
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * Loads the feed's channels (as soon as the feed is attached, before its views exist, and again
 * on request), the channels' videos page by page, and each video's playable address.
 */
class MainVideoPresenter : BasePresenter<MainVideoModel, MainVideoContract.View>(), MainVideoContract.Presenter {

    /** The channel whose pages were last shown, and the page that follows them. */
    private var mShownClsId = -1
    private var mNextPage = 1

    override fun attachModelView(pModel: MainVideoModel?, pView: MainVideoContract.View?) {
        super.attachModelView(pModel, pView)
        getVideoClassificationList()
    }

    override fun getVideoClassificationList() {
        mShownClsId = -1
        mModel.getVideoClassList(object : SimpleCallBack<List<VideoClassification>>() {
            override fun onError(e: ApiException?) {
                mView?.showMessage("获取视频分类失败", false)
            }

            override fun onSuccess(clsList: List<VideoClassification>) {
                mView?.showVideoClassificationList(clsList)
            }
        })
    }

    /** Another channel or a refresh starts at page 1; more of the shown channel asks the next page. */
    override fun getVideoList(videoClsId: Int, isRefresh: Boolean) {
        val page = if (isRefresh || videoClsId != mShownClsId) 1 else mNextPage
        mModel.getVideoList(videoClsId, page, object : SimpleCallBack<List<VideoData>>() {
            override fun onError(e: ApiException?) {
                mView?.showMessage("获取视频失败", false)
            }

            override fun onSuccess(videoList: List<VideoData>) {
                // an empty page leaves the shown channel as it was
                if (videoList.isNotEmpty()) {
                    mShownClsId = videoClsId
                    mNextPage = page + 1
                }
                mView?.updateVideoList(videoClsId, videoList, isRefresh)
            }
        })
    }

    override fun getVideoDetails(videoId: String, position: Int) {
        mModel.getVideoDetails(videoId, object : SimpleCallBack<NewDownloadInfo.DownloadinfoBean>() {
            override fun onError(e: ApiException?) {
                mView?.showMessage("获取视频地址失败", false)
            }

            override fun onSuccess(info: NewDownloadInfo.DownloadinfoBean?) {
                info?.fileurl?.let { mView?.updateVideoUrl(videoId, it, position) }
            }
        })
    }

    /** Sets the video as the user's incoming-call video; a user not logged in logs in first. */
    override fun setVideoRingtone(videoId: String, context: Context) {
        val msisdn = UserInfoAccessor.getInstance().userInfo?.msisdn
        if (msisdn.isNullOrEmpty()) {
            CC.obtainBuilder("login.main").setActionName("login").setContext(context).build()
                    .callAsyncCallbackOnMainThread { _, result ->
                        if (result.isSuccess && !UserInfoAccessor.getInstance().userInfo?.msisdn.isNullOrEmpty()) {
                            setVideoRingtone(videoId, context)
                        }
                    }
            return
        }
        mView?.showLoading()
        mModel.setVideoRingtone(videoId, msisdn, object : SimpleCallBack<NewCommonResult<String>>() {
            override fun onError(e: ApiException?) {
                mView?.hideLoading()
                mView?.showMessage("设置失败，请稍后重试", false)
            }

            override fun onSuccess(result: NewCommonResult<String>) {
                mView?.hideLoading()
                mView?.showMessage(result.message, result.isSuccess)
            }
        })
    }
}
