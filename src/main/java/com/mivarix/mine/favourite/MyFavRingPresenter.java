/*
 * Holds a ring favourites view and a context. The constructor casts the home ringtone view it
 * receives, so that view must also implement RingFavView.
 */
package com.mivarix.mine.favourite;

import android.content.Context;

import com.mivarix.home.HomeContract;

/**
 * 收藏_彩铃
 */

public class MyFavRingPresenter {


    private MyFavouriteSongContract.RingFavView ringFavView;
    private Context mContext;


    public MyFavRingPresenter(HomeContract.CrbtView view, Context context) {
        ringFavView = (MyFavouriteSongContract.RingFavView) view;
        mContext = context;
    }



    private void onProgressCancel() {

    }


}
