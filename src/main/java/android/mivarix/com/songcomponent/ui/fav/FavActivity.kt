/*
 * Builds a three-tab favorites screen. initView puts the song, song-board and video list fragments
 * into one ViewPager, links the SmartTabLayout to that pager so tabs and swipes stay in step, and
 * makes the back icon finish the activity. initPresenter is empty, so the activity loads no data
 * itself.
 */
package android.mivarix.com.songcomponent.ui.fav

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.mivarix.com.songcomponent.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class FavActivity : BaseFloatWindowActivity() {
    override fun getLayoutId(): Int {
        return R.layout.song_activity_fav
    }

    override fun initPresenter() {

    }

    override fun initView() {
        // The order of the add calls sets the page order: page 0 is songs, page 1 is song boards
        // and page 2 is videos.
        val pages = FragmentPagerItems.with(this)
                .add("歌曲", FavSongListFragment::class.java)
                .add("歌单", FavSongBoardListFragment::class.java)
                .add("视频", FavVideoListFragment::class.java)
                .create()

        val adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = adapter

        val viewPagerTab = findViewById<SmartTabLayout>(R.id.viewpagertab)
        // This runs after pager.adapter is set because the tab strip builds its tabs from the
        // adapter's page titles.
        viewPagerTab.setViewPager(findViewById<ViewPager?>(R.id.view_pager))

        findViewById<ImageView>(R.id.song_ic_back).setOnClickListener({finish()})
    }
}
