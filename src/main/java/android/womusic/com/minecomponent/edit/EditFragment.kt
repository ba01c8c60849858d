/*
 * Shows the user's profile and sends edits through the presenter. showUserInfo keeps the user it
 * is given and fills the rows. Every edit path ends in commit, which copies that user, applies one
 * change to the copy and hands the copy to commitEdition, leaving userInfo as it was. The avatar
 * uses TakePhoto: the presenter starts the camera or gallery, onActivityResult forwards the
 * result, and a taken picture's path goes to uploadHeadImg.
 */
package android.womusic.com.minecomponent.edit

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.mivarix.com.minecomponent.widget.SexSelectDialog
import android.mivarix.com.minecomponent.widget.TakePhotoDialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.womusic.com.minecomponent.R
import com.bumptech.glide.Glide
import com.jph.takephoto.app.TakePhoto
import com.wenld.multitypeadapter.utils.GlideCircleTransform
import java.util.Calendar

/**
 * 个人资料: avatar (camera or gallery, uploaded at once), nickname, sex, birthday and address. Each
 * change is sent to the server on a copy of the user; the stored user changes once the server
 * answers.
 */
class EditFragment : BaseFragment(), EditContract.View, TakePhoto.TakeResultListener {
    private lateinit var presenter: EditContract.Presenter
    /**
     * The user last shown; edits are dropped while this is null.
     */
    private var userInfo: UserInfo? = null
    /**
     * Set in initView; both the avatar dialog and onActivityResult use it.
     */
    private lateinit var takePhoto: TakePhoto

    override fun getContentViewId() = R.layout.mine_fragment_edit

    override fun setPresenter(presenter: EditContract.Presenter) {
        this.presenter = presenter
    }

    override fun initView() {
        // This fragment is both the TakePhoto host and its result listener.
        takePhoto = TakePhoto(this, this)
        requireView().findViewById<View>(R.id.song_ic_back).setOnClickListener { activity?.finish() }
        requireView().findViewById<View>(R.id.ll_edit_head).setOnClickListener { chooseHeadImg() }
        requireView().findViewById<View>(R.id.ll_edit_nickname).setOnClickListener {
            // The lambda writes the entered text into the copy made by commit, not into userInfo.
            editText(getString(R.string.mine_edit_nickname), userInfo?.nickname) { edited, text -> edited.nickname = text }
        }
        requireView().findViewById<View>(R.id.ll_edit_sex).setOnClickListener { chooseSex() }
        requireView().findViewById<View>(R.id.ll_edit_birthday).setOnClickListener { chooseBirthday() }
        requireView().findViewById<View>(R.id.ll_edit_address).setOnClickListener {
            editText(getString(R.string.mine_edit_address), userInfo?.address) { edited, text -> edited.address = text }
        }
        presenter.start()
    }

