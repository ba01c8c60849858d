/*
 * Keeps the locally held UserInfo VIP and ring status in step with the server. It either sets them
 * directly from a result code or requests the user's info and copies the returned status. UserInfo
 * always comes from UserInfoHelper.getUserInfoFromDao, and the setters change that object in
 * place. updateUserInfo picks one of the two ways from its method argument, and failures can be
 * reported through an OrderRingHelper.OnOrderListener.
 */
package com.mivarix.common.util;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;

import com.mivarix.common.log.WoLog;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.EditInfoResult;
import com.mivarix.player.util.L;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 解决应用中进入 和 创赞用户信息的问题
 */

public class UserUtil {

    /**
     * vipstatus + ringstatus
     * 1. 更具不同的错误码显示不同的内容
     * 2. 更具不同的方式修改本地数据
     */
    public static final int UPDATE_VIP_BY_CODE = 0x00000001;
    public static final int UPDATE_VIP_BY_REQUEST = 0x00000002;

    // 根据不同的 ResultCode 更改本地数据
    public static boolean updateUserVipByCode(int resultCode) {

        // Codes above 221 or equal to 0 set vipstatus to "1", and only 0 also sets ringstatus. For
        // example, 222 sets VIP only and returns true, while 221 or a negative code changes
        // nothing and returns false.
        if (resultCode > 221 || resultCode == 0) {
            UserInfoHelper.getUserInfoFromDao().setVipstatus("1");

            if (resultCode == 0) {
                UserInfoHelper.getUserInfoFromDao().setRingstatus("1");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 立刻更改当前的 VipStatus 状态
     */
    public static void updateVipStatus(final String status) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // Observable.just runs the filter and the subscriber synchronously here, so the status is
        // set before this method returns. A null UserInfo or an unchanged status is skipped.
        Observable.just(userInfo)
                .filter(new Func1<UserInfo, Boolean>() {
                    @Override
                    public Boolean call(UserInfo userInfo) {
                        return userInfo != null && !status.equals(userInfo.getVipstatus());
                    }
                })
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        userInfo.setVipstatus(status);
                    }
                });
    }

    public static boolean isVip() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // A null vipstatus counts as "0"; any other nonzero integer, such as "2", makes isVip
        // return true.
        int vipStatus = Integer.parseInt(userInfo.getVipstatus() == null ? "0" : userInfo.getVipstatus());

        if (vipStatus == 0) {
            return false;
        } else {
            return true;
        }
    }

    // 通过请求接口获取当前的状态
    public static boolean updateUserInfoByRequest(Context context) {
        return updateUserInfoByRequest(context, null);
    }

    /**
     * Returns false only when no UserInfo is stored, after telling the listener. Otherwise it
     * returns true as soon as the request is started, before any result arrives.
     */
    public static boolean updateUserInfoByRequest(Context context, final OrderRingHelper.OnOrderListener listener) {
        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo == null) {
            BaseResult baseResult = new BaseResult();
            baseResult.setResultmsg("获取会员信息为空");
            if (listener != null) {
                listener.onOrderFailure(baseResult);
            }
            return false;
        }

        UserHelper.getInstance(context).editInfo(userInfo.getUserid(), "", "", "", "", "").subscribe(new Subscriber<EditInfoResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Request errors are only logged; the listener is not notified.
                WoLog.e("mivarix", "UserUtil#onError# 请求用户信息失败");
            }

            @Override
            public void onNext(EditInfoResult editInfoResult) {

                if (editInfoResult == null) {
                    // 请求失败
                    return;
                }

                L.D("UserUtil#onNext 更新会员状态");

                // This log line and the one after the update read the stored UserInfo afresh,
                // showing the status before and after the copy.
                L.D("UserUtil#onNext#1 ringStatus" + UserInfoHelper.getUserInfoFromDao().getRingstatus() + " #vip " + UserInfoHelper.getUserInfoFromDao().getVipstatus());
                // A result code of 0 copies both statuses from userbaseinfo into the UserInfo
                // captured before the request. The listener hears nothing on success.
                if (Integer.parseInt(editInfoResult.getResultcode()) == 0) {
                    // 请求成功
                    EditInfoResult.UserbaseinfoEntity userbaseinfo = editInfoResult.getUserbaseinfo();

                    userInfo.setVipstatus(userbaseinfo.getVipstatus());
                    userInfo.setRingstatus(userbaseinfo.getRingstatus());
                } else {
                    // Any other code is passed on to the listener together with its message.
                    if (listener != null) {
                        BaseResult baseResult = new BaseResult();
                        baseResult.setResultcode(editInfoResult.getResultcode());
                        baseResult.setResultmsg(editInfoResult.getResultmsg());
                        listener.onOrderFailure(baseResult);
                    }
                }
                L.D("UserUtil#onNext#2 ringStatus" + UserInfoHelper.getUserInfoFromDao().getRingstatus() + " #vip " + UserInfoHelper.getUserInfoFromDao().getVipstatus());
            }
        });

        return true;
    }

    public static void updateUserInfo(Context context, int resultcode, int method) {
        updateUserInfo(context, resultcode, method, null);
    }

    /**
     * UPDATE_VIP_BY_CODE works from resultcode and ignores the listener. Any other method value,
     * not just UPDATE_VIP_BY_REQUEST, falls through to the request, where resultcode is not used.
     */
    public static void updateUserInfo(Context context, int resultcode, int method, OrderRingHelper.OnOrderListener listener) {
        switch (method) {
            case UPDATE_VIP_BY_CODE:
                updateUserVipByCode(resultcode);
                break;

            case UPDATE_VIP_BY_REQUEST:
            default:
                updateUserInfoByRequest(context, listener);
                break;
        }
    }
}
