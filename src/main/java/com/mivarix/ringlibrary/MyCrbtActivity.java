package com.mivarix.ringlibrary;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/** The user's own rings (ring-back tone, ringtone, message and alarm tones): hosts MyCrbtFragment. */
public class MyCrbtActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_my_crbt;
    }

    @Override
    public void initPresenter() {
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new MyCrbtFragment(), R.id.fl_my_crbt);
    }

    @Override
    public void initView() {
    }
}
