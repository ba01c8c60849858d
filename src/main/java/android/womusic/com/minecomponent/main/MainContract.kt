/*
 * Declares the two sides of the mine tab's screen as a pair of interfaces: a View that shows what
 * is loaded and a Presenter that loads it. The presenter gets the view and pushes each result into
 * its show method. A null argument means the data could not be loaded or the user is not logged
 * in.
 */
package android.womusic.com.minecomponent.main

import android.changker.com.commoncomponent.bean.BannerList
import android.changker.com.commoncomponent.bean.HomePicture
import android.changker.com.commoncomponent.bean.MyFavSongsResult
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.bean.VipResult
import android.changker.com.commoncomponent.dao.UserInfo
import android.womusic.com.minecomponent.base.BasePresenter
import android.womusic.com.minecomponent.base.BaseView

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult

interface MainContract {

    /**
     * MainPresenter passes null to showPlayRecord, showFavRecord and showBanner when the request
     * fails, so implementations must handle null.
     */
    interface View : BaseView<Presenter> {
        override fun setLoadingIndicator(active: Boolean)

        override fun showErr(msg: String)

        override fun showOk(msg: String)

        override fun showMsg(msg: String)

        fun showPlayRecord(songs: List<SongData>?)

        fun showFavRecord(result: MyFavSongsResult?)

        fun showUserInfo(userInfo: UserInfo?)

        fun showBanner(list: BannerList?)

        fun showImg(list: List<HomePicture.PiclistBean>)

        fun setVipStates(vips: VipResult)
    }

    interface Presenter : BasePresenter {
        fun getRecentPlayRecord()

        fun getFavSong()

        fun initUserInfo()

        fun login()

        /**
         * The callback receives the CC call and the login component's result, whether it succeeded
         * or not.
         */
        fun login(callback: (CC, CCResult) -> Unit)

        fun getBanner()

        fun getImg()

        fun loadVipStates()
    }

}
