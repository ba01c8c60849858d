/*
 * Each get method asks the RingDataSource singleton for one section of the page and hands a
 * non-null result to the matching CrbtView setter. Failed list requests are ignored, except
 * loading more new rings, which calls setFooter. The user's default tone comes from RingHelper as
 * an Rx subscription, and the row is hidden when there is no user, an error or an empty result.
 * Ordering from the banner turns a RingSubject into a RingData and reuses the base presenter's
 * orderCrbt.
 */
package com.mivarix.crbt;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.text.TextUtils;

import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;
import com.mivarix.data.bean.RingBoard;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.RingSubject;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.CallBack;
import com.mivarix.data.soucre.RingDataSource;
import com.mivarix.data.soucre.remote.RingHelper;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the ring-back tone library's page from RingDataSource (subjects, recommendations, the ring
 * board, new and funny rings, the ring subjects) and the user's own tones from RingHelper; a
 * banner's tone is ordered like any list row (BaseSongListPresenter.orderCrbt).
 */
public class CrbtPresenter extends BaseSongListPresenter implements CrbtContract.CrbtPresenter {
    private final CrbtContract.CrbtView crbtView;
    /**
     * Kept for RingHelper.getInstance in getDefaultCrbt.
     */
    private final Context mContext;

    public CrbtPresenter(CrbtContract.CrbtView view, Context context) {
        super(view, context);
        crbtView = view;
        mContext = context;
    }

    /** Passes a list on; a failed request leaves the list as it is. */
    private abstract static class ListCallBack<T> implements CallBack<T> {
        @Override
        public void onError(String errorMessage) {
        }
    }

    @Override
    public void getRingSubject() {
        RingDataSource.getInstance().getRingSubject(new ListCallBack<List<RingSubject>>() {
            @Override
            public void onResult(List<RingSubject> ringSubjects) {
                // Unlike the other sections, a null list is passed to the view as well.
                crbtView.setRingSubject(ringSubjects);
            }
        }, false);
    }

    @Override
    public void getRingRecommend() {
        RingDataSource.getInstance().getRingRecommend(new ListCallBack<List<RingData>>() {
            @Override
            public void onResult(List<RingData> ringDatas) {
                // A null list is dropped, so the view keeps what it showed.
                if (ringDatas != null) crbtView.setRingRecommend(ringDatas);
            }
        }, false);
    }

    @Override
    public void getRingBoard() {
        RingDataSource.getInstance().getRingBoard(new ListCallBack<List<RingData>>() {
            @Override
            public void onResult(List<RingData> ringDatas) {
                if (ringDatas != null) crbtView.setRingBoard(ringDatas);
            }
        }, false);
    }

    @Override
    public void getNewRings() {
        RingDataSource.getInstance().getNewRings(new ListCallBack<List<RingData>>() {
            @Override
            public void onResult(List<RingData> ringDatas) {
                if (ringDatas != null) crbtView.setNewRings(ringDatas);
            }
        }, false);
    }

    @Override
    public void getMoreNewRings() {
        // A full CallBack rather than ListCallBack, because this failure has to reach the view.
        RingDataSource.getInstance().getMoreNewRings(new CallBack<List<RingData>>() {
            @Override
            public void onResult(List<RingData> ringDatas) {
                if (ringDatas != null) crbtView.setNewRings(ringDatas);
            }

            @Override
            public void onError(String errorMessage) {
                // The only list failure in this presenter that reaches the view.
                crbtView.setFooter();
            }
        }, false);
    }

    @Override
    public void getIndividualityFunny() {
        RingDataSource.getInstance().getFiveJokeRing(new ListCallBack<List<RingData>>() {
            @Override
            public void onResult(List<RingData> ringDatas) {
                if (ringDatas != null) crbtView.setIndividualityFunny(ringDatas);
            }
        }, false);
    }

    @Override
    public void getBellRingSubject() {
        RingDataSource.getInstance().getBellRingSubject(new ListCallBack<List<RingBoard>>() {
            @Override
            public void onResult(List<RingBoard> ringBoards) {
                if (ringBoards != null) crbtView.setBellRingSubject(ringBoards);
            }
        }, 0, false);
    }

    /** The user's default tone (defring "1"); without a signed-in user the row is hidden. */
    @Override
    public void getDefaultCrbt() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // No user or no phone number: no request is sent and the row is hidden.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMsisdn())) {
            crbtView.hideMineDefaultRing();
            return;
        }
        RingHelper.getInstance(mContext).getMyRings(userInfo.getUserid(), userInfo.getMsisdn(), "1")
                .subscribe(new Subscriber<MyRingsResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from getMyRings hides the row, the same as an empty result.
                        crbtView.hideMineDefaultRing();
                    }

                    @Override
                    public void onNext(MyRingsResult result) {
                        // A null result, null list or empty list all hide the row, so
                        // setDefaultCrbt only ever gets a ring and a count of at least one.
                        if (result == null || result.getList() == null || result.getList().isEmpty()) {
                            crbtView.hideMineDefaultRing();
                            return;
                        }
                        // Falls back to the first ring when none has defring "1": rings with
                        // defring "0", "1", "0" give the second ring and count 3, while "0", "0"
                        // give the first ring and count 2.
                        MyRingsResult.ListEntity defaultRing = result.getList().get(0);
                        for (MyRingsResult.ListEntity ring : result.getList()) {
                            if ("1".equals(ring.getDefring())) {
                                defaultRing = ring;
                                break;
                            }
                        }
                        crbtView.setDefaultCrbt(defaultRing, result.getList().size());
                    }
                });
    }

    @Override
    public void orderBannerCrbt(RingSubject ringSubject) {
        // Only the song id, content id and name are copied; the other SongData fields stay as the
        // no-argument constructor leaves them.
        SongData song = new SongData();
        song.songidInt = ringSubject.songid;
        song.contentid = ringSubject.contentid;
        song.songname = ringSubject.songname;
        orderCrbt(new RingData(song, 0));
    }
}
