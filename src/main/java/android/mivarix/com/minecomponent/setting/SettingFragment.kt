package android.mivarix.com.minecomponent.setting

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.CommonDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.mivarix.com.minecomponent.R
import android.view.View
import android.widget.TextView
import android.womusic.com.minecomponent.advise.AdviseActivity

/**
 * 设置: feedback, and for a logged-in user logging out and cancelling the account, each after a
 * confirmation.
 */
class SettingFragment : BaseFragment() {
    private lateinit var settingPresenter: SettingPresenter

    override fun getContentViewId() = R.layout.mine_fragment_setting

    override fun initView() {
        settingPresenter = SettingPresenter(ApiNewService.getSingleton(), this)
        requireView().findViewById<View>(R.id.song_ic_back).setOnClickListener { activity?.finish() }
        requireView().findViewById<View>(R.id.tv_setting_advise).setOnClickListener {
            startActivity(Intent(activity, AdviseActivity::class.java))
        }
        requireView().findViewById<View>(R.id.tv_setting_cancel).setOnClickListener {
            confirm(getString(R.string.mine_setting_cancel_confirm)) { settingPresenter.cancelUser() }
        }
        requireView().findViewById<View>(R.id.btn_setting_logout).setOnClickListener {
            confirm(getString(R.string.mine_setting_logout_confirm)) { settingPresenter.logout() }
        }
        showUserState(UserInfoAccessor.instance.getUserInfo() != null)
    }

    private fun confirm(message: String, action: () -> Unit) {
        val dialog = CommonDialog(requireContext())
        dialog.setMessage(message)
        dialog.setYesOnclickListener(getString(R.string.mine_confirm)) {
            dialog.dismiss()
            action()
        }
        dialog.setNoOnclickListener(getString(R.string.mine_cancel)) { dialog.dismiss() }
        dialog.show()
    }

    /** Logging out and cancelling are offered only while someone is logged in. */
    fun showUserState(loggedIn: Boolean) {
        val visibility = if (loggedIn) View.VISIBLE else View.GONE
        view?.findViewById<TextView>(R.id.btn_setting_logout)?.visibility = visibility
        view?.findViewById<TextView>(R.id.tv_setting_cancel)?.visibility = visibility
    }

    fun setLoadingIndicator(active: Boolean) {
        view?.findViewById<View>(R.id.layout_pb)?.visibility = if (active) View.VISIBLE else View.GONE
    }

    fun showOk(msg: String) {
        ToastUtils.showOKToast(msg, context)
    }

    fun showErr(msg: String) {
        ToastUtils.showErrorToast(msg, context)
    }

    companion object {
        fun newInstance() = SettingFragment()
    }
}
