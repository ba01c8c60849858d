package com.mivarix.mine.openvip;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/** Opening the VIP membership: hosts OpenVipFragment (the offer, phone and code, ordering). */
public class OpenVipActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_open_vip;
    }

    @Override
    public void initPresenter() {
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), OpenVipFragment.newInstance(), R.id.fl_open_vip);
    }

    @Override
    public void initView() {
    }
}
