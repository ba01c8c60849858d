/*
 * Shows a SongBoardFragment in R.id.fl_contain, built from the SongMenu extra stored under
 * SongBoardFragment.SONG_MENU; pressing back simply finishes.
 */
package android.mivarix.com.songcomponent.ui.songboard

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.changker.com.commoncomponent.bean.SongMenu
import android.mivarix.com.songcomponent.R

/**
 * 歌曲榜单详情
 */

class SongBoardActivity : BaseFloatWindowActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initPresenter() {
    }

    override fun initView() {
        val songMenu = intent.getSerializableExtra(SongBoardFragment.SONG_MENU) as SongMenu
        val fm = supportFragmentManager
        // After recreation the container already holds the restored fragment, so adding another
        // would stack a duplicate.
        if (fm.findFragmentById(R.id.fl_contain) != null) return
        val ft = fm.beginTransaction()
        ft.add(R.id.fl_contain, SongBoardFragment.newInstance(songMenu))
        ft.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        finish()
    }
}
