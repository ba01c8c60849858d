/*
 * Loads a ring-back tone's details and orders it for the signed-in user, reporting every step to
 * OrderCrbtView. getInfoBySongid and getInfoByContentid show a progress dialog and ask
 * SongDataSource for the song's ring resource; the shared infoCallBack closes the dialog and
 * either fills the view with a CrbtInfo or shows the init error. orderCrbt and orderCrbtFromPe
 * first need user() to find a user with a phone number, then call RingHelper and turn result code
 * "000" into the confirmation page or the success message, and anything else into the server's
 * message or a generic failure.
 */
package com.mivarix.order;

import android.app.Activity;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;

import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.data.bean.CrbtInfo;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.RingHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;
import com.mivarix.login.LoginActivity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Loads the tone by song id or content id and orders it through RingHelper: alone through the
 * confirmation (payment) page, or as a member; any other answer is shown as it comes.
 */
public class OrderCrbtPresenter implements OrderCrbtContract.OrderCrbtPresenter {
    /**
     * Shown after a member order succeeds; it says the tone takes effect within ten minutes and
     * where to look for it.
     */
    private static final String ORDERED = "炫铃10分钟内生效，请前往我的铃音库查看。";
    private final OrderCrbtContract.OrderCrbtView view;
    /**
     * Also cast to Activity in user() to start the login screen; OrderCrbtActivity passes itself.
     */
    private final Context mContext;

    public OrderCrbtPresenter(OrderCrbtContract.OrderCrbtView view, Context context) {
        this.view = view;
        this.mContext = context;
        // The presenter registers itself with the view, so the fragment already has it when the
        // activity adds the fragment.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    /**
     * Each load gets a fresh callback; a null SongRes and an error both close the progress dialog
     * first and then show the init error.
     */
    private ICallBack<SongRes> infoCallBack() {
        return new ICallBack<SongRes>() {
            @Override
            public void onStart(SongRes songRes) {
            }

            @Override
            public void onNext(SongRes songRes) {
                view.dismissProgressDialog();
                if (songRes == null) {
                    view.showInitErrorDialog();
                } else {
                    view.setCrbtInfo(new CrbtInfo(songRes));
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.dismissProgressDialog();
                view.showInitErrorDialog();
            }
        };
    }

    @Override
    public void getInfoBySongid(String songid) {
        long id;
        try {
            // A null or non-numeric id, such as "12a", fails here and shows the init error without
            // a request or progress dialog.
            id = Long.parseLong(songid);
        } catch (NumberFormatException e) {
            view.showInitErrorDialog();
            return;
        }
        view.showProgressDialog("加载数据中...");
        SongDataSource.getInstance().withContext(mContext).getSongRingRes(id, infoCallBack(), true, false);
    }

    @Override
    public void getInfoByContentid(String contentid) {
        view.showProgressDialog("加载数据中...");
        // The content id is passed on as a string, with no check before the request.
        SongDataSource.getInstance().withContext(mContext).getSongRingRes(contentid, infoCallBack(), false);
    }

    /** The signed-in user with a phone number; otherwise the login screen opens and null is returned. */
    private UserInfo user() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // A user without an msisdn counts as not signed in: the login screen opens with showToast,
        // and isBind is added only when a user record exists but its number is missing.
        if (userInfo == null || userInfo.getMsisdn() == null || userInfo.getMsisdn().isEmpty()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("showToast", true);
            if (userInfo != null) params.put("isBind", true);
            // The cast throws ClassCastException when mContext is not an Activity.
            ActivityUtils.enterActivity((Activity) mContext, LoginActivity.class, params);
            return null;
        }
        return userInfo;
    }

    /**
     * Shared by both orders: a failed request shows the generic failure message; completion does
     * nothing.
     */
    private abstract class OrderSubscriber<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.showResultDialog("订购失败，请稍后重试");
        }
    }

    @Override
    public void orderCrbt(CrbtInfo info) {
        UserInfo userInfo = user();
        // Without a user (login has been opened) or without loaded info nothing happens, so a tap
        // before loading ends is ignored.
        if (userInfo == null || info == null) return;
        view.showOrderingDialog();
        RingHelper.getInstance(mContext).ringOrder(userInfo.getUserid(), userInfo.getMsisdn(), "", info.songid, "", "", "1")
                .subscribe(new OrderSubscriber<OrderConfirmResult>() {
                    @Override
                    public void onNext(OrderConfirmResult result) {
                        // "000" means the order was accepted and still has to be confirmed, so the
                        // whole result goes to the confirmation page; another code shows the
                        // server's resultmsg, a null result the generic failure.
                        if (result != null && "000".equals(result.getResultcode())) {
                            view.openOrderCrbtConfirmPage(result);
                        } else {
                            view.showResultDialog(result == null ? "订购失败，请稍后重试" : result.getResultmsg());
                        }
                    }
                });
    }

    @Override
    public void orderCrbtFromPe(CrbtInfo info) {
        UserInfo userInfo = user();
        if (userInfo == null || info == null) return;
        view.showOrderingDialog();
        RingHelper.getInstance(mContext).ringOrderFromPe(userInfo.getUserid(), userInfo.getMsisdn(), "", info.songid, "", "", "1")
                .subscribe(new OrderSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (result != null && "000".equals(result.getResultcode())) {
                            // Tells other screens the user's tones changed, before the result
                            // dialog is shown.
                            RxBus.getInstance().post("isChangeCrbt", 0);
                            view.showResultDialog(ORDERED);
                        } else {
                            view.showResultDialog(result == null ? "订购失败，请稍后重试" : result.getResultmsg());
                        }
                    }
                });
    }

    @Override
    public void openCrbt(OrderRingHelper.OnOpenRingListener listener) {
        // The listener is set on the shared OrderRingHelper before openRing, so it receives this
        // call's outcome.
        OrderRingHelper.getInstance(mContext).setOnOpenRingListener(listener);
        OrderRingHelper.getInstance(mContext).openRing();
    }
}
