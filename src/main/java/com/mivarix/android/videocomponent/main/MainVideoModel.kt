/*
 * Wraps the video endpoints of ApiNewService in SimpleCallBack form. For categories and video
 * lists a resultcode of 0 forwards the payload and any other code becomes an ApiException with
 * code -1; details use a string code and ApiException.ERROR.UNKNOWN instead. Network errors pass
 * through unchanged, and a null result calls neither callback, so a caller waiting on one of them
 * gets no answer. The ringtone call forwards its whole result without checking a code.
 */
package com.mivarix.android.videocomponent.main

import android.changker.com.commoncomponent.base.BaseModel
import android.changker.com.commoncomponent.bean.NewCommonResult
import android.changker.com.commoncomponent.bean.NewDownloadInfo
import android.changker.com.commoncomponent.bean.VideoClassResult
import android.changker.com.commoncomponent.bean.VideoClassification
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.bean.VideoListResult
import android.changker.com.commoncomponent.enums.NewSongQualityType
import android.changker.com.commoncomponent.network.ApiNewService
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class MainVideoModel: BaseModel {

    /*
    * 获取视频分类列表
    * */
    fun getVideoClassList(callback: SimpleCallBack<List<VideoClassification>>) {
        ApiNewService.getSingleton()
                .getVideoClassList(object : SimpleCallBack<VideoClassResult>(){
                    override fun onError(e: ApiException?) {
                        callback.onError(e)
                    }

                    override fun onSuccess(result: VideoClassResult?) {
                        result?.let {
                            // Only code 0 counts as success; the payload list is passed on as it
                            // is.
                            if(it.resultcode == 0) {
                                callback.onSuccess(it.channellist)
                            } else {
                                // The Throwable has no message, so the caller sees only code -1
                                // and not the server's code.
                                callback.onError(ApiException(Throwable(),-1))
                            }
                        }
                    }
                })
    }

    /*
    * 获取视频列表
    * */
    fun getVideoList(videoClsId: Int, pageNum: Int, callback: SimpleCallBack<List<VideoData>>) {
        ApiNewService.getSingleton()
                .getVideoList(videoClsId.toString(), pageNum, object : SimpleCallBack<VideoListResult>(){
                    override fun onError(e: ApiException?) {
                        callback.onError(e)
                    }

                    override fun onSuccess(result: VideoListResult?) {
                        result?.let {
                            if(it.resultcode == 0) {
                                callback.onSuccess(it.list)
                            } else {
                                callback.onError(ApiException(Throwable(),-1))
                            }
                        }
                    }
                })
    }

    /*
    * 获取视频详情
    * */
    fun getVideoDetails(videoId: String, callback: SimpleCallBack<NewDownloadInfo.DownloadinfoBean>) {
        ApiNewService.getSingleton()
                .getVideoInfo(videoId,"10", NewSongQualityType.SUPER_DEFINITION.type.toString(), object : SimpleCallBack<NewDownloadInfo>(){
                    override fun onError(e: ApiException?) {
                        callback.onError(e)
                    }

                    override fun onSuccess(t: NewDownloadInfo?) {
                        t?.let {
                            // Here resultcode is a string and is compared after toInt(); a
                            // non-zero code becomes onError, and a null result calls neither
                            // callback.
                            if(it.resultcode?.toInt() == 0) {
                                callback.onSuccess(it.downloadinfo)
                            } else {
                                // The server's code becomes the Throwable message, so the caller
                                // can read it from the exception.
                                callback.onError(ApiException(Throwable(it.resultcode), ApiException.ERROR.UNKNOWN))
                            }
                        }
                    }
                })
    }

    /*
    * 设置来电铃声
    * */
    fun setVideoRingtone(videoId: String, mobile: String, callback: SimpleCallBack<NewCommonResult<String>>) {
        ApiNewService.getSingleton()
                .setVideoRingtone(videoId, mobile, object : SimpleCallBack<NewCommonResult<String>>(){
                    override fun onError(e: ApiException?) {
                        callback.onError(e)
                    }

                    override fun onSuccess(t: NewCommonResult<String>?) {
                        // The result is forwarded whatever its code, so success must be judged by
                        // the caller.
                        t?.let {
                            callback.onSuccess(it)
                        }
                    }
                })
    }
}
