/*
 * Hosts the album screen. It creates the album fragment and its presenter, places the fragment in
 * the fl_album container, and shows or hides the bottom player when a value arrives on the
 * floatPlayer bus topic.
 */
package com.mivarix.album;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/**
 * 专辑
 */

public class AlbumActivity extends BaseActivity{
    private AlbumFragment albumFragment;
    private AlbumPresenter albumPresenter;

    @Override
    public int getLayoutId() {
        // Sets the dark status bar as a side effect of being asked for the layout id.
        setDarkStatusBar();
        return R.layout.activity_album;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
        albumFragment = AlbumFragment.newInstance();
        albumPresenter = new AlbumPresenter(this, albumFragment);
        ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(),albumFragment,R.id.fl_album);

        RxBus.getInstance().toObserverableOnMainThread("floatPlayer", new RxBusResult() {
            @Override
            public void onRxBusResult(Object o) {
                // Values that are not Boolean are ignored; true shows the bottom player and false
                // closes it.
                if (o instanceof Boolean){
                    boolean isDisplay = (boolean) o;
                    if (isDisplay){
                        showBottomPlayer();
                    }else {
                        closeBottomPlayer();
                    }
                }
            }
        });
    }
}
