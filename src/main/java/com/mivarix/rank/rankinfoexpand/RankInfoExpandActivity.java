/*
 * Shows a rank board's detail screen. It builds the detail fragment and its presenter, puts the
 * fragment into the fl_rank_info container, and listens on the "floatPlayer" bus channel, which
 * the fragment posts to when it enters or leaves batch mode.
 */
package com.mivarix.rank.rankinfoexpand;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/**
 * 排行榜详情界面
 */
public class RankInfoExpandActivity extends BaseActivity {
    private RankInfoExpandFragment rankInfoFragment;
    private RankInfoExpandPresenter rankInfoPresenter;

    @Override
    public int getLayoutId() {
        // Switches to the dark status bar as a side effect, before the layout id is returned.
        setDarkStatusBar();
        return R.layout.activity_rank_info_expand;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
        rankInfoFragment = RankInfoExpandFragment.newInstance();
        // The presenter's constructor calls setPresenter on the fragment, so the fragment already
        // holds its presenter when it is added on the next line and starts loading.
        rankInfoPresenter = new RankInfoExpandPresenter(rankInfoFragment, this);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), rankInfoFragment, R.id.fl_rank_info);

        RxBus.getInstance().toObserverableOnMainThread("floatPlayer", new RxBusResult() {
            @Override
            public void onRxBusResult(Object object) {
                // Only Boolean payloads matter: true shows the bottom player, false closes it, and
                // any other object is ignored.
                if (object instanceof Boolean) {
                    boolean isDisplay = (boolean) object;
                    if (isDisplay) {
                        showBottomPlayer();
                    } else {
                        closeBottomPlayer();
                    }
                }
            }
        });
    }
}
