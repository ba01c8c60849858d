/*
 * Shows the VIP screen by putting a VipFragment into the fl_contain frame; initPresenter stays
 * empty because the fragment builds its own presenter.
 */
package android.mivarix.com.songcomponent.ui.vip

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.utils.replaceFragmentInActivity
import android.mivarix.com.songcomponent.R

class VipActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_frame_content
    }

    override fun initView() {
        // Reuses a fragment already in the container, so a restored activity does not add a second
        // one.
        var vipFragment: VipFragment? = supportFragmentManager.findFragmentById(R.id.fl_contain) as VipFragment?
        if (vipFragment == null) {
            // Create the fragment
            vipFragment = VipFragment.newInstance()
            replaceFragmentInActivity(vipFragment!!, R.id.fl_contain)
        }
    }

    override fun initPresenter() {

    }
}
