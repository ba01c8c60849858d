/*
 * Orders ring-back tones and VIP membership, downloads songs, and sets local call, message and
 * alarm ringtones. Each public entry point first asks UserHelper.checkVip and then branches to one
 * of four paths: a direct network order, a web confirmation page, a quality popup for downloads,
 * or the system write-settings screen. The latest Context and the cached user id and phone number
 * sit in static fields that every getInstance call refreshes, so all flows act on whichever caller
 * asked last. Order and open flows race the network reply against a three-second TimeUtil timer
 * through the shared mWithin3 flag. Callers follow progress and outcome through OnOrderListener,
 * OnOpenVipListener and OnOpenRingListener.
 */
package com.mivarix.common.util;

import android.app.Activity;
import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.bean.SimpleSubscriber;
import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.utils.ProgressSubscriber;
import com.mivarix.common.view.BottomPopupWindow;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.RingHelper;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.ring.QryFeeResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderVipResult;
import com.mivarix.home.WebViewActivity;
import com.mivarix.mine.adapter.MyDownloadingAdapter;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.player.util.L;
import com.mivarix.player.util.StringUtils;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.adapter.SongQualityAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BaseBottomDialog;

import rx.Subscriber;

/**
 * Instances come from getInstance or from the public constructor, but the context and the cached
 * user id and phone number are static, so every instance reads and overwrites the same values. The
 * per-order fields (song, order type, fee text, the timer flag) belong to each instance, so a flow
 * started through getInstance keeps the shared instance's state between calls.
 */
public class OrderRingHelper {
    /**
     * OPEN_VIP_FEE and ORDER_VIP_FEE select which text-scanning rule getFeeNumberOfCrbt applies to
     * a fee description: the membership-opening description or the ring-order description.
     */
    public static final int OPEN_VIP_FEE = 1;
    public static final int ORDER_VIP_FEE = 2;
    public static final String SET_RING_TYPE = "ringtype_msg";
    public static final String ORDER_SUCCESSED = "order_successed";
    /**
     * Shown as the second content line of the ring-opening fee dialog; the same text also appears
     * as a literal in the VIP fee dialog and the ring-order fee dialog.
     */
    public static final String HUBEI_CONTENT = "温馨提示：湖北4G用户订购炫铃需先开通炫铃功能（5元/月），详情咨询省份炫铃功能资费标准。";
    public static final String DELETE_CRBT = "del_default_crbt";

    /**
     * Overwritten by the constructor and by every getInstance call. Several paths cast it to
     * Activity or BaseActivity (window dimming, the download popup, the write-settings request),
     * so callers on those paths must pass an Activity.
     */
    private static Context sContext;
    /**
     * Filled from the stored UserInfo by getInstance and stays an empty string until a user record
     * exists. The order methods send it to the server as the user id.
     */
    private static String mUserId = "";
    private static String mMsisdn = "";
    private static OrderRingHelper sInstance;
    /**
     * Set by orderCrbt together with mSongId so that order(), which takes no song arguments, and
     * the fee dialog can reuse the song that orderCrbt last received.
     */
    private String mSongName = "";

    /**
     * "0" after orderRingIsVip or orderSingle, "1" after orderVip. showOrderCrbtResultDialog reads
     * it: for "0" the dialog's second line is empty, otherwise it shows the renewal text in
     * mQryCrbtContent.
     */
    private String mOrderType = "1";
    /**
     * Renewal sentence built by getFeeNumberOfCrbt from the last fee query. It stays "" until a
     * query succeeds and is then reused by the VIP and ring result dialogs, even if the fee query
     * belonged to an earlier flow.
     */
    private String mQryCrbtContent = "";
    private String mSongId;

    /**
     * Shared hand-off between a reply handler and its three-second timer. The reply sets it when
     * TimeUtil judges the reply within the window, and the timer callback then skips its own
     * result dialog. The timer callback also clears the flag. One field serves every order and
     * open flow.
     */
    private boolean mWithin3 = false;
    private OnOpenVipListener mOnOpenVipListener;
    private OnOpenRingListener mOnOpenRingListener;

    private SongData mOrderSong;
    private SongRes mSongRes;
    private BottomPopupWindow downloadPopupWindow;
    /**
     * Last quality tapped in the download popup. It starts at NORMAL and is never reset between
     * popups, so the popup's download row reuses the choice from an earlier song.
     */
    private int resType = SongQuality.NORMAL.getQuaNum();
    private BaseBottomDialog mSongQualityDialog;
    private SongQualityAdapter mQualityAdapter;
    private Subscriber<OrderConfirmResult> orderVipConfirmSubscriber;
    /**
     * isOpeningVip reads only this field, and only createOrderVipSubscriber assigns it. It counts
     * as in progress while the subscriber exists and has not unsubscribed.
     */
    private Subscriber<OrderVipResult> orderVipSubscriber;
    /**
     * A new subscriber is created by createRingSubscriber on every openRing call, and
     * isOpeningRing reads it. The subscriber's onCompleted and onError unsubscribe, which ends the
     * "opening" state.
     */
    private Subscriber<BaseResult> openRingSubscriber;

    /**
     * onResult carries the final VIP state from createOrderVipSubscriber, or false from openVip
     * when no user is stored. OnOrderVipConfirmResult receives the confirmation-page response that
     * openVip() fetches.
     */
    public interface OnOpenVipListener {
        void onResult(boolean isVip);

        void OnOrderVipConfirmResult(OrderConfirmResult result);
    }

    /**
     * Notified with true or false by the subscriber that createRingSubscriber builds, or with
     * false when openRing finds no stored user.
     */
    public interface OnOpenRingListener {
        void onResult(boolean isRing);
    }

    /**
     * Only records the context; the user id and phone number are filled in by getInstance, not
     * here.
     */
    public OrderRingHelper(Context context) {
        sContext = context;
    }

