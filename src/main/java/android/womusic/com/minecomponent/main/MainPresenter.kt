/*
 * Gathers every piece of the mine tab from three sources: local user storage, other components
 * called through CC, and ApiNewService requests. start() fires all six loads at once. initUserInfo
 * answers at once, and the others report back through callbacks. Each load reports only to its own
 * view method, so no load depends on another. The login state from UserInfoAccessor decides
 * whether the favourites and VIP requests are sent at all.
 */
package android.womusic.com.minecomponent.main

import android.changker.com.commoncomponent.bean.BannerList
import android.changker.com.commoncomponent.bean.HomePicture
import android.changker.com.commoncomponent.bean.MyFavSongsResult
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.google.gson.Gson
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * Loads what the mine tab shows: the user (local), the recent plays (from the player through
 * app.main), the favourite songs, the VIP state, the banner and the tab's picture (from the music
 * server). Favourites and VIP state are only asked for a logged-in user.
 */
class MainPresenter(private val apiService: ApiNewService, private val mainView: MainContract.View) : MainContract.Presenter {

    /**
     * Registers itself with the view during construction, so the view has its presenter before
     * start() is called.
     */
    init {
        mainView.setPresenter(this)
    }

    /**
     * Loads run independently and their callbacks may arrive in any order.
     */
    override fun start() {
        initUserInfo()
        getRecentPlayRecord()
        getFavSong()
        loadVipStates()
        getBanner()
        getImg()
    }

    override fun initUserInfo() {
        mainView.showUserInfo(UserInfoAccessor.instance.getUserInfo())
    }

    override fun getRecentPlayRecord() {
        // Calls the app.main component and gets its answer back on the main thread. Any
        // unsuccessful result is shown as null rather than as an error.
        CC.obtainBuilder("app.main")
                .setActionName("getRecentPlaySongs")
                .build()
                .callAsyncCallbackOnMainThread(ComponentCallbackWrapper { _, result ->
                    // An empty recent list comes back as an error.
                    mainView.showPlayRecord(if (result.isSuccess) result.getDataItem<List<SongData>>("recent_list") else null)
                })
    }

    override fun getFavSong() {
        // Guests get an empty favourites section without a request being sent.
        if (!UserInfoAccessor.instance.isLogin()) {
            mainView.showFavRecord(null)
            return
        }
        // The response arrives as a raw string and is parsed here with Gson. A resultcode of "000"
        // counts as success. Any other code, or any error in the request or in parsing, reaches
        // the view as null.
        apiService.getUserFavSongs("10", "1", String::class.java)
                .map { Gson().fromJson(it, MyFavSongsResult::class.java) }
                .subscribe({ result ->
                    mainView.showFavRecord(if (result.resultcode == "000") result else null)
                }, {
                    mainView.showFavRecord(null)
                })
    }

    override fun login() {
        // Whatever the login outcome, the user info is read again so the header matches the
        // current state.
        login { _, _ -> initUserInfo() }
    }

    override fun login(callback: (CC, CCResult) -> Unit) {
        CC.obtainBuilder("login.main")
                .setActionName("login")
                .build()
                .callAsyncCallbackOnMainThread(ComponentCallbackWrapper(callback))
    }

    override fun getBanner() {
        // On failure the view gets null and can show its empty banner state.
        apiService.getBannerList(object : SimpleCallBack<BannerList>() {
            override fun onError(e: ApiException?) {
                mainView.showBanner(null)
            }

            override fun onSuccess(t: BannerList) {
                mainView.showBanner(t)
            }
        })
    }

    override fun getImg() {
        // Errors and a missing piclist leave the view uncalled, so it keeps whatever it already
        // shows.
        apiService.getHomePicture(object : SimpleCallBack<HomePicture>() {
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(t: HomePicture) {
                t.piclist?.let { mainView.showImg(it) }
            }
        }, PICTURE_TYPE_MINE)
    }

    /**
     * Only logged-in users have a VIP state to fetch. The indicator is turned on before the
     * request and turned off on both the success and the error path.
     */
    override fun loadVipStates() {
        if (!UserInfoAccessor.instance.isLogin()) {
            return
        }
        mainView.setLoadingIndicator(true)
        apiService.getVipInfo().subscribe({ result ->
            mainView.setLoadingIndicator(false)
            mainView.setVipStates(result)
        }, { e ->
            mainView.setLoadingIndicator(false)
            // Errors without a message are dropped silently.
            e.message?.let { mainView.showErr(it) }
        })
    }

    companion object {
        /** The picture list of the mine tab (the music tab asks for type "1"). */
        private const val PICTURE_TYPE_MINE = "2"
    }
}

// Adapts a Kotlin function to the CC component callback interface
private class ComponentCallbackWrapper(private val function: (CC, CCResult) -> Unit) : IComponentCallback {

    /**
     * Forwards every result unchanged to the wrapped function.
     */
    override fun onResult(cc: CC, result: CCResult) {
        function(cc, result)
    }
}
