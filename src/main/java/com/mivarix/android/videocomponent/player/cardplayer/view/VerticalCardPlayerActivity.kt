package com.mivarix.android.videocomponent.player.cardplayer.view

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.VideoData
import android.content.Context
import android.content.Intent
import cn.jzvd.Jzvd
import com.mivarix.android.videocomponent.R

/**
 * The vertical card player: opens on the video the user picked from a channel or a topic and
 * pages on through that channel's or topic's videos.
 */
class VerticalCardPlayerActivity : BaseActivity() {

    companion object {
        fun startActivityForChannel(context: Context, videoList: List<VideoData>, position: Int, channelId: Int) {
            start(context, videoList, position, VerticalCardPlayerFragment.SOURCE_CHANNEL, channelId, false)
        }

        /** isFree: the topic's videos are set as rings free of charge. */
        fun startActivityForTopic(context: Context, videoList: List<VideoData>, position: Int, topicId: Int, isFree: Boolean) {
            start(context, videoList, position, VerticalCardPlayerFragment.SOURCE_TOPIC, topicId, isFree)
        }

        private fun start(context: Context, videoList: List<VideoData>, position: Int, source: Int, sourceId: Int, isFree: Boolean) {
            val intent = Intent(context, VerticalCardPlayerActivity::class.java)
            intent.putExtras(VerticalCardPlayerFragment.arguments(videoList, position, source, sourceId, isFree))
            context.startActivity(intent)
        }
    }

    private var fragment: VerticalCardPlayerFragment? = null

    override fun getLayoutId(): Int = R.layout.video_activity_card_player

    override fun initPresenter() {
    }

    override fun initView() {
        fragment = supportFragmentManager.findFragmentById(R.id.fl_card_player) as VerticalCardPlayerFragment?
        if (fragment == null) {
            fragment = VerticalCardPlayerFragment()
            fragment!!.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.fl_card_player, fragment!!).commit()
        }
    }

    override fun onBackPressed() {
        // the first back only leaves full screen
        if (Jzvd.backPress()) {
            return
        }
        fragment?.backPressed()
        super.onBackPressed()
    }
}
