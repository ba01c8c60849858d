/*
 * Contract for the ring album screen. It adds no members beyond the shared song-list view and
 * presenter.
 */
package com.mivarix.crbt.ringalbum;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;

public interface RingAlbumContract {
    interface RingAlbumView extends BaseSongListContract.BaseSongListView {


    }
    interface RingAlbumPresenter extends BaseSongListContract.BaseSongListPresenter {



    }
}
