/*
 * Hosts OrderAlbumListFragment in the fl_contain container of a floating-window activity.
 */
package android.mivarix.com.songcomponent.ui.album

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.mivarix.com.songcomponent.R

class OrderAlbumActivity: BaseFloatWindowActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_frame_content
    }

    override fun initView() {
        // Skips adding when a fragment is already present, so a recreated activity does not stack
        // a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fl_contain) != null) return
        val fragment = OrderAlbumListFragment()
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.add(R.id.fl_contain, fragment)
        // Allows the add even after state has been saved.
        ft.commitAllowingStateLoss()
    }

    override fun initPresenter() {

    }
}
