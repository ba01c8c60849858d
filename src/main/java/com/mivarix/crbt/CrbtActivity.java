/*
 * Sets the status bar when asked for its layout, then creates the fragment, binds a CrbtPresenter
 * to it as its view and adds the fragment into fl_crbt.
 */
package com.mivarix.crbt;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/** The ring-back tone library (boards, albums, classes, the user's tones): hosts CrbtFragment. */
public class CrbtActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_crbt;
    }

    @Override
    public void initPresenter() {
        CrbtFragment fragment = CrbtFragment.newInstance();
        // The presenter is not kept in a field here; the fragment is handed to it as its view.
        new CrbtPresenter(fragment, this);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fl_crbt);
    }

    @Override
    public void initView() {
    }
}
