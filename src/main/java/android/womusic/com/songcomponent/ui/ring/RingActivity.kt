/*
 * Shows the user's rings on a two-tab screen. A pager holds a VideoRingFragment page and a
 * RingFragment page, and a tab strip bound to the pager switches between them. The back icon
 * closes the screen.
 */
package android.womusic.com.songcomponent.ui.ring

import android.changker.com.commoncomponent.base.BaseActivity
import android.mivarix.com.songcomponent.ui.ring.VideoRingFragment
import android.womusic.com.songcomponent.R

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import kotlinx.android.synthetic.main.song_activity_user_ring.*

class RingActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.song_activity_user_ring
    }

    override fun initPresenter() {

    }

    override fun initView() {
        val pages = FragmentPagerItems.with(this)

        val ringFragment = (supportFragmentManager?.findFragmentById(R.id.fl_contain) as RingFragment?)
                ?: RingFragment.newInstance()

        // Tabs follow the order in which pages are added, so video comes first and audio second;
        // the adapter builds each fragment from its class.
        pages.add("视频彩铃", VideoRingFragment::class.java)
        pages.add("音频彩铃", RingFragment::class.java)

        val pagerAdapter = FragmentPagerItemAdapter(supportFragmentManager, pages.create())
        view_pager.adapter = pagerAdapter
        // Bind the tab strip only after the pager has its adapter, because the strip reads its tab
        // titles from that adapter.
        viewpagertab.setViewPager(view_pager)

        song_ic_back.setOnClickListener({ _ ->
            finish()
        })

    }

}
