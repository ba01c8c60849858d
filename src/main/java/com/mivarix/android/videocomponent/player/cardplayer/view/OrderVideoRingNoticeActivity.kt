package com.mivarix.android.videocomponent.player.cardplayer.view

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.mivarix.android.videocomponent.player.cardplayer.dialog.OrderVideoRingNoticeDialog

/**
 * A see-through screen that only shows the video ring notice (OrderVideoRingNoticeDialog) and
 * answers the fragment that started it.
 */
class OrderVideoRingNoticeActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TYPE = "type"

        /** type: ARG_TYPE_ORDER_CLICK before an order, ARG_TYPE_NOTICE_CLICK to read it. */
        fun startActivityForResult(fragment: Fragment, requestCode: Int, type: Int) {
            val intent = Intent(fragment.context, OrderVideoRingNoticeActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            OrderVideoRingNoticeDialog.newInstance(intent.getIntExtra(EXTRA_TYPE, ARG_TYPE_NOTICE_CLICK))
                    .show(supportFragmentManager, "notice")
        }
    }
}