    private fun chooseHeadImg() {
        val dialog = TakePhotoDialog(requireContext())
        dialog.findViewById<View>(R.id.tv_take_photo_camera).setOnClickListener {
            dialog.dismiss()
            // 0 is passed for the camera row and 1 for the gallery row.
            presenter.changeHeadImg(takePhoto, 0)
        }
        dialog.findViewById<View>(R.id.tv_take_photo_gallery).setOnClickListener {
            dialog.dismiss()
            presenter.changeHeadImg(takePhoto, 1)
        }
        dialog.findViewById<View>(R.id.tv_take_photo_cancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun chooseSex() {
        val dialog = SexSelectDialog(requireContext())
        dialog.findViewById<View>(R.id.tv_sex_male).setOnClickListener {
            dialog.dismiss()
            // Each choice is sent at once as a change to a copy of the user.
            commit { it.gender = GENDER_MALE }
        }
        dialog.findViewById<View>(R.id.tv_sex_female).setOnClickListener {
            dialog.dismiss()
            commit { it.gender = GENDER_FEMALE }
        }
        dialog.findViewById<View>(R.id.tv_sex_cancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun chooseBirthday() {
        val calendar = Calendar.getInstance()
        // A birthday is split on "-", and any part that is not a number is dropped. For example,
        // "1990-05-07" gives [1990, 5, 7], while a malformed date gives fewer than three parts.
        val parts = userInfo?.birthday?.split("-")?.mapNotNull { it.toIntOrNull() }
        if (parts != null && parts.size == 3) {
            // Calendar months start at 0, so 5 becomes 4. Without three parts, the picker opens on
            // today's date.
            calendar.set(parts[0], parts[1] - 1, parts[2])
        }
        // The picker's 0-based month is saved as month + 1 with zero padding, so 1990, 4, 7
        // becomes "1990-05-07".
        DatePickerDialog(requireContext(), { _, year, month, day ->
            commit { it.birthday = String.format("%04d-%02d-%02d", year, month + 1, day) }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Asks for a text; empty text changes nothing. */
    private fun editText(title: String, current: String?, apply: (UserInfo, String) -> Unit) {
        val input = EditText(requireContext())
        input.id = R.id.et_edit_input
        input.setText(current)
        AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.mine_confirm) { _, _ ->
                    val text = input.text.toString().trim()
                    // The text is trimmed first, so input of only spaces counts as empty and
                    // nothing is committed.
                    if (text.isEmpty()) {
                        showMsg(getString(R.string.mine_edit_empty))
                    } else {
                        commit { apply(it, text) }
                    }
                }
                .setNegativeButton(R.string.mine_cancel, null)
                .show()
    }

    private fun commit(change: (UserInfo) -> Unit) {
        // Without a loaded user there is nothing to copy, and the change is dropped.
        val user = userInfo ?: return
        // Every field goes into a new UserInfo, so the change lambda alters only this copy.
        val edited = UserInfo(user.id, user.userid, user.msisdn, user.nickname, user.headpicurl, user.gender,
                user.birthday, user.address, user.vipstatus, user.ringstatus, user.optcode, user.openid, user.type)
        change(edited)
        presenter.commitEdition(edited)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passed on so TakePhoto can finish the pick and report back to this fragment as listener.
        takePhoto.onActivityResult(requestCode, resultCode, data)
    }

    override fun takeSuccess(path: String) {
        // The picture's local path is uploaded straight away.
        presenter.uploadHeadImg(path)
    }

    override fun takeFail(msg: String) {
        showErr(msg)
    }

    override fun takeCancel() {
    }

    override fun showUserInfo(userInfo: UserInfo?) {
        // Stored before the view check, so userInfo follows the presenter even when no view is
        // attached.
        this.userInfo = userInfo
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_edit_nickname).text = userInfo?.nickname
        // Only "1" and "2" get a label; any other gender, null included, shows blank.
        root.findViewById<TextView>(R.id.tv_edit_sex).text = when (userInfo?.gender) {
            GENDER_MALE -> getString(R.string.mine_sex_male)
            GENDER_FEMALE -> getString(R.string.mine_sex_female)
            else -> ""
        }
        root.findViewById<TextView>(R.id.tv_edit_birthday).text = userInfo?.birthday
        root.findViewById<TextView>(R.id.tv_edit_address).text = userInfo?.address
        val head = root.findViewById<ImageView>(R.id.iv_edit_head)
        // Without a picture URL the default head shows. Otherwise Glide loads the picture cropped
        // to a circle, with the default head as placeholder.
        if (userInfo?.headpicurl.isNullOrEmpty()) {
            head.setImageResource(R.drawable.mine_ic_head_default)
        } else {
            Glide.with(this).load(userInfo?.headpicurl).placeholder(R.drawable.mine_ic_head_default)
                    .transform(GlideCircleTransform(context)).into(head)
        }
    }

    override fun showErr(msg: String) {
        ToastUtils.showErrorToast(msg, context)
    }

    override fun showOk(msg: String) {
        ToastUtils.showOKToast(msg, context)
    }

    override fun showMsg(msg: String) {
        ToastUtils.showTipsToast(msg, context)
    }

    override fun setLoadingIndicator(active: Boolean) {
        view?.findViewById<View>(R.id.layout_pb)?.visibility = if (active) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The gender codes that commit writes and showUserInfo reads.
         */
        const val GENDER_MALE = "1"
        const val GENDER_FEMALE = "2"

        fun newInstance() = EditFragment()
    }
}
