/*
 * Talks to the network service for the singer page and reports through the view's contract
 * methods. getSingerDetail and checkFav both store the singer id, and start reuses it to ask for
 * the favourite state again. Before either has run, start does nothing. favOper sends the change,
 * and the view's favourite changes only on a success code.
 */
package android.mivarix.com.songcomponent.ui.singer

import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.CheckFavBean
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import com.billy.cc.core.component.CC
import com.google.gson.Gson
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * Loads the singer detail (the first 50 songs and albums), and keeps the favourite state: it is
 * asked for a logged-in user only, again on every resume (a login in between may change it).
 */
class SingerPresenter(private val view: SingerContract.View) : SingerContract.Presenter {

    private var singerId: String? = null

    init {
        // The view gets its presenter here, so building this object is enough to wire the two.
        view.presenter = this
    }

    override fun start() {
        singerId?.let { checkFav(it) }
    }

    override fun getSingerDetail(singerId: String) {
        this.singerId = singerId
        view.setLoadingIndicator(true)
        // The body arrives as a String and is parsed with Gson inside map. A parse failure
        // therefore reaches the error handler below, which shows its message.
        ApiNewService.getSingleton()
                .getSingerDetail(singerId, "1", PAGE_SIZE, "1", PAGE_SIZE, String::class.java)
                .map { Gson().fromJson(it, SingerDetailBean::class.java) }
                .subscribe({ result ->
                    view.setLoadingIndicator(false)
                    val info = result.singerinfo
                    // Success needs both the "000" code and a singer object. Any other answer
                    // shows the server's message, or the fallback text when there is none.
                    if (result.resultcode == "000" && info != null) {
                        view.showSingerDetail(info)
                    } else {
                        view.showMsg(result.resultmsg ?: "抱歉，数据异常")
                    }
                }, { error ->
                    view.setLoadingIndicator(false)
                    view.showMsg(error.message ?: "抱歉，数据异常")
                })
    }

    override fun checkFav(singerId: String) {
        this.singerId = singerId
        // Nothing is requested unless the login component reports success, so a logged-out user's
        // favourite label stays as it was.
        CC.obtainBuilder("login.main").setActionName("isLogin").build().callAsyncCallbackOnMainThread { _, result ->
            if (result.isSuccess) {
                ApiNewService.getSingleton().checkFavState(FavoriteObjectType.SINGER, singerId, object : SimpleCallBack<CheckFavBean>() {
                    override fun onError(e: ApiException?) {}

                    override fun onSuccess(t: CheckFavBean) {
                        // Only a flag of 1 counts as favourited; any other value clears it.
                        // Request errors are ignored.
                        view.setFav(t.favflag == 1)
                    }
                })
            }
        }
    }

    override fun favOper(isFav: Boolean, singerName: String, singerId: String) {
        ApiNewService.getSingleton().favoriteOperate(if (isFav) FavoriteOperateType.FAVORITE else FavoriteOperateType.UN_FAVORITE,
                FavoriteObjectType.SINGER, singerId, singerName, singerName, object : SimpleCallBack<BaseResult>() {
            override fun onError(e: ApiException?) {
                view.showMsg("收藏失败")
            }

            override fun onSuccess(t: BaseResult) {
                // This result code is the number 0, unlike the string "000" of the detail answer.
                // The server's message is shown whatever the code.
                if (t.resultcode == 0) {
                    view.setFav(isFav)
                }
                view.showMsg(t.resultmsg)
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = "50"
    }
}
