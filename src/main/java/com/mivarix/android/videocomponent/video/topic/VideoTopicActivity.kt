/*
 * Opens a topic's page as its own screen: start packs the topic and its free flag into the intent,
 * and initView unpacks both into the fragment placed in the frame container.
 */
package com.mivarix.android.videocomponent.video.topic

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.VideoTopicDetails
import android.content.Context
import android.content.Intent
import com.mivarix.android.videocomponent.R

/**
 * Hosts a topic's page (VideoTopicInfoWithBriefFragment), opened from a card of the recommend tab.
 */
class VideoTopicActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TOPIC = "topic"
        private const val EXTRA_IS_FREE = "is_free"

        fun start(context: Context, topic: VideoTopicDetails, isFreeTopic: Boolean) {
            val intent = Intent(context, VideoTopicActivity::class.java)
            intent.putExtra(EXTRA_TOPIC, topic)
            intent.putExtra(EXTRA_IS_FREE, isFreeTopic)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_frame_content

    override fun initPresenter() {
    }

    override fun initView() {
        // Only an empty container gets a new fragment, so after the activity is recreated the
        // restored one stays instead of being covered by a second.
        if (supportFragmentManager.findFragmentById(R.id.fl_contain) == null) {
            // The cast needs the extra that start puts; without it the cast fails.
            val topic = intent.getSerializableExtra(EXTRA_TOPIC) as VideoTopicDetails
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_contain, VideoTopicInfoWithBriefFragment.newInstance(topic, intent.getBooleanExtra(EXTRA_IS_FREE, false)))
                    .commit()
        }
    }
}
