/*
 * Pairs the view and presenter of the ring category screen in an MVP contract. Both interfaces
 * extend the base song list contract, so the base list behaviour comes from there.
 */
package com.mivarix.crbt.ringclassify;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.data.bean.RingData;

import java.util.List;

public interface RingClassifyContract {

    interface RingClassifyView extends BaseSongListContract.BaseSongListView {
        void setRingList(List<RingData> songList);

        void setEndFooter(String copyrightInfo);
    }

    interface RingClassifyPresenter extends BaseSongListContract.BaseSongListPresenter {
        /**
         * The presenter loads rings by a numeric playlist id and later hands the result to
         * setRingList on the view.
         */
        void getRingList(int playlistid);

        void deleteMyCrbt(RingData ringData); //删除我的彩铃
        void deleteRingtone(RingData ringData);//删除我的铃音
        void getMoreSpecialRings(int playlistid);//获取更多铃音数据
    }
}
