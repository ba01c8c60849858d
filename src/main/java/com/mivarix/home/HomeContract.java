/*
 * Pairs each home page view with its presenter. The rank pair has a load call and a refresh call,
 * each with its own view callback, while the ring pair declares no methods of its own.
 */
package com.mivarix.home;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.bean.BoardInfo;

import java.util.List;

/** The home screen's pages: the boards (ranks) and the ring pages. */
public interface HomeContract {
    interface RankView extends BaseView<RankPresenter> {
        void setBoardList(List<BoardInfo> boardInfos);

        void setBoardListRefresh(List<BoardInfo> boardInfos);
    }

    interface RankPresenter extends BasePresenter {
        void getBoardList();

        void getBoardListRefresh();
    }

    interface CrbtView extends BaseView<CrbtPresenter> {
    }

    interface CrbtPresenter extends BasePresenter {
    }
}
