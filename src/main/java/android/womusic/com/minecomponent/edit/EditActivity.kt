/*
 * Hosts the profile editing screen. It reuses the fragment already in fl_contain or adds a new
 * EditFragment, then builds an EditPresenter over the shared API service. Building the presenter
 * wires it into the fragment through setPresenter, and the field keeps the presenter referenced by
 * the activity.
 */
package android.womusic.com.minecomponent.edit

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.replaceFragmentInActivity
import android.womusic.com.minecomponent.R

class EditActivity : BaseActivity() {
    private var editPresenter: EditPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_frame_content
    }

    override fun initPresenter() {
    }

    override fun initView() {
        var editFragment: EditFragment? = supportFragmentManager.findFragmentById(R.id.fl_contain) as EditFragment?
        if (editFragment == null) {
            editFragment = EditFragment.newInstance()
            replaceFragmentInActivity(editFragment, R.id.fl_contain)
        }
        // This runs on every initView, even when the fragment was reused, so a reused fragment
        // also gets a new presenter.
        editPresenter = EditPresenter(ApiNewService.getSingleton(), editFragment)
    }
}
