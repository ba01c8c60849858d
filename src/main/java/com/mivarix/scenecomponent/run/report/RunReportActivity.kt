/*
 * Shows the summary of a finished run from the extras that startActivity puts on the intent:
 * duration, distance, steps, background image and played songs. Every extra has a fallback.
 * Missing numbers read as zero, and a missing or wrong-typed song list becomes an empty one, which
 * shows the no-song text instead of rows. The done button only finishes the screen.
 */
package com.mivarix.scenecomponent.run.report

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.utils.TimeUtil
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mivarix.scenecomponent.R
import com.mivarix.scenecomponent.sleep.SleepSongAdapter

/** 跑步报告: time, distance and steps of the run just ended, and the songs played during it. */
class RunReportActivity : BaseActivity() {

    companion object {
        /**
         * The keys are private, so callers go through startActivity to set these extras.
         */
        private const val TIME = "time"
        private const val DISTANCE = "distance"
        private const val STEPS = "steps"
        private const val PLAYED = "played"
        private const val BACKGROUND = "background"

        /** time in milliseconds, distance in kilometres. */
        fun startActivity(context: Context, time: Long, distance: Float, steps: Int, playedList: ArrayList<SongData>, bgUrl: String) {
            context.startActivity(Intent(context, RunReportActivity::class.java)
                    .putExtra(TIME, time)
                    .putExtra(DISTANCE, distance)
                    .putExtra(STEPS, steps)
                    .putExtra(PLAYED, playedList)
                    .putExtra(BACKGROUND, bgUrl))
        }
    }

    override fun getLayoutId(): Int = R.layout.scene_activity_run_report

    override fun initPresenter() {
    }

    override fun initView() {
        Glide.with(this).load(intent.getStringExtra(BACKGROUND)).into(findViewById<ImageView>(R.id.scene_iv_report_bg))
        findViewById<TextView>(R.id.scene_tv_report_duration).text = TimeUtil.makeTimeString(intent.getLongExtra(TIME, 0))
        // Kilometres are shown with two decimals in the default locale; for example, 3.456 becomes
        // 3.46.
        findViewById<TextView>(R.id.scene_tv_report_distance).text = String.format("%.2f", intent.getFloatExtra(DISTANCE, 0f))
        findViewById<TextView>(R.id.scene_tv_report_steps).text = intent.getIntExtra(STEPS, 0).toString()

        @Suppress("UNCHECKED_CAST")
        val played = intent.getSerializableExtra(PLAYED) as? ArrayList<SongData> ?: ArrayList()
        // The sleep screen's song adapter and row layout are reused for the played songs.
        val adapter = SleepSongAdapter(this, SongData::class.java, R.layout.scene_item_sleep_song)
        adapter.setItems(played)
        val list = findViewById<RecyclerView>(R.id.scene_rv_report_songs)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.scene_tv_report_no_song).visibility = if (played.isEmpty()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.scene_tv_report_done).setOnClickListener { finish() }
    }
}
