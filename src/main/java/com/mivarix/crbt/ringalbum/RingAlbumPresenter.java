/*
 * Presenter for the ring album screen. It casts the given view to RingAlbumView and registers
 * itself through setPresenter. It loads no data, because the fragment gets its board from its own
 * arguments.
 */
package com.mivarix.crbt.ringalbum;

import android.content.Context;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;

public class RingAlbumPresenter extends BaseSongListPresenter implements RingAlbumContract.RingAlbumPresenter {

    private RingAlbumContract.RingAlbumView ringAlbumView;
    private Context mContext;

    public RingAlbumPresenter(BaseSongListContract.BaseSongListView crbtView,Context context) {
        super(crbtView, context);
        // The view must implement RingAlbumView, or this cast throws ClassCastException.
        this.ringAlbumView= (RingAlbumContract.RingAlbumView) crbtView;
        this.mContext=context;
        this.ringAlbumView.setPresenter(this);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

}
