/*
 * Hosts the user message screen by placing one UserMessageFragment into its frame layout.
 */
package android.womusic.com.minecomponent.message

import android.changker.com.commoncomponent.base.BaseActivity
import android.womusic.com.minecomponent.R

class UserMessageActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_frame_content
    }

    override fun initPresenter() {

    }

    override fun initView() {
        // When the activity is recreated, the restored fragment is already there, and adding
        // another would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fl_contain) != null) return
        var fm = supportFragmentManager
        var ft = fm.beginTransaction()
        var fragment = UserMessageFragment()
        ft.add(R.id.fl_contain, fragment)
        ft.commitAllowingStateLoss()

    }
}
