/*
 * Runs a login screen that offers SMS-code, QQ and WeChat sign-in, acting as the view side of
 * LoginContract. All clicks go through one onClick handler. It checks the agreement checkbox and
 * the input lengths before it hands phone numbers, codes or third-party identifiers to the
 * presenter. QQ login takes two hops: the login listener stores the token and openid on the shared
 * Tencent instance, then a user-info request supplies the nickname and avatar to
 * presenter.loginByQQ. WeChat login sends an auth request and waits for a WXAuthCallBackEvent on
 * the event bus, so initView registers for events and onDestroyView unregisters.
 */
package com.mivarix.logincomponent

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.NetConfig
import android.changker.com.commoncomponent.utils.EventBusUtils
import android.changker.com.commoncomponent.view.ClearEditText
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.billy.cc.core.component.CC
import com.elvishew.xlog.XLog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.open.utils.Global
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.mivarix.logincomponent.event.WXAuthCallBackEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class LoginFragment : BaseFragment(), LoginContract.View, View.OnClickListener {
    /**
     * Assigned in initView and again before every QQ login. The openid and token that
     * initQQOpenidAndToken sets live on this instance, and handleQQUserInfo reads them from it.
     */
    private lateinit var tencent:Tencent
    override fun showMsg(msg: String) {
        ToastUtils.showToast(msg,context)
    }

    override fun showOk(msg: String) {
        ToastUtils.showOKToast(msg,context)
    }

    override fun showErr(msg: String) {
        ToastUtils.showErrorToast(msg,context)
    }

    /**
     * Injected from outside the fragment. onResume checks isInitialized before calling start, so a
     * presenter that was never set does not throw.
     */
    override lateinit var presenter: LoginContract.Presenter

    /**
     * Counts down 60 seconds in 1-second ticks. For example, with 42,500 ms left the label shows
     * 42 plus the suffix, because integer division drops the remainder. onFinish goes through
     * stopSmsTimer, so the label and enabled state are restored the same way as after an explicit
     * stop.
     */
    private val timer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            requireView().findViewById<TextView>(R.id.login_user_get_verify_code_tv).text =
                "${millisUntilFinished / 1000}秒"
        }

        override fun onFinish() {
            stopSmsTimer()
        }

    }

    /**
     * A null view matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                activity?.finish()
            }
            R.id.login_user_get_verify_code_tv -> {
                val loginNumberET = requireView().findViewById<ClearEditText>(R.id.login_clearedittext)
                // Any non-blank text of at least 11 characters passes, including longer input; the
                // characters are not checked for digits.
                if (loginNumberET.text.isNotBlank() && loginNumberET.text.length >= 11) {
                    presenter.sendSmsCode(requireView().findViewById<ClearEditText>(R.id.login_clearedittext).text.toString())
                } else {
                    showMsg("请输入正确的手机号码")
                }
            }
            R.id.login_button -> {
                val loginNumberET = requireView().findViewById<ClearEditText>(R.id.login_clearedittext)
                val cbSelect = requireView().findViewById<CheckBox>(R.id.cb_agreement)
                // The agreement check runs before any input validation, so an unchecked box always
                // takes priority over a bad phone number message.
                if (!cbSelect.isChecked) {
                    showMsg("请阅读并勾选同意《沃音乐服务协议》和《隐私协议》")
                    return
                }
                if (loginNumberET.text.isNotBlank() && loginNumberET.text.length >= 11) {
                    if (requireView().findViewById<EditText>(R.id.login_user_verify_code_et).text.isNotBlank() && requireView().findViewById<EditText>(R.id.login_user_verify_code_et).text.length >= 6) {
                        // Stores the acceptance once validation passes; initView reads this flag
                        // to pre-check the box on the next visit.
                        Global.getSharedPreferences("agreement", 0).edit().putBoolean(
                            "isConfirmAgreetment",
                            true
                        ).apply()
                        presenter.loginBySms(
                            requireView().findViewById<ClearEditText>(R.id.login_clearedittext).text.toString(),
                            requireView().findViewById<EditText>(R.id.login_user_verify_code_et).text.toString()
                        )
                    } else {
                        showMsg("请输入六位验证码")
                    }
                } else {
                    showMsg("请输入正确的手机号码")
                }
            }
            R.id.btn_login_qq -> {
                val cbSelect = requireView().findViewById<CheckBox>(R.id.cb_agreement)
                if (!cbSelect.isChecked) {
                    showMsg("请阅读并勾选同意《沃音乐服务协议》和《隐私协议》")
                    return
                }
                // The QQ and WeChat paths write the same flag, but only after the checkbox guard
                // passes.
                Global.getSharedPreferences("agreement", 0).edit().putBoolean("isConfirmAgreetment",true).apply()
                loginQQ()
            }
            R.id.btn_login_wechat -> {
                val cbSelect = requireView().findViewById<CheckBox>(R.id.cb_agreement)
                if (!cbSelect.isChecked) {
                    showMsg("请阅读并勾选同意《沃音乐服务协议》和《隐私协议》")
                    return
                }
                Global.getSharedPreferences("agreement",0).edit().putBoolean("isConfirmAgreetment",true).apply()
                loginWeChat()
            }
            R.id.read_agreement_tw -> {
                // Opens the service agreement page through the "song" component; the async
                // callback ignores its result.
                CC.obtainBuilder("song")
                    .setActionName("showWeb")
                    .addParam("address", "${NetConfig.SERVER}/h5/app/index.html#/service")
                    .build().callAsyncCallbackOnMainThread { cc, result ->

                    }
            }
            R.id.read_privacy_tw -> {
                // Same call as the agreement link, differing only in the page fragment of the
                // address.
                CC.obtainBuilder("song")
                    .setActionName("showWeb")
                    .addParam("address", "${NetConfig.SERVER}/h5/app/index.html#/privacy")
                    .build().callAsyncCallbackOnMainThread { cc, result ->
                    }
            }
        }

    }

    override fun getContentViewId() = R.layout.login_main_fragment

    override fun initView() {

        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.login_user_get_verify_code_tv)
            .setOnClickListener(this)
        requireView().findViewById<Button>(R.id.login_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.btn_login_qq).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.btn_login_wechat).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.read_agreement_tw).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.read_privacy_tw).setOnClickListener(this)

        // Creating the instance here sets the lateinit property before any other method reads it.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context)
        // Registration has to be in place before WeChat auth completes, or onWXAuthCallBackEvent
        // is never delivered.
        EventBusUtils.register(this)
        val cbSelect = Global.getSharedPreferences("agreement", 0)
                .getBoolean("isConfirmAgreetment",false)
        val cb = requireView().findViewById<CheckBox>(R.id.cb_agreement)
        cb.isChecked = cbSelect
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onTick calls requireView, which throws once the view is destroyed, so the timer is
        // cancelled here along with the bus unregistration.
        EventBusUtils.unregister(this)
        timer.cancel()
    }

    override fun setLoadingIndicator(active: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.layout_pb)?.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun startSmsTimer() {
        requireView().findViewById<TextView>(R.id.login_user_get_verify_code_tv).run {
            // Disabled so that a second click cannot request another code during the countdown;
            // stopSmsTimer re-enables it.
            this.isEnabled = false
        }
        timer.start()
    }

    override fun stopSmsTimer() {
        requireView().findViewById<TextView>(R.id.login_user_get_verify_code_tv).run {
            isEnabled = true
            text = "获取验证码"
        }

        // Safe to call from onFinish, since cancelling an already finished timer has no further
        // effect.
        timer.cancel()
    }

    private fun isPresenterInit(): Boolean {
        return this::presenter.isInitialized
    }

    override fun onResume() {
        super.onResume()
        if (isPresenterInit()) {
            presenter.start()
        }
    }

    /**
     * A null user, or one whose msisdn is filled, closes the activity. If the host is not a
     * LoginActivity, the bind case returns without doing anything.
     */
    override fun finish() {
        val userInfo = UserInfoAccessor.instance.userInfo
        // A logged-in user without a phone number has to bind one first
        if (userInfo != null && userInfo.msisdn.isNullOrEmpty()) {
            (activity as? LoginActivity)?.gotoBind()
            return
        }
        activity?.finish()
    }

    /**
     * 填入验证码
     */
    internal fun setCode(code: String) {
        // Overwrites whatever the user has already typed in the code field.
        requireView().findViewById<EditText>(R.id.login_user_verify_code_et).run {
            setText(code)
        }
    }

    companion object {

        fun newInstance() = LoginFragment()
    }

    /*
	 * QQ登陆
	 */
    private fun loginQQ() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context)
        // Passes the "all" scope together with qqLoginListener; the result can also arrive later
        // through onActivityResult forwarding.
        tencent.login(this, "all", qqLoginListener)
    }

    /*
	 * 微信登陆
	 */
    private fun loginWeChat() {
        val api =
            WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        val req = SendAuth.Req()

        // Asks for the user-info scope. The state string is sent with the request and is not
        // checked when the result comes back in this class.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)

    }

    /*
	 * 获取QQ用户信息
	 */
    private fun handleQQUserInfo() {
        val userInfoListener: IUiListener = object : IUiListener {
            override fun onError(arg0: UiError) {}
            // Expects a JSONObject. A failed cast or a missing key falls into the catch, and the
            // presenter is then never called. The openid comes from tencent, which
            // initQQOpenidAndToken filled earlier.
            override fun onComplete(arg0: Any?) {
                if (arg0 != null) {
                    try {
                        val jo = arg0 as JSONObject
                        val ret = jo.getInt("ret")
                        val json = "json=" + jo.toString()
                        println(json)

                        val nickName = jo.getString("nickname")
                        val gender = jo.getString("gender")
                        val icon = jo.getString("figureurl_qq")
                        val openid = tencent.openId
                        presenter.loginByQQ(openid, nickName, icon)
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onCancel() {}
        }
        val info =
            com.tencent.connect.UserInfo(context, tencent.qqToken)
        info.getUserInfo(userInfoListener)
    }

    /**
     * The order matters: the token and openid are stored before handleQQUserInfo issues the
     * request that needs them.
     */
    private val qqLoginListener = object : BaseUiListener() {
        override fun doComplete(values: JSONObject) {
            XLog.d("qqLogin")
            initQQOpenidAndToken(values)
            handleQQUserInfo()
        }
    }

    private open class BaseUiListener : IUiListener {

        /**
         * Filters out null and empty responses before calling doComplete. A response that is not a
         * JSONObject would throw ClassCastException at the cast.
         */
        override fun onComplete(response: Any?) {
            XLog.d("qqLogin")
            if (null == response) {
                return
            }
            if ((response as JSONObject).length() == 0) {
                return
            }
            doComplete(response)
        }

        protected open fun doComplete(values: JSONObject) {
            XLog.d("qqLogin")

        }

        override fun onError(e: UiError) {
        }

        override fun onCancel() {
        }

    }

    /**
     * 保存QQ返回的Token和OpenId
     */
    fun initQQOpenidAndToken(jsonObject: JSONObject) {
        // Updates tencent only when all three values are non-empty. A missing key throws
        // JSONException, which the catch drops, so the previous token stays in place.
        XLog.d("qqLogin")
        try {
            val token = jsonObject.getString("access_token")
            val expires = jsonObject.getString("expires_in")
            val openId = jsonObject.getString("openid")

            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                && !TextUtils.isEmpty(openId)
            ) {
                tencent.setAccessToken(token, expires)
                tencent.openId = openId
            }
        } catch (e: Exception) {
        }

    }


    /*
	 * 微信登陆成功
	 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWXAuthCallBackEvent(callBack: WXAuthCallBackEvent) {
        // Ignores callbacks whose code is null or empty; the annotation delivers the event on the
        // main thread.
        if (!TextUtils.isEmpty(callBack.code)) {
            val code = callBack.code
            presenter.loginByWx(code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(data!=null){
            // Only these two request codes are forwarded to the Tencent SDK with qqLoginListener.
            // A null data intent skips both the forwarding and the super call.
            if (requestCode == 11101||requestCode== 10102)
                Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener)
            super.onActivityResult(requestCode, resultCode, data)
        }

    }
}
