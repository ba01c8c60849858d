package android.mivarix.com.songcomponent.ui.songboard

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.home.HomeSongMenuListFragment
import android.widget.TextView

/**
 * 歌单: all recommended song menus, page by page, in the same grid as the home tab's menu list.
 */
class SongBoardListActivity : BaseFloatWindowActivity() {
    override fun getLayoutId() = R.layout.song_activity_title_list

    override fun initPresenter() {
    }

    override fun initView() {
        findViewById<TextView>(R.id.song_tv_title).text = "歌单"
        if (supportFragmentManager.findFragmentById(R.id.fl_contain) != null) return
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_contain, HomeSongMenuListFragment())
                .commitAllowingStateLoss()
    }
}
