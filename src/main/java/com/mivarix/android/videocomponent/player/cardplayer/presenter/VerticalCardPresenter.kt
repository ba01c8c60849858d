/*
 * Presenter for a vertical video card list: it loads videos page by page through the model, keeps
 * its own copy of every loaded item, and pushes list pages, play URLs and favourite state to the
 * view. getVideoList and setVideoList both add to mVideoList and set mCurrentPageNum. A refresh
 * raises a generation counter so that replies to older requests are dropped. Toggling a favourite
 * first calls the "login.main" component, then uses the cached favorited flag to choose between
 * favouring and unfavouring.
 */
package com.mivarix.android.videocomponent.player.cardplayer.presenter

import android.app.Activity
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.CheckFavBean
import android.changker.com.commoncomponent.bean.NewDownloadInfo
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.content.Context

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.mivarix.android.videocomponent.bean.VideoDataList
import com.mivarix.android.videocomponent.player.cardplayer.VerticalCardContract
import com.mivarix.android.videocomponent.player.cardplayer.model.IVerticalCardModel
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * Page size sent to the model on each list request.
 */
private const val PAGE_COUNT = 10

/**
@Description:竖屏彩铃悬浮列表的presenter
 */
class VerticalCardPresenter(
        val view: VerticalCardContract.View,
        private val model: IVerticalCardModel) : VerticalCardContract.Presenter {

    /**
     * 1-based number of the page last requested; getVideoList moves it before the request and can
     * step it back in the callback.
     */
    private var mCurrentPageNum = 1
    private var mVideoTotalCount = 0; //彩铃视频总数
    /**
     * Raised on each refresh; each callback compares the value it captured against this one, so
     * replies for a list that was since refreshed are ignored.
     */
    private var mListGeneration = 0

    //当前播放列表
    private val mVideoList = mutableListOf<VideoData>()

    init {
        // Registers itself with the view as soon as it is constructed.
        view.setPresenter(this)
    }

    override fun getVideoList(isRefresh: Boolean) {
        if (isRefresh) {
            mCurrentPageNum = 1
            mVideoList.clear()
            mListGeneration += 1
        }else{
            mCurrentPageNum += 1
        }
        // Captured per request; for example, refresh A runs with generation 1, then refresh B
        // raises it to 2, and A's late reply returns early.
        val generation = mListGeneration
        model.getVideoList(PAGE_COUNT, mCurrentPageNum, object : SimpleCallBack<VideoDataList>() {
            override fun onSuccess(result: VideoDataList) {
                if (generation != mListGeneration) return
                mVideoTotalCount = result.totalCount
                // An empty page means no more data, so the counter steps back and the next
                // load-more asks for the same page again.
                if (result.videoList.isEmpty()){
                    mCurrentPageNum -= 1
                }else{
                    result.videoList.forEach { mVideoList.add(it) }
                }
                // The view receives only this page's items, whether it was a refresh, and whether
                // the page was empty.
                view.updateVideoList(result.videoList,isRefresh,result.videoList.isEmpty())
            }

            override fun onError(e: ApiException?) {
                if (generation != mListGeneration) return
                // A failed refresh keeps the page at 1; only a failed load-more undoes the
                // increment, and the view is not told of either failure.
                if (!isRefresh){
                    mCurrentPageNum -= 1
                }
            }
        })
    }

    /**
     * Appends without clearing, then sets the page number by rounding up the total size to pages
     * of 10: 25 items give 3, 20 give 2, an empty list gives 0.
     */
    override fun setVideoList(videoList: MutableList<VideoData>) {
        videoList.forEach { mVideoList.add(it) }
        //根据集合数量设置分页
        mCurrentPageNum = if (mVideoList.size % 10 == 0){
            mVideoList.size / 10
        }else{
            mVideoList.size / 10 + 1
        }
    }

    override fun getVideoDetails(videoId: String, position: Int) {
        model.getVideoDetails(videoId, object : SimpleCallBack<NewDownloadInfo.DownloadinfoBean>() {
            override fun onSuccess(downloadInfo: NewDownloadInfo.DownloadinfoBean?) {
                // A null result and any error are both ignored; position is passed through so the
                // view can match the URL to its card.
                downloadInfo?.let {
                    view.updateVideoUrl(videoId, it.fileurl, position)
                }
            }

            override fun onError(e: ApiException?) {
            }
        })
    }

    override fun setVideoRingtone(videoId: String, context: Activity, isFree: Boolean) {
        // Hands ordering to the "song" component with a synchronous CC call; its result is not
        // used.
        CC.obtainBuilder("song")//
                .setActionName("orderVideoRing")//
                .setContext(context)//
                .addParam("video_id", videoId)//
                .addParam("is_free", isFree)
                .build().call()
    }

    override fun setVideoFavorite(videoId: String, context: Context, position: Int) {
        CC.obtainBuilder("login.main")//
            .setActionName("getUserInfo")//
            .build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC?, result: CCResult) {
                    // The login component's result is not checked; if no loaded item has this id,
                    // nothing is sent to the model.
                    mVideoList.firstOrNull { it.contentid == videoId }?.let {
                        //如果已经收藏做出对应行为
                        val type: FavoriteOperateType
                        if (it.favorited) {
                            type = FavoriteOperateType.UN_FAVORITE
                        } else {
                            type = FavoriteOperateType.FAVORITE
                        }
                        model.setFavorite(type, it.contentid, it.name, it.singername, object : SimpleCallBack<BaseResult>() {
                            override fun onError(e: ApiException?) {
                                view.showMessage("操作失败", false)
                            }

                            override fun onSuccess(result: BaseResult) {
                                // A non-zero result code leaves the cached flag unchanged and
                                // shows no message.
                                if (result.resultcode == 0) {
                                    when (type) {
                                        FavoriteOperateType.UN_FAVORITE -> {
                                            it.favorited = false
                                            view.showFavorite(videoId, false, position)
                                            view.showMessage("取消收藏成功", true)
                                        }
                                        FavoriteOperateType.FAVORITE -> {
                                            it.favorited = true
                                            view.showFavorite(videoId, true, position)
                                            view.showMessage("收藏成功", true)
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            })
    }

    override fun getVideoFavorite(videoId: String, position: Int) {
        model.getFavorite(videoId, object : SimpleCallBack<CheckFavBean>() {
            override fun onSuccess(t: CheckFavBean?) {
                // Updates every entry with this id so that duplicates agree; a null response
                // counts as not favourited.
                mVideoList.forEach {
                    if (it.contentid == videoId) {
                        it.favorited = t != null && t.favflag == 1
                    }
                }
                view.showFavorite(videoId, t != null && t.favflag == 1, position)
            }

            override fun onError(e: ApiException?) {

            }
        })
    }

}
