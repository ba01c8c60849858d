/*
 * Handles the login screen's actions: SMS-code login, third-party login by type, binding a phone
 * number, requesting verification codes and fetching a Weibo profile. Each action calls a remote
 * helper and reports back through LoginContract.View callbacks such as loginSuccess, loginFail,
 * bindOrFinish and bindSuccess. A successful login fills the shared sUserInfo object and replaces
 * every stored UserInfo row with it, while binding edits the stored row in place. Result code
 * "000" counts as success throughout.
 */
package com.mivarix.login;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.mivarix.common.log.WoLog;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.local.LoginBindStateHelper;
import com.mivarix.data.soucre.remote.Common;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.BindPhoneResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckPhoneResult;
import com.mivarix.data.soucre.remote.resultbean.user.LoginProResult;
import com.mivarix.login.sina.ISinaService;
import com.mivarix.login.sina.SinaUserInfo;
import com.mivarix.woplayer.MainApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View loginView;
    private Context context;
    /**
     * This object is reused across logins on this presenter. A path that leaves a field unset
     * keeps the previous value; the SMS path clears openid and type.
     */
    private UserInfo sUserInfo;

    /**
     * Registers itself with the view during construction, so the view can call back into the
     * presenter as soon as this returns.
     */
    public LoginPresenter(LoginContract.View loginView, Context context) {
        this.context = context;
        this.loginView = loginView;
        loginView.setPresenter(this);
    }

    /**
     * Nothing is set up here; each request subscribes on its own when its method is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }


    /**
     * On code "000" the profile is saved through updateUserLoginInfo before loginSuccess fires, so
     * the stored user is already replaced when the view reacts; the welcome text ends with the
     * server nickname.
     */
    @Override
    public void login(final String phone, String verifyCode) {
        UserDataSource.getInstance(context).loginBySmsCode(phone, verifyCode, new ICallBack<LoginProResult>() {
            @Override
            public void onStart(LoginProResult loginResult) {

            }

            @Override
            public void onNext(LoginProResult loginResult) {
                if (loginResult != null) {
                    // A null result gives the view no callback. A failure with an empty
                    // message shows the fixed prompt instead.
                    if (loginResult.getResultcode().equals("000")) {
                        updateUserLoginInfo(loginResult, phone);
                        loginView.loginSuccess("登录成功，欢迎您:" + loginResult.getUserbaseinfo().getNickname());
                    } else {
                        if (TextUtils.isEmpty(loginResult.getResultmsg())) {
                            loginView.loginFail("请输入正确的验证码");
                            return;
                        }
                        loginView.loginFail(loginResult.getResultmsg());
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parse error becomes one fixed failure message, and the
                // exception itself is not passed to the view.
                loginView.loginFail("登录失败");
            }


        }, true);

    }

    /**
     * The view's countdown starts before the request goes out, so the timer runs whether or not
     * the request succeeds. On code "000" the code field is cleared with an empty string; errors
     * and other codes give the view no callback.
     */
    private void getSmsCode(String userid, String phone) {
        loginView.startCount();
        UserHelper.getInstance(context).getSmsCode(userid, phone, new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult != null && baseResult.getResultcode().equals("000")) {
                    loginView.setVerifyCode("");
                }
            }
        });
    }


    @Override
    public void getVerifyCode(final String phone, boolean isbind) {
        // The request carries the stored user's id when there is one; with no stored user or an
        // empty id, an empty string is sent instead.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        String userid = "";
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserid())) {
            userid = userInfo.getUserid();
        }
        // Copied to a final local because userid is reassigned above, and the anonymous subscriber
        // below can only capture an effectively final value.
        final String finalUserid = userid;
        // In bind mode the phone is checked first. Only a result whose getIsnew() is false stops
        // the request and calls showAlreadyBinded; a null result or an error still sends the code,
        // so a failed check never blocks binding.
        if (isbind) {
            UserHelper.getInstance(context).checkPhone(userid, phone).subscribe(new Subscriber<CheckPhoneResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    getSmsCode(finalUserid, phone);
                }

                @Override
                public void onNext(CheckPhoneResult checkPhoneResult) {
                    if (checkPhoneResult != null) {
                        if (checkPhoneResult.getIsnew()) {
                            getSmsCode(finalUserid, phone);
                        } else {
                            loginView.showAlreadyBinded(phone);
                        }
                    } else {
                        getSmsCode(finalUserid, phone);
                    }
                }
            });
        } else {
            getSmsCode(userid, phone);
        }
    }


    /**
     * type selects the provider in handlerUserLoginInfo: "1", "2" and "3" map to the WEIXIN, QQ
     * and SINA_WEIBO account types, and any other value skips the analytics call and the tag
     * prefix but still stores the user.
     */
    @Override
    public void loginPro(String userid, @NonNull final String type, String msisdn, String code, String openid, String nickname, final String headimg) {
        UserHelper.getInstance(context).loginPro(userid, type, msisdn, code, openid, nickname, headimg).subscribe(new Subscriber<LoginProResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loginView.loginFail("登录失败");
            }

            @Override
            public void onNext(LoginProResult loginProResult) {
                // A null result gives the view no callback; the result code is not checked here,
                // only whether a profile is present.
                if (loginProResult != null) {
                    handlerUserLoginInfo(loginProResult, type, openid, headimg);
                }
            }
        });
    }

    @Override
    public void bindPhone(String phone, String verifyCode, String openId, String type) {
        // The first argument, the user id, is always sent as an empty string.
        UserHelper.getInstance(context).bindPhone("", type, phone, verifyCode, openId).subscribe(new Subscriber<BindPhoneResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loginView.bindFailed("绑定失败");
            }

            @Override
            public void onNext(BindPhoneResult baseResult) {
                if (baseResult != null) {
                    // On "000" the stored row is updated before bindSuccess fires, and the view
                    // receives the server's own message.
                    if (baseResult.getResultcode().equals("000")) {
                        updateBindPhoneUserInfo(baseResult, phone);
                        loginView.bindSuccess(baseResult.getResultmsg());
                    } else {
                        if (TextUtils.isEmpty(baseResult.getResultmsg())) {
                            loginView.bindFailed("请输入正确的验证码");
                            return;
                        }
                        loginView.bindFailed(baseResult.getResultmsg());
                    }
                }
            }

        });
    }

    @Override
    public void getSinaUserInfo(String accessToken, long uid) {
        // Builds a new Retrofit client on each call, aimed at the Weibo API, taking its OkHttp
        // client from Common.provideOkHttpClient so the app's network setup applies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.weibo.com/2/")
                .client(Common.provideOkHttpClient(context, "", NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                //RxJava Retrofit 工具类
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ISinaService sinaService = retrofit.create(ISinaService.class);
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where the view can be touched; errors give no callback.
        sinaService.getSinaUserInfo(accessToken, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SinaUserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final SinaUserInfo sinaUserInfo) {
                        loginView.setSinaUserInfo(sinaUserInfo);
                    }
                });
    }

    /**
     * Builds a log tag of the form prefix|openid|nickname|userid and reports the login to TCAgent
     * with the matching account type. For example type "2", openid "abc", nickname "N" and userid
     * "42" give "qq|abc|N|42". A result without a profile returns at once with no view callback.
     */
    private void handlerUserLoginInfo(LoginProResult loginResult, String type, String openid, String headimg) {
        String phone = "";
        LoginProResult.UserbaseinfoEntity resultInfo = loginResult.getUserbaseinfo();
        if (resultInfo == null) {
            return;
        }
        switch (type) {
            case "1":
                phone = phone + "wx|" + openid + "|" + resultInfo.getNickname() + "|" + resultInfo.getUserid();
                TCAgent.onLogin(resultInfo.getUserid(), TDAccount.AccountType.WEIXIN, resultInfo.getNickname());
                break;
            case "2":
                phone = phone + "qq|" + openid + "|" + resultInfo.getNickname() + "|" + resultInfo.getUserid();
                TCAgent.onLogin(resultInfo.getUserid(), TDAccount.AccountType.QQ, resultInfo.getNickname());
                break;
            case "3":
                phone = phone + "wb|" + openid + "|" + resultInfo.getNickname() + "|" + resultInfo.getUserid();
                TCAgent.onLogin(resultInfo.getUserid(), TDAccount.AccountType.SINA_WEIBO, resultInfo.getNickname());
                break;
            default:
                break;
        }
        if (resultInfo != null) {
            if (sUserInfo == null) {
                sUserInfo = new UserInfo();
            }
            sUserInfo.userid = resultInfo.getUserid();
            sUserInfo.headpicurl = headimg;
            sUserInfo.nickname = resultInfo.getNickname();
            sUserInfo.optcode = resultInfo.getOptcode();
            sUserInfo.userid = resultInfo.getUserid();
            sUserInfo.vipstatus = resultInfo.getVipstatus();
            sUserInfo.ringstatus = resultInfo.getRingstatus();
            sUserInfo.birthday = resultInfo.getBirthday();
            sUserInfo.openid = openid;
            sUserInfo.type = type;
            sUserInfo.setMsisdn(resultInfo.getMsisdn());
            // The passed headimg was set first and is overwritten here when the server has an
            // image, so the server value wins and headimg is only the fallback.
            if (TextUtils.isEmpty(resultInfo.getHeadimg())) {
                sUserInfo.headpicurl = headimg;
            } else {
                sUserInfo.headpicurl = resultInfo.getHeadimg();
            }
            sUserInfo.gender = resultInfo.getGender();
            sUserInfo.address = resultInfo.getAddress();

            // Deleting every row before inserting leaves exactly one stored user after a login.
            MainApplication.getContext().getDaoSession().getUserInfoDao().deleteAll();
            MainApplication.getContext().getDaoSession().getUserInfoDao().insert(sUserInfo);
            // With no phone on the profile, bindOrFinish gets (false, false) when
            // LoginBindStateHelper marks this userid as unbound, otherwise (true, false). With a
            // phone it gets (false, true), and the tag is replaced by that phone number.
            if (TextUtils.isEmpty(resultInfo.getMsisdn())) {
                if (LoginBindStateHelper.getInstance(context).isUnBind(sUserInfo.getUserid())) {
                    loginView.bindOrFinish(false, false);
                } else {
                    loginView.bindOrFinish(true, false);
                }
            } else {
                phone = resultInfo.getMsisdn();
                loginView.bindOrFinish(false, true);
            }
            // Uploads the provider tag or, when the profile has a phone, the phone; for an unknown
            // type with no phone this is the empty string.
            WoLog.upLoadAgreenment(phone);
        }
    }

    /**
     * Called only from SMS login, so openid and type are set to null to drop values left by an
     * earlier third-party login, and msisdn comes from the phone the user typed rather than from
     * the server profile.
     */
    private void updateUserLoginInfo(LoginProResult loginResult, String phone) {
        LoginProResult.UserbaseinfoEntity resultInfo = loginResult.getUserbaseinfo();
        if (resultInfo != null) {
            // Reports a REGISTERED account login, unlike the third-party account types used in
            // handlerUserLoginInfo.
            TCAgent.onLogin(resultInfo.getUserid(), TDAccount.AccountType.REGISTERED, resultInfo.getNickname());
            if (sUserInfo == null) {
                sUserInfo = new UserInfo();
            }
            sUserInfo.userid = resultInfo.getUserid();
            sUserInfo.headpicurl = resultInfo.getHeadimg();
            sUserInfo.nickname = resultInfo.getNickname();
            sUserInfo.optcode = resultInfo.getOptcode();
            sUserInfo.userid = resultInfo.getUserid();
            sUserInfo.vipstatus = resultInfo.getVipstatus();
            sUserInfo.gender = resultInfo.getGender();
            sUserInfo.birthday = resultInfo.getBirthday();
            sUserInfo.address = resultInfo.getAddress();
            sUserInfo.ringstatus = resultInfo.getRingstatus();
            sUserInfo.openid = null;
            sUserInfo.type = null;
            sUserInfo.msisdn = phone;

            MainApplication.getContext().getDaoSession().getUserInfoDao().deleteAll();
            MainApplication.getContext().getDaoSession().getUserInfoDao().insert(sUserInfo);
        }
    }


    /**
     * Edits the row already stored rather than sUserInfo, so userid, openid, type and birthday
     * keep their stored values. With no stored row nothing is saved, yet the caller still reports
     * bindSuccess.
     */
    private void updateBindPhoneUserInfo(BindPhoneResult bindPhoneResult, String phone) {
        BindPhoneResult.UserbaseinfoEntity resultInfo = bindPhoneResult.getUserbaseinfo();
        if (resultInfo != null) {
            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            if (userInfo != null) {
                userInfo.setMsisdn(resultInfo.getMsisdn());
                userInfo.setVipstatus(resultInfo.getVipstatus());
                userInfo.setOptcode(resultInfo.getOptcode());
                userInfo.setNickname(resultInfo.getNickname());
                userInfo.setRingstatus(resultInfo.getRingstatus());
                userInfo.setGender(resultInfo.getGender());
                userInfo.setAddress(resultInfo.getAddress());
                userInfo.setHeadpicurl(resultInfo.getHeadimg());
                MainApplication.getContext().getDaoSession().getUserInfoDao().update(userInfo);
            }
        }

    }


}
