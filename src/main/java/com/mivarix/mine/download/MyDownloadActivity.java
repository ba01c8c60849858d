/*
 * Hosts the download page: it builds the downloading and already-downloaded fragments with their
 * presenters, puts them into a two-tab pager, and shows or hides the floating player when a
 * Boolean arrives on the "floatPlayer" bus key. initView adds the fragments that initPresenter
 * creates, so initPresenter has to run first or the pager adapter would receive null fragments.
 * The stored download count is reset to zero each time the view is built, and onDestroy drops the
 * bus subscriptions by key.
 */
package com.mivarix.mine.download;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.rendarix.library.SPUtils;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.mine.download.already.AlreadyDownloadPresenter;
import com.mivarix.mine.download.already.MyAlreadyDownloadFragment;
import com.mivarix.mine.download.downloading.DownloadingFragment;
import com.mivarix.mine.download.downloading.MyDownloadingFragment;
import com.mivarix.mine.download.downloading.MyDownloadingPresenter;
import com.mivarix.woplayer.R;

public class MyDownloadActivity extends BaseActivity {

    @BindView(R.id.mine_download_toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_download_tabLayout)
    XTabLayout myDownloadTabLayout;
    @BindView(R.id.my_download_vp)
    ViewPager myDownloadVp;
    private AlreadyDownloadPresenter alreadyDownloadPresenter;
    private MyDownloadingFragment myDownloadingFragment;
    private MyAlreadyDownloadFragment alreadyDownloadFragment;
    private DownloadingFragment downloadingFragment;
    private MyDownloadingPresenter myDownloadPresenter;

    @Override
    public int getLayoutId() {
        // Sets the status bar as a side effect before the layout id is handed back to the base
        // class.
        setStatusBar();
        return R.layout.activity_my_download;
    }

    @Override
    public void initPresenter() {
        myDownloadingFragment = MyDownloadingFragment.newInstance();
        myDownloadPresenter = new MyDownloadingPresenter(myDownloadingFragment);

        alreadyDownloadFragment = MyAlreadyDownloadFragment.newInstance();
        alreadyDownloadPresenter = new AlreadyDownloadPresenter(alreadyDownloadFragment, this);

        // 根据事件显示或隐藏悬浮播放器
        RxBus.getInstance().toObserverableOnMainThread("floatPlayer", new RxBusResult() {
            @Override
            public void onRxBusResult(Object o) {
                // Payloads that are not Boolean are ignored, so the player's visibility changes
                // only on an explicit true or false.
                if (o instanceof Boolean) {
                    boolean isDisplay = (boolean) o;
                    if (isDisplay) {
                        mFloatView.setVisibility(View.VISIBLE);
                    } else {
                        mFloatView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        MyDownloadFragmentPagerAdapter myDownloadFragmentPagerAdapter = new MyDownloadFragmentPagerAdapter(getSupportFragmentManager(), this);
        // Tab order follows insertion: index 0 is the already-downloaded list and index 1 is the
        // downloading list.
        myDownloadFragmentPagerAdapter.addFragmentAndTitle(alreadyDownloadFragment, "已经下载");
        myDownloadFragmentPagerAdapter.addFragmentAndTitle(myDownloadingFragment, "正在下载");

        myDownloadVp.setAdapter(myDownloadFragmentPagerAdapter);
        myDownloadTabLayout.setupWithViewPager(myDownloadVp);
        myDownloadTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        SPUtils.setSP(this, "downloadCount", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters by key so the floatPlayer callback no longer touches mFloatView after the
        // activity is gone.
        RxBus.getInstance().removeObserverable("updateDownload");
        RxBus.getInstance().removeObserverable("floatPlayer");
    }
}
