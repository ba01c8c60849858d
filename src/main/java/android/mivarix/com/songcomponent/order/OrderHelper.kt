/*
 * Runs the ring-back-tone ordering flow and a VIP gate through one shared helper instance.
 * orderRing and makeSureVip make the same checks in the same order: a logged-in user, then a bound
 * phone number, then the carrier check. When the login or phone number is missing, they launch the
 * login component's login or bindPhone action through CC and call themselves again once that
 * action succeeds. The order methods share one progress-dialog field: each puts a new dialog
 * there, sends an ApiNewService request, and closes the dialog from the request callbacks. Result
 * codes decide what happens next, and "7001" hands off to the video component's orderVideoVip
 * action.
 */
package android.mivarix.com.songcomponent.order

import android.app.Activity
import android.changker.com.commoncomponent.base.BaseResult
import android.changker.com.commoncomponent.bean.CheckVipResult
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.CustomDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Context
import android.os.Bundle
import android.mivarix.com.songcomponent.R

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.elvishew.xlog.XLog
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * The private constructor means instances come only from the companion's sInstance getter.
 */
class OrderHelper private constructor() {

    /**
     * One dialog is shared by every order method. The callbacks read this field when they run, so
     * they close whichever dialog it holds at that moment, which may not be the one their own call
     * opened.
     */
    private var orderRingDialog: CustomDialog? = null

    companion object {
        /**
         * The custom getter creates the instance on first read, so the backing field is never
         * handed out as null.
         */
        private var sInstance: OrderHelper? = null

        get() {
            // The null check runs before the lock is taken, and the field is assigned inside the
            // synchronized block.
            if (field == null) {
                synchronized(OrderHelper::class.java) {
                    field = OrderHelper()
                }
            }
            return field
        }


        /**
         * The getter always returns a non-null instance, so the !! here does not throw.
         */
        fun getInstance(): OrderHelper {
            return sInstance!!
        }
    }

