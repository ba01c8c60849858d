/*
 * Carries out the ring-back tone requests for the list fragment and reports back through the view
 * interface. The user lookup, list fetch, default change and delete each subscribe to an
 * observable from a data source. Set and delete also show a cancellable progress dialog for the
 * life of the request. The default ring found in a list is kept in a field and passed along with
 * every later list result. Playback goes through PlayUtils.judgeNotWifiPlay before the player is
 * started.
 */
package com.mivarix.ringlibrary.crbt;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivarix.common.utils.PlayUtils;
import com.mivarix.common.utils.ProgressDialogHandler;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.RingHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;
import com.mivarix.player.MusicPlayer;

import rx.Subscriber;

/**
 * Presenter for the ring-back tone list. Errors in the user lookup are ignored, a failed list
 * lookup reaches the view as an empty list, while
 * set and delete report a generic failure text to the view.
 */
public class CrbtRingPresenter implements CrbtRingContract.CrbtRingPresenter {
    private Context context;
    private CrbtRingContract.CrbtRingView crbtRingView;
    /**
     * Last entry in a fetched list with defring "1"; the value is kept across fetches.
     */
    private MyRingsResult.ListEntity defRing;

    public CrbtRingPresenter(CrbtRingContract.CrbtRingView crbtRingView, Context context) {
        this.context = context;
        this.crbtRingView = crbtRingView;
        // Registering with the view here is what makes the fragment's presenter field usable, so
        // the view must not call the presenter before this constructor runs.
        crbtRingView.setPresenter(this);
    }

    @Override
    public void getUserInfoFromDao() {
        // Only onNext forwards a user; an error or an empty stream leaves the view without a
        // setUserInfo call.
        UserDataSource.getInstance(context).getUserInfoFromDao().subscribe(new Subscriber<UserInfo>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserInfo userInfo) {
                crbtRingView.setUserInfo(userInfo);
            }

        });


    }

    @Override
    public void getMyRings(String userid, @NonNull String msisdn, String needpic) {
        RingHelper.getInstance(context).getMyRings(userid, msisdn, needpic).subscribe(new Subscriber<MyRingsResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure is passed on as a null list, which the fragment shows as its empty
                // state.
                crbtRingView.setCrbtSongList(null, defRing);
            }

            @Override
            public void onNext(MyRingsResult myRingsResult) {
                if (myRingsResult != null) {
                    // Each entry with defring "1" replaces the previous pick, so when two entries
                    // are flagged the later one wins.
                    for (MyRingsResult.ListEntity ringReusult : myRingsResult.getList()) {
                        if (!TextUtils.isEmpty(ringReusult.getDefring()) && ringReusult.getDefring().equals("1")) {
                            defRing = ringReusult;
                        }
                    }
                    crbtRingView.setCrbtSongList(myRingsResult.getList(), defRing);

                } else {
                    crbtRingView.setCrbtSongList(null, defRing);
                }
            }
        });
    }

    @Override
    public void setDefaultRing(final String userid,@NonNull  final String msisdn, @NonNull final MyRingsResult.ListEntity data,final String opetype,final int position) {
        // Any ring-back tone preview is stopped before the change request is sent.
        MusicPlayer.stopCrbtPlayer();
        MusicPlayer.setCrbtFrom(0);
        RingHelper.getInstance(context).setDefaultRing(userid, msisdn, data.getRingid(),opetype).subscribe(new Subscriber<BaseResult>() {
            // Created when the subscriber is built. Its cancel listener unsubscribes, so closing
            // the dialog stops later results from being delivered.
            private ProgressDialogHandler mProgressDialogHandler = new ProgressDialogHandler(context, new ProgressDialogHandler.ProgressCancelListener() {
                @Override
                public void onCancelProgress() {
                    onCancel();
                }
            }, true);

            private void onCancel() {
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
            }


            private void showProgressDialog() {
                if (mProgressDialogHandler != null) {
                    mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
                }
            }

            private void dismissProgressDialog() {
                if (mProgressDialogHandler != null) {
                    mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
                    // Nulling the handler makes a second dismiss, from onError or onCompleted, do
                    // nothing.
                    mProgressDialogHandler = null;
                }
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                crbtRingView.changeCrbtFail("未知错误");
                dismissProgressDialog();
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult != null) {
                    // Only result code "000" counts as success. Any other code passes the server
                    // message to changeCrbtFail, and a null result reports the generic
                    // unknown-error text.
                    if (baseResult.getResultcode().equals("000")) {
                        crbtRingView.changeCrbtSuccess(baseResult.getResultmsg(), data, position);
                    } else {
                        crbtRingView.changeCrbtFail(baseResult.getResultmsg());
                    }
                } else {
                    crbtRingView.changeCrbtFail("未知错误");
                }
            }
        });

    }

    @Override
    public void delRing(String userid,@NonNull String msisdn,@NonNull String ringid, final int position) {
        RingHelper.getInstance(context).delRing(userid, msisdn, ringid,null).subscribe(new Subscriber<BaseResult>() {
            // Same progress and cancel handling as in setDefaultRing.
            private ProgressDialogHandler mProgressDialogHandler = new ProgressDialogHandler(context, new ProgressDialogHandler.ProgressCancelListener() {
                @Override
                public void onCancelProgress() {
                    onCancel();
                }
            }, true);

            private void onCancel() {
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
            }


            private void showProgressDialog() {
                if (mProgressDialogHandler != null) {
                    mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
                }
            }

            private void dismissProgressDialog() {
                if (mProgressDialogHandler != null) {
                    mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
                    mProgressDialogHandler = null;
                }
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                crbtRingView.deleteCrbtFail("未知错误");
                dismissProgressDialog();
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult != null) {
                    // Besides code "000", a result whose message is the busy text also goes to
                    // deleteCrbtSuccess, so the row is removed locally and that message is shown.
                    if (baseResult.getResultcode().equals("000") || baseResult.getResultmsg().equals("系统忙")) {
                        crbtRingView.deleteCrbtSuccess(baseResult.getResultmsg(), position);

                    } else {

                        crbtRingView.deleteCrbtFail(baseResult.getResultmsg());
                    }
                } else {
                    crbtRingView.deleteCrbtFail("未知错误");
                }
            }
        });

    }

    @Override
    public void playRing(final SongRes songRes) {
        if (songRes != null) {
            // PlayUtils.judgeNotWifiPlay reports through the callback whether to play; nothing
            // starts unless isUnLock is true.
            PlayUtils.judgeNotWifiPlay(context, new PlayUtils.OnPlayInterface() {
                @Override
                public void playOrPause(boolean isUnLock) {
                    if (isUnLock) {
                        // 同一首彩铃且不在列表首位时先停止当前播放
                        if(MusicPlayer.getsCrbtId() == songRes.songidInt && MusicPlayer.getCrbtPos() != 0){
                            MusicPlayer.stopCrbtPlayer();
                        }
                        MusicPlayer.playCrbt(songRes.fileurl, songRes.songid);
                        MusicPlayer.setCrbtFrom(0);
                        MusicPlayer.setCrbtPos(-1);
                    }
                }
            });
        }
    }

    /**
     * Empty because each request ends its own subscription in onCompleted or onError; set and
     * delete can also end through the dialog cancel.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
