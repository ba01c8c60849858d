/*
 * Loads song data into an order view, checks the stored user, and places a ring order. The
 * constructor hands the presenter to the view. After that, every outcome reaches the view as a
 * dialog call or as setCrbtInfo with a CrbtInfo built from a SongRes. mUserInfo is shared state:
 * checkUser always reloads it from storage, while orderRing loads it only if it is still null. An
 * order races the reply against a 3-second handler timer. A reply within 3 seconds shows its own
 * message; a late, failed or null reply leaves the pending-activation message.
 */
package com.mivarix.order;

import android.app.Activity;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.os.Handler;

import com.github.fenlaza.util.StringUtils;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.data.bean.CrbtInfo;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.RingHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.login.LoginActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;

/**
 * 炫铃订购
 */

public class OrderRingPresenter implements OrderRingContract.OrderRingPresenter {
    private OrderRingContract.OrderRingView orderRingView;
    /**
     * Cached user. checkUser replaces it on every call, and orderRing reuses whatever is here, so
     * an order placed after checkUser uses the user checkUser read.
     */
    private UserInfo mUserInfo;
    /**
     * Cast to Activity whenever the login screen is opened, so it must be an Activity on those
     * paths.
     */
    private Context mContext;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, and the
     * 3-second order timer runs there, so construct this on a thread with a Looper, such as the
     * main thread.
     */
    private Handler mHandler = new Handler();

