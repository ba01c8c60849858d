package com.mivarix.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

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
        Fragment fragment = createFragment();
        if (fragment == null) {
            Toast.makeText(this, "暂时无法订购彩铃", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fl_order_crbt);
    }

    /**
     * OrderCrbtFragment and its presenter come into the build with the ring-back tone screens
     * (left-out-sources.txt); until then they are looked up by name.
     */
    private Fragment createFragment() {
        try {
            Fragment fragment = (Fragment) Class.forName("com.mivarix.order.OrderCrbtFragment").newInstance();
            for (java.lang.reflect.Constructor<?> constructor : Class.forName("com.mivarix.order.OrderCrbtPresenter").getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 2 && types[1] == Context.class) {
                    constructor.newInstance(fragment, this);
                    return fragment;
                }
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
        return null;
    }

    @Override
    public void initView() {
    }
}
