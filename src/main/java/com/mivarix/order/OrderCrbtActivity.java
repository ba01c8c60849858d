package com.mivarix.order;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/**
 * Ordering a song's ring-back tone (extra "songid" or "contentid"): hosts OrderCrbtFragment with
 * its presenter, which show the tone and order it.
 */
public class OrderCrbtActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_order_crbt;
    }

    @Override
    public void initPresenter() {
        OrderCrbtFragment fragment = new OrderCrbtFragment();
        new OrderCrbtPresenter(fragment, this);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fl_order_crbt);
    }

    @Override
    public void initView() {
    }
}
