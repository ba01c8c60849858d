/*
 * Drives the login form. Each action calls an ApiNewService request that yields a JSON string,
 * which Gson parses into UserInfoResult, and then reports the outcome to the view. Every outcome
 * turns the loading indicator or the SMS timer off again. A reply counts as success only when
 * resultcode is "000" and userbaseinfo is present; the user is then written through
 * UserInfoAccessor and the view is finished. The isBind flag is set from outside and redirects the
 * SMS form from logging in to binding a phone to the stored user, whose type and openid come from
 * the earlier login.
 */
package com.mivarix.logincomponent

import android.changker.com.commoncomponent.bean.UserInfoResult
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import com.google.gson.Gson
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Sends SMS codes and logs the user in by SMS code, QQ, WeChat or one-key token through the music
 * server; a successful login is stored as the single user. Login types: "0" phone, "1" WeChat,
 * "2" QQ, "3" Weibo.
 */
class LoginPresenter(private val apiService: ApiNewService, private val loginView: LoginContract.View) : LoginContract.Presenter {

    /** Set once the logged-in account has to bind a phone number: the SMS form then binds. */
    var isBind = false

    /**
     * The view gets its presenter only here, so the view must not use presenter before this object
     * is built.
     */
    init {
        loginView.presenter = this
    }

    /**
     * Nothing is loaded on start; every request begins in one of the user actions below.
     */
    override fun start() {
    }

    override fun sendSmsCode(phone: String) {
        // The countdown starts before the reply arrives, so each failure path below has to stop it
        // again; a success leaves it running.
        loginView.startSmsTimer()
        apiService.sendSmsCode(phone, String::class.java)
                .map { Gson().fromJson(it, UserInfoResult::class.java) }
                .subscribe({ result ->
                    if (result.resultcode == "000") {
                        loginView.showOk("验证码已发送")
                    } else {
                        loginView.stopSmsTimer()
                        // A reply without resultmsg falls back to the fixed text: resultcode "001"
                        // with no message shows 验证码发送失败.
                        loginView.showErr(result.resultmsg ?: "验证码发送失败")
                    }
                }, { e ->
                    loginView.stopSmsTimer()
                    loginView.showErr(e.message ?: "验证码发送失败")
                })
    }

    override fun loginBySms(phone: String, code: String) {
        // isBind is read on each call, so setting it between two submissions switches the same
        // form from logging in to binding.
        if (isBind) {
            bindPhone(phone, code)
        } else {
            // Phone login sends no openid, nickname or head image, and the stored openid stays
            // null.
            login(apiService.login("0", phone, code, null, null, null, String::class.java), "0", null)
        }
    }

    override fun loginByQQ(openid: String, nickName: String, icon: String) {
        // The QQ openid is stored with the user so that a later bindPhone can send it back.
        login(apiService.login("2", null, null, openid, nickName, icon, String::class.java), "2", openid)
    }

    override fun loginByWx(code: String) {
        loginView.setLoadingIndicator(true)
        // The code is first exchanged for an openid and profile; the indicator is switched off in
        // between, and login() switches it on again for the second request.
        apiService.getWechatLoginInfo(code, String::class.java)
                .subscribe({ json ->
                    loginView.setLoadingIndicator(false)
                    val info = JSONObject(json)
                    val openid = info.optString("openid")
                    // optString returns an empty string for a missing key, so an absent openid
                    // counts as failure; the message then comes from the same reply's resultmsg or
                    // the default.
                    if (openid.isEmpty()) {
                        loginView.showErr(info.optString("resultmsg", "微信登录失败"))
                    } else {
                        login(apiService.login("1", null, null, openid, info.optString("nickname"),
                                info.optString("headimgurl"), String::class.java), "1", openid)
                    }
                }, { e ->
                    loginView.setLoadingIndicator(false)
                    loginView.showErr(e.message ?: "微信登录失败")
                })
    }

    override fun loginByOneKey(accessToken: String) {
        // A one-key login is stored as type "0" with no openid, the same as an SMS login.
        login(apiService.quickLogin(accessToken, String::class.java), "0", null)
    }

    private fun login(request: Observable<String>, type: String, openid: String?) {
        loginView.setLoadingIndicator(true)
        request.map { Gson().fromJson(it, UserInfoResult::class.java) }
                .subscribe({ result ->
                    loginView.setLoadingIndicator(false)
                    // Both checks are needed: a "000" reply without userbaseinfo is shown as a
                    // failure.
                    if (result.resultcode == "000" && result.userbaseinfo != null) {
                        // A fresh UserInfo is filled from the reply; type and openid are set after
                        // that copy, and bindPhone later sends them back.
                        val user = result.updateUserInfo(UserInfo())
                        user.type = type
                        user.openid = openid
                        UserInfoAccessor.instance.updateUserInfo(user)
                        loginView.showOk("登录成功")
                        // finish() comes after the store, so whatever reacts to it already sees
                        // the new user.
                        loginView.finish()
                    } else {
                        loginView.showErr(result.resultmsg ?: "登录失败")
                    }
                }, { e ->
                    loginView.setLoadingIndicator(false)
                    loginView.showErr(e.message ?: "登录失败")
                })
    }

    private fun bindPhone(phone: String, code: String) {
        val user = UserInfoAccessor.instance.getUserInfo()
        // Binding needs a stored user; without one, no request is sent.
        if (user == null) {
            loginView.showErr("请先登录")
            return
        }
        loginView.setLoadingIndicator(true)
        // A missing type or openid is sent as "0" or as an empty string.
        apiService.bindPhone(user.type ?: "0", phone, code, user.openid ?: "", String::class.java)
                .map { Gson().fromJson(it, UserInfoResult::class.java) }
                .subscribe({ result ->
                    loginView.setLoadingIndicator(false)
                    if (result.resultcode == "000" && result.userbaseinfo != null) {
                        // Unlike login, the reply is copied onto the stored user object, so the
                        // type and openid set at login stay on it unless updateUserInfo changes
                        // them.
                        UserInfoAccessor.instance.updateUserInfo(result.updateUserInfo(user))
                        loginView.showOk("绑定成功")
                        loginView.finish()
                    } else {
                        loginView.showErr(result.resultmsg ?: "绑定失败")
                    }
                }, { e ->
                    loginView.setLoadingIndicator(false)
                    loginView.showErr(e.message ?: "绑定失败")
                })
    }
}
