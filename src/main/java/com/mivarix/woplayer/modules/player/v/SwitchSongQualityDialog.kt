/*
 * A bottom-sheet dialog that lists every NewSongQualityType, ticks the quality passed to
 * newDialog, and enables only those the server offers for the song. newDialog stores the song id
 * and the current quality as arguments. onActivityCreated styles the window, draws every row
 * disabled, then asks SwitchQualityModel for the offered list and redraws when it arrives, if the
 * dialog is still added. The chosen quality goes back through the target fragment's
 * onActivityResult, so the caller sets a target fragment and request code before showing the
 * dialog, or the choice is not delivered.
 */
package com.mivarix.woplayer.modules.player.v

import android.app.Activity
import android.changker.com.commoncomponent.bean.SongQuality
import android.changker.com.commoncomponent.bean.SongQualityContainer
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.enums.NewSongQualityType
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivarix.woplayer.R
import com.mivarix.woplayer.modules.player.m.SwitchQualityModel
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * Argument keys. ARG_QUALITY is also the key of the result's extra.
 */
private const val ARG_SONG_ID = "song_id"
private const val ARG_QUALITY = "song_quality"

/**
 * 音质切换：the qualities the song is offered in (SwitchQualityModel, from the server's quality
 * list), the current one ticked. A quality the song lacks, or lossless for a user who is not a VIP,
 * shows greyed and takes no tap. A tap on another quality gives it to the target fragment's
 * onActivityResult (RESULT_OK, extra "song_quality") and closes the dialog.
 */
class SwitchSongQualityDialog : DialogFragment() {

    companion object {
        fun newDialog(songId: String, current: NewSongQualityType): SwitchSongQualityDialog {
            val dialog = SwitchSongQualityDialog()
            dialog.arguments = Bundle().apply {
                putString(ARG_SONG_ID, songId)
                // Stored as Serializable and cast back to NewSongQualityType in onActivityCreated,
                // so current must not be null.
                putSerializable(ARG_QUALITY, current)
            }
            return dialog
        }
    }

    private val mModel = SwitchQualityModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_switch_song_quality, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Transparent window, pinned to the bottom at full width, with its own slide animation.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
            setWindowAnimations(R.style.bottom_dialog_animation_style)
        }
        view?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        val current = arguments?.getSerializable(ARG_QUALITY) as NewSongQualityType
        // until the server answers every quality shows, none of them offered
        showQualities(current, emptyList())
        mModel.getSongQualityList(arguments?.getString(ARG_SONG_ID) ?: "", object : SimpleCallBack<List<SongQuality>>() {
            override fun onError(e: ApiException?) {
                // On failure the disabled rows stay and the tip line shows the failure text.
                view?.findViewById<TextView>(R.id.tv_quality_tips)?.text = getString(R.string.quality_list_failed)
            }

            override fun onSuccess(t: List<SongQuality>) {
                // The answer can come after the dialog has closed. isAdded keeps it from drawing
                // into a detached fragment.
                if (isAdded) showQualities(current, t)
            }
        })
    }

    private fun showQualities(current: NewSongQualityType, offered: List<SongQuality>) {
        // Returns with nothing to draw into before the view exists or after it is gone.
        val list = view?.findViewById<LinearLayout>(R.id.ll_quality_list) ?: return
        list.removeAllViews()
        // VIP status is read again on each draw. A missing user, or any vipstatus other than "1",
        // counts as not VIP.
        val isVip = UserInfoAccessor.instance.getUserInfo()?.vipstatus == "1"
        val containers = NewSongQualityType.values().map { quality ->
            val isOffered = offered.any { it.quatype == quality.type.toString() }
            // A row is enabled only if offered, and for lossless only if the user is VIP. Checked
            // is separate from enabled, so the current quality can show ticked yet greyed.
            SongQualityContainer(quality, isOffered && (quality != NewSongQualityType.LOSS_LESS || isVip), quality == current)
        }
        for (container in containers) {
            val row = LayoutInflater.from(context).inflate(R.layout.item_switch_song_quality, list, false)
            val name = row.findViewById<TextView>(R.id.tv_quality_name)
            name.text = container.quality.fullName
            // For a disabled row the grey colour wins over the checked colour.
            name.setTextColor(if (!container.isEnable) Color.parseColor("#CCCCCC")
                    else if (container.isChecked) Color.parseColor("#FFB400") else Color.parseColor("#333333"))
            row.findViewById<ImageView>(R.id.iv_quality_select_indicator).visibility =
                    if (container.isChecked) View.VISIBLE else View.INVISIBLE
            row.isEnabled = container.isEnable
            if (container.isEnable) {
                row.setOnClickListener {
                    // Tapping the already current quality just closes the dialog, with no result.
                    if (!container.isChecked) {
                        // Sends RESULT_OK with the chosen enum under ARG_QUALITY. Nothing is sent
                        // when no target fragment is set.
                        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK,
                                Intent().putExtra(ARG_QUALITY, container.quality))
                    }
                    dismiss()
                }
            }
            list.addView(row)
        }
    }
}
