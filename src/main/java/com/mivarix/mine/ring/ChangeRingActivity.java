/*
 * Hosts the ringtone-change screen: it creates the fragment, wires a ChangeRingPresenter to it,
 * and attaches the fragment to the change_ring_fl container.
 */
package com.mivarix.mine.ring;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

public class ChangeRingActivity extends BaseActivity {

    private ChangeRingFragment changeRingFragment;
    private ChangeRingPresenter changeRingPresenter;

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_change_ring;
    }

    @Override
    public void initPresenter() {
        changeRingFragment = ChangeRingFragment.newInstance();
        changeRingPresenter = new ChangeRingPresenter(changeRingFragment, this);
    }

    @Override
    public void initView() {
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),changeRingFragment,R.id.change_ring_fl);
    }
}
