/*
 * Builds the download screen as two tabs, downloaded and downloading, each backed by its own
 * fragment class. The pages are listed in tab order and wrapped in a pager adapter over the
 * activity's fragment manager. The adapter is set on the ViewPager, and the tab strip is then
 * bound to that same pager.
 */
package android.womusic.com.minecomponent.download

import android.changker.com.commoncomponent.base.BaseActivity
import android.support.v4.view.ViewPager
import android.womusic.com.minecomponent.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class DownloadActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_download
    }

    override fun initPresenter() {
    }

    override fun initView() {

        val pages = FragmentPagerItems.with(this)
        pages.add("已下载", AlreadyDownloadedFragment::class.java)
        // Order of add calls sets the tab order, so the downloaded tab is first and selected
        // initially.
        pages.add("下载中", DownloadingFragment::class.java)

        val adapter = FragmentPagerItemAdapter(
                supportFragmentManager, pages.create()
        )

        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = adapter

        val viewPagerTab = findViewById<SmartTabLayout>(R.id.viewpagertab)
        // This is bound only after the adapter is assigned, because the tab strip builds its tabs
        // from the pager's adapter.
        viewPagerTab.setViewPager(findViewById(R.id.view_pager))
    }
}
