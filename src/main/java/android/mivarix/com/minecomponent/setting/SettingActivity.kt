/*
 * Shows the settings screen by placing a SettingFragment into fl_contain of the shared frame
 * layout; the presenter hook is left empty.
 */
package android.mivarix.com.minecomponent.setting

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.utils.replaceFragmentInActivity
import android.mivarix.com.minecomponent.R

/**
 * 描述：设置界面Activity
 */
class SettingActivity : BaseActivity() {
    override fun getLayoutId()= R.layout.activity_frame_content

    override fun initPresenter() {

    }

    override fun initView() {
        // Reuses a fragment the fragment manager already restored into fl_contain, so a recreated
        // activity does not add a second one.
        var settingFragment:SettingFragment? = supportFragmentManager.findFragmentById(R.id.fl_contain) as SettingFragment?
        if (settingFragment == null){
            settingFragment = SettingFragment.newInstance()
            replaceFragmentInActivity(settingFragment,R.id.fl_contain)
        }

    }

    private lateinit var settingPresenter: SettingPresenter
}
