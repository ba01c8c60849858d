/*
 * Hosts the song menu detail screen. On view setup it creates the fragment, builds the presenter
 * around that fragment and this activity, and places the fragment in its container. It also
 * listens on the main thread for floatPlayer bus events that show or hide the bottom player.
 */
package com.mivarix.songmenu.detail;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

public class SongMenuDetailActivity extends BaseActivity{

    private SongMenuDetailPresenter songDetailPresenter;
    private SongMenuDetailFragment songMenuDetailFragment;

    @Override
    public int getLayoutId() {
        // The status bar style is set as a side effect of supplying the layout id.
        setDarkStatusBar();
        return R.layout.activity_song_menu_detail;
    }

    @Override
    public void initView() {
        songMenuDetailFragment = SongMenuDetailFragment.newInstance();
        songDetailPresenter = new SongMenuDetailPresenter(songMenuDetailFragment,this);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), songMenuDetailFragment, R.id.fl_song_menu_detail);

        RxBus.getInstance().toObserverableOnMainThread("floatPlayer", new RxBusResult() {
            @Override
            public void onRxBusResult(Object object) {
                // Payloads that are not Boolean are ignored; true shows the bottom player and
                // false closes it.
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

    @Override
    public void initPresenter() {

    }
}
