/*
 * Drives the profile editing screen. It loads the locally stored user into the view, lets the user
 * capture or pick a cropped and compressed head image, uploads images and sends edited profile
 * fields. Each network call returns a raw string that Gson parses, and only result code "000"
 * reaches onNext; other codes show the server message and complete. Successful profile reads and
 * edits merge the reply into the stored UserInfo, save it through UserInfoAccessor and show it
 * again. A successful upload triggers getUserInfoFromNet so the view is refreshed.
 */
package android.womusic.com.minecomponent.edit

import android.changker.com.commoncomponent.base.BaseResult
import android.changker.com.commoncomponent.bean.UserInfoResult
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.DeviceToken
import android.net.Uri
import android.os.Environment
import com.google.gson.Gson
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.LubanOptions
import com.jph.takephoto.model.TakePhotoOptions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File

class EditPresenter(private val apiService: ApiNewService, val editView: EditContract.View) : EditContract.Presenter {
    override fun start() {
        // Start shows only the local data and makes no network request.
        initUserInfo()
    }

    override fun initUserInfo() {
        // This is null when no user is stored, and the view receives it as it is.
        val userInfo = UserInfoAccessor.instance?.userInfo
        editView.showUserInfo(userInfo)
    }

    override fun uploadHeadImg(filePath: String) {
        val userid = UserInfoAccessor.instance?.userInfo?.userid
        // userid!! throws NullPointerException before any request is made when no user or user id
        // is stored.
        apiService.uploadUserHeadImg(userid!!, filePath, String::class.java)
                .map { result ->
                    Gson().fromJson(result, BaseResult::class.java)
                }
                .filter { result ->
                    if (result.resultcode.equals("000")) {
                        return@filter true
                    } else {
                        // resultmsg!! throws inside the filter when a failing code arrives with no
                        // message, and RxJava then routes that exception to onError.
                        editView.showErr(result.resultmsg!!)
                    }
                    return@filter false
                }
                .subscribe(object : Observer<BaseResult> {
                    override fun onSubscribe(d: Disposable) {
                        editView.setLoadingIndicator(true)
                    }

                    override fun onNext(t: BaseResult) {
                        // The success text is fixed here, and the server's resultmsg is not used.
                        editView.showOk("上传成功")
                        // 又拉取一次
                        getUserInfoFromNet()
                    }

                    override fun onError(e: Throwable) {
                        editView.setLoadingIndicator(false)
                        // Falls back to toString when the throwable has no message, so an error
                        // text is always shown.
                        editView.showErr(e.message ?: e.toString())
                    }

                    override fun onComplete() {
                        editView.setLoadingIndicator(false)
                    }

                })
    }

    // 更改头像，此处已经对照片质量进行压缩了
    override fun changeHeadImg(takePhoto: TakePhoto, mode: Int) {
        // Example: at time 123 ms the path is <external storage>/temp/123.jpg. The millisecond
        // timestamp gives each pick a new file name.
        val headImgFilePath = StringBuilder()
                .append(Environment.getExternalStorageDirectory().toString()).append("/temp/")
                .append(System.currentTimeMillis()).append(".jpg")
                .toString()
        val file = File(headImgFilePath)
        // The temp folder is created on first use so the library has somewhere to write the output
        // file.
        if (!file.parentFile.exists())
            file.parentFile.mkdirs()
        val imageUri = Uri.fromFile(file)
        // 设置压缩
        configCompress(takePhoto)
        // 设置为不使用takePhoto自带的相册
        configTakePhotoOption(takePhoto)
        // 设置图片裁剪
        val cropOptions = CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create()

        // Example: mode 0 captures from the camera, while mode 1 or any other value picks from the
        // gallery. Both write a 1:1 crop to imageUri.
        if (mode == 0) {
            // 从相机下获取
            takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions)
        } else {
            // 从相册下获取
            takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions)
        }
    }

    private fun configTakePhotoOption(takePhoto: TakePhoto) {
        val builder = TakePhotoOptions.Builder()
        builder.setWithOwnGallery(false)
        takePhoto.setTakePhotoOptions(builder.create())
    }

    private fun configCompress(takePhoto: TakePhoto) {
        // The builder sets no fields, so Luban runs with its default settings.
        val option = LubanOptions.Builder().create()
        val config = CompressConfig.ofLuban(option)
        takePhoto.onEnableCompress(config, true)
    }

    override fun getUserInfoFromNet() {
        var userInfo = UserInfoAccessor.instance?.userInfo
        // userid!! throws NullPointerException before any request when no user is stored. The
        // userInfo captured here is what onNext later merges with the reply.
        apiService.getUserInfo(userInfo?.userid!!, String::class.java)
                .map { result -> Gson().fromJson(result, UserInfoResult::class.java) }
                .filter { result ->
                    if (result.resultcode.equals("000")) {
                        return@filter true
                    } else {
                        editView.showErr(result.resultmsg!!)
                    }
                    return@filter false
                }
                .subscribe(object : Observer<UserInfoResult> {
                    override fun onSubscribe(d: Disposable) {
                        editView.setLoadingIndicator(true)
                    }

                    override fun onNext(t: UserInfoResult) {
                        // The reply's updateUserInfo receives the local user, and its return value
                        // replaces it. That value is saved and then shown, so storage and screen
                        // hold the same data.
                        userInfo = t.updateUserInfo(userInfo!!)
                        UserInfoAccessor.instance?.updateUserInfo(userInfo!!)
                        editView.showUserInfo(userInfo)
                    }

                    override fun onError(e: Throwable) {
                        editView.setLoadingIndicator(false)
                        editView.showErr(e.message ?: e.toString())
                    }

                    override fun onComplete() {
                        editView.setLoadingIndicator(false)
                    }

                })
    }

    // 提交编辑之后的用户信息
    override fun commitEdition(info: UserInfo?) {
        val deviceToken = DeviceToken.getToken()
        // This is kept in a var so onNext can replace it with the result built from the reply.
        var userInfo = info
        // info.userid!! throws before the call when info or its id is null. A missing device token
        // is sent as an empty string.
        apiService.editUserInfo(
                info?.userid!!,
                info.nickname,
                info.gender,
                info.birthday,
                info.address,
                deviceToken ?: "",
                String::class.java
        )
                .map { result -> Gson().fromJson(result, UserInfoResult::class.java) }
                .filter { result ->
                    if (result.resultcode.equals("000")) {
                        return@filter true
                    } else {
                        editView.showErr(result.resultmsg!!)
                    }
                    return@filter false
                }
                .subscribe(object : Observer<UserInfoResult> {
                    override fun onSubscribe(d: Disposable) {
                        editView.setLoadingIndicator(true)
                    }

                    override fun onNext(t: UserInfoResult) {
                        // On success, the edited fields returned by the server are applied, saved
                        // to UserInfoAccessor and shown, just as in getUserInfoFromNet.
                        userInfo = t.updateUserInfo(userInfo!!)
                        UserInfoAccessor.instance?.updateUserInfo(userInfo!!)
                        editView.showUserInfo(userInfo)
                    }

                    override fun onError(e: Throwable) {
                        editView.setLoadingIndicator(false)
                        editView.showErr(e.message ?: e.toString())
                    }

                    override fun onComplete() {
                        editView.setLoadingIndicator(false)
                    }

                })
    }

    init {
        // This runs after the constructor properties are assigned, so the view receives a
        // presenter that already holds apiService and editView.
        editView.setPresenter(this)
    }
}
