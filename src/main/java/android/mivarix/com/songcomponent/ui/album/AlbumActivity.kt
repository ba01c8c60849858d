/*
 * Hosts one album page: the SongMenu passed in the intent under AlbumFragment.SONG_MENU is handed
 * to a new AlbumFragment in fl_contain.
 */
package android.mivarix.com.songcomponent.ui.album

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.changker.com.commoncomponent.bean.SongMenu
import android.mivarix.com.songcomponent.R

/**
 * 描述：专辑
 */
class AlbumActivity : BaseFloatWindowActivity() {
    override fun getLayoutId()= R.layout.activity_main

    override fun initPresenter() {

    }

    override fun initView() {
        // Returning when fl_contain already holds a fragment keeps a restored activity from adding
        // a second album fragment.
        if (supportFragmentManager.findFragmentById(R.id.fl_contain) != null) return
        val songMenu = intent.getSerializableExtra(AlbumFragment.SONG_MENU) as SongMenu
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.add(R.id.fl_contain, AlbumFragment.newInstance(songMenu!!))
        ft.commitAllowingStateLoss()
    }


}
