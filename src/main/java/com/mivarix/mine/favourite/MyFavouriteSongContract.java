/*
 * Pairs of view and presenter interfaces for the favourites pages. Each view is typed by its
 * presenter through BaseView, so setPresenter can link the two. The album pair mirrors the
 * song-menu pair, and the ring types build on the shared song list and ring-back tone contracts.
 */
package com.mivarix.mine.favourite;

import android.util.SparseArray;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.data.bean.SongData;
import com.mivarix.home.HomeContract;

import java.util.ArrayList;
import java.util.List;

/** My favourites' pages: songs, song menus, albums and rings. */
public interface MyFavouriteSongContract {
    interface FavSongView extends BaseView<FavSongPresenter> {
        void showLoading(boolean active);

        void showDataList(List<SongData> songs);
    }

    interface FavSongPresenter extends BasePresenter {
        void loadData();

        /** Plays the favourite songs from the one at position. */
        void playSong(int position);
    }

    /**
     * The song-menu view takes an ArrayList plus a separate total, and MyFavSongBoardPresenter
     * sends both after each load and each removal.
     */
    interface FavSongBoardView extends BaseView<FavSongBoardPresenter> {
        void showLoading(boolean active);

        void showDataList(ArrayList<SongBoard> songBoards);

        void showTotalCount(int totalCount);
    }

    interface FavSongBoardPresenter extends BasePresenter {
        void loadData();

        void refreshData();

        /**
         * Takes the selection as a SparseArray; MyFavSongBoardPresenter uses only its values.
         */
        void disFavsSongBoard(SparseArray<SongBoard> selectedItems);
    }

    interface FavAlbumView extends BaseView<FavAlbumPresenter> {
        void showLoading(boolean active);

        void showDataList(ArrayList<SongBoard> albums);

        void showTotalCount(int totalCount);
    }

    interface FavAlbumPresenter extends BasePresenter {
        void loadData();

        void refreshData();

        /**
         * The album presenter reuses the song-menu removal method name and the same SongBoard
         * type.
         */
        void disFavsSongBoard(SparseArray<SongBoard> selectedItems);
    }

    interface FavRingView extends BaseSongListContract.BaseSongListView {
        void setRingList(List<RingData> rings);

        void setEndFooter(String message);
    }

    interface FavRingPresenter extends BaseSongListContract.BaseSongListPresenter {
        void getRingList(int pageNum);
    }

    /** The ring-back tone page's view (HomeContract.CrbtView) as the favourite rings. */
    interface RingFavView extends HomeContract.CrbtView {
    }

    interface RingFavPresenter extends HomeContract.CrbtPresenter {
    }
}
