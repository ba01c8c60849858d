package android.mivarix.com.minecomponent.setting

import android.changker.com.commoncomponent.base.BaseResult
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import com.google.gson.Gson

/**
 * Logs the user out, or cancels the account, through the music server. Logging out always ends
 * the local session, even when the server cannot be reached; an account is only cancelled once
 * the server agrees.
 */
class SettingPresenter(private val apiService: ApiNewService, private val settingView: SettingFragment) {

    fun logout() {
        val request = apiService.logout()
        if (request == null) {
            settingView.showUserState(false)
            return
        }
        settingView.setLoadingIndicator(true)
        request.subscribe({
            endSession("已退出登录")
        }, {
            endSession("已退出登录")
        })
    }

    fun cancelUser() {
        val request = apiService.cancelUser() ?: return
        settingView.setLoadingIndicator(true)
        request.map { Gson().fromJson(it, BaseResult::class.java) }
                .subscribe({ result ->
                    if (result.resultcode == "000") {
                        endSession(result.resultmsg ?: "账号已注销")
                    } else {
                        settingView.setLoadingIndicator(false)
                        settingView.showErr(result.resultmsg ?: "注销失败")
                    }
                }, { e ->
                    settingView.setLoadingIndicator(false)
                    settingView.showErr(e.message ?: "注销失败")
                })
    }

    private fun endSession(msg: String) {
        UserInfoAccessor.instance.logout()
        settingView.setLoadingIndicator(false)
        settingView.showOk(msg)
        settingView.showUserState(false)
    }
}