    public OrderRingPresenter(OrderRingContract.OrderRingView loadView, Context context) {
        this.orderRingView = loadView;
        this.mContext = context;
        orderRingView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getInfoBySongid(String songid) {
        long mSongid;
        // A null, empty or non-numeric songid such as "12a" makes parseLong throw. The error is
        // then logged, the init error dialog shown, and neither the progress dialog nor the
        // request happens.
        try {
            mSongid = Long.parseLong(songid);
        } catch (Exception e) {
            WoLog.e(e, "加载铃声异常", "songid:" + songid);
            orderRingView.showInitErrorDialog();
            return;
        }
        // Dismissed when a non-null SongRes arrives or on error. A null onNext result shows the
        // init error dialog instead.
        orderRingView.showProgressDialog("加载数据中...");
        SongDataSource.getInstance()
                .withContext(mContext)
                .getSongRingRes(mSongid, new ICallBack<SongRes>() {
                    @Override
                    public void onStart(SongRes songRes) {
                        // A non-null SongRes in onStart fills the view at once. Null is ignored
                        // here, leaving onNext to fill the view or show the error.
                        if (null != songRes) {
                            orderRingView.dismissProgressDialog();
                            CrbtInfo crbtInfo = new CrbtInfo(songRes);
                            orderRingView.setCrbtInfo(crbtInfo);
                        }
                    }

                    @Override
                    public void onNext(SongRes songRes) {
                        // Each non-null result builds a new CrbtInfo, so when both onStart and
                        // onNext deliver data, setCrbtInfo runs twice and the later call wins.
                        if (null != songRes) {
                            orderRingView.dismissProgressDialog();
                            CrbtInfo crbtInfo = new CrbtInfo(songRes);
                            orderRingView.setCrbtInfo(crbtInfo);
                        } else {
                            orderRingView.showInitErrorDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only dismisses the progress dialog; no error dialog is shown.
                        orderRingView.dismissProgressDialog();
                    }
                }, false, false);
    }

    @Override
    public void getInfoByContentid(String contentid) {
        // Unlike getInfoBySongid, the id is passed on as a string without parsing, and onStart
        // data is ignored, so only onNext fills the view.
        orderRingView.showProgressDialog("加载数据中...");
        SongDataSource.getInstance()
                .withContext(mContext)
                .getSongRingRes(contentid, new ICallBack<SongRes>() {
                    @Override
                    public void onStart(SongRes songRes) {

                    }

                    @Override
                    public void onNext(SongRes songRes) {
                        if (null != songRes) {
                            orderRingView.dismissProgressDialog();
                            CrbtInfo crbtInfo = new CrbtInfo(songRes);
                            orderRingView.setCrbtInfo(crbtInfo);
                        } else {
                            orderRingView.showInitErrorDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        orderRingView.dismissProgressDialog();
                    }
                }, false);
    }

    @Override
    public void orderRing(CrbtInfo info) {
        // Only the existence of a user is checked here, not a bound phone number. With no stored
        // user, the login screen opens with showToast set and nothing is ordered.
        if (null == mUserInfo) {
            mUserInfo = UserInfoHelper.getUserInfoFromDao();
            if (null == mUserInfo) {
                HashMap<String, Object> values = new HashMap<>();
                values.put("showToast", true);
                ActivityUtils.enterActivity((Activity) mContext, LoginActivity.class, values);
                return;
            }
        }
        orderRingView.showOrderingDialog();
        final long begin = System.currentTimeMillis();
        // begin and resultShown are read by both the subscriber and the delayed runnable. The
        // AtomicBoolean lets both anonymous classes change one shared flag through a final local.
        final AtomicBoolean resultShown = new AtomicBoolean(false);
        final Subscriber<BaseResult> orderSubscriber = new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                // The delayed runnable below skips its pending message only when onNext has
                // already shown a result.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // After an error resultShown stays false, so at 3 s the runnable still shows the
                // pending message.
                unsubscribe();
                WoLog.e(e, "orderRing", e.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                // A null result is only logged; resultShown stays false, so the pending message
                // appears at 3 s.
                if (null == baseResult) {
                    WoLog.e("orderRing", "result is null");
                } else {
                    // 3 秒内返回时直接显示结果，否则由延时提示代替
                    if (System.currentTimeMillis() - begin < 3000) {
                        String content = "";
                        // Code "000" is the only success case. It posts isChangeCrbt with 0 on
                        // RxBus and shows the success text; any other code shows the server's
                        // result message unchanged.
                        if (baseResult.getResultcode().equals("000")) {
                            RxBus.getInstance().post("isChangeCrbt", 0);
                            content = "您已经成功订购炫铃《" + info.songName + "》，小伙伴们都能听到你充满个性的炫铃啦！\n" +
                                "Cool~~";
                        } else {
                            content = baseResult.getResultmsg();
                        }
                        orderRingView.showResultDialog(content);
                        resultShown.set(true);
                        WoLog.upLoadLog("orderRing", "in 3s" + "\n" +
                            baseResult.getResultmsg(), baseResult.getResultcode(), "");
                    } else {
                        // A late reply still uploads its code and message tagged out 3s, but shows
                        // no dialog of its own.
                        WoLog.upLoadLog("orderRing", "out 3s" + "\n" +
                            baseResult.getResultmsg(), baseResult.getResultcode(), "");
                    }
                }
            }
        };
        // At 3000 ms, if no result has been shown yet, the 10-minute pending message is shown
        // instead. For example, a reply at 2.5 s shows its own result, which makes this step
        // skip. A reply at 4 s finds this message already shown and is only logged.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!resultShown.get()) {
                    orderRingView.showResultDialog("《" + info.songName + "》会在10分钟内生效成为你的专属炫铃！届时会以短信通知您哦。");
                }
            }
        }, 3000);
        // mUserInfo is non-null here because the check above returns early otherwise. The request
        // is sent after the timer is posted, so the 3-second window starts just before the call.
        RingHelper.getInstance(mContext.getApplicationContext())
                .ringOrder(mUserInfo.userid, mUserInfo.getMsisdn(), "", info.songid, "", "", "1")
                .subscribe(orderSubscriber);
    }

    @Override
    public void checkUser() {
        // Always rereads the user, replacing any cached value that orderRing would otherwise
        // reuse.
        mUserInfo = UserInfoHelper.getUserInfoFromDao();
        if (null == mUserInfo || StringUtils.isEmpty(mUserInfo.getMsisdn())) {  // 未登录或未绑定
            HashMap<String, Object> values = new HashMap<>();
            // A missing user opens login with showToast only. A stored user whose msisdn is ""
            // also gets isBind, so both flags are sent.
            if (null == mUserInfo) { // 未登录
                values.put("showToast", true);
                ActivityUtils.enterActivity((Activity) mContext, LoginActivity.class, values);
            } else if (StringUtils.isEmpty((mUserInfo.getMsisdn()))) { // 未绑定
                values.put("isBind", true);
                values.put("showToast", true);
                ActivityUtils.enterActivity((Activity) mContext, LoginActivity.class, values);
            } else {
                values.put("showToast", true);
                ActivityUtils.enterActivity((Activity) mContext, LoginActivity.class, values);
            }
        } else {
            // Vip status "1" or "2" only changes the flag passed to showOrderRingDialog. For
            // example, vipstatus "2" with ringstatus "1" gives showOrderRingDialog(true), while
            // ringstatus "0" gives the open-ring dialog for vip and non-vip users alike.
            if (mUserInfo.getVipstatus().equals("1") ||
                    mUserInfo.getVipstatus().equals("2")) {  // 是vip
                if (mUserInfo.getRingstatus().equals("1")) { // 开通彩铃
                    orderRingView.showOrderRingDialog(true);
                } else {
                    orderRingView.showOpenRingDialog();
                }
            } else {
                if (mUserInfo.getRingstatus().equals("1")) { // 开通彩铃
                    orderRingView.showOrderRingDialog(false);
                } else {
                    orderRingView.showOpenRingDialog();
                }
            }
        }
    }

    @Override
    public void openRing() {
        // The listener is set on the getInstance helper before openRing is called, so it is in
        // place when the helper reports a result.
        OrderRingHelper.getInstance(mContext).setOnOpenRingListener(new OrderRingHelper.OnOpenRingListener() {
            @Override
            public void onResult(boolean bool) {
            }
        });
        OrderRingHelper.getInstance(mContext).openRing();
    }

    private boolean checkIsVip() {
        return true;
    }

    private boolean checkUnicomPhone() {
        return true;
    }
}