    /**
     * Double-checked locking creates the shared instance once. After that, every call replaces the
     * static context with the caller's context and reloads the phone number and user id from the
     * stored UserInfo. If no UserInfo is stored, the previously cached values (empty strings at
     * first) stay in place.
     */
    public static OrderRingHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OrderRingHelper.class) {
                if (sInstance == null) {
                    sInstance = new OrderRingHelper(context);
                }
            }
        }
        // Runs outside the null check on purpose, so a later caller's context replaces the one the
        // instance was created with.
        sContext = context;
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if(userInfo != null) {
            mMsisdn = UserInfoHelper.getUserInfoFromDao().getMsisdn();
            mUserId = UserInfoHelper.getUserInfoFromDao().getUserid();
        }
        return sInstance;
    }

    /**
     * Stores the song for a later order() call, then checks VIP status. For a user who already has
     * the ring feature (UserHelper.isCrbt), a VIP orders directly through orderRingIsVip and a
     * non-VIP is sent to the web confirmation page by orderCrbtPage. Without the ring feature,
     * only onIsVip is reported and the caller chooses the next step. For example, isCrbt true and
     * isVip false leads to orderCrbtPage.
     */
    public void orderCrbt(final String songId, final String songName, final OnOrderListener listener) {
        mSongId = songId;
        mSongName = songName;
        UserHelper.getInstance(sContext).checkVip().subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void doOnNext(Boolean isVip) {
                L.D("OrderRingHelper#doOnNext 当前是否 vip 用户 = "+isVip);
                // isCrbt is read from UserHelper at reply time, not when orderCrbt was called, so
                // a status change in between is taken into account.
                boolean isCrbt = UserHelper.getInstance(sContext).isCrbt();
                if (isCrbt) {
                    if (isVip) {
                        orderRingIsVip(mUserId, mMsisdn, songId, songName, listener);
                    } else {
                        orderCrbtPage(mUserId, mMsisdn, songId, songName, listener);
                    }
                } else {
                    if (checkListener(listener)) {
                        listener.onIsVip(isVip);
                    }
                }
            }
        });
    }

    /**
     * Confirmation dialog: confirm dismisses it and orders directly as a VIP through
     * orderRingIsVip; cancel only dismisses. The button texts are set after creation and before
     * show().
     */
    private void askForOrderCrbt(final String songId, final String songName, final OnOrderListener listener) {
        final SweetAlertDialog dialog = DialogHelper.showWarning(sContext, "是否确定将此歌设为炫铃？", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                orderRingIsVip(mUserId, mMsisdn, songId, songName, listener);
            }
        }, new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.show();
    }


    /**
     * Logs the user and forwards to qryFeeOfCrbt. That method shows the fee dialog whose buttons
     * later call order("1") or order("2").
     */
    private void orderRingNotVip(String userid,
                                 String msisdn,
                                 String songId,
                                 String songName,
                                 final OnOrderListener listener) {
        L.D("OrderRingHelper#orderRingNotVip 非会员订购炫铃 : userid=" + userid + " #phone=" + msisdn);
        qryFeeOfCrbt(sContext, userid, msisdn, songId, songName, listener);
    }

    /**
     * Orders through ringOrderFromPe with empty ring id, resource code and auth code and a final
     * "1". Setting mOrderType to "0" first keeps the renewal text out of the result dialog. The
     * listener always hears success or failure from the reply. The result dialog or toast comes
     * from the reply when it arrives within the three-second window, and from the timer otherwise.
     */
    private void orderRingIsVip(String userid,
                                String msisdn, String songId,
                                final String songName,
                                final OnOrderListener listener) {
        mOrderType = "0";
        // Captured before the request so the reply check and the timer measure from the same
        // instant.
        final long start = System.currentTimeMillis();
        showLoadingDialog(sContext, true);
        if (checkListener(listener)) {
            listener.onLoading(true);
        }
        RingHelper.getInstance(sContext).ringOrderFromPe(userid, msisdn, "", songId, "", "", "1")
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {
                        showLoadingDialog(sContext, false);
                        if (checkListener(listener)) {
                            listener.onLoading(false);
                        }
                        // Unsubscribes after completion or error to drop the subscription. The
                        // isUnsubscribed guard avoids a second call.
                        if (!isUnsubscribed()) {
                            unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadingDialog(sContext, false);
                        if (checkListener(listener)) {
                            listener.onLoading(false);
                        }
                        if (!isUnsubscribed()) {
                            unsubscribe();
                        }
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        showLoadingDialog(sContext, false);
                        if (checkListener(listener)) {
                            listener.onLoading(false);
                        }
                        // A null result hides the loading state but reports neither success nor
                        // failure to the listener.
                        if (baseResult != null) {
                            int resultCode = Integer.parseInt(baseResult.getResultcode());
                            //订购延时3秒以内，以结果码为准
                            boolean within3 = TimeUtil.judgeWithin3(start);
                            // Only code 0 counts as success; every other parsed code, such as 1 or
                            // -3, goes to onOrderFailure with the raw result.
                            if (resultCode == 0) {
                                if (checkListener(listener)) {
                                    listener.onOrderSuccess(within3, songName);
                                }
                            } else {
                                if (checkListener(listener)) {
                                    listener.onOrderFailure(baseResult);
                                }
                            }

                            // Setting mWithin3 here tells the timer callback that the user already
                            // saw an outcome, so it must not show a second dialog.
                            if (within3) {
                                mWithin3 = true;
                                L.D("OrderRingHelper#onNext 订购发生在3秒以内");
                                if (resultCode == 0) {
                                    showOrderCrbtResultDialog(sContext, within3, songName);
                                } else {
                                    // Falls back to a fixed retry message when the server sends no
                                    // text; orderRing has no such fallback and toasts resultmsg as
                                    // is.
                                    if (StringUtils.isEmpty(baseResult.getResultmsg())) {
                                        Toast.makeText(sContext, "订购失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(sContext, baseResult.getResultmsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                });

        //3秒后提示订购结果
        TimeUtil.judgeIfWithin3(start, new TimeUtil.OnWith3Listener() {
            @Override
            public void onWith3(boolean within3) {
                // Reached when no reply within the window set the flag. This path reports
                // onOrderSuccess and shows the success dialog with the timer's within3 value
                // without knowing the server result.
                if (!mWithin3) {
                    L.D("OrderRingHelper#onWith3 订购发生在3秒意外以外");
                    showLoadingDialog(sContext, false);
                    if (checkListener(listener)) {
                        listener.onLoading(false);
                        listener.onOrderSuccess(within3, songName);
                    }
                    showOrderCrbtResultDialog(sContext, within3, songName);

                }
                // Cleared on every timer callback, whether or not the dialog was shown, so the
                // next flow starts with the flag off.
                mWithin3 = false;
            }
        });
    }

    /**
     * Membership-style order: useropt "1" makes orderRing update VIP state and call onOpenVip.
     * mOrderType "1" adds the renewal text to the result dialog.
     */
    private void orderVip(String userid,
                          String msisdn,
                          String songId, String songName,
                          OnOrderListener listener) {
        String userOpt = "1";
        mOrderType = "1";
        orderRing(userid, msisdn, songId, songName, userOpt, listener);
    }

    /**
     * Single order: useropt "0" skips the VIP handling in orderRing, and mOrderType "0" leaves the
     * result dialog's second line empty.
     */
    private void orderSingle(String userid,
                             String msisdn,
                             String songId, String songName,
                             OnOrderListener listener) {
        String userOpt = "0";
        mOrderType = "0";

        orderRing(userid, msisdn, songId, songName, userOpt, listener);
    }

    /**
     * 订购炫铃，useropt 为 "1" 时按会员方式订购，为 "0" 时单独订购
     */
    private void orderRing(String userid, @NonNull String msisdn,
                           String songId, final String songName,
                           @NonNull final String useropt, final OnOrderListener listener) {
        L.D("RankInfoPresenter#orderCrbt 订购炫铃 id = " + songName + " #订购方式 = " + useropt);
        // Ring id, resource code and auth code are sent as empty strings; the server receives only
        // the user, phone, song and useropt values.
        String rescode = "";
        String ringid = "";
        String authcode = "";

        showLoadingDialog(sContext, true);
        if (listener != null) {
            listener.onLoading(true);
        }

        // Start time shared by the reply's within-window check and the three-second timer below.
        final long beginOrder = System.currentTimeMillis();
        UserHelper.getInstance(sContext).orderRing(userid, msisdn, ringid, songId, rescode, authcode, useropt).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                showLoadingDialog(sContext, false);
                if (checkListener(listener)) {
                    listener.onLoading(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(sContext, false);
                if (checkListener(listener)) {
                    listener.onLoading(false);
                    listener.onError(e);
                }

                // A failed request still asks UserDataSource to update the user info, as the
                // success path does.
                UserDataSource.getInstance(MainApplication.getContext()).updateUserinfo(null, false);
                WoLog.e("mivarix", "RankInfoPresenter#onError# 订购失败：" + e);
            }

            @Override
            public void onNext(BaseResult baseResult) {
                showLoadingDialog(sContext, false);
                if (checkListener(listener)) {
                    listener.onLoading(false);
                }

                if (baseResult != null) {
                    // Stays -1 when the code is not numeric, so the reply counts as a failure and
                    // never matches code 0.
                    int resultCode = -1;
                    try {
                        resultCode = Integer.parseInt(baseResult.getResultcode());
                    } catch (NumberFormatException e) {
                        WoLog.e("mivarix", "OrderRingHelper#onNext# 返回结果码错误 = " + e);
                    }

                    // Reads the stored user before the refresh call on the next line, so the
                    // status check below sees the values from before this order.
                    UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                    UserDataSource.getInstance(MainApplication.getContext()).updateUserinfo(null, false);
                    // If either the VIP status or the ring status is not "1",
                    // UserUtil.updateUserInfo receives the result code with type 2 and the
                    // listener.
                    if (!String.valueOf(1).equals(userInfo.getVipstatus()) ||
                            !String.valueOf(1).equals(userInfo.getRingstatus())) {
                        UserUtil.updateUserInfo(sContext, resultCode, 2, listener);
                    }

                    // Only membership orders (useropt "1") pass the result code on to update the
                    // stored VIP state.
                    if ("1".equals(useropt)) {
                        UserUtil.updateUserVipByCode(resultCode);
                    }

                    boolean within3 = TimeUtil.judgeWithin3(beginOrder);
                    // Membership orders report onOpenVip(false, message) when the code is 0 or
                    // above 221. For example, 0 and 300 report it, but 100 and -1 do not. The
                    // listener must be non-null here, as the explicit check shows.
                    if((resultCode == 0 || resultCode > 221) && "1".equals(useropt) && listener != null) {
                        listener.onOpenVip(false, baseResult.getResultmsg());
                    }

                    if (resultCode == 0) {
                        if (checkListener(listener)) {
                            listener.onOrderSuccess(within3, songName);
                        }
                    } else {
                        if (checkListener(listener)) {
                            listener.onOrderFailure(baseResult);
                        }
                    }

                    // Within the window the reply shows the outcome itself and marks mWithin3: the
                    // success dialog for code 0, otherwise a toast of resultmsg.
                    if (within3) {
                        mWithin3 = true;
                        if (resultCode == 0) {
                            showOrderCrbtResultDialog(sContext, within3, songName);
                        } else {
                            Toast.makeText(sContext, baseResult.getResultmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        TimeUtil.judgeIfWithin3(beginOrder, new TimeUtil.OnWith3Listener() {
            @Override
            public void onWith3(boolean within3) {
                // When the reply did not mark the window, the timer shows the result dialog and
                // clears loading. Unlike orderRingIsVip, this path does not call onOrderSuccess.
                if (!mWithin3) {
                    showLoadingDialog(sContext, false);
                    showOrderCrbtResultDialog(sContext, within3, songName);
                    if (checkListener(listener)) {
                        listener.onLoading(false);
                    }
                }
                mWithin3 = false;
            }
        });
    }

    /**
     * Uses the song stored by orderCrbt, so orderCrbt must run first, or mSongId and mSongName
     * stay at their earlier or initial values. "2" places a membership order and "1" a single
     * order; any other value does nothing. The fee dialog's two buttons call it.
     */
    public void order(String orderType, OnOrderListener listener) {
        switch (orderType) {
            case "2":
                orderVip(mUserId, mMsisdn, mSongId, mSongName, listener);
                break;
            case "1":
                orderSingle(mUserId, mMsisdn, mSongId, mSongName, listener);
                break;
            default:
                break;
        }
    }

    /**
     * Abstract class with empty default bodies, so callers override only the callbacks they need.
     */
    public static abstract class OnOrderListener {

        /**
         * Receives the fee text with the song name filled in, right after qryFeeOfCrbt shows the
         * fee dialog.
         */
        public void onShowOrderDialog(String content){}
        /**
         * 开始或结束订购时调用
         */
        public void onLoading(boolean isLoading) {}

        /**
         * 订购成功时调用
         */
        public void onOrderSuccess(boolean within3, String songName) {}

        /**
         * 订购失败时调用
         */
        public void onOrderFailure(BaseResult result) {}

        /**
         * 是否是会员 回调
         */
        public void onIsVip(boolean isVip) {}

        /**
         * 开通会员时调用
         */
        public void onOpenVip(boolean within3, String msg) {}

        /**
         * Called only by orderRing when the order request fails, after onLoading(false).
         */
        public void onError(Throwable e) {}

        /**
         * Called by qryFeeOfCrbt with the server's result for a non-zero code. On a request error
         * it receives a new QryFeeResult that carries only the error's localized message.
         */
        public void onQryFeeFailure(QryFeeResult qryFeeResult){}
    }

    /**
     * Plain null test used before every listener call; it accepts any object.
     */
    private boolean checkListener(Object listener) {
        return listener != null;
    }

    /**
     * 开通会员，先判断是否已经开通，没开通再开通
     */
    public void openVip(final OnOrderListener listener) {
        // Checks VIP first and reports the status. Only a non-VIP continues to showOpenVipDialog
        // and its fee query. Errors of the check are dropped with no callback.
        UserHelper helper = UserHelper.getInstance(sContext);
        helper.checkVip().subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean isVip) {
                if (listener != null) {
                    listener.onIsVip(isVip);
                }
                if (!isVip) {
                    showOpenVipDialog(listener);
                }
            }
        });

    }

    /**
     * Builds the download-upsell message around the song title in book-title marks, colours that
     * title orange, and shows it in the dialog_order_vip layout. The confirm button runs openVip()
     * to fetch the membership confirmation page.
     */
    private void showDownSongVipDialog(final Context context, String songName) {
        String textSongName = "《" + songName + "》";
        final String vipMsg = "您开通沃音乐会员(6元/月)\n就能免费下载歌曲"
                + textSongName + "，\n同时，百万热门歌曲下载统统免费，" +
                "\n快来吧！" +
                "\n订购后按自然月扣费，每月自动续订扣费";

        final SweetAlertDialog dialog = new SweetAlertDialog(context, 6);
        dialog.show();
        dialog.showCloseTop(true);
        SpannableStringBuilder spanSongName = new SpannableStringBuilder(vipMsg);
        // The title appears once in the message, so indexOf finds it. For the name "A" the span
        // covers the three characters "《A》" from that index.
        int songIndex = vipMsg.indexOf(textSongName);
        spanSongName.setSpan(new ForegroundColorSpan(0xfffc5d07), songIndex, textSongName.length() + songIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        dialog.setConfirmText("立即开通");
        dialog.showCloseTop(false);

        // After openVip() starts, the button is rewired to a plain dismiss and the alert type is
        // set again, so a second tap cannot start another VIP request.
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismissWithAnimation();
                openVip();
                dialog.showCancelButton(false);
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismissWithAnimation();
                    }
                });
                dialog.changeAlertType(6);
            }
        });
        dialog.setTopTitle("开通会员");
        // The custom layout must be set before getCustomView, because the TextView that receives
        // the coloured message comes from that layout.
        dialog.setCustomView(R.layout.dialog_order_vip);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_dialog_custom = (TextView) dialog.getCustomView().findViewById(R.id.tv_dialog_custom);
        tv_dialog_custom.setText(spanSongName);
    }

    /**
     * Like showDownSongVipDialog, but names the ring kind the song would become. Confirm runs
     * openVipWithOrderRing, which installs a listener that opens the returned confirmation page.
     */
    private void showDownRingVipDialog(final Context context, String songName, int type) {
        String textSongName = "《" + songName + "》";
        String typeStr = "来电铃声";
        // type 0 selects the message ring, 1 the alarm ring and 2 the call ring. Any other value
        // keeps the call-ring default set above.
        if (type == 0) {
            typeStr = "短信铃声";
        } else if (type == 1) {
            typeStr = "闹钟铃声";
        } else if (type == 2) {
            typeStr = "来电铃声";
        }
        final String vipMsg = textSongName + "\n将成为您的" + typeStr + "\n" + "您需要开通沃音乐会员" +
                "\n(6元/月)" +
                "\n多种会员免费特权立即可得" +
                "\n订购后按自然月扣费，每月自动续订扣费";

        final SweetAlertDialog dialog = new SweetAlertDialog(context, 6);
        dialog.show();
        dialog.showCloseTop(true);
        SpannableStringBuilder spanSongName = new SpannableStringBuilder(vipMsg);
        // The message starts with the title, so the coloured span runs from 0 to the title length,
        // e.g. 0 to 4 for "《AB》".
        spanSongName.setSpan(new ForegroundColorSpan(0xfffc5d07), 0, textSongName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dialog.setConfirmText("立即开通");
        dialog.showCloseTop(false);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                openVipWithOrderRing();
                dialog.dismissWithAnimation();
            }
        });
        dialog.setTopTitle("开通会员");
        dialog.setCustomView(R.layout.dialog_order_vip);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_dialog_custom = (TextView) dialog.getCustomView().findViewById(R.id.tv_dialog_custom);
        tv_dialog_custom.setText(spanSongName);
    }


    /**
     * VIP users get onIsVip and, when a list view is given to anchor the popup, the duplicate
     * check and quality popup. Non-VIP users see a wait toast while a VIP opening is in progress,
     * otherwise the membership dialog.
     */
    public void orderDownload(final String songId, final String songName, final RefreshRecyclerView recyclerView, final OnOrderListener listener) {
        UserHelper.getInstance(sContext).checkVip().subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed VIP check only shows the error's localized message; the listener hears
                // nothing.
                Toast.makeText(sContext, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Boolean isVip) {
                if (isVip) {
                    if (checkListener(listener)) {
                        listener.onIsVip(isVip);
                    }
                    if (recyclerView != null) {
                        showDownloadList2(songId, recyclerView, listener);
                    }
                } else {
                    if (isOpeningVip()) {
                        Toast.makeText(sContext.getApplicationContext(), "正在申请开通会员，请稍后再试", Toast.LENGTH_LONG).show();
                    } else {
                        showDownSongVipDialog(sContext, songName);
                    }
                }
            }
        });
    }

    /**
     * Loads the ids of downloaded and downloading songs and opens the quality popup only when this
     * song is not among them. The song id must be numeric, because it goes through Long.parseLong.
     * Errors are ignored.
     */
    private void showDownloadList2(final String songId, final RefreshRecyclerView recyclerView, final OnOrderListener listener) {
        DownloadManger.getInstance().getAlreadyDownloadInfoListAndDownloadingFromDao()
                .subscribe(new Subscriber<List<Long>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Long> downloadInfoList) {
                        // contains compares by value, so the parsed Long matches a stored Long
                        // with the same number.
                        if (downloadInfoList.contains(Long.parseLong(songId))) {
                            Toast.makeText(sContext, "已经下载过该单曲", Toast.LENGTH_SHORT).show();
                        } else {
                            downloadPopWindow(songId, recyclerView, listener);
                        }
                    }
                });
    }

    /**
     * Dims the activity window to 0.7 alpha, then asks SongDataSource for the downloadable
     * resources of the song. The popup appears only after setSongRes fills it. A null list or an
     * error restores full alpha, because no popup then exists whose dismissal would restore it.
     */
    private void downloadPopWindow(final String songId, final RefreshRecyclerView recyclerView, final OnOrderListener listener) {
        downloadPopupWindow = new BottomPopupWindow(sContext, R.layout.pop_window_download_song_layout);
        WindowManager.LayoutParams params = ((Activity) sContext).getWindow().getAttributes();
        // Dimming uses the window of sContext cast to Activity, so this path requires an Activity
        // context.
        params.alpha = 0.7f;
        ((Activity) sContext).getWindow().setAttributes(params);
        downloadPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowAlpha();
            }
        });

        SongDataSource.getInstance().withContext(sContext).getDownloadRes(Long.parseLong(songId), new ICallBack<List<SongRes>>() {
            @Override
            public void onStart(List<SongRes> downloadMusic) {

            }

            @Override
            public void onNext(List<SongRes> songs) {
                // A non-null list, even an empty one, goes to setSongRes. With an empty list no
                // quality row is filled in.
                if (songs != null) {
                    setSongRes(songs, recyclerView, listener);
                } else {
                    restoreWindowAlpha();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                restoreWindowAlpha();
            }
        }, true);
    }

    /**
     * Resets the window alpha to 1, undoing the 0.7 dim that downloadPopWindow applies. It runs
     * when the popup is dismissed or when no popup was shown.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = ((Activity) sContext).getWindow().getAttributes();
        params.alpha = 1f;
        ((Activity) sContext).getWindow().setAttributes(params);
    }


    /**
     * Fills the three quality rows from the resource list, labels each with its quality name and
     * size, and attaches tap handlers. Each handler marks its row, remembers the quality and
     * starts the download. The popup then appears at the bottom of the list view's window.
     */
    private void setSongRes(List<SongRes> songs, final RefreshRecyclerView recyclerView, final OnOrderListener listener) {
        if (songs != null) {
            View rootView = downloadPopupWindow.getContentView();
            final TextView normalTv = (TextView) rootView.findViewById(R.id.download_song_pop_normal_tv);
            final TextView highTv = (TextView) rootView.findViewById(R.id.download_song_pop_high_tv);
            final TextView flacTv = (TextView) rootView.findViewById(R.id.download_song_pop_flac_tv);
            RelativeLayout downloadSongRl = (RelativeLayout) rootView.findViewById(R.id.download_song_pop_download_rl);
            // Maps quality number to resource; it holds at most one entry each for NORMAL, HIGH
            // and FLAC.
            final Map<Integer, SongRes> resMap = new HashMap<>();

            // Only resources with type "4" count, and the first one of each quality wins. For
            // example, NORMAL(3 MB), NORMAL(4 MB) and HIGH with type "2" fill only the NORMAL row,
            // with 3 MB.
            for(final SongRes res : songs) {
                if(res.fileType == SongQuality.NORMAL.getQuaNum() && res.type.equals("4") && !resMap.containsKey(res.fileType)) {
                    normalTv.setVisibility(View.VISIBLE);
                    normalTv.setText(SongQuality.NORMAL.getQuaName()+"("+MyDownloadingAdapter.convertFileSize(res.filesize)+")");
                    resMap.put(res.fileType, res);
                } else if(res.fileType == SongQuality.HIGH.getQuaNum() && res.type.equals("4") && !resMap.containsKey(res.fileType)) {
                    highTv.setVisibility(View.VISIBLE);
                    highTv.setText(SongQuality.HIGH.getQuaName()+"("+MyDownloadingAdapter.convertFileSize(res.filesize)+")");
                    resMap.put(res.fileType, res);
                } else if(res.fileType == SongQuality.FLAC.getQuaNum() && res.type.equals("4") && !resMap.containsKey(res.fileType)) {
                    flacTv.setVisibility(View.VISIBLE);
                    flacTv.setText(SongQuality.FLAC.getQuaName()+"("+MyDownloadingAdapter.convertFileSize(res.filesize)+")");
                    resMap.put(res.fileType, res);
                }
            }

            // Check-mark drawable that a tapped row shows on its right. All three rows are cleared
            // first, so a fresh popup starts unmarked.
            final Drawable right = ((Activity) sContext).getResources().getDrawable(R.drawable.ic_player_select);
            normalTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            highTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            flacTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            // A tapped row is always one that was filled, so resMap.get(resType) finds its
            // resource. The tap also stores resType for the download row of later popups.
            normalTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    normalTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                    highTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    flacTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    resType = SongQuality.NORMAL.getQuaNum();
                    Toast.makeText(sContext, "正在为您下载", Toast.LENGTH_SHORT).show();
                    downloadSongImpl(resMap.get(resType));
                    downloadPopupWindow.dismiss();
                }
            });
            highTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    normalTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    highTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                    flacTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    resType = SongQuality.HIGH.getQuaNum();
                    Toast.makeText(sContext, "正在为您下载", Toast.LENGTH_SHORT).show();
                    downloadSongImpl(resMap.get(resType));
                    downloadPopupWindow.dismiss();
                }
            });
            flacTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    normalTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    highTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    flacTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                    resType = SongQuality.FLAC.getQuaNum();
                    Toast.makeText(sContext, "正在为您下载", Toast.LENGTH_SHORT).show();
                    downloadSongImpl(resMap.get(resType));
                    downloadPopupWindow.dismiss();
                }
            });

            downloadSongRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(sContext, "正在为您下载", Toast.LENGTH_SHORT).show();
                    // This uses the quality tapped last, in this popup or an earlier one, or an
                    // offered quality when this list does not have that one.
                    SongRes res = resMap.get(resType);
                    if (res == null && !resMap.isEmpty()) {
                        res = resMap.values().iterator().next();
                    }
                    if (res != null) {
                        downloadSongImpl(res);
                    }
                    // Dismissing runs the dismiss listener set in downloadPopWindow, which
                    // restores the window alpha.
                    downloadPopupWindow.dismiss();
                }
            });
            // Anchored to the list view's window at bottom centre with no offset, so the list view
            // must be attached to a window.
            downloadPopupWindow.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Checks the download list once more, then queues a DownloadInfo for this resource. This
     * guards against a second tap or a download that started after the popup opened.
     */
    private void downloadSongImpl(final SongRes songRes) {
        DownloadManger.getInstance().getAlreadyDownloadInfoListAndDownloadingFromDao()
                .subscribe(new Subscriber<List<Long>>() {
                    @Override
                    public void onCompleted() {
                        // Dismisses again on completion, in case the popup is still showing.
                        if (downloadPopupWindow != null) {
                            downloadPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Long> downloadInfoList) {
                        // Matches the resource's songidInt against the stored download ids.
                        if (downloadInfoList.contains(songRes.songidInt)) {
                            Toast.makeText(sContext, "已经下载过该单曲", Toast.LENGTH_SHORT).show();
                        } else {
                            DownloadInfo downloadInfo = new DownloadInfo();
                            String fileName;
                            // Ring qualities get an extra marker in the file name and keep their
                            // quality type. Other qualities save as "<name>.mp3", e.g. "Song.mp3".
                            if(songRes.fileType == SongQuality.RINGTONE.getQuaNum() || songRes.fileType == SongQuality.RINGWAV.getQuaNum()) {
                                fileName = songRes.name + "振铃" + ".mp3";
                                downloadInfo.setQualityType(songRes.fileType);
                            } else {
                                fileName = songRes.name + ".mp3";
                            }
                            // Every download goes into the mivarix folder at the root of external
                            // storage, e.g. "<external>/mivarix/Song.mp3".
                            String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/";

                            downloadInfo.setFilePath(fileStoreDir);
                            downloadInfo.setDownloadedBytes(0);
                            downloadInfo.setFileName(fileName);
                            downloadInfo.setUrl(songRes.fileurl);
                            downloadInfo.setSongId(songRes.songid);
                            downloadInfo.setSingerName(songRes.singer);
                            downloadInfo.setPicUrl(songRes.picurl);
                            downloadInfo.setCreatedTime(System.currentTimeMillis());
                            downloadInfo.setTagDesc(songRes.tagDesc);
                            // Starts from zero downloaded bytes with the creation time set to now;
                            // DownloadTask performs the transfer.
                            DownloadTask.getInstance().addDownloadInfo(downloadInfo);
                        }
                    }
                });
    }

    /**
     * Queries the membership fee with type "2". On code 0 it stores the renewal sentence built
     * with the OPEN_VIP_FEE rule and shows the fee dialog, whose confirm button runs openVipImpl.
     * Any other code shows the server message as a toast.
     */
    private void showOpenVipDialog(final OnOrderListener listener) {
        if (checkListener(listener)) {
            listener.onLoading(true);
        }
        showLoadingDialog(sContext, true);
        RingHelper.getInstance(sContext).qryFee(mUserId, mMsisdn, "2").subscribe(new Subscriber<QryFeeResult>() {
            @Override
            public void onCompleted() {
                if (checkListener(listener)) {
                    listener.onLoading(false);
                }
                showLoadingDialog(sContext, false);
            }

            @Override
            public void onError(Throwable e) {
                if (checkListener(listener)) {
                    listener.onLoading(false);
                }
                showLoadingDialog(sContext, false);
            }

            @Override
            public void onNext(QryFeeResult qryFeeResult) {
                if (checkListener(listener)) {
                    listener.onLoading(false);
                }
                showLoadingDialog(sContext, false);
                // Integer.parseInt receives the raw result code; the fee dialog opens only when it
                // parses to 0.
                int resultCode = Integer.parseInt(qryFeeResult.getResultcode());
                if (resultCode == 0) {
                    String content = qryFeeResult.getDesc();
                    // Stored before the dialog opens, so showOpenVipResult can later show this
                    // renewal text.
                    mQryCrbtContent = getFeeNumberOfCrbt(content, OPEN_VIP_FEE);
                    showQryFeeOfOpenVipDialog(sContext, content, listener);
                } else {
                    Toast.makeText(sContext, qryFeeResult.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the ring-feature upsell with the song name inserted into the HTML text. Confirm
     * dismisses and runs openCrbtImpl; the close button only dismisses. The confirm text is set on
     * the dialog returned by show().
     */
    private void showQryFeeOfOpenCrbtDialog(Context context, String mMsisdn, String songId, String songName, final OnOrderListener listener) {
        String content = "您需要成为炫铃用户<font color=\"#FB5700\">（5元/月）</font><br>才能免费把<font color=\"#FB5700\">《xxxx》</font>设为炫铃哦，<br>还可以免费更换百万热门炫铃，快来吧！";
        // The placeholder "xxxx" is replaced by the raw song name, e.g. "Hello" appears as
        // 《Hello》.
        content = content.replace("xxxx", songName);
        DialogHelper.getInstance()
                .setType(200)
                .setContent(content)
                .setContent2(HUBEI_CONTENT)
                .setShouldPadding(true)
                .setCloseListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setTopTitle("订购炫铃")
                .showCancelButton(false)
                .showConfirmButton(true)
                .setConfirmListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        openCrbtImpl(listener);
                    }
                }).show(context).setConfirmText("立即开通");
    }

    //开通炫铃
    private void openCrbtImpl(final OnOrderListener listener) {
        // Unlike the order flows, the reply here does not touch listener.onLoading. Only the timer
        // callback clears it, when the reply did not mark the window.
        showLoadingDialog(sContext, true);
        final long beginOrder = System.currentTimeMillis();
        // Calls RingHelper.openCount with the cached user id and phone number and an empty third
        // argument.
        RingHelper.getInstance(sContext).openCount(mUserId, mMsisdn, "").subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(sContext, false);
                WoLog.e("mivarix", "OrderRingHelper#onError# 开通炫铃失败 = " + e);
            }

            @Override
            public void onNext(BaseResult baseResult) {
                showLoadingDialog(sContext, false);
                if (baseResult != null) {
                    int resultCode = Integer.parseInt(baseResult.getResultcode());
                    if (resultCode == 0) {
                        // On code 0 the ring status on the UserInfo object returned by the DAO is
                        // set to "1".
                        UserInfoHelper.getUserInfoFromDao().setRingstatus("1");
                    }
                    boolean with3 = TimeUtil.judgeWithin3(beginOrder);
                    // Within the window the reply shows the outcome and marks mWithin3: the
                    // success dialog for code 0, otherwise a retry toast.
                    if (with3) {
                        mWithin3 = true;
                        try {
                            if (resultCode == 0) {
                                showOpenCrbtResultDialog(sContext, mWithin3);
                            } else {
                                Toast.makeText(sContext, "订购炫铃失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            WoLog.e("mivarix", "OrderRingHelper#onNext# 订购炫铃用户结果码错误 = " + e);
                        }
                    }
                }
            }
        });

        // Three-second check for the ring opening, started after the request like the order flows.
        TimeUtil.judgeIfWithin3(beginOrder, new TimeUtil.OnWith3Listener() {
            @Override
            public void onWith3(boolean within3) {
                // Without a marked window the timer shows the opening result dialog with its own
                // within3 value and clears loading.
                if (!mWithin3) {
                    showLoadingDialog(sContext, false);
                    showOpenCrbtResultDialog(sContext, within3);
                    if (checkListener(listener)) {
                        listener.onLoading(false);
                    }
                }
                mWithin3 = false;
            }
        });
    }

    /**
     * Result dialog for opening the ring feature. within3 is passed through to DialogHelper, and
     * both buttons only dismiss.
     */
    public void showOpenCrbtResultDialog(final Context context, boolean within3) {
        DialogHelper.getInstance()
                .setType(42)
                .setWithin3(within3)
                .setContent2("")
                .setShouldPadding(true)
                .setTopTitle("订购炫铃")
                .setVip(false)
                .setCloseListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show(context);
    }

    /**
     * Fee dialog for membership. Its close and confirm buttons each send a statistics event, and
     * confirm starts openVipImpl. The confirm text comes from a string resource and is applied
     * after show().
     */
    private void showQryFeeOfOpenVipDialog(final Context context, String content, final OnOrderListener listener) {
        SweetAlertDialog dialog = DialogHelper.getInstance()
                .setType(200)
                .setContent(content)
                .setVip(true)
                .setContent2("温馨提示：湖北4G用户订购炫铃需先开通炫铃功能（5元/月），详情咨询省份炫铃功能资费标准。")
                .setShouldPadding(false)
                .setTopTitle("开通会员")
                .setCloseListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        WoLog.upLoadStatc(context, "main", "open_member_close", "click", null, null);
                    }
                })
                .setConfirmListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        WoLog.upLoadStatc(context, "main", "open_member_attempt", "click", null, null);
                        openVipImpl(listener);
                    }
                }).show(context);
        // Changes the button text on the dialog returned by show(), using the application
        // context's resources.
        dialog.setConfirmText(MainApplication.getContext().getResources().getString(R.string.order_vip_confirm));
    }


    /**
     * Opens membership directly through UserHelper.openvip. The reply always updates user info
     * through UserUtil.updateUserInfo, and on code 0 it also updates the VIP state and reports
     * onOpenVip. The outcome dialog comes from the reply within the window, or from the timer.
     */
    private void openVipImpl(final OnOrderListener listener) {
        final long beginOrder = System.currentTimeMillis();
        showLoadingDialog(sContext, true);
        // Here the timer starts before the request, unlike the order flows, and both measure from
        // beginOrder.
        TimeUtil.judgeIfWithin3(beginOrder, new TimeUtil.OnWith3Listener() {
            @Override
            public void onWith3(boolean within3) {

                // Unlike the other timer callbacks, this one hides the loading dialog even when
                // the reply already handled the outcome.
                showLoadingDialog(sContext,false);
                if (!mWithin3) {
                    if (checkListener(listener)) {
                        listener.onLoading(false);
                    }
                    showOpenVipResult(sContext, within3);

                }
                mWithin3 = false;
            }
        });
        UserHelper.getInstance(sContext).openvip(mUserId, mMsisdn).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                showLoadingDialog(sContext, false);
                if (checkListener(listener)) {
                    listener.onLoading(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(sContext, false);
                if (checkListener(listener)) {
                    listener.onLoading(false);
                }
                WoLog.e("mivarix", "CrbtUtil#onError# 开通会员失败: " + e);
            }

            @Override
            public void onNext(BaseResult baseResult) {
                showLoadingDialog(sContext, false);
                if (checkListener(listener)) {
                    listener.onLoading(false);
                }
                if (baseResult != null) {
                    // Stays -1 when the code is missing or not numeric, so UserUtil receives -1
                    // and the success branch is skipped.
                    int resultCode = -1;
                    try {
                        resultCode = Integer.parseInt(baseResult.getResultcode());
                    } catch (Exception e) {
                        e.printStackTrace();
                        WoLog.e("mivarix", "OrderRingHelper#onNext# 结果返回吗错误 = " + e);
                    }
                    // Runs for every parsed or default code, before the success check.
                    UserUtil.updateUserInfo(sContext, resultCode, 2, listener);

                    // Code 0 updates the stored VIP state and reports onOpenVip(false, message)
                    // with a fixed success text.
                    if (resultCode == 0) {
                        UserUtil.updateUserVipByCode(resultCode);
                        if (checkListener(listener)) {
                            listener.onOpenVip(false, "开通会员成功");
                        }
                    }
                    // Within the window the reply shows a failure toast or the VIP result dialog
                    // and sets mWithin3, so the timer skips its dialog.
                    boolean with3 = TimeUtil.judgeWithin3(beginOrder);
                    if (with3) {
                        mWithin3 = true;
                        if (resultCode != 0) {
                            Toast.makeText(sContext, "开通会员失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            WoLog.e("mivarix", "CrbtUtil#onNext# 开通失败：" + baseResult);
                        } else {
                            showOpenVipResult(sContext, with3);
                        }
                    }
                }
            }
        });
    }

    /**
     * VIP users go straight to setRingtone, which may first request the write-settings permission.
     * Non-VIP users see a wait toast while a VIP opening is in progress, otherwise the membership
     * dialog for the call ring (type 2).
     */
    public void orderRingTone(final long songid, final String songname, final OnOrderListener listener) {
        UserHelper.getInstance(sContext).checkVip().subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void doOnNext(Boolean isVip) {
                if (isVip) {
                    setRingtone(songid);
                }else {
                    if (isOpeningVip()) {
                        Toast.makeText(sContext.getApplicationContext(), "正在申请开通会员，请稍后再试", Toast.LENGTH_LONG).show();
                    } else {
                        showDownRingVipDialog(sContext, songname, 2);
                    }
                }
            }
        });
    }

    /**
     * 订购使用openvip接口
     */
    private void openVipWithOrderRing() {
        // Replaces any listener already set, since only one slot exists. Code "000" opens the
        // confirmation URL in WebViewActivity under the extra "web_adress"; other non-null results
        // show their message.
        setOnOpenVipListener(new OnOpenVipListener() {
            @Override
            public void onResult(boolean isVip) {
            }

            @Override
            public void OnOrderVipConfirmResult(OrderConfirmResult result) {
                if(result != null && result.getResultcode().equals("000")) {
                    Intent vipIntent = new Intent(sContext, WebViewActivity.class);
                    vipIntent.putExtra("web_adress", result.getConfirmurl());
                    sContext.startActivity(vipIntent);
                } else if (result != null) {
                    Toast.makeText(sContext, result.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The listener is installed first, so the reply of openVip() finds it.
        openVip();
    }

    /**
     * type: 0 短信铃声, 1 闹钟铃声, 2 来电铃声
     */
    public void orderRingByType(final long songid, final String songName, final OnOrderListener listener, final int type) {
        // Same VIP gate as orderRingTone, but the permission step and the membership dialog both
        // receive the ring type.
        UserHelper.getInstance(sContext).checkVip().subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void doOnNext(Boolean isVip) {
                if (isVip) {
                    setMessageRingAndBellPermission(songid, type);
                }else {
                    if (isOpeningVip()) {
                        Toast.makeText(sContext.getApplicationContext(), "正在申请开通会员，请稍后再试", Toast.LENGTH_LONG).show();
                    } else {
                        showDownRingVipDialog(sContext, songName, type);
                    }
                }
            }
        });
    }

    /**
     * From Android 6.0 on, writing system ringtones needs the write-settings permission. With
     * permission the ring is set at once. Without it, the song id is recorded through
     * BaseActivity.addRingToneInfo and the system settings page opens for this package, so the
     * activity can continue after the result. Below 6.0 the ring is set directly.
     */
    public void setMessageRingAndBellPermission(long songId, int type) {
        if (CommonUtils.isMarshmallow()) {
            // On Android 6.0 and later nothing happens unless the context is an Activity, because
            // the permission check and startActivityForResult need one.
            if (sContext instanceof Activity) {
                if (RingToneUtil.haveWriteSettingsPermission((Activity) sContext)) {
                    setRingByType(songId, type);
                } else {
                    if (sContext != null && !Settings.System.canWrite(sContext)) {
                        // The package URI makes the settings page open on this app's entry; the
                        // song id also travels as the "id" extra.
                        Intent i = new Intent(
                                android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + sContext.getPackageName()));
                        i.putExtra("id", songId);
                        ((BaseActivity)sContext).addRingToneInfo(songId);
                        // Request code 203 is for the message ring, 204 for the alarm ring and 202
                        // for the call ring. For other types the id is recorded but no page is
                        // started.
                        if (type == 0) {
                            ((Activity)sContext).startActivityForResult(i, 203);
                        } else if (type == 1) {
                            ((Activity)sContext).startActivityForResult(i, 204);
                        } else if (type == 2) {
                            ((Activity)sContext).startActivityForResult(i, 202);
                        }
                    }
                }
            }

        } else {
            // Below Android 6.0 no runtime permission step applies.
            setRingByType(songId, type);
        }
    }

    /**
     * Sets a downloaded ring or downloads first. Type 0 works on the message-ring list with the
     * notification sound, type 1 on the alarm list with the alarm sound. Other types, and songs
     * not yet downloaded, go to RingHelper.downloadAndSetRingByType.
     */
    private void setRingByType(final long songId, int type) {
        if (type == 0) {
            // The download check takes the id as a decimal string, e.g. 123 becomes "123".
            if (DownloadManger.getInstance().isMessageRingAlreadyDownloaded(""+songId)) {
                DownloadManger.getInstance().getAlreadyDownloadMessageRingListAndDownloadingFromDao()
                        .subscribe(new Subscriber<List<AlreadyDownloadInfo>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(List<AlreadyDownloadInfo> downloadInfoList) {
                                for (AlreadyDownloadInfo song : downloadInfoList) {
                                    // The stored id is parsed as an int and widened to long for
                                    // the comparison, e.g. "123" matches songId 123.
                                    if (Integer.parseInt(song.getSongId()) == songId) {
                                        // Current notification sound, compared by title with the
                                        // stored file name to skip re-setting the same ring.
                                        Ringtone defaultMessageRingtone = RingToneUtil.getRingtone(sContext, RingtoneManager.TYPE_NOTIFICATION);
                                        if (song.getQualityType() == SongQuality.DEFAULT_MESSAGE_RING.getQuaNum()) {
                                            if (defaultMessageRingtone != null && defaultMessageRingtone.getTitle(sContext).equals(song.getFileName())) {
                                                Toast.makeText(sContext, "设置短信铃声成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                RingToneUtil.setRingtoneImpl(song.getFilePath() + song.getFileName(), 1);
                                                Toast.makeText(MainApplication.getContext(), "设置短信铃声成功", Toast.LENGTH_SHORT).show();
                                            }
                                            // Stops after the first default-quality match. A
                                            // MESSAGE_RING match does not stop the loop, so later
                                            // entries with the same id are also handled.
                                            break;
                                        } else if(song.getQualityType() == SongQuality.MESSAGE_RING.getQuaNum()){
                                            // For a plain message ring,
                                            // DownloadManger.isSetDefaultRingByType decides
                                            // between setting the file (mode 1) and a failure
                                            // toast.
                                            if (DownloadManger.getInstance().isSetDefaultRingByType(song, SongQuality.DEFAULT_MESSAGE_RING.getQuaNum())) {
                                                RingToneUtil.setRingtoneImpl(song.getFilePath() + song.getFileName(), 1);
                                                Toast.makeText(MainApplication.getContext(), "设置短信铃声成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(MainApplication.getContext(), "设置短信铃失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }
                        });
            } else {
                // Not yet downloaded: RingHelper downloads and sets the ring for this type.
                RingHelper.getInstance(sContext).downloadAndSetRingByType(songId, type);
            }
        } else if (type == 1) {
            // Alarm path: the same structure as the message path, with the alarm list, TYPE_ALARM
            // and mode 2.
            if (DownloadManger.getInstance().isBellRingAlreadyDownloaded(""+songId)) {
                DownloadManger.getInstance().getAlreadyDownloadBellRingListAndDownloadingFromDao()
                        .subscribe(new Subscriber<List<AlreadyDownloadInfo>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(List<AlreadyDownloadInfo> downloadInfoList) {
                                for (AlreadyDownloadInfo song : downloadInfoList) {
                                    if (Integer.parseInt(song.getSongId()) == songId) {
                                        Ringtone defaultBellRingtone = RingToneUtil.getRingtone(sContext, RingtoneManager.TYPE_ALARM);
                                        if (song.getQualityType() == SongQuality.DEFAULT_BELL_RING.getQuaNum()) {
                                            if (defaultBellRingtone != null && defaultBellRingtone.getTitle(sContext).equals(song.getFileName())) {
                                                Toast.makeText(sContext, "设置闹钟铃声成功", Toast.LENGTH_SHORT).show();
                                                // Here the loop stops only when the alarm already
                                                // plays this file; after setting it, the loop goes
                                                // on to later entries.
                                                break;
                                            } else {
                                                RingToneUtil.setRingtoneImpl(song.getFilePath() + song.getFileName(), 2);
                                                Toast.makeText(MainApplication.getContext(), "设置闹钟铃声成功", Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (song.getQualityType() == SongQuality.BELL_RING.getQuaNum()) {
                                            if (DownloadManger.getInstance().isSetDefaultRingByType(song, SongQuality.DEFAULT_BELL_RING.getQuaNum())) {
                                                RingToneUtil.setRingtoneImpl(song.getFilePath() + song.getFileName(), 2);
                                                Toast.makeText(MainApplication.getContext(), "设置闹钟铃声成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(MainApplication.getContext(), "设置闹铃失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }
                        });
            } else {
                RingHelper.getInstance(sContext).downloadAndSetRingByType(songId, type);
            }
        } else {
            // Call rings (type 2) and any other type always go to the download-and-set path.
            RingHelper.getInstance(sContext).downloadAndSetRingByType(songId, type);
        }
    }

    /**
     * Same permission gate as setMessageRingAndBellPermission, with request code 202 and
     * setRingtoneImpl as the action.
     */
    public void setRingtone(long id) {
        if (CommonUtils.isMarshmallow()){
            if (sContext instanceof Activity) {
                if(RingToneUtil.haveWriteSettingsPermission((Activity) sContext)) {
                    setRingtoneImpl(id);
                }else {
                    if (sContext != null && !Settings.System.canWrite(sContext)) {
                        Intent i = new Intent(
                                android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + sContext.getPackageName()));
                        i.putExtra("id", id);
                        ((BaseActivity)sContext).addRingToneInfo(id);
                        ((Activity)sContext).startActivityForResult(i, 202);
                    }
                }
            }
        } else {
            setRingtoneImpl(id);
        }
    }

    /**
     * Follows the same permission path as setRingtone(long), with request code 202.
     */
    public void setRingtone(long id, int type) {
        if (CommonUtils.isMarshmallow()){
            if (sContext instanceof Activity) {
                if(RingToneUtil.haveWriteSettingsPermission((Activity) sContext)) {
                    setRingtoneImpl(id);
                }else {
                    if (sContext != null && !Settings.System.canWrite(sContext)) {
                        Intent i = new Intent(
                                android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + sContext.getPackageName()));
                        i.putExtra("id", id);
                        ((BaseActivity)sContext).addRingToneInfo(id);
                        ((Activity)sContext).startActivityForResult(i, 202);
                    }
                }
            }
        } else {
            setRingtoneImpl(id);
        }
    }

    /**
     * Looks up the song in the stored ring list. A matching entry with quality type 6 is set at
     * once, or only confirmed if the current call ringtone already has its file name, and the
     * method returns. Other matches are set after the loop through RingToneUtil.setRingTone.
     * Without any match, RingHelper downloads and sets the ring.
     */
    private void setRingtoneImpl(final long id) {
        DownloadManger.getInstance().getRingInfoListFromDao().subscribe(new Subscriber<List<AlreadyDownloadInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                L.D("OrderRingHelper#onError 设置振铃失败:"+e);
            }

            @Override
            public void onNext(List<AlreadyDownloadInfo> downloadInfos) {
                boolean isDownload = false;
                AlreadyDownloadInfo alreadyDownloadInfo = null;
                // alreadyDownloadInfo is overwritten on each match, so after the loop it holds the
                // last entry with this id.
                for (AlreadyDownloadInfo downloadInfo : downloadInfos) {
                    if (Integer.parseInt(downloadInfo.getSongId()) == id) {
                        alreadyDownloadInfo = downloadInfo;
                        isDownload = true;
                        // The first matching entry of quality type 6 ends the whole lookup through
                        // the return below.
                        if (downloadInfo.getQualityType() == 6) {
                            Ringtone defaultRingtone = RingToneUtil.getRingtone(sContext, RingtoneManager.TYPE_RINGTONE);
                            if (defaultRingtone != null && defaultRingtone.getTitle(sContext).equals(downloadInfo.getFileName())) {
                                Toast.makeText(sContext, "设置来电铃声成功", Toast.LENGTH_SHORT).show();
                            } else {
                                RingToneUtil.setRingTone((Activity) sContext, alreadyDownloadInfo, 0);
                                Toast.makeText(sContext, "已为您成功设置短信铃声", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                    }
                }
                // No entry matched, so the song is fetched and set by
                // RingHelper.downloadAndSetRingTone.
                if (!isDownload) {
                    DownloadManger.getInstance().getAlreadyRingDownloadInfoListAndDownloadingFromDao()
                            .subscribe(new Subscriber<List<Long>>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(List<Long> downloadInfoList) {
                                    // The download list itself is not inspected; the subscription
                                    // only places the download request after the DAO read.
                                    RingHelper.getInstance(sContext).downloadAndSetRingTone(id);
                                }
                            });

                } else {
                    // A match without quality type 6 is set with the last matching entry, and only
                    // when the context is an Activity.
                    if (sContext instanceof Activity) {
                        SongData mySongData = new SongData();
                        RingToneUtil.setRingTone((Activity) sContext, alreadyDownloadInfo, 0);
                    }
                }
            }
        });
    }

    /**
     * The VIP result dialog's second line is mQryCrbtContent from the last fee query; without an
     * earlier query it is the initial empty string.
     */
    private void showOpenVipResult(Context context, boolean within3) {
        DialogHelper.getInstance()
                .setType(41)
                .setWithin3(within3)
                .setContent2(mQryCrbtContent)
                .setTopTitle("开通会员")
                .setVip(true)
                .setCloseListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setShouldPadding(false)
                .setConfirmListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show(context);
    }


    /**
     * 订购炫铃结果
     */
    private void showOrderCrbtResultDialog(final Context context, boolean within3, String songName) {
        // The two branches differ only in the second content line: empty for direct orders ("0"),
        // the stored renewal text otherwise.
        if("0".equals(mOrderType)) {
            DialogHelper.getInstance()
                    .setType(10)
                    .setWithin3(within3)
                    .setContent2("")
                    .setVip(false)
                    .setTopTitle("订购炫铃")
                    .setShouldPadding(true)
                    .setCloseListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            WoLog.upLoadStatc(context, "main", "order_ring_close_1", "click", null, null);
                        }
                    })
                    .setConfirmListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            WoLog.upLoadStatc(context, "main", "order_ring_know_1", "crbtOptimised", null, null);
                        }
                    })
                    .setSongName(songName)
                    .show(context);

        } else {
            DialogHelper.getInstance()
                    .setType(10)
                    .setContent2(mQryCrbtContent)
                    .setWithin3(within3)
                    .setVip(false)
                    .setTopTitle("订购炫铃")
                    .setShouldPadding(true)
                    .setCloseListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            WoLog.upLoadStatc(context, "main", "order_ring_close_1", "click", null, null);
                        }
                    })
                    .setConfirmListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            WoLog.upLoadStatc(context, "main", "order_ring_know_1", "crbtOptimised", null, null);
                        }
                    })
                    .setSongName(songName)
                    .show(context);
        }
    }

    /**
     * Fee dialog whose confirm button opens OpenVipActivity, with the button text taken from a
     * string resource.
     */
    private void qryFeeOfRingtone(final Context context, String content) {
        SweetAlertDialog dialog = DialogHelper.getInstance()
                .setType(200)
                .setContent(content)
                .setShouldPadding(true)
                .setTopTitle("开通会员")
                .setCloseListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        context.startActivity(new Intent(context, OpenVipActivity.class));
                    }
                }).show(context);
        dialog.setConfirmText(MainApplication.getContext().getResources().getString(R.string.order_zhenling_confirm));
    }


    /**
     * 订购炫铃时的收费结果
     */
    private void showQryFeeOfCrbtResultDialog(final Context context, String content, final OnOrderListener listener) {

        // Confirm places a membership order through order("2"), which uses the song stored by
        // orderCrbt.
        final SweetAlertDialog.OnSweetClickListener onMemberOrderListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                WoLog.upLoadStatc(context, "main", "order_ring_member", "orderCon", null, null);
                order("2", listener);

            }
        };

        // Cancel places a single order through order("1"), so both buttons of this dialog lead to
        // an order.
        SweetAlertDialog.OnSweetClickListener onSingleOrderListener = new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                WoLog.upLoadStatc(context, "main", "order_ring_buy", "click", null, null);
                order("1", listener);
            }
        };

        // DialogHelper.getInstance returns the same builder used in the chain below, so the
        // song-name settings made here apply to this dialog.
        DialogHelper helper = DialogHelper.getInstance();
        helper.showSongName(true);
        helper.setSongName(mSongName);

        SweetAlertDialog dialog = helper
                .setType(100)
                .setContent(content)
                .setCloseListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setTopTitle("订购炫铃")
                .setVip(false)
                .setContent2("温馨提示：湖北4G用户订购炫铃需先开通炫铃功能（5元/月），详情咨询省份炫铃功能资费标准。")
                .setShouldPadding(true)
                .setCancelListener(onSingleOrderListener)
                .setConfirmListener(onMemberOrderListener)
                .show(context);
        // Called on the dialog that show() returned, hiding its custom image.
        dialog.showCustomImage(false);
    }

    /**
     * 获取订购确认页并在网页中打开
     */
    private void orderCrbtPage(String userid, String msisdn, String songId, String songName, final OnOrderListener listener) {
        // Requests the order confirmation page with the same arguments as the direct order in
        // orderRingIsVip. Code "000" opens the returned URL in WebViewActivity, and other results
        // show their message. Failures reach onFail, which does nothing.
        RingHelper.getInstance(sContext).ringOrder(userid, msisdn, "", songId, "", "", "1")
                .subscribe(new ProgressSubscriber<OrderConfirmResult>(new ProgressSubscriber.SubscriberOnNextListener<OrderConfirmResult>() {
                    @Override
                    public void onNext(OrderConfirmResult result) {
                        // The check requires a non-null result and result code "000" before the
                        // confirmation URL is used.
                        if(result != null && result.getResultcode().equals("000")) {
                            Intent vipIntent = new Intent(sContext, WebViewActivity.class);
                            vipIntent.putExtra("web_adress", result.getConfirmurl());
                            sContext.startActivity(vipIntent);
                        } else if (result != null) {
                            Toast.makeText(sContext, result.getResultmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {

                    }
                }, sContext));
    }


    /**
     * Queries the ring fee with type "1". On code 0 it fills the song name into the description,
     * stores the renewal sentence, shows the member/single choice dialog and passes the text to
     * onShowOrderDialog. A non-zero code shows a toast and reports onQryFeeFailure.
     */
    private void qryFeeOfCrbt(final Context context, String userid, String mMsisdn, String songId, final String songName, final OnOrderListener listener) {
        if (checkListener(listener)) {
            listener.onLoading(true);
        }
        showLoadingDialog(context, true);
        RingHelper.getInstance(context).qryFee(userid, mMsisdn, "1").subscribe(new Subscriber<QryFeeResult>() {
            @Override
            public void onCompleted() {
                if (checkListener(listener)) {
                    listener.onLoading(false);
                }
                showLoadingDialog(context, false);
            }

            @Override
            public void onError(Throwable e) {
                if (checkListener(listener)) {
                    listener.onLoading(false);
                    // On a request error the listener still receives a QryFeeResult, built here
                    // with only the error's localized message set.
                    QryFeeResult qryFeeResult = new QryFeeResult();
                    qryFeeResult.setResultmsg(e.getLocalizedMessage());
                    listener.onQryFeeFailure(qryFeeResult);
                }
                showLoadingDialog(context, false);
                WoLog.e("mivarix", "RankInfoPresenter#onError# 请求自费失败:" + e);

            }

            @Override
            public void onNext(QryFeeResult qryFeeResult) {
                if (checkListener(listener)) {
                    listener.onLoading(false);
                }
                showLoadingDialog(context, false);
                if (qryFeeResult != null) {
                    // A null reply only hides the loading state; no dialog, toast or failure
                    // callback follows.
                    int result = Integer.parseInt(qryFeeResult.getResultcode());
                    if (result == 0) {
                        String content2 = qryFeeResult.getDesc();
                        // The server text uses "#songname#" as a placeholder, e.g. "set #songname#
                        // as ring" becomes "set Hello as ring" for the song "Hello".
                        content2 = content2.replace("#songname#", songName);
                        // Derived with the ORDER_VIP_FEE rule and shown later by the result dialog
                        // of a membership order.
                        mQryCrbtContent = getFeeNumberOfCrbt(content2, ORDER_VIP_FEE);
                        showQryFeeOfCrbtResultDialog(context, content2, listener);
                        if (checkListener(listener)) {
                            listener.onShowOrderDialog(content2);
                        }
                    } else {
                        // The toast shows the server's message; the listener also receives the
                        // full result.
                        Toast.makeText(context, qryFeeResult.getResultmsg(), Toast.LENGTH_SHORT).show();
                        if (checkListener(listener)) {
                            listener.onQryFeeFailure(qryFeeResult);
                        }
                        WoLog.e("mivarix", "RankInfoPresenter#onNext# 查询炫铃资费失败 = " + qryFeeResult);
                    }
                }
            }
        });
    }

    /**
     * 获取自费炫铃的数字
     */
    private String getFeeNumberOfCrbt(String content, int type) {
        // Starts at "0", so a description without the expected keyword still produces a sentence,
        // e.g. "会员功能会在次月（0元/月）自动续订".
        String numStr = "0";
        // Empty input returns a bare "0", not the full sentence.
        if (StringUtils.isEmpty(content)) {
            return "0";
        }
        // The membership rule looks for the text "资费" and takes the single character three places
        // after its start.
        if (type == OPEN_VIP_FEE) {
            if (content.contains("资费")) {
                int feeIndex = content.indexOf("资费");
                String feeNumStr = content.substring(feeIndex);
                // Example: "资费：6元/月" gives the substring "资费：6元/月", and position 3 is "6".
                numStr = feeNumStr.substring(3, 4);

            }
        } else if (type == ORDER_VIP_FEE) {
            // The order rule looks for the text "沃音乐会员" and then for the first "元" after it.
            if (content.contains("沃音乐会员")) {
                int md = content.indexOf("沃音乐会员");
                String feeNumStr = content.substring(md);
                int feeIndex = feeNumStr.indexOf("元");
                // Takes the one character before "元", e.g. "沃音乐会员6元/月" gives "6". Only one
                // character is taken, so "10元" gives "0".
                numStr = feeNumStr.substring(feeIndex - 1, feeIndex);
            }
        }
        // The digit is wrapped in a fixed sentence, e.g. "6" becomes "会员功能会在次月（6元/月）自动续订".
        return "会员功能会在次月（" + numStr + "元/月）自动续订";
    }

    /**
     * Fee dialog for membership whose confirm button runs openVipImpl; the button text comes from
     * a string resource.
     */
    private void showOrderRingtoneResultDialog(Context context, String content, final OnOrderListener listener) {
        SweetAlertDialog dialog = DialogHelper.getInstance()
                .setType(200)
                .setContent(content)
                .setTopTitle("开通会员")
                .setVip(true)
                .setContent2("")
                .setShouldPadding(false)
                .setCloseListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        openVipImpl(listener);
                    }
                }).show(context);
        dialog.setConfirmText(MainApplication.getContext().getResources().getString(R.string.order_zhenling_confirm));
    }

    /**
     * Same as showOrderRingtoneResultDialog, but the close and confirm buttons also send
     * statistics events.
     */
    private void showOrderDownloadResultDialog(final Context context, String content, final OnOrderListener listener) {
        SweetAlertDialog dialog = DialogHelper.getInstance()
                .setType(200)
                .setContent(content)
                .setTopTitle("开通会员")
                .setVip(true)
                .setContent2("")
                .setShouldPadding(false)
                .setCloseListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        WoLog.upLoadStatc(context, "main", "down_song_close", "click", null, null);
                    }
                })
                .setConfirmListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        WoLog.upLoadStatc(context, "main", "down_song_attempt", "click", null, null);
                        openVipImpl(listener);
                    }
                }).show(context);
        dialog.setConfirmText(MainApplication.getContext().getResources().getString(R.string.order_zhenling_confirm));
    }

    /**
     * True only while orderVipSubscriber exists and has not unsubscribed. Its onCompleted and
     * onError unsubscribe, which ends the state.
     */
    public boolean isOpeningVip() {
        return orderVipSubscriber != null && !orderVipSubscriber.isUnsubscribed();
    }

    public OnOpenVipListener getOnOpenVipListener() {
        return mOnOpenVipListener;
    }

    /**
     * Single slot: a new listener replaces the old one, including the one installed by
     * openVipWithOrderRing.
     */
    public void setOnOpenVipListener(OnOpenVipListener onOpenVipListener) {
        mOnOpenVipListener = onOpenVipListener;
    }

    /**
     * 创建订阅者
     */
    private void createOrderVipSubscriber() {
        // After onNext, onCompleted unsubscribes so isOpeningVip turns false. onError also
        // unsubscribes and reports false.
        orderVipSubscriber = new Subscriber<OrderVipResult>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();

                if (mOnOpenVipListener != null) {
                    mOnOpenVipListener.onResult(false);
                }
                WoLog.e(e, "openVip", e.getMessage());
            }

            @Override
            public void onNext(OrderVipResult orderVipResult) {
                if (orderVipResult == null) {
                    WoLog.e("openVip", "orderVipResult null");
                } else {
                    WoLog.upLoadLog("openVip", orderVipResult.getResultmsg(), orderVipResult.getResultcode(), "");
                    // A missing VIP status or any value other than "1" reports false. "1" updates
                    // the user info and then reports true.
                    if (TextUtils.isEmpty(orderVipResult.getVipstatus()) || !orderVipResult.getVipstatus().equals("1")) {
                        if (mOnOpenVipListener != null) {
                            mOnOpenVipListener.onResult(false);
                        }
                    } else {
                        UserDataSource.getInstance(sContext).updateUserinfo(null, false);
                        if (mOnOpenVipListener != null) {
                            mOnOpenVipListener.onResult(true);
                        }
                    }
                }
            }
        };
    }

    public void setOrderVipConfirmSubscriber(Subscriber<OrderConfirmResult> orderVipConfirmSubscriber) {
        this.orderVipConfirmSubscriber = orderVipConfirmSubscriber;
    }

    /**
     * Reads the stored user and requests the single-membership confirmation page. The result goes
     * to OnOpenVipListener.OnOrderVipConfirmResult, and errors reach an empty onFail. Without a
     * stored user the listener gets onResult(false) and no request is made.
     */
    public void openVip() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null) {
            String userId = userInfo.userid;
            String phone = userInfo.msisdn;
            // The ids come from the current UserInfo, not from the static fields cached by
            // getInstance.
            UserHelper.getInstance(sContext).orderVipConfirmSingle(userId, phone)
                    .subscribe(new ProgressSubscriber<OrderConfirmResult>(new ProgressSubscriber.SubscriberOnNextListener<OrderConfirmResult>() {
                        @Override
                        public void onNext(OrderConfirmResult result) {
                            if (mOnOpenVipListener != null) {
                                mOnOpenVipListener.OnOrderVipConfirmResult(result);
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {

                        }
                    }, sContext));
        } else {
            // Without a stored user no request is made, and only an existing listener hears the
            // failure.
            if (mOnOpenVipListener != null) {
                mOnOpenVipListener.onResult(false);
            }
        }
    }

    /**
     * True while the last ring-opening subscriber exists and has not unsubscribed.
     */
    public boolean isOpeningRing() {
        return openRingSubscriber != null && !openRingSubscriber.isUnsubscribed();
    }

    /**
     * Needs a stored user; without one, only the listener gets false. The request uses the
     * application context.
     */
    public void openRing() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null) {
            String userId = userInfo.userid;
            String phone = userInfo.msisdn;
            // A fresh subscriber per call, so isOpeningRing follows the latest request.
            createRingSubscriber();
            UserHelper.getInstance(sContext.getApplicationContext()).openRing(userId, phone).subscribe(openRingSubscriber);
        } else {
            if (mOnOpenRingListener != null) {
                mOnOpenRingListener.onResult(false);
            }
        }
    }

    /**
     * 创建订阅者
     */
    private void createRingSubscriber() {
        // onNext treats the codes "000", "302" and "103" as success, reports true and updates the
        // user info. For example, "302" reports true and "500" reports false. A null result is
        // logged and no callback follows.
        openRingSubscriber = new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();

                if (mOnOpenRingListener != null) {
                    mOnOpenRingListener.onResult(false);
                }
                WoLog.e(e, "openRing", "open ring error");
            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult == null) {
                    WoLog.e("openRing", "baseResult null");
                } else {
                    WoLog.upLoadLog("openRing", baseResult.getResultmsg(), baseResult.getResultcode(), "");
                    // The three codes are compared as strings, so a padded code such as " 000"
                    // counts as failure.
                    if (!baseResult.getResultcode().equals("000") && !baseResult.getResultcode().equals("302") && !baseResult.getResultcode().equals("103")) {
                        if (mOnOpenRingListener != null) {
                            mOnOpenRingListener.onResult(false);
                        }
                    } else {
                        WoLog.upLoadLog("openRing", baseResult.getResultmsg(), baseResult.getResultcode(), "");
                        if (mOnOpenRingListener != null) {
                            mOnOpenRingListener.onResult(true);
                        }
                        // Runs after the listener has heard true, so listeners still see the user
                        // info from before the update.
                        UserDataSource.getInstance(sContext).updateUserinfo(null, false);
                    }
                }
            }
        };
    }

    public OnOpenRingListener getOnOpenRingListener() {
        return mOnOpenRingListener;
    }

    public void setOnOpenRingListener(OnOpenRingListener onOpenRingListener) {
        mOnOpenRingListener = onOpenRingListener;
    }


    private void qryFeeResultDialog() {

    }

    /**
     * Every flow shows and hides the loading indicator through the shared DialogHelper. Several
     * paths hide it more than once, for example in both onNext and onCompleted.
     */
    private void showLoadingDialog(Context context, boolean isLoading) {
        DialogHelper.getInstance().showLoadingProgress(context, isLoading);
    }

}
