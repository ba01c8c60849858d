/*
 * Defines the view and presenter contract for the ranking screen. It extends the shared song-list
 * contract with calls to load the board, load more content and show an end footer.
 */
package com.mivarix.crbt.crbtrank;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.data.bean.RingBoard;
import com.mivarix.data.bean.SongData;

import java.util.List;

public interface CrbtRankContract {
    /**
     * Callbacks the presenter uses to hand loaded board data or a load error message back to the
     * screen.
     */
    interface CrbtRankView extends BaseSongListContract.BaseSongListView {

        void setRingBoardInfo(RingBoard ringBoard);
        void setRingBoardMoreContent(List<SongData> ringDataList);
        void setEndFooter(String msg);
    }
    interface CrbtRankPresenter extends BaseSongListContract.BaseSongListPresenter {

        void getRingBoardInfo();
        void getRingBoardMoreContent();

    }
}
