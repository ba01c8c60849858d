/*
 * Presenter behind the "mine" view. Several methods start one load (stored user, ring board,
 * unread message count, default ring, downloaded song count) and pass the result to the view
 * through its setters. The constructor registers itself with the view, and subscribe() and
 * unsubscribe() do nothing, so none of these requests is cancelled by them. Head-image changes
 * arrive through RxBus, and user refreshes are throttled by a timestamp shared across instances.
 * Logout clears the stored user and tells the view whether that worked.
 */
package com.mivarix.mine;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.text.TextUtils;

import com.rendarix.library.SPUtils;
import com.mivarix.MivaRixMainContract;
import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.download.RxBus;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.data.soucre.CallBack;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.RingHelper;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyMsgListResult;
import com.mivarix.woplayer.MainApplication;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MinePresenter implements MivaRixMainContract.MinePresenter {
    private MivaRixMainContract.MineView mineView;
    /**
     * Static, so the throttle in updateUserInfo holds across every presenter instance; it starts
     * at 0, so the first call always goes through.
     */
    private static long lastUpdateTime;
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    private static long update_rate = 5 * 60 * 1000;
    private Context context;

    public MinePresenter(MivaRixMainContract.MineView mineView, Context context) {
        this.mineView = mineView;
        this.context = context;
        mineView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getUserInfoFromDao() {
        // Errors are ignored, so the view keeps whatever user it showed before.
        UserDataSource.getInstance(context).getUserInfoFromDao().subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserInfo userInfo) {

                mineView.setUserInfo(userInfo);
            }
        });
    }

    @Override
    public void subscribeHeadImgChange() {
        // Any String posted on the bus is taken as the new head image path.
        Subscription subscription= RxBus.getInstance().doSubscribe(String.class, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String filePath) {
                mineView.setHeadImg(filePath);
            }
        });
        // Kept in RxBus under the "headImg" key.
        RxBus.getInstance().addSubscription("headImg",subscription);
    }

    @Override
    public void subscribeNickNameChange() {

    }

    @Override
    public void getRingBoard() {
        BoardDataSource.getInstance(context).getRingBoard(new ICallBack<BoardInfo>() {

            @Override
            public void onStart(BoardInfo result) {

            }

            @Override
            public void onNext(BoardInfo result) {
                // A null board is skipped, leaving the current one in place.
                if (result!=null) {
                    mineView.setBoardInfo(result);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, true,true);
    }


    @Override
    public void updateUserInfo() {
        long time = System.currentTimeMillis();
        // Example: a refresh at 1,000,000 ms blocks calls until 1,300,000 ms, so a call at
        // 1,200,000 ms does nothing.
        if (time - lastUpdateTime >= update_rate) {
            // The time is stored before the request, so a failed request still blocks retries for
            // five minutes.
            lastUpdateTime = time;
            // Uses the application context, not the presenter's.
            UserDataSource.getInstance(MainApplication.getContext()).updateUserinfo(new CallBack<UserInfo>() {
                @Override
                public void onResult(UserInfo result) {
                    if (mineView != null) {
                        mineView.setUserInfo(result);
                    }
                }

                @Override
                public void onError(String error) {

                }
            }, false);
        }
    }

    @Override
    public void logout() {
        // The user id is read before the stored user is deleted, since deletion removes the record
        // it comes from.
        String userId=UserInfoHelper.getUserInfoFromDao().getUserid();
        UserDataSource.logout();
        boolean isDelete=UserInfoHelper.deleteUserInfo();
        // The id is saved as "lastUserId" only when deletion succeeded.
        if (isDelete){
            SPUtils.setSP(context,"lastUserId",userId);
            mineView.logoutSuccess();
        }else {
            mineView.logoutFail();
        }
    }

    @Override
    public void loadNewMsg() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // With no stored user an empty id is sent.
        UserHelper.getInstance(context).myMsgList(userInfo!=null?userInfo.userid:"", "1", "0").subscribe(new Subscriber<MyMsgListResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request also clears the count.
                mineView.setNewMsgCount("");
            }

            @Override
            public void onNext(MyMsgListResult r) {
                // No result, no list or zero unread all clear the badge with an empty string.
                if (r == null || r.getList() == null||r.getUnreadcount()==0) {
                    mineView.setNewMsgCount("");
                    return;
                }
                String count;
                // 42 unread shows "42", 99 shows "99", and 100 or more shows "99+".
                if (r.getUnreadcount() < 100) {
                    count = String.valueOf(r.getUnreadcount());
                } else {

                    count = "99+";
                }
                mineView.setNewMsgCount(count);

            }
        });
    }

    @Override
    public void getDefaultCrbt(String userid, String msisdn) {
        RingHelper.getInstance(context).getMyRings(userid, msisdn, "0").subscribe(new Subscriber<MyRingsResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyRingsResult myRingsResult) {
                if (myRingsResult != null) {
                    for (MyRingsResult.ListEntity ringReusult : myRingsResult.getList()) {
                        // Only the first entry whose defring is "1" goes to the view; if there is
                        // none, the view is not called.
                        if (!TextUtils.isEmpty(ringReusult.getDefring()) && ringReusult.getDefring().equals("1")) {
                            mineView.setDefaultCrbt(ringReusult);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getDownloadSongCount() {
        DownloadManger.getInstance().getAlreadyDownloadInfoListFromDao().subscribe(new Subscriber<List<SongData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<SongData> r) {
                // A null list leaves the view's count unchanged.
                if(r!=null){
                    mineView.setDownloadSongCount(r.size());
                }
            }
        });
    }
}
