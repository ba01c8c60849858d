/*
 * Presenter for the favourite ringtone list on top of the shared song-list presenter. The
 * constructor registers it with the view it is given, and getRingList fetches nothing.
 */
package com.mivarix.mine.favourite;

import android.content.Context;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;

/**
 * 收藏_彩铃
 */

public class FavRingPresenter extends BaseSongListPresenter implements MyFavouriteSongContract.FavRingPresenter {

    private MyFavouriteSongContract.FavRingView mView;
    private Context mContext;


    public FavRingPresenter(BaseSongListContract.BaseSongListView baseSongListView, Context context) {
        super(baseSongListView, context);
        // The cast throws ClassCastException unless the song-list view also implements
        // FavRingView.
        mView = (MyFavouriteSongContract.FavRingView) baseSongListView;
        mContext = context;
        mView.setPresenter(this);
    }


    @Override
    public void getRingList(int pageNum) {
    }
}
