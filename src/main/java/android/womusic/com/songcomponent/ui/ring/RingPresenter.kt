/*
 * Loads, previews, sets as default and deletes the user's rings through ApiNewService, then
 * reports the outcome to a RingContract.View. Each server call shows the view's loading indicator
 * and hides it when the stream completes or fails. Replies arrive as strings and are parsed with
 * Gson, and resultcode "000" counts as success. Any other code shows the server's resultmsg
 * instead. Previews go to the app.main component through CC, carrying the song id and file URL
 * taken from the song-detail lookup.
 */
package android.womusic.com.songcomponent.ui.ring

import android.changker.com.commoncomponent.base.BaseApplication
import android.changker.com.commoncomponent.base.BaseResult
import android.changker.com.commoncomponent.bean.SongDetailsResult
import android.changker.com.commoncomponent.bean.UserRingResult
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.enums.ResourceType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.womusic.com.minecomponent.ring.RingContract

import com.billy.cc.core.component.CC
import com.google.gson.Gson
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RingPresenter(private val apiService: ApiNewService, val ringView: RingContract.View) : RingContract.Presenter {

    /**
     * Registering here hands the view its presenter as soon as one is constructed.
     */
    init {
        ringView.setPresenter(this)
    }

    override fun start() {
       getUserRings() //获取彩铃信息
    }


    override fun getUserRings() {
        ringView.setLoadingIndicator(true)
        // When there is no instance or no userInfo, apply is skipped and the elvis branch just
        // hides the indicator, so no request is sent.
        UserInfoAccessor.getInstance()?.userInfo?.apply {
            apiService.getUserRings(msisdn,"1",String::class.java)
                    .map { Gson().fromJson(it,UserRingResult::class.java) }
                    .filter {
                        // A reply with any other code shows its message and is dropped, so
                        // setRings is not called. The stream still completes, which hides the
                        // indicator.
                        if(it.resultcode.equals("000")){
                            true
                        }else{
                            ringView.showMsg(it.resultmsg!!)
                            false
                        }
                    }
                    .subscribe({
                       // A null list leaves the rows already shown in place.
                       it?.list?.let {
                           ringView.setRings(it)
                       }
                    }, {
                        // The indicator is hidden in both the error and complete handlers, because
                        // a stream ends with only one of them.
                        it.message?.let {
                            ringView.showErr(it)
                        }
                        ringView.setLoadingIndicator(false)
                    }, {
                        ringView.setLoadingIndicator(false)
                    })

        } ?: ringView.setLoadingIndicator(false)
    }

    override fun setDefaultRing(data: UserRingResult.ListEntity) {
        // A null ringid sends no request and gives no feedback.
        data.ringid?.let {
            apiService.setDefaultRing(it,String::class.java)
                    .map { Gson().fromJson(it, BaseResult::class.java) }
                    .subscribe(object : Observer<BaseResult> {
                        override fun onComplete() {
                            ringView.setLoadingIndicator(false)
                        }

                        override fun onSubscribe(d: Disposable) {
                            ringView.setLoadingIndicator(true)
                        }

                        override fun onNext(result: BaseResult) {
                            // The check sits inside let, so a reply with a null resultmsg shows
                            // nothing, even on success.
                            result.resultmsg?.let {
                                if(result.resultcode.equals("000")){
                                    ringView.showMsg("更换彩铃成功")
                                }else{
                                    ringView.showMsg(it)
                                }
                            }

                        }

                        override fun onError(e: Throwable) {
                            e.message?.let {
                                ringView.showErr(it)
                            }
                            ringView.setLoadingIndicator(false)
                        }

                    })
        }
    }

    override fun delRing(data: UserRingResult.ListEntity,position:Int) {
        // A null ringid skips the request, and no row is removed.
        data.ringid?.let {
            apiService.delRing(it,String::class.java)
                    .map { Gson().fromJson(it, BaseResult::class.java) }
                    .subscribe(object : Observer<BaseResult> {
                        override fun onComplete() {
                            ringView.setLoadingIndicator(false)
                        }

                        override fun onSubscribe(d: Disposable) {
                            ringView.setLoadingIndicator(true)
                        }

                        override fun onNext(result: BaseResult) {
                            result.resultmsg?.let {
                                // Only a "000" reply removes the row, using the position that came
                                // from the fragment.
                                if(result.resultcode.equals("000")){
                                    ringView.showOk("删除彩铃成功")
                                    ringView.delRing(data,position)
                                }else{
                                    ringView.showMsg(it)
                                }
                            }

                        }

                        override fun onError(e: Throwable) {
                            e.message?.let {
                                ringView.showErr(it)
                            }
                            ringView.setLoadingIndicator(false)
                        }

                    })
        }
    }

    override fun playRing(data: UserRingResult.ListEntity) {
        ringView.setLoadingIndicator(true)
        // Without user info, mobile stays empty and the detail request is still sent.
        var mobile=""
        UserInfoAccessor.getInstance()?.userInfo?.apply {
            mobile= msisdn
        }

        apiService.getSongDetails(mobile,null,data.ringid, ResourceType.CRBT,"1,2,3",object :SimpleCallBack<SongDetailsResult>(){
            override fun onError(e: ApiException?) {
                // This error toast goes through ToastUtils with the application context rather
                // than through the view.
                ToastUtils.showErrorToast(e?.message, BaseApplication.getContext())
                ringView.setLoadingIndicator(false)
            }

            override fun onSuccess(result: SongDetailsResult?) {
                ringView.setLoadingIndicator(false)
                // Only the first entry is used. For example, a list of two results sends entry 0's
                // songid and fileurl. A null result or an empty list shows a message instead.
                if(result!=null&& result.list.isNotEmpty()){
                    val cc = CC.obtainBuilder("app.main")
                            .setActionName("playCrbt")
                            .addParam("songId", result.list.get(0).songid)
                            .addParam("songUrl", result.list.get(0).fileurl)
                            .build()
                    cc.callAsync()

                    // The row is marked as playing right after the async call is dispatched,
                    // without waiting for playback to start.
                    ringView.markPlaying(data)
                }else {
                    ringView.showMsg("抱歉，该铃音暂不支持试听")
                }
            }
        })
    }
}