    /**
     * Entry point for ordering a ring. Each missing precondition leads to a component call, and
     * when that call succeeds the method is re-entered, so the checks run again from the top.
     */
    fun orderRing(activity: Activity, songData: SongData) {
        val userInfo = UserInfoAccessor.getInstance().getUserInfo()
        if (userInfo == null) {
            // Runs when no user is stored. On success, the recursive call reads the freshly stored
            // user info. On failure, nothing further happens.
            CC.obtainBuilder("login.main").setActionName("login").build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC?, result: CCResult?) {
                    if (result!!.isSuccess) {
                        orderRing(activity, songData)
                    }
                }
            })
        } else if (userInfo.msisdn.isNullOrEmpty()) {
            ToastUtils.showTipsToast("请先绑定手机号", activity)
            // Only a successful phone binding restarts the flow; a failed or cancelled one ends it
            // silently.
            CC.obtainBuilder("login.main").setActionName("bindPhone").build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC?, result: CCResult?) {
                    if (result!!.isSuccess) {
                        orderRing(activity, songData)
                    }
                }
            })
        } else if (!UserInfoAccessor.getInstance().isCucc) {
            // For non-Cucc users, the flow stops here with only an error toast.
            ToastUtils.showErrorToast("该功能仅对联通用户开放", activity)
            return
        } else {
            // The user is logged in, has a bound number and passed the carrier check.
            feeRingOrder(activity, songData)
        }
    }

    /**
     * 视频vip图铃声免费 计费落地页
     */
    private fun checkVideoVip(activity: Activity, songData: SongData) {
        // Closes any dialog still showing before the field is replaced, so the old one is not left
        // on screen without a reference.
        if (orderRingDialog != null && orderRingDialog!!.isShowing) {
            orderRingDialog!!.dismiss()
        }
        orderRingDialog = CustomDialog(activity, R.style.CustomDialog, "处理中...")
        orderRingDialog!!.show()
        // The response comes back as a raw String and is parsed here into CheckVipResult. A parse
        // failure reaches the error consumer.
        ApiNewService.getSingleton().checkVip3(String::class.java)
                .map { t -> Gson().fromJson(t, CheckVipResult::class.java) }
                .subscribe(Consumer {
                    if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                        orderRingDialog!!.dismiss()
                    }
                    // A vipstatus of exactly "1" means the ring is ordered for free. Any other
                    // value, including null, sends the user to the video VIP order page.
                    if (it.vipstatus == "1") {
                        val songId = songData.songid
                        orderRingFree(activity, songId)
                    } else {
                        CC.obtainBuilder("video").setActionName("orderVideoVip")
                                .setContext(activity).build().callAsync()
                    }
                }, Consumer {
                    // Shows the throwable's own message as the toast text.
                    if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                        orderRingDialog!!.dismiss()
                    }
                    ToastUtils.showErrorToast(it.message, activity)
                })
    }


    /**
     * Passes songData to the dialog as a Serializable argument under the key "songData". A null
     * songData is stored as null.
     */
    private fun showOrderDialog(activity: Activity, songData: SongData?) {
        val orderVipDialog = OrderVipDialog()
        orderVipDialog.arguments = Bundle().apply {
            putSerializable("songData", songData)
        }
        // Uses the framework fragmentManager of the Activity, not a support-library manager.
        orderVipDialog.show(activity.fragmentManager, "order")
    }

    /**
     * 订购彩铃，返回 7001 时跳转视频会员订购
     */
    private fun feeRingOrder(activity: Activity, songData: SongData?) {
        // Same replace-the-dialog pattern as in checkVideoVip.
        if (orderRingDialog != null && orderRingDialog!!.isShowing) {
            orderRingDialog!!.dismiss()
        }
        orderRingDialog = CustomDialog(activity,
                R.style.CustomDialog,
                "彩铃设置中...")
        orderRingDialog!!.show()

        // A null songData sends a null song id.
        ApiNewService.getSingleton().feeRingOrder("1", songData?.songid, "")
                .subscribe(Consumer {
                    // For "7001", the video VIP order is launched with type 1 and the song, so
                    // that page can come back to this ring. Every other code, success included,
                    // just shows the server's resultmsg.
                    if (it.resultcode == "7001") {
                        CC.obtainBuilder("video").setActionName("orderVideoVip")
                                .addParam("type", 1)
                                .addParam("songData", songData)
                                .setContext(activity).build().callAsync()
                    } else {
                        // The dialog stays open after this and closes in the completion action.
                        ToastUtils.showToast(it.resultmsg, activity)
                    }
                },
                        Consumer { error ->
                            if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                                orderRingDialog!!.dismiss()
                            }
                            XLog.w("orderRing error = " + error)
                            ToastUtils.showErrorToast("订购失败，请稍后重试", activity)
                        },
                        Action {
                            // Closes the dialog on normal completion. onNext leaves it open.
                            if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                                orderRingDialog!!.dismiss()
                            }
                        })
    }

    /**
     * Differs from feeRingOrder in two ways. A "000" result gets a fixed success message. A "7001"
     * result opens orderVideoVip without passing type or song.
     */
    private fun orderVolte(activity: Activity, songId: String?) {
        if (orderRingDialog != null && orderRingDialog!!.isShowing) {
            orderRingDialog!!.dismiss()
        }
        orderRingDialog = CustomDialog(activity,
                R.style.CustomDialog,
                "彩铃设置中")
        orderRingDialog!!.show()
        ApiNewService.getSingleton().ringOrderVolte("1", songId, "")
                .subscribe(Consumer {
                    if (it.resultcode == "000") {
                        ToastUtils.showToast("订购成功！10分钟内会生效成为 您的专属彩铃，请留意短信通知", activity)
                    } else if (it.resultcode == "7001") {
                        CC.obtainBuilder("video").setActionName("orderVideoVip")
                                .setContext(activity).build().callAsync()
                    } else {
                        ToastUtils.showToast(it.resultmsg, activity)
                    }
                },
                        Consumer { error ->
                            if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                                orderRingDialog!!.dismiss()
                            }
                            XLog.w("orderRing error = " + error)
                            ToastUtils.showErrorToast("订购失败，请稍后重试", activity)
                        },
                        Action {
                            if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                                orderRingDialog!!.dismiss()
                            }
                        })
    }

    /**
     * This path does not close a dialog that is already showing before it overwrites the field.
     */
    private fun orderRingFree(activity: Activity, songId: String) {
        orderRingDialog = CustomDialog(activity,
                R.style.CustomDialog,
                "彩铃设置中")
        orderRingDialog!!.show()
        // Ring service activation must succeed before the free order is sent. If openRingOb drops
        // the value, orderByFree is never requested.
        openRingOb(activity)
                .flatMap { t -> ApiNewService.getSingleton().orderByFree("1", songId, "", String::class.java) }
                .map { t -> Gson().fromJson(t, BaseResult::class.java) }
                .subscribe(Consumer {
                    // "000" is success. Any other code shows the server's message.
                    if (it.resultcode == "000") {
                        ToastUtils.showToast("订购成功！10分钟内会生效成为 您的专属彩铃，请留意短信通知", activity)
                    } else {
                        ToastUtils.showToast(it.resultmsg, activity)
                    }
                },
                        Consumer { error ->
                            if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                                orderRingDialog!!.dismiss()
                            }
                            XLog.w("orderRing error = " + error)
                            ToastUtils.showErrorToast("订购失败，请稍后重试", activity)
                        },
                        Action {
                            if (orderRingDialog != null && orderRingDialog!!.isShowing) {
                                orderRingDialog!!.dismiss()
                            }
                        })


    }

    /**
     * Returns an Observable that emits true once the ring service is on. A cached ringstatus of
     * "1" skips the network call entirely.
     */
    private fun openRingOb(context: Context): Observable<Boolean> {
        val userInfo = UserInfoAccessor.getInstance().getUserInfo()
        var ob: Observable<Boolean>? = null
        // With no stored user, userInfo?.ringstatus is null, so the network branch is taken.
        ob = if (userInfo?.ringstatus == "1") {
            Observable.just(true)
        } else {
            // The service counts as on when resultcode is "000", or when resultmsg says the
            // service is already active.
            ApiNewService.getSingleton().openRing(String::class.java)
                    .map { t -> Gson().fromJson(t, BaseResult::class.java) }
                    .map { t -> t.resultcode == "000" || t.resultmsg == "用户已开通炫铃" }
                    .filter {
                        // On success, writes ringstatus "1" back through UserInfoAccessor, so
                        // later calls take the Observable.just(true) shortcut.
                        if (it && userInfo != null) {
                            userInfo.ringstatus = "1"
                            UserInfoAccessor.getInstance().updateUserInfo(userInfo)
                        } else {
                            ToastUtils.showErrorToast("订购失败，请稍后重试", context)
                        }
                        // Only true values pass the filter. A false result emits nothing, and the
                        // toast above is the user's only feedback.
                        it
                    }
        }
        return ob!!
    }

    /**
     * Always reports back through callBack, except when a CC result is null and the !! throws.
     * Each path passes a user, or null when login or phone binding did not succeed.
     */
    fun makeSureVip(context: Context, callBack: CallBack) {
        val userInfo = UserInfoAccessor.getInstance().getUserInfo()
        if (userInfo == null) {
            CC.obtainBuilder("login.main").setActionName("login").build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC?, result: CCResult?) {
                    if (result!!.isSuccess) {
                        makeSureVip(context, callBack)
                    } else {
                        // A failed login reports false with a null user, since no user info exists
                        // yet.
                        callBack.isVip(false, null)
                    }
                }
            })
        } else if (userInfo.msisdn.isNullOrEmpty()) {
            ToastUtils.showTipsToast("请先绑定手机号", context)
            CC.obtainBuilder("login.main").setActionName("bindPhone").build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC?, result: CCResult?) {
                    if (result!!.isSuccess) {
                        makeSureVip(context, callBack)
                    } else {
                        callBack.isVip(false, null)
                    }
                }
            })
        } else if (userInfo.vipstatus != "1" && userInfo.vipstatus != "2") {
            // Only vipstatus "1" or "2" counts as VIP. Anything else, including null, gets here.
            if (!UserInfoAccessor.getInstance().isCucc) {
                ToastUtils.showErrorToast("该功能仅对联通用户开放", context)
                callBack.isVip(false, userInfo)
                return
            } else {
                // Opens this component's orderVip action and waits for its result on the main
                // thread.
                CC.obtainBuilder("song").setActionName("orderVip").build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC?, result: CCResult?) {
                        if (result!!.isSuccess) {
                            // Reads the user info again so the caller gets the state as updated by
                            // the order, not the copy captured before it.
                            callBack.isVip(true, UserInfoAccessor.getInstance().getUserInfo())
                        } else {
                            callBack.isVip(false, userInfo)
                        }
                    }
                })
            }
        } else {
            // An existing VIP is confirmed at once, with no network call.
            callBack.isVip(true, userInfo)
        }
    }

    /**
     * makeSureVip uses this to deliver its result. userInfo is null when no logged-in user could
     * be obtained.
     */
    interface CallBack {
        fun isVip(isVip: Boolean, userInfo: UserInfo?)
    }
}
