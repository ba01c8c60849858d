package android.mivarix.com.songcomponent.order

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.changker.com.commoncomponent.bean.SongData
import android.os.Bundle
import com.billy.cc.core.component.CC

/**
 * Tells the user that the song (argument "songData") needs the VIP package and offers to open
 * it: "开通" hands on to the song component's orderVip page.
 */
class OrderVipDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val songData = arguments?.getSerializable("songData") as SongData?
        val name = songData?.songname ?: ""
        return AlertDialog.Builder(activity)
                .setTitle("开通会员")
                .setMessage("《$name》需开通会员后才能设置，是否开通？")
                .setPositiveButton("开通") { _, _ ->
                    CC.obtainBuilder("song")
                            .setActionName("orderVip")
                            .setContext(activity)
                            .build()
                            .callAsync()
                }
                .setNegativeButton("取消", null)
                .create()
    }
}
