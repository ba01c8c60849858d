/*
 * Hosts a two-page pager of ring libraries with a tab strip tied to it, and spins a play icon
 * while playback runs. initView hands a pager adapter to the pager and lets the tab strip take its
 * tabs from it. Play-state changes reported by the base class drive the icon animation.
 */
package com.mivarix.ringlibrary;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.rendarix.library.SPUtils;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.util.AnimatorHelper;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.util.L;
import com.mivarix.player.util.PreferencesUtility;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

/**
 * 彩铃资源库 我的彩铃和振铃
 */
public class RingLibraryActivity extends BaseActivity {


    /**
     * Tab strip whose tabs come from the pager adapter's titles once setupWithViewPager runs.
     */
    @BindView(R.id.my_ring_library_tab_layout)
    XTabLayout myRingLibraryTabLayout;

    //播放标识
    @BindView(R.id.right_icon)
    ImageView mIvPlay;
    @BindView(R.id.my_ring_library_vp)
    ViewPager myRingLibraryVp;

    /**
     * setStatusBar runs as a side effect each time the layout id is requested.
     */
    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_ring_library;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    protected void playSingleCompleted() {
        PreferencesUtility.getInstance(MainApplication.getContext()).isCrbtPlaying();
        boolean songPlaying = PreferencesUtility.getInstance(MainApplication.getContext()).shouldSongPlaying();
        L.D("BaseActivity#playSingleCompleted 单曲播放器播放完成 ringPlaying =  #songPlaying = " + songPlaying + " isCrbtPlaying = " + MusicPlayer.isCrbtPlaying());
    }

    /**
     * The base handling runs first; then the icon rotates while isPlay is true and stops when it
     * is false.
     */
    @Override
    protected void playStateChanged(boolean isPlay) {
        super.playStateChanged(isPlay);
        AnimatorHelper.getInstance().startOrStopRotating(mIvPlay, this, isPlay);
    }

    @Override
    public void initView() {
        RingLibraryFragmentPagerAdapter ringPagerAdapter = new RingLibraryFragmentPagerAdapter(getSupportFragmentManager(), this);
        myRingLibraryVp.setAdapter(ringPagerAdapter);
        myRingLibraryTabLayout.setupWithViewPager(myRingLibraryVp);
        // Fixed mode keeps both tabs in view at once instead of scrolling them.
        myRingLibraryTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        //彩铃资源中重置振铃0
        SPUtils.setSP(this, "ringCount", 0);
    }
    @Override
    protected void onStop() {
        super.onStop();
        L.D("RingLibraryActivity#onStop ");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
