/*
 * Defines both sides of the profile editing screen. The presenter reads the local user, changes
 * and uploads the head image, submits edits and refreshes the user from the network. The view
 * shows messages and loading state, and displays the user info it is handed.
 */
package android.womusic.com.minecomponent.edit

import android.changker.com.commoncomponent.dao.UserInfo
import android.womusic.com.minecomponent.base.BasePresenter
import android.womusic.com.minecomponent.base.BaseView
import com.jph.takephoto.app.TakePhoto

interface EditContract {
    interface Presenter: BasePresenter {

        /*
        * 1.获取用户信息（本地）
        * 2.更改用户头像
        * 3.上传头像到服务器
        * 4.编辑用户资料
        * 5.获取用户信息（网络）
        * */
        fun initUserInfo()

        fun uploadHeadImg(filePath: String)

        /**
         * In EditPresenter, mode 0 takes the image from the camera and any other value picks it
         * from the gallery.
         */
        fun changeHeadImg(takePhoto: TakePhoto, mode: Int)

        fun commitEdition(userInfo: UserInfo?)

        fun getUserInfoFromNet()
    }

    interface View: BaseView<Presenter> {
        override fun showErr(msg: String)

        override fun showOk(msg: String)

        override fun showMsg(msg: String)

        override fun setLoadingIndicator(active: Boolean)

        /**
         * userInfo can be null when no local user is stored.
         */
        fun showUserInfo(userInfo: UserInfo?)
    }
}
