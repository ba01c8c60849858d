/*
 * Hosts FavSongListFragment in fl_contain_song, with a back button that closes the screen.
 */
package android.mivarix.com.songcomponent.ui.fav

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.mivarix.com.songcomponent.R

/** 我的喜欢 on its own screen: the favourite songs list under a title bar. */
class FavSongActivity : BaseFloatWindowActivity() {
    override fun getLayoutId() = R.layout.song_activity_fav_song

    override fun initPresenter() {
    }

    override fun initView() {
        // Added only when the container is empty, so a fragment the system restored after
        // recreation is not doubled.
        if (supportFragmentManager.findFragmentById(R.id.fl_contain_song) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_contain_song, FavSongListFragment()).commitAllowingStateLoss()
        }
        findViewById<android.view.View>(R.id.song_ic_back).setOnClickListener { finish() }
    }
}
