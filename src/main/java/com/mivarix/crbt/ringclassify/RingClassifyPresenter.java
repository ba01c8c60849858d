/*
 * Fetches rings of one type from RingDataSource and pushes each non-null list to the view. It
 * remembers the last list so that a ring deletion can report the ring's position in it. Errors go
 * to the view's footer.
 */
package com.mivarix.crbt.ringclassify;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;

import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.soucre.CallBack;
import com.mivarix.data.soucre.RingDataSource;

import java.util.ArrayList;
import java.util.List;

/** Loads a class of rings page by page (RingDataSource's special rings) and takes rings off the user's lists. */
public class RingClassifyPresenter extends BaseSongListPresenter implements RingClassifyContract.RingClassifyPresenter {
    private final RingClassifyContract.RingClassifyView view;
    private List<RingData> rings = new ArrayList<>();

    public RingClassifyPresenter(RingClassifyContract.RingClassifyView view, Context context) {
        super(view, context);
        this.view = view;
    }

    /**
     * A fresh callback is made for each request. A null result changes nothing, and each non-null
     * one replaces both rings and the view's list.
     */
    private CallBack<List<RingData>> listCallBack() {
        return new CallBack<List<RingData>>() {
            @Override
            public void onResult(List<RingData> ringData) {
                if (ringData == null) return;
                rings = ringData;
                view.setRingList(ringData);
            }

            @Override
            public void onError(String errorMessage) {
                view.setEndFooter(errorMessage);
            }
        };
    }

    @Override
    public void getRingList(int playlistid) {
        RingDataSource.getInstance().getSpecialRing(playlistid, listCallBack(), false);
    }

    @Override
    public void getMoreSpecialRings(int playlistid) {
        RingDataSource.getInstance().getMoreSpecialRings(playlistid, listCallBack(), false);
    }

    @Override
    public void deleteMyCrbt(RingData ringData) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // Does nothing when no user is stored. The position is indexOf in the last list delivered,
        // or -1 when the ring is not there.
        if (userInfo != null) deleteCrbt(userInfo.getUserid(), String.valueOf(ringData.songid), "1", "", rings.indexOf(ringData));
    }

    @Override
    public void deleteRingtone(RingData ringData) {
        // The position works as in deleteMyCrbt: -1 for a ring not in the last list.
        deleteAlreadyDownloadRing(ringData, rings.indexOf(ringData));
    }
}
