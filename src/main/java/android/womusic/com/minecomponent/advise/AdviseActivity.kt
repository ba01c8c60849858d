/*
 * Hosts the feedback screen. On first creation it places a new AdviseFragment into the fl_contain
 * container. When a fragment is already there, for example after the activity is recreated, it
 * reuses that fragment.
 */
package android.womusic.com.minecomponent.advise

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.utils.replaceFragmentInActivity
import android.womusic.com.minecomponent.R

class AdviseActivity : BaseActivity() {
    override fun initPresenter() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_frame_content
    }

    override fun initView() {
        // The cast gives null when the container is empty, and that null is what makes the
        // activity create a new fragment.
        var adviseFragment: AdviseFragment? = supportFragmentManager.findFragmentById(R.id.fl_contain) as AdviseFragment?
        if (adviseFragment == null) {
            adviseFragment = AdviseFragment.newInstance()
            replaceFragmentInActivity(adviseFragment, R.id.fl_contain)
        }
    }

}
