/*
 * Shows the music library page: initPresenter creates the fragment, pairs it with a
 * ClassifyPresenter and adds it to the container, and initView sets the title.
 */
package com.mivarix.classify;

import android.widget.TextView;

import butterknife.BindView;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/** The music library by category (ClassifyFragment with its presenter). */
public class ClassifyActivity extends BaseActivity {
    @BindView(R.id.rank_item_title_tv)
    TextView rankItemTitleTv;

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_classify;
    }

    @Override
    public void initPresenter() {
        ClassifyFragment fragment = ClassifyFragment.newInstance();
        // Not stored here; the constructor hands itself to the fragment through setPresenter,
        // which keeps it.
        new ClassifyPresenter(fragment, this);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fl_classify);
    }

    @Override
    public void initView() {
        rankItemTitleTv.setText(R.string.classify_title);
    }
}
