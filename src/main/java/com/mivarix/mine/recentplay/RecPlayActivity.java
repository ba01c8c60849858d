/*
 * Shows the recent-play screen in a content frame. It creates the fragment and its presenter, and
 * listens on the "floatPlayer" RxBus key to show or hide the bottom player. initView adds the
 * fragment created in initPresenter. onDestroy removes the "floatPlayer" observer.
 */
package com.mivarix.mine.recentplay;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/**
 * 最近播放PlayActivity
 */

public class RecPlayActivity extends BaseActivity {
    RecentPlayFragment fragment;
    RecentPresenter presenter;

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_content;
    }

    @Override
    public void initPresenter() {
        //生成fragment
        fragment = RecentPlayFragment.newInstance();
        // initView adds this fragment, so it depends on this method having run first.
        presenter = new RecentPresenter(fragment, this);

        //底部悬浮显示
        RxBus.getInstance().toObserverableOnMainThread("floatPlayer", new RxBusResult() {
                    @Override
                    public void onRxBusResult(Object o) {
                        // Payloads that are not Boolean are ignored; true shows the bottom player,
                        // and false hides it.
                        if (o instanceof Boolean) {
                            boolean isDisplay = (boolean) o;
                            if (isDisplay) {
                                showBottomPlayer();
                            } else {
                                closeBottomPlayer();
                            }
                        }
                    }
                }
        );

    }

    @Override
    public void initView() {
        //填充fragment
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.content_fl);
    }

    //取消订阅
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is removed by its key after the base teardown, so no further show or hide
        // events reach this activity.
        RxBus.getInstance().removeObserverable("floatPlayer");
    }
}
