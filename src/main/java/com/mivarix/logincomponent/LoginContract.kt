package com.mivarix.logincomponent

/**
 * Contract between the login screen and its presenter. The presenter hands itself over by
 * setting the view's presenter when it is built.
 */
interface LoginContract {

    interface View {
        var presenter: Presenter

        fun showMsg(msg: String)

        fun showOk(msg: String)

        fun showErr(msg: String)

        fun setLoadingIndicator(active: Boolean)

        fun startSmsTimer()

        fun stopSmsTimer()

        /**
         * The user is logged in (or has bound a phone): the screen closes, or asks for a phone
         * number first when the account has none.
         */
        fun finish()
    }

    interface Presenter {
        fun start()

        fun sendSmsCode(phone: String)

        /**
         * Logs in with the phone number and the SMS code; once the screen asks for a phone number
         * to bind, binds it to the logged-in account instead.
         */
        fun loginBySms(phone: String, code: String)

        fun loginByQQ(openid: String, nickName: String, icon: String)

        fun loginByWx(code: String)

        fun loginByOneKey(accessToken: String)
    }
}
