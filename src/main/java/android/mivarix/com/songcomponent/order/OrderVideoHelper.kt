/*
 * Orders a video ring for the signed-in user through one shared helper instance. orderVideoRing
 * checks conditions in turn: with no user it calls the login component and, on success, calls
 * itself again; with no phone number it asks the user to bind one and retries the same way; a user
 * who is not Cucc only gets an error toast. Only then is a progress dialog shown and the order
 * request sent, and both the success and the error path dismiss that dialog before showing the
 * server or error message.
 */
package android.mivarix.com.songcomponent.order

import android.app.Activity
import android.changker.com.commoncomponent.base.BaseResult
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.CustomDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.mivarix.com.songcomponent.R
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.IComponentCallback
import com.elvishew.xlog.XLog
import io.reactivex.functions.Consumer

/**
 * 描述：订购视频彩铃的辅助类，统一管理
 */
class OrderVideoHelper private constructor() {

    /**
     * Only one progress dialog is tracked, so a dialog still showing from an earlier order is
     * dismissed before a new one replaces this reference.
     */
    private var orderRingDialog: CustomDialog? = null

    /**
     * 订购视频彩铃，未登录或未绑定手机号时先跳转处理
     * @param activity 由于一般是在Activity中调用，所以传参Activity
     * @param freeFlag 为true时以"1"作为免费标识提交
     */
    fun orderVideoRing(activity: Activity, ringId: String, freeFlag: Boolean) {
        val info = UserInfoAccessor.getInstance().userInfo
        if (info == null) {//判断是否登录，可能需要登录
            CC.obtainBuilder("login.main")
                    .setActionName("login").build().callAsyncCallbackOnMainThread(IComponentCallback { cc, result ->
                if (result.isSuccess) {
                    // The retry runs every check again, so a user who logs in but has no bound
                    // number goes on to the bind step.
                    orderVideoRing(activity, ringId, freeFlag)
                }
            })
        } else if (info?.msisdn.isNullOrEmpty()) {//判断是否绑定了手机号,可能需要绑定手机号码
            ToastUtils.showTipsToast("请先绑定手机号", activity)
            CC.obtainBuilder("login.main")
                    .setActionName("bindPhone").build().callAsyncCallbackOnMainThread(IComponentCallback { cc, result ->
                if (result.isSuccess) {
                    orderVideoRing(activity, ringId, freeFlag)
                }
            })
        } else if (!UserInfoAccessor.getInstance().isCucc){//是否是联通用户
            ToastUtils.showErrorToast("该功能仅对联通用户开放", activity!!)
        } else {
            if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                orderRingDialog!!.dismiss()
            }
            orderRingDialog = CustomDialog(activity!!, R.style.CustomDialog, "正在处理中...")
            orderRingDialog?.show()
            // A freeFlag of true sends "1" as the last argument and false sends null; the third
            // argument is always 1.
            ApiNewService.getSingleton()
                    .orderVideoRing(info!!.msisdn, ringId, 1, if (freeFlag) "1" else null)
                    .subscribe(Consumer { result ->
                        if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                            orderRingDialog!!.dismiss()
                        }
                        // Result code "7001" also starts the video component's orderVideoVip
                        // action, and the server message is shown on every successful response.
                        if (result.resultcode==("7001")) {
                            CC.obtainBuilder("video")
                                    .setActionName("orderVideoVip")
                                    .setContext(activity)
                                    .build()
                                    .callAsync()
                        }
                        ToastUtils.showToast(result.resultmsg, activity)
                    }, Consumer { error ->
                        if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                            orderRingDialog!!.dismiss()
                        }
                        XLog.w("orderRing error = " + error)
                        ToastUtils.showErrorToast(error.message, activity)
                    })
        }
    }

    companion object {

        private var sInstance: OrderVideoHelper? = null

        /**
         * The getter creates the instance on first access and returns the same one after that, so
         * callers share the orderRingDialog field.
         */
        val instance: OrderVideoHelper
            get() {
                if (sInstance == null) {
                    synchronized(OrderVideoHelper::class.java) {
                        sInstance = OrderVideoHelper()
                    }
                }
                return sInstance!!
            }
    }
}
