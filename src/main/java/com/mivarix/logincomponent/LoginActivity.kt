package com.mivarix.logincomponent

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.replaceFragmentInActivity
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Context
import android.content.Intent
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.CCUtil
import com.evberia.onekeylogin.OneKeyLogin

/**
 * Hosts the login form. Opened by the login component for a CC call, which it answers when it
 * closes: with the stored user once logged in (and, when a phone binding was asked for, once the
 * account has a phone number), else with an error. A one-key token cached by the carrier login
 * opens the one-key screen first.
 */
class LoginActivity : BaseActivity() {
    private lateinit var loginPresenter: LoginPresenter
    private var callId: String? = null
    private var bindRequested = false

    override fun getLayoutId() = R.layout.activity_frame_content

    override fun initPresenter() {
    }

    override fun initView() {
        callId = intent.getStringExtra(CCUtil.EXTRA_KEY_CALL_ID)
        bindRequested = intent.getBooleanExtra(EXTRA_BIND_PHONE, false)
        var loginFragment = supportFragmentManager.findFragmentById(R.id.fl_contain) as LoginFragment?
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance()
            replaceFragmentInActivity(loginFragment, R.id.fl_contain)
        }
        loginPresenter = LoginPresenter(ApiNewService.getSingleton(), loginFragment)
        if (bindRequested && UserInfoAccessor.instance.isLogin()) {
            loginPresenter.isBind = true
        } else if (getSharedPreferences(ONE_KEY_PREFS, Context.MODE_PRIVATE).contains(ONE_KEY_TOKEN)) {
            OneKeyLogin.goToLogin(this, R.mipmap.logo, REQUEST_ONE_KEY)
        }
    }

    /**
     * The account has no phone number: the same form now binds one.
     */
    fun gotoBind() {
        bindRequested = true
        loginPresenter.isBind = true
        ToastUtils.showTipsToast("请绑定手机号", this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The one-key screen answers with its request code as result code when it has a token.
        if (requestCode == REQUEST_ONE_KEY && resultCode == REQUEST_ONE_KEY) {
            val token = data?.getStringExtra("accessToken")
            if (!token.isNullOrEmpty()) {
                loginPresenter.loginByOneKey(token)
            }
        }
    }

    override fun finish() {
        super.finish()
        answerCall()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) answerCall()
    }

    /** CC keeps the first answer only, so answering again on destroy changes nothing. */
    private fun answerCall() {
        val id = callId ?: return
        val user = UserInfoAccessor.instance.getUserInfo()
        if (user != null && (!bindRequested || !user.msisdn.isNullOrEmpty())) {
            CC.sendCCResult(id, CCResult.success("userInfo", user))
        } else {
            CC.sendCCResult(id, CCResult.error(if (user == null) "not logged in" else "no phone bound"))
        }
    }

    companion object {
        const val EXTRA_BIND_PHONE = "bindPhone"
        private const val REQUEST_ONE_KEY = 10010
        private const val ONE_KEY_PREFS = "unicom_one_key_login"
        private const val ONE_KEY_TOKEN = "unicom_one_key_login_key"
    }
}
