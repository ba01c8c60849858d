package android.womusic.com.minecomponent.advise

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.womusic.com.minecomponent.R

/**
 * 意见反馈: the feedback text and a contact (the user's phone number to start with). Empty text or
 * an empty contact is refused before anything is sent; once the server takes it, the screen closes.
 */
class AdviseFragment : BaseFragment(), AdviseContract.View {
    private lateinit var presenter: AdviseContract.Presenter

    override fun getContentViewId() = R.layout.mine_fragment_advise

    override fun setPresenter(presenter: AdviseContract.Presenter) {
        this.presenter = presenter
    }

    override fun initView() {
        AdvisePresenter(ApiNewService.getSingleton(), this)
        val contentEt = requireView().findViewById<EditText>(R.id.et_advise_content)
        val phoneEt = requireView().findViewById<EditText>(R.id.et_advise_phone)
        phoneEt.setText(UserInfoAccessor.instance.getUserInfo()?.msisdn)
        requireView().findViewById<View>(R.id.song_ic_back).setOnClickListener { activity?.finish() }
        requireView().findViewById<View>(R.id.btn_advise_commit).setOnClickListener {
            val content = contentEt.text.toString()
            val phone = phoneEt.text.toString()
            when {
                TextUtils.isEmpty(content) -> showMsg("请输入您的意见反馈")
                TextUtils.isEmpty(phone) -> showMsg("请输入您的联系方式")
                else -> presenter.feedback(content, phone)
            }
        }
        presenter.start()
    }

    override fun showErr(msg: String) {
        ToastUtils.showErrorToast(msg, context)
    }

    /** The server took the feedback: its message is shown and the screen closes. */
    override fun showOk(msg: String) {
        ToastUtils.showOKToast(msg, context)
        activity?.finish()
    }

    override fun showMsg(msg: String) {
        ToastUtils.showTipsToast(msg, context)
    }

    override fun setLoadingIndicator(active: Boolean) {
        view?.findViewById<View>(R.id.layout_pb)?.visibility = if (active) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance() = AdviseFragment()
    }
}
