/*
 * Pairs the ringtone-change view with its presenter: the presenter fetches the ring board and
 * handles a change at a list position, and the view displays the board and confirms the change.
 */
package com.mivarix.mine.ring;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.bean.BoardInfo;

public interface ChangeRingContract {
    interface ChangeRingView extends BaseView<ChangeRingPresenter>{
        void setBoardInfo(BoardInfo boardInfo);
        void changeRing(int position);
    }

    interface ChangeRingPresenter extends BasePresenter{
        void getRingBoard();
        void changeRing(int position);
    }
}
