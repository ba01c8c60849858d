/*
 * Shows the favourites screen as a tabbed pager and logs a statistics click when the user selects
 * one of the first three tabs. It also shows or hides the bottom player in response to
 * "floatPlayer" bus events. initView wires the pager adapter, the page listener and the tab layout
 * in that order, and resets a stored "likeCount" preference to zero. It also registers the bus
 * observer, which onDestroy removes by the same key.
 */
package com.mivarix.mine.favourite;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.rendarix.library.SPUtils;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.common.util.AnimatorHelper;
import com.mivarix.woplayer.R;

public class MyFavouriteActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_favourite_tab_layout)
    XTabLayout myFavouriteTabLayout;
    @BindView(R.id.my_favourite_vp)
    ViewPager myFavouriteVp;
    @BindView(R.id.right_icon)
    ImageView mIbPlayIcon;

    @Override
    public int getLayoutId() {
        // The status bar is set up as a side effect of supplying the layout id.
        setStatusBar();
        return R.layout.activity_my_favourite;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        MyFavouriteFragmentPagerAdapter myFavouriteFragmentPagerAdapter = new MyFavouriteFragmentPagerAdapter(getSupportFragmentManager(), this);
        myFavouriteVp.setAdapter(myFavouriteFragmentPagerAdapter);
        myFavouriteVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1 and 2 each log a click under a different tab key, and any other
                // position logs nothing.
                if (position == 0) {
                    WoLog.addStatc("wode_like", "table_gequ", "click", null, null, null);
                } else if (position == 1) {
                    WoLog.addStatc("wode_like", "table_gedan", "click", null, null, null);
                } else if (position == 2) {
                    WoLog.addStatc("wode_like", "table_lingsheng", "click", null, null, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This is called after setAdapter so the tabs can be built from the pager's adapter.
        myFavouriteTabLayout.setupWithViewPager(myFavouriteVp);
        myFavouriteTabLayout.setTabMode(XTabLayout.MODE_FIXED);

        // Resets the "likeCount" preference to zero each time the view is initialised.
        SPUtils.setSP(this, "likeCount", 0);
        // Events on "floatPlayer" arrive on the main thread. Only Boolean payloads are acted on:
        // true shows the bottom player, false closes it, and any other payload is ignored.
        RxBus.getInstance().toObserverableOnMainThread("floatPlayer", new RxBusResult() {
            @Override
            public void onRxBusResult(Object o) {
                if (o instanceof Boolean) {
                    boolean isDisplay = (boolean) o;
                    if (isDisplay) {
                        showBottomPlayer();
                    } else {
                        closeBottomPlayer();
                    }
                }
            }

        });
    }

    @Override
    protected void playStateChanged(boolean isPlaying) {
        // Rotates the right-hand play icon while playback runs and stops it otherwise.
        AnimatorHelper.getInstance().startOrStopRotating(mIbPlayIcon, MyFavouriteActivity.this, isPlaying);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer registered under the same "floatPlayer" key in initView, so the bus
        // stops calling back into this destroyed activity.
        RxBus.getInstance().removeObserverable("floatPlayer");
    }
}
