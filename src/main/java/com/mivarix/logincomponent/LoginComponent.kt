package com.mivarix.logincomponent

import android.changker.com.commoncomponent.data.UserInfoAccessor
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.CCUtil
import com.billy.cc.core.component.IComponent
import com.evberia.onekeylogin.OneKeyLogin

/**
 * The "login.main" component. getUserInfo answers the stored user ("userInfo"), opening the login
 * screen first when nobody is logged in; isLogin answers success only for a logged-in user; login
 * and bindPhone open the login screen, which answers when it closes; initOneKeyLogin asks the
 * carrier login for a one-key token.
 */
class LoginComponent : IComponent {
    override fun getName() = "login.main"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "getUserInfo" -> {
                val user = UserInfoAccessor.instance.getUserInfo()
                if (user == null) {
                    return openLogin(cc, false)
                }
                CC.sendCCResult(cc.callId, CCResult.success("userInfo", user))
            }
            "isLogin" -> {
                val result = if (UserInfoAccessor.instance.getUserInfo() != null) CCResult.success("isLogin", true)
                else CCResult.error("not logged in")
                CC.sendCCResult(cc.callId, result)
            }
            "login" -> return openLogin(cc, false)
            "bindPhone" -> return openLogin(cc, true)
            "initOneKeyLogin" -> {
                OneKeyLogin.init(cc.context, ONE_KEY_APP_ID, ONE_KEY_APP_SECRET, null, null)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> CC.sendCCResult(cc.callId, CCResult.error("unknown action " + cc.actionName))
        }
        return false
    }

    /** The screen answers the call when it closes, so the result comes later. */
    private fun openLogin(cc: CC, bindPhone: Boolean): Boolean {
        val intent = CCUtil.createNavigateIntent(cc, LoginActivity::class.java)
        intent.putExtra(LoginActivity.EXTRA_BIND_PHONE, bindPhone)
        cc.context.startActivity(intent)
        return true
    }

    companion object {
        private const val ONE_KEY_APP_ID = "YOUR_ONEKEY_APP_ID"
        private const val ONE_KEY_APP_SECRET = "YOUR_ONEKEY_APP_SECRET"
    }
}
