/*
 * Shows downloads in two swipeable tabs, finished first and in progress second. The pager adapter
 * builds each tab from its fragment class. The tab strip is bound to the same ViewPager, so
 * tapping a tab and swiping stay in step, and the back icon closes the activity.
 */
package android.mivarix.com.songcomponent.ui.download

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.mivarix.com.songcomponent.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class DownloadActivity : BaseFloatWindowActivity() {

    override fun getLayoutId(): Int {
        return R.layout.song_activity_download
    }

    /**
     * Left empty: the activity keeps no presenter of its own.
     */
    override fun initPresenter() {
    }

    override fun initView() {
        val fragmentPageItems = FragmentPagerItems.with(this)
        fragmentPageItems.add("已下载", AlreadyDownloadedFragment::class.java)
        fragmentPageItems.add("下载中", DownloadingFragment::class.java)
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, fragmentPageItems.create())
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = adapter
        val viewPagerTab = findViewById<SmartTabLayout>(R.id.viewpagertab)
        // setViewPager comes after the adapter is set, because the tab strip builds its tabs from
        // the pager's adapter.
        viewPagerTab.setViewPager(findViewById<ViewPager>(R.id.view_pager))
        findViewById<ImageView>(R.id.song_ic_back).setOnClickListener {
            finish()
        }
    }
}
