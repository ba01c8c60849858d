package com.mivarix.login;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.login.sina.SinaUserInfo;

/**
 * 登录页的 MVP 约定: SMS login, third-party login (WeChat, QQ, Weibo) and binding a phone number
 * to a third-party account.
 */
public interface LoginContract {

    interface View extends BaseView<Presenter> {
        void loginSuccess(String msg);

        void loginFail(String msg);

        /** Starts the countdown of the "get code" button. */
        void startCount();

        void setVerifyCode(String code);

        /** The phone number is already bound to another account. */
        void showAlreadyBinded(String phone);

        void bindSuccess(String msg);

        void bindFailed(String msg);

        void setSinaUserInfo(SinaUserInfo sinaUserInfo);

        /**
         * After a third-party login: bind asks for a phone number, finish closes the screen (the
         * account already has one).
         */
        void bindOrFinish(boolean bind, boolean finish);
    }

    interface Presenter extends BasePresenter {
        void login(String phone, String verifyCode);

        void getVerifyCode(String phone, boolean isbind);

        void loginPro(String userid, String type, String msisdn, String code, String openid, String nickname, String headimg);

        void bindPhone(String phone, String verifyCode, String openId, String type);

        void getSinaUserInfo(String accessToken, long uid);
    }
}
