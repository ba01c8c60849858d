/*
 * Drives the VIP screen: it fetches the user's membership list and folds it into three flags for
 * the view, and it starts ordering, cancelling and closing memberships. Each action shows the
 * loading indicator before its request and hides it in both the success and error callbacks. The
 * three order actions share one gate: with no stored user they open the login component, with an
 * empty msisdn the bindPhone action, and if isCucc is false they stop with a message. A successful
 * login or binding calls the same action again, so every check runs once more.
 */
package android.mivarix.com.songcomponent.ui.vip

import android.changker.com.commoncomponent.base.BaseResult
import android.changker.com.commoncomponent.bean.ConfirmResult
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

/**
 * 功能：VIP特权实现类
 *
 */
class VipPresenter(private val apiService: ApiNewService, private val vipView: VipContract.View) : VipContract.Presenter {
    /**
     * The view receives its presenter reference during construction, so creating the presenter is
     * all the wiring this class does.
     */
    init {
        vipView.presenter = this
    }

    override fun loadVipStates() {
        vipView.setLoadingIndicator(true)
        apiService.getVipInfo().subscribe({ result ->
            vipView.setLoadingIndicator(false)
            // The flags start false, so a response with a null memberinfos list reports all three
            // as false to the view.
            var isLeKuHighVip = false
            var isLekuNormalVip = false
            var isLeXuanVip = false
            result.memberinfos?.let {
                for (vipBean in it) {
                    // Each bean is tested against all three pairs independently, so one list can
                    // set several flags; for example, types 1 and 5 give false, true, true. A
                    // membertype outside 1–6 sets nothing.
                    if (vipBean.membertype == 2 || vipBean.membertype == 4) {
                        isLeKuHighVip = true
                    }
                    if (vipBean.membertype == 1 || vipBean.membertype == 3) {
                        isLekuNormalVip = true
                    }
                    if (vipBean.membertype == 5 || vipBean.membertype == 6) {
                        isLeXuanVip = true
                    }
                }
            } ?: run {
                // resultmsg is shown only when memberinfos is null; an empty list shows no message
                // and just yields three false flags.
                result.resultmsg?.let { vipView.showMsg(it) }
            }

            // This runs on both branches, so the view still gets the states after a server
            // message.
            vipView.setVipStates(isLeKuHighVip, isLekuNormalVip, isLeXuanVip)

        }, { err ->
            err.message?.let { vipView.showMsg(it) }
            // On a failed request setVipStates is not called, so the view keeps the states it
            // already had.
            vipView.setLoadingIndicator(false)
        })
    }

    override fun orderVip(vipType: String) {
        val user = UserInfoAccessor.getInstance().userInfo
        // With no user, login is launched asynchronously and this call returns; if the login
        // result is not a success, nothing further happens.
        user ?: kotlin.run {
            CC.obtainBuilder("login.main")
                .setActionName("login").build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC, result: CCResult) {
                        if (result.isSuccess) {
                            orderVip(vipType)
                        }
                    }
                })
            return
        }
        // Both a null and an empty msisdn take the bindPhone path; after a successful bind
        // orderVip starts again from the top.
        if (user.msisdn.isNullOrEmpty()) {
            vipView.showMsg("请先绑定手机号")
            CC.obtainBuilder("login.main")
                .setActionName("bindPhone").build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC, result: CCResult) {
                        if (result.isSuccess) {
                            orderVip(vipType)
                        }
                    }
                })
            return
        }
        // This check comes after login and binding, so a user who has just logged in still reaches
        // it on the repeated call.
        if (!UserInfoAccessor.getInstance().isCucc) {
            vipView.showMsg("该功能仅对联通用户开放")
            return
        }
        vipView.setLoadingIndicator(true)
        // The second argument is null here and "1" in cancelOrder; otherwise the two calls match.
        // The raw response is parsed into ConfirmResult with a new Gson instance.
        apiService.orderVip(user.msisdn, null, vipType).map {
            Gson().fromJson(it, ConfirmResult::class.java)
        }.subscribe({ result ->
            vipView.setLoadingIndicator(false)
            // A non-empty confirmurl goes to goOrderWebsite; a null or empty one falls back to
            // showing resultmsg.
            if (result.confirmurl.isNullOrEmpty()) {
                vipView.showMsg(result.resultmsg)
            } else {
                vipView.goOrderWebsite(result.confirmurl)
            }
        }, { err ->
            vipView.setLoadingIndicator(false)
            err.message?.let { vipView.showMsg(it) }
        })
    }

    override fun cancelOrder(vipType: String) {
        val user = UserInfoAccessor.getInstance().userInfo
        user ?: kotlin.run {
            CC.obtainBuilder("login.main")
                .setActionName("login").build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC, result: CCResult) {
                        if (result.isSuccess) {
                            cancelOrder(vipType)
                        }
                    }
                })
            return
        }
        if (user.msisdn.isNullOrEmpty()) {
            vipView.showMsg("请先绑定手机号")
            CC.obtainBuilder("login.main")
                .setActionName("bindPhone").build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC, result: CCResult) {
                        if (result.isSuccess) {
                            cancelOrder(vipType)
                        }
                    }
                })
            return
        }
        if (!UserInfoAccessor.getInstance().isCucc) {
            vipView.showMsg("该功能仅对联通用户开放")
            return
        }
        vipView.setLoadingIndicator(true)
        // This is the same endpoint as orderVip with "1" as the second argument. Both callbacks
        // only clear the loading indicator, so no message reaches the view.
        apiService.orderVip(user.msisdn, "1", vipType)
                .map { Gson().fromJson(it, ConfirmResult::class.java) }
                .subscribe({
                    vipView.setLoadingIndicator(false)
                },{
                    vipView.setLoadingIndicator(false)
                })
    }

    override fun closeVip(vipType: String) {
        val user = UserInfoAccessor.getInstance().userInfo
        user ?: kotlin.run {
            CC.obtainBuilder("login.main")
                .setActionName("login").build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC, result: CCResult) {
                        if (result.isSuccess) {
                            closeVip(vipType)
                        }
                    }
                })
            return
        }
        if (user.msisdn.isNullOrEmpty()) {
            vipView.showMsg("请先绑定手机号")
            CC.obtainBuilder("login.main")
                .setActionName("bindPhone").build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC, result: CCResult) {
                        if (result.isSuccess) {
                            closeVip(vipType)
                        }
                    }
                })
            return
        }
        if (!UserInfoAccessor.getInstance().isCucc) {
            vipView.showMsg("该功能仅对联通用户开放")
            return
        }
        vipView.setLoadingIndicator(true)
        // The delay holds the parsed success result for 5 seconds, so the indicator stays up for
        // the request time plus 5 s before the message appears.
        apiService.closeVip(user.msisdn, vipType).map { Gson().fromJson(it, BaseResult::class.java) }
                .delay(5L, TimeUnit.SECONDS).subscribe({ result ->
                    vipView.setLoadingIndicator(false)
                    result.resultmsg?.let { vipView.showMsg(it) }
                    // After a close, loadVipStates fetches the memberships again and resets all
                    // three flags, showing its own loading indicator.
                    loadVipStates()
                }, { err ->
                    vipView.setLoadingIndicator(false)
                    err.message?.let { vipView.showMsg(it) }
                })
    }
}
