package com.mivarix.android.videocomponent.player.cardplayer.dialog

import android.app.DialogFragment
import android.changker.com.commoncomponent.bean.SongData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.billy.cc.core.component.CC
import com.mivarix.android.videocomponent.R

/**
 * Tells the user that setting this video ring needs the video ring VIP and offers to open it.
 * Opening goes through the song component's VIP order (song/orderVip); when the dialog came with
 * type 1 and the song being ordered, that ring is ordered again (song/orderRing) once the VIP is
 * open.
 */
class OrderVideoVipDialog : DialogFragment() {

    companion object {
        const val ARG_TYPE = "type"
        const val ARG_SONG_DATA = "songData"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.video_dialog_order_vip, container, false)
        view.findViewById<View>(R.id.tv_order_vip_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_order_vip_open).setOnClickListener {
            val activity = activity
            val songData = arguments?.getSerializable(ARG_SONG_DATA) as SongData?
            val retryRing = arguments?.getInt(ARG_TYPE) == 1 && songData != null
            dismiss()
            CC.obtainBuilder("song")
                    .setActionName("orderVip")
                    .setContext(activity)
                    .build()
                    .callAsyncCallbackOnMainThread { _, result ->
                        if (result.isSuccess && retryRing && activity != null && !activity.isFinishing) {
                            CC.obtainBuilder("song")
                                    .setActionName("orderRing")
                                    .addParam("songData", songData)
                                    .setContext(activity)
                                    .build()
                                    .callAsync()
                        }
                    }
        }
        return view
    }
}
