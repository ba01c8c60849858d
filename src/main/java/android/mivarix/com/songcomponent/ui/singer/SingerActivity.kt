/*
 * Shows one singer's page. The singer id from the intent goes into the fragment's arguments, and
 * the presenter is bound to the fragment, before the transaction adds the fragment.
 */
package android.mivarix.com.songcomponent.ui.singer

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.mivarix.com.songcomponent.R
import android.os.Bundle

/**
 * 歌手主页 for the extra "singerId": hosts SingerFragment with its presenter.
 */
class SingerActivity : BaseFloatWindowActivity() {
    override fun getLayoutId() = R.layout.activity_main

    override fun initPresenter() {
    }

    override fun initView() {
        val fragment = SingerFragment.newInstance()
        // A missing extra becomes an empty id, not null.
        fragment.arguments = Bundle().apply { putString("singerId", intent.getStringExtra("singerId") ?: "") }
        // The presenter's constructor registers itself as the fragment's presenter, so no
        // reference to it is kept here.
        SingerPresenter(fragment)
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_contain, fragment)
                .commitAllowingStateLoss()
    }
}
