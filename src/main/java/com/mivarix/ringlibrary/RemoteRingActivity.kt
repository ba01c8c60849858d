/*
 * Lets the user pick a ring of one kind. The kind comes from the launching intent, picks the
 * screen title and is passed to every presenter call. A row tap asks the presenter to play the
 * ring and tells the adapter which songid is playing; the set button hands the ring and kind to
 * the presenter. tvEmpty stands in for the list while loading or on error. Any preview stops when
 * the screen pauses.
 */
package com.mivarix.ringlibrary

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.mivarix.common.BaseActivity
import com.mivarix.data.bean.RingData
import com.mivarix.ringlibrary.adapter.OnItemClickListener
import com.mivarix.ringlibrary.adapter.RingtoneAdapter
import com.mivarix.woplayer.R

/**
 * Rings to choose from for one of the user's rings (extra Const.KEY_TYPE: incoming call, SMS,
 * alarm or ring-back tone): a tap plays a ring, the playing row's button sets it.
 */
class RemoteRingActivity : BaseActivity(), MyCrbtContract.IRecommendView {
    private lateinit var mPresenter: MyCrbtContract.IRecommendPresenter
    private lateinit var mAdapter: RingtoneAdapter
    private lateinit var tvEmpty: TextView
    private var mType = Const.TYPE_INCOMING

    override fun getLayoutId(): Int {
        setStatusBar()
        return R.layout.activity_remote_ring
    }

    override fun initPresenter() {
        // Without the extra, the incoming-call type is kept.
        mType = intent.getIntExtra(Const.KEY_TYPE, Const.TYPE_INCOMING)
        mPresenter = RemoteRingPresenter(this)
    }

    override fun initView() {
        val titles = resources.getStringArray(R.array.remote_ring_titles)
        // mType indexes the string array directly, so the array needs an entry for each type from
        // 0 to 3.
        findViewById<TextView>(R.id.tv_title).text = titles[mType]
        tvEmpty = findViewById(R.id.tv_remote_ring_empty)
        mAdapter = RingtoneAdapter(this)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun play(position: Int, ringData: RingData) {
                mPresenter.play(this@RemoteRingActivity, ringData)
                mAdapter.refreshCrbt(ringData.songid)
            }

            override fun setting(position: Int, ringData: RingData) {
                mPresenter.setRingtone(this@RemoteRingActivity, ringData, mType)
            }
        })
        val list = findViewById<RecyclerView>(R.id.rv_remote_ring)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = mAdapter
        mPresenter.getRecommend(mType)
    }

    override fun showLoading(showLoading: Boolean) {
        tvEmpty.visibility = if (showLoading) View.VISIBLE else View.GONE
        if (showLoading) tvEmpty.setText(R.string.legacy_loading)
    }

    override fun showError() {
        tvEmpty.visibility = View.VISIBLE
        tvEmpty.setText(R.string.remote_ring_error)
    }

    override fun showRecommend(result: List<RingData>?) {
        mAdapter.setDatas(result)
        // The adapter gets the result first. A null or empty result then brings the error text up
        // over the list.
        if (result.isNullOrEmpty()) showError()
    }

    override fun onPause() {
        super.onPause()
        // stop is not part of the contract interface, so the presenter is cast to its concrete
        // class. Resetting the adapter and stopping the ring-back player together end any preview
        // when the screen leaves the foreground.
        mAdapter.resetParams(true)
        (mPresenter as RemoteRingPresenter).stop()
    }
}
