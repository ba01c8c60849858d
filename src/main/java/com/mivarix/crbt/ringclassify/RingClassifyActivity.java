package com.mivarix.crbt.ringclassify;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/**
 * One class of rings (extra RING_TYPE: 4 funny, 5 ring-back tones, 6 SMS rings, 7 incoming-call
 * rings), paged as the list is scrolled: hosts RingClassifyFragment.
 */
public class RingClassifyActivity extends BaseActivity {
    public static final String RING_TYPE = "RING_TYPE";

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_crbt_rank;
    }

    @Override
    public void initPresenter() {
        RingClassifyFragment fragment = RingClassifyFragment.newInstance(getIntent().getIntExtra(RING_TYPE, 4));
        new RingClassifyPresenter(fragment, this);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.crbt_rank_content_fl);
    }

    @Override
    public void initView() {
    }
}
