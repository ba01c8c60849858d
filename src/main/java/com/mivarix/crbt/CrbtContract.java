/*
 * Pairs the page's view and presenter. In CrbtPresenter, each get method loads one section and
 * answers through the CrbtView setter of the same name. getMoreNewRings also answers through
 * setNewRings, or calls setFooter when it fails. getDefaultCrbt answers with setDefaultCrbt or
 * hideMineDefaultRing.
 */
package com.mivarix.crbt;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.RingBoard;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.RingSubject;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;

import java.util.List;

/** The ring-back tone library's home page: its banner, lists and subjects, and the user's own tone. */
public interface CrbtContract {
    interface CrbtView extends BaseSongListContract.BaseSongListView {
        void setRingSubject(List<RingSubject> ringSubjects);

        void setRingRecommend(List<RingData> ringDatas);

        void setRingBoard(List<RingData> ringDatas);

        void setNewRings(List<RingData> ringDatas);

        void setIndividualityFunny(List<RingData> ringDatas);

        void setBellRingSubject(List<RingBoard> ringBoards);

        /** The user's default tone and how many tones the user has. */
        void setDefaultCrbt(MyRingsResult.ListEntity ringResult, int ringCount);

        void hideMineDefaultRing();

        void updateMineCrbt();

        void setBoardInfo(BoardInfo boardInfo);

        void setAllRingBoard(BoardInfo boardInfo);

        /**
         * Called when loading more new rings fails.
         */
        void setFooter();
    }

    interface CrbtPresenter extends BaseSongListContract.BaseSongListPresenter {
        void getRingSubject();

        void getRingRecommend();

        void getRingBoard();

        void getNewRings();

        void getMoreNewRings();

        void getIndividualityFunny();

        void getBellRingSubject();

        void getDefaultCrbt();

        void orderBannerCrbt(RingSubject ringSubject);
    }
}
