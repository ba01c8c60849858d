package com.mivarix.android.videocomponent.player.cardplayer.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.player.cardplayer.view.ARG_TYPE_ORDER_CLICK

/**
 * The rules of video rings, shown by OrderVideoRingNoticeActivity. Before an order (type
 * ARG_TYPE_ORDER_CLICK) the user confirms or cancels; otherwise it is read and closed. Confirming
 * (or closing the read-only notice) answers RESULT_OK to the activity's caller; the activity
 * finishes with the dialog.
 */
class OrderVideoRingNoticeDialog : DialogFragment() {

    companion object {
        private const val ARG_TYPE = "type"

        fun newInstance(type: Int): OrderVideoRingNoticeDialog {
            val dialog = OrderVideoRingNoticeDialog()
            dialog.arguments = Bundle().apply { putInt(ARG_TYPE, type) }
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.video_dialog_order_notice, container, false)
        val isOrder = arguments?.getInt(ARG_TYPE) == ARG_TYPE_ORDER_CLICK
        val confirm = view.findViewById<TextView>(R.id.tv_notice_confirm)
        confirm.setText(if (isOrder) R.string.video_order_notice_confirm else R.string.video_order_notice_known)
        confirm.setOnClickListener {
            activity?.setResult(Activity.RESULT_OK)
            dismiss()
        }
        val cancel = view.findViewById<View>(R.id.tv_notice_cancel)
        cancel.visibility = if (isOrder) View.VISIBLE else View.GONE
        cancel.setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        activity?.finish()
    }
}
