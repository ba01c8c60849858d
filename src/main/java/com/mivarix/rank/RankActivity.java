/*
 * Screen that hosts RankFragment in the fl_rank_item container and wires it to a RankPresenter.
 */
package com.mivarix.rank;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

public class RankActivity extends BaseActivity {


    private RankFragment rankFragment;
    private RankPresenter rankPresenter;
    @BindView(R.id.fl_rank_item)
    FrameLayout flRankItem;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        // Sets the status bar as part of supplying the layout.
        setStatusBar();
        return R.layout.activity_rank;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initPresenter() {

        rankFragment = RankFragment.newInstance();
        // The presenter's constructor calls setPresenter on the fragment, so the fragment has its
        // presenter before it is attached below.
        rankPresenter = new RankPresenter(rankFragment, this);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                rankFragment, R.id.fl_rank_item);
    }


}
