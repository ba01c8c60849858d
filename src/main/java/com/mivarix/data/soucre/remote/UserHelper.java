/*
 * Sends the app's account, login, VIP, ring, message, favourite and feedback requests through
 * Retrofit, and answers login and VIP questions from the user record stored on the device. Most
 * request methods fill an insertion-ordered map, add an app id, store a Common-computed signature
 * under "validatecode", then build a new Retrofit on one of several base URLs and client
 * factories. They return a cold Observable that runs on the IO scheduler and delivers on the main
 * thread. Shared static state links the methods: the context from the latest getInstance call, a
 * UserInfo cache that isLogin refreshes, and one lazily built OkHttpClient.
 */
package com.mivarix.data.soucre.remote;

import android.app.Activity;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.DeviceToken;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.github.fenlaza.util.StringUtils;
import com.mcxiaoke.packer.helper.PackerNg;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.utils.GsonUtils;
import android.changker.com.commoncomponent.bean.FavSong;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.BindPhoneResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckFavResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckIpResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckPhoneResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckVersionResult;
import android.changker.com.commoncomponent.bean.CheckVipResult;
import com.mivarix.data.soucre.remote.resultbean.user.ClientActivitiesBean;
import com.mivarix.data.soucre.remote.resultbean.user.EditInfoResult;
import com.mivarix.data.soucre.remote.resultbean.user.ListenResult;
import com.mivarix.data.soucre.remote.resultbean.user.LoginProResult;
import com.mivarix.data.soucre.remote.resultbean.user.LoginResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyFavListResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyMsgListResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyProductResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderVipResult;
import com.mivarix.data.soucre.remote.resultbean.user.PushResult;
import android.changker.com.commoncomponent.bean.ShareMsgResult;
import com.mivarix.data.soucre.remote.resultbean.user.SplashResult;
import com.mivarix.data.soucre.remote.resultbean.user.UploadHeadPicResult;
import com.mivarix.data.soucre.remote.resultbean.user.UserConfigResult;
import com.mivarix.data.soucre.remote.resultbean.user.UserInfoResult;
import com.mivarix.data.soucre.remote.resultbean.user.WechatLoginResult;
import com.mivarix.login.LoginActivity;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Singleton entry point. The request methods pass sContext to the client factories, and the login
 * checks cast it to Activity, so getInstance must have been called with a context before any other
 * method is used.
 */
public class UserHelper {

    /**
     * Created lazily by getClient and reused only by getListenNum; every other request gets its
     * client from a Common factory method.
     */
    private static OkHttpClient sClient;
    private static UserHelper sInstance;
    /**
     * Static cache of the stored user record. isLogin and isLogin(boolean) replace it from the DAO
     * on each call, while isCrbt reads it as last loaded, so isCrbt's answer depends on an earlier
     * login check.
     */
    private static UserInfo mUserInfo;
    /**
     * Overwritten on every getInstance call, so all methods use whichever context was passed last,
     * including callers that obtained the instance earlier with a different context.
     */
    private static Context sContext;
    /**
     * Set by autoJumpToLogin. The checkLogin overloads take their jump decision from their own
     * arguments, not from this field.
     */
    private boolean mJumpToLogin = true;

    /**
     * isVip compares the parsed vipstatus against the literal 0, the same value as NOT_VIP; any
     * other integer, such as 1 or 2, counts as VIP.
     */
    public static final int IS_VIP = 1;//开通vip
    public static final int NOT_VIP = 0;//未开通vip
    /**
     * isCrbt treats a ringstatus that parses to exactly this value as active; 0, 2 or any other
     * number counts as not active.
     */
    public static final int IS_RING_TONE=1;//开通彩铃

    /**
     * Double-checked creation keeps a single instance, but the context assignment runs outside the
     * lock on every call, so each caller replaces the context that all holders of the instance
     * then use.
     */
    public static UserHelper getInstance(@NonNull Context context) {

        if (sInstance == null) {
            synchronized (UserHelper.class) {
                if (sInstance == null) {
                    sInstance = new UserHelper();
                }
            }
        }
        sContext=context;
        return sInstance;
    }

    /**
     * Subscribes immediately instead of returning the Observable, so the request starts as soon as
     * this method runs and the caller's subscriber receives onNext or onError on the main thread.
     * msisdn is sent only when it is not blank.
     */
    public void userConfig(String userid, String msisdn, @NonNull Subscriber<UserConfigResult> subscriber) {
        long begin = System.currentTimeMillis();

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (!StringUtils.isBlank(msisdn))
            paramsMap.put("msisdn", msisdn);
        // appid is added after the optional field and before signing, so it is one of the signed
        // entries; the signature is computed before it is inserted and is therefore never among
        // its own inputs.
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        // A new Retrofit is built for each call on the original base URL with the OLD protocol
        // version; subscribeOn moves the network work to the IO scheduler and observeOn delivers
        // results on the main thread.
        Observable<UserConfigResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .userConfig(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Subscribing here is what sends the request; without this line nothing would reach the
        // server, because the Retrofit RxJava adapter is lazy.
        observable.subscribe(subscriber);
    }

    /**
     * Same shape as userConfig and likewise subscribes straight away. The signed parameter map is
     * logged before the request is built.
     */
    public void getSmsCode(String userid, String msisdn, @NonNull Subscriber<BaseResult> subscriber) {
        long begin = System.currentTimeMillis();

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (!StringUtils.isBlank(msisdn))
            paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        WoLog.d(paramsMap);
        Observable<BaseResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .getSmsCode(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(subscriber);

    }

    /**
     * 获取手机号
     */
    public void getPhone(@NonNull Subscriber<ResponseBody> subscriber) {
        // Unlike the other methods, the query string is appended by hand to a full URL that is
        // handed to the service method, while Retrofit.Builder still requires a base URL.
        String url = NetConfig.INSTANCE.getBASEURL() + "login/getmsisdnget.do?";
        // A random UUID string has 36 characters including four hyphens; removing them and
        // lower-casing leaves a 32-character hex key that is new on every call.
        String unikey = UUID.randomUUID().toString()
                .replaceAll("-", "").toLowerCase();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("unikey", unikey);
        String ip = "";
        String regex = "(\\d+\\.\\d+\\.\\d+\\.\\d+)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(WoLog.getCurIP());
        if (m.find()) {
            ip = m.group();
        }
        paramsMap.put("ip", ip);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        // The query repeats the map entries in the same order, unikey, ip, appid, then appends the
        // signature computed over exactly those three entries.
        url += "unikey=" + unikey;
        url += "&ip=" + ip;
        url += "&appid=" + NetConfig.INSTANCE.getAPPID();
        url += "&validatecode=" + Common.getValidatecodeString(paramsMap);
        // Uses the old base URL and ordinary client factory with an empty user id, and returns the
        // raw ResponseBody, so the caller parses the reply itself.
        Observable<ResponseBody> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext,"",NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .getPhone(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(subscriber);
    }

    /**
     * 手机号或者账号登录
     *
     * @param msisdn    手机号
     * @param loginpwd  不需要短信登陆，这个参数就为空，需要短信登陆，这个参数才需要传递。密码是经过MD5的结果
     * @param logintype 密码登录还是短信登录，1：短信登录；2：密码登录
     */
    public Observable<LoginResult> loginByPhoneNum(String userid,@NonNull String msisdn, String loginpwd, String logintype,
                                                   String passwordmode) {

        long begin = System.currentTimeMillis();

        // Returns the Observable without subscribing; the request is sent only when the caller
        // subscribes, and again on each further subscription. loginpwd, logintype and passwordmode
        // are each dropped when blank, so a call with blank loginpwd and passwordmode signs
        // msisdn, logintype and appid.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        if (!StringUtils.isBlank(loginpwd))
            paramsMap.put("loginpwd", loginpwd);
        if (!StringUtils.isBlank(logintype))
            paramsMap.put("logintype", logintype);
        if (!StringUtils.isBlank(passwordmode))
            paramsMap.put("passwordmode", passwordmode);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<LoginResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .login(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 校验是否是沃手机号
     */
    public void checkmsisdn(String userid,@NonNull String msisdn) {
        long begin = System.currentTimeMillis();
        // Builds the map the same way but sends it later with enqueue.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        // This Retrofit has no RxJava adapter, so the service method returns a Call that is
        // enqueued here; the caller receives nothing and the reply is only logged.
        new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IUserService.class)
                .checkmsisdn(paramsMap)
                .enqueue(new Callback<String>() {
                    // On Android, Retrofit runs these callbacks on the main thread. The body is
                    // logged as JSON and the time since begin is logged in milliseconds, so a
                    // reply arriving 250 ms after the call logs 250ms.
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        WoLog.json(response.body());
                        WoLog.d("userConfig use time:" + (System.currentTimeMillis() - begin) + "ms");
                    }

                    // A network or conversion failure only logs the elapsed time; the Throwable is
                    // not passed anywhere else.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        WoLog.d("userConfig use time:" + (System.currentTimeMillis() - begin) + "ms");
                    }
                });
    }

    /**
     * 开通VIP会员第一次调用,只有订购VIP的时候才调用
     */
    public Observable<OrderVipResult> orderVipSingle(String userid,@NonNull String msisdn) {

        // First of the two VIP ordering steps. It uses the old base URL with the order client
        // factory and the OLD protocol version, and is signed with the regular appid.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<OrderVipResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOrderClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .openvipSingle(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 开通VIP会员第二次调用,只有订购VIP的时候才调用
     */
    public Observable<OrderConfirmResult> orderVipConfirmSingle(String userid,@NonNull String msisdn) {

        // Second VIP ordering step. Unlike the first, it targets the new base URL, but it still
        // uses the order client factory with the OLD protocol version.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<OrderConfirmResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOrderClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .openvipConfirmSingle(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 关闭VIP
     */
    public Observable<OrderVipResult> closeVip(String userid,@NonNull String msisdn, @NonNull String code) {
        // The code is signed together with msisdn and appid, in that insertion order, and sent on
        // the old base URL through the ordinary client factory.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("code", code);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<OrderVipResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .closeVip(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 关闭彩铃
     */
    public Observable<BaseResult> closeRing(String userid,@NonNull String msisdn, @NonNull String code) {
        // Takes the same parameters as closeVip but goes to the new base URL through the order
        // client factory with the NEW protocol version.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("code", code);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<BaseResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOrderClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .closeRing(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 开通铃音盒
     */
    public Observable<BaseResult> openRing(String userid,@NonNull String msisdn) {
        // Like closeRing without a code: msisdn and appid are signed and sent on the new base URL
        // through the order client factory.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<BaseResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOrderClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .openRing(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }


    /**
     * 查询我的乐享包
     *
     * @param msisdn 手机号
     */
    public Observable checkMyProducts(String userid,@NonNull String msisdn) {
        // Declared with a raw Observable return type although the chain is typed MyProductResult,
        // so callers get untyped items and must cast what they receive.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<MyProductResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .checkMyProducts(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 发起订购或退订
     *
     * @param ringid           彩铃的id
     * @param songid           音伴的id
     * @param resourceoptcode  音伴资源池的handpicId
     * @param authcode         授权码
     * @param useropt          1：订购，2：退订
     */
    public Observable<BaseResult> orderRing(String userid,@NonNull String msisdn, String ringid, String songid, String resourceoptcode, String authcode,
                                            @NonNull String useropt) {
        // Belongs to the order group: BASEORDER, the ORDER app id, getOrderValidatecodeString and
        // the order HTTP client with the ORDER protocol version. Each of the four optional ids is
        // dropped when blank, so an order with only a ringid signs msisdn, ringid, useropt and the
        // order appid.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        if (!StringUtils.isBlank(ringid))
            paramsMap.put("ringid", ringid);
        if (!StringUtils.isBlank(songid))
            paramsMap.put("songid", songid);
        if (!StringUtils.isBlank(resourceoptcode))
            paramsMap.put("resourceoptcode", resourceoptcode);
        if (!StringUtils.isBlank(authcode))
            paramsMap.put("authcode", authcode);
        paramsMap.put("useropt", useropt);
        paramsMap.put("appid", NetConfig.INSTANCE.getORDER_APPID());
        String validatecodeString = Common.getOrderValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        // provideOrderHttpClient here differs from the provideOrderClient used by the VIP ordering
        // steps; the two are separate Common factory methods.
        Observable<BaseResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEORDER())
                .client(Common.provideOrderHttpClient(sContext,userid,NetConfig.INSTANCE.getORDER_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .orderRing(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 开通VIP,只有SUCCESS后才开通vip
     */
    public Observable<BaseResult> openvip(String userid,@NonNull String msisdn) {
        long begin = System.currentTimeMillis();
        // Uses the order group like orderRing and is signed over msisdn and the order app id only.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.INSTANCE.getORDER_APPID());
        String validatecodeString = Common.getOrderValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<BaseResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEORDER())
                .client(Common.provideOrderHttpClient(sContext,userid,NetConfig.INSTANCE.getORDER_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .openvip(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 获取IP地址,用于订购VIP
     */
    public Observable<CheckIpResult> checkIP(String userid) {
        long begin = System.currentTimeMillis();
        // Signs a map holding only the order app id, so the only other value in the call is the
        // user id given to the client factory.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.INSTANCE.getORDER_APPID());
        String validatecodeString = Common.getOrderValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<CheckIpResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEORDER())
                .client(Common.provideOrderHttpClient(sContext,userid,NetConfig.INSTANCE.getORDER_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .checkIp(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * APP意见反馈
     *
     * @param contact    联系方式
     * @param adviceinfo 反馈内容
     */
    public Observable<BaseResult> feedback(String userid,@NonNull String type, @NonNull String contact, @NonNull String adviceinfo) {
        long begin = System.currentTimeMillis();
        // "from" is fixed to "0" for every feedback. type, contact and adviceinfo are required and
        // signed, and the call goes to the new base URL with the NEW protocol version.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("contact", contact);
        paramsMap.put("adviceinfo", adviceinfo);
        paramsMap.put("from", "0");//反馈来源：0 Android
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<BaseResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .feedback(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public Observable<CheckPhoneResult> checkPhone(String userid,@NonNull String msisdn) {
        long begin = System.currentTimeMillis();
        // Signed over msisdn and appid on the new base URL; the cold Observable is returned
        // directly without a local variable.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .checkPhone(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 升级检查的请求
     */
    public Observable<CheckVersionResult> checkVersion(String userid,@NonNull String currentversion) {
        long begin = System.currentTimeMillis();
        // downfrom is fixed to "0", and bid is the channel string PackerNg reads from the
        // installed package. bid is omitted when blank, so a build without a channel signs
        // downfrom, currentversion and appid.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("downfrom", "0");//0：android
        String bid = PackerNg.getChannel(sContext);
        paramsMap.put("currentversion", currentversion);
        if (!StringUtils.isBlank(bid))
            paramsMap.put("bid", bid);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .checkVersion(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 登录，免密注册
     *
     * @param type 1:手机验证码登录 2:手机密码登录 3:微信登录（判断是否绑定）4:微信登录（绑定）
     */
    public Observable<LoginProResult> loginPro(String userid,@NonNull String type, String msisdn, String code, String openid, String nickname, String headimg) {

        long begin = System.currentTimeMillis();
        // Only type, msisdn, openid and appid are in the map when validatecode is computed; code,
        // nickname, headimg and deviceToken are inserted afterwards, so they are sent but are not
        // inputs to that signature.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        if (!StringUtils.isBlank(msisdn))
            paramsMap.put("msisdn", msisdn);
        if (!StringUtils.isBlank(openid))
            paramsMap.put("openid", openid);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        if (!StringUtils.isBlank(code))
            paramsMap.put("code", code);
        if (!StringUtils.isBlank(nickname))
            paramsMap.put("nickname", nickname);
        if (!StringUtils.isBlank(headimg))
            paramsMap.put("headimg", headimg);
        // The push token is added only when DeviceToken returns one; a null or empty token leaves
        // the key out.
        String token = DeviceToken.getToken();
        if (!TextUtils.isEmpty(token)) {
            paramsMap.put("deviceToken",token);
        }
        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .loginPro(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 微信登录成功后，绑定手机号
     *
     * @param type   2:绑定 1:解绑
     * @param openid 微信的id
     */
    public Observable<BindPhoneResult> bindPhone(String userid,@NonNull String type, @NonNull String msisdn, @NonNull String code, @NonNull String openid) {
        long begin = System.currentTimeMillis();
        // All four required fields plus appid are signed. The signing helper receives them in the
        // order type, openid, msisdn, code, appid.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("openid", openid);
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("code", code);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .bindPhone(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改个人信息
     */
    public Observable<EditInfoResult> editInfo(@NonNull String userid, String nickname, String gender, String birthday, String address,
                                               String deviceToken) {
        long begin = System.currentTimeMillis();
        // userid is both the first signed parameter and the id handed to the client factory. Each
        // optional profile field is dropped when blank, so an edit that changes only the nickname
        // signs userid, nickname and appid.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("userid", userid);
        if (!StringUtils.isBlank(nickname))
            paramsMap.put("nickname", nickname);
        if (!StringUtils.isBlank(gender))
            paramsMap.put("gender", gender);
        if (!StringUtils.isBlank(birthday))
            paramsMap.put("birthday", birthday);
        if (!StringUtils.isBlank(address))
            paramsMap.put("address", address);
        if (!StringUtils.isBlank(deviceToken))
            paramsMap.put("deviceToken", deviceToken);

        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .editInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取个人信息
     */
    public Observable<UserInfoResult> getUserInfo(@NonNull String userid) {
        long begin = System.currentTimeMillis();
        // Signed over userid and appid only, and sent on the new base URL with the NEW protocol
        // version.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("userid", userid);

        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .getUserInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 分享返回消息
     */
    public Observable<ShareMsgResult> getShareMsg(String userid,@NonNull String tagobj, @NonNull String tagtype) {

        // Old base URL with the OLD protocol version; tagobj and tagtype are both required and
        // signed in that order.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("tagobj", tagobj);
        paramsMap.put("tagtype", tagtype);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Observable<ShareMsgResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .getShareMsg(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 上传头像
     */
    public Observable<UploadHeadPicResult> uploadHeadPic(String userid, @NonNull String filePath) {

        // The signature is computed from this map, but the map itself is not sent: its three
        // values are copied into multipart form fields.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("userid", userid);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        File file = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userid", userid)
                .addFormDataPart("appid", NetConfig.INSTANCE.getAPPID())
                .addFormDataPart("validatecode", validatecodeString);
        // The file is read only when OkHttp writes the request body on the IO thread, so a missing
        // or unreadable path shows up through the Observable's onError, not as an exception from
        // this method.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The image part is named "contractfile" and carries the file's last path segment as its
        // filename; parts() then turns the built body into the list the service method takes.
        builder.addFormDataPart("contractfile", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        // Uses the new base URL but the OLD protocol version, unlike most other requests on the
        // new base URL.
        Observable<UploadHeadPicResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .uploadHeadPic(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 推送消息跳转的时候需要调用此方法
     *
     * @param msgid 消息表ID。必选
     */
    public Observable<PushResult> pushMsg(String userid,@NonNull String msgid, @NonNull String mode) {
        long begin = System.currentTimeMillis();
        // msgid and mode are signed before appid, and the request goes to the old base URL with
        // the OLD protocol version.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msgid", msgid);
        paramsMap.put("mode", mode);

        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .pushMsg(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收藏或取消收藏
     *
     * @param opertype 操作类型：1：收藏；2：取消收藏
     * @param objtype  资源类型
     * @param objid    资源的id
     * @param objname  资源的名称
     * @param singername  歌手名，为空时不传
     */
    public Observable<BaseResult> favOper(@NonNull String userid, @NonNull String opertype, @NonNull String objtype, @NonNull String objid, String objname, String singername) {
        long begin = System.currentTimeMillis();
        // opertype, objtype and objid are always sent; objname and singername are dropped when
        // blank, so three to five entries precede appid. userid reaches only the client factory.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("opertype", opertype);
        paramsMap.put("objtype", objtype);
        paramsMap.put("objid", objid);
        if (!StringUtils.isBlank(objname))
            paramsMap.put("objname", objname);
        if (!StringUtils.isBlank(singername))
            paramsMap.put("singername", singername);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .favOper(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询是否收藏该资源
     *
     * @param objtype 资源类型。见具体业务
     * @param objid   资源id。见具体业务
     */
    public Observable<CheckFavResult> checkfav(@NonNull String objtype, @NonNull String objid) {

        // The user id comes from the stored record, not from a parameter; when no user is stored
        // it stays null and null is passed to the client factory.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        String userid = null;
        if (userInfo != null) {
            userid = userInfo.getUserid();
        }
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("objtype", objtype);
        paramsMap.put("objid", objid);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .checkFav(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 我的收藏列表
     */
    public Observable<MyFavListResult> myFavsList(@NonNull String userid, @NonNull String objtype, @NonNull String pagecount, @NonNull String pagenum) {

        long begin = System.currentTimeMillis();
        // userid is not a map entry here and reaches only the client factory. The insertion order
        // is objtype, pagecount, pagenum.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("objtype", objtype);
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .myFavsList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 我的消息列表
     *
     * @param userid    用户id
     * @param pagecount 分页参数页面记录数。必选
     * @param pagenum   分页参数目标页码。必选
     */
    public Observable<MyMsgListResult> myMsgList(@NonNull String userid, @NonNull String pagecount, @NonNull String pagenum) {
        long begin = System.currentTimeMillis();
        // pagenum is inserted before pagecount here, the reverse of myFavsList, and the signing
        // helper sees whichever order each method used.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .myMsgList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送消息
     *
     * @param userid  用户id
     * @param msisdn  手机号码
     * @param title   消息标题
     * @param content 消息内容
     */
    public Observable<BaseResult> createMsg(String userid,String msisdn, @NonNull String title, @NonNull String content) {
        long begin = System.currentTimeMillis();
        // userid and msisdn each enter the map only when not blank, while the client factory
        // always receives null as its user id for this call.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (!StringUtils.isBlank(userid))
            paramsMap.put("userid", userid);
        if (!StringUtils.isBlank(msisdn))
            paramsMap.put("msisdn", msisdn);
        paramsMap.put("title", title);
        paramsMap.put("content", content);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,null,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .createMsg(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 消息删除和设置已读方法
     *
     * @param type 1:点击时标记为已读；2:批量已读；3:删除；4:批量删除
     * @param id   单个消息的id，或多个id以","拼成的字符串
     */
    public Observable<BaseResult> msgOper(@NonNull String userid, @NonNull String type, @NonNull String id) {
        long begin = System.currentTimeMillis();
        // id may be a single id or several joined with commas. It is sent and signed as one
        // string, exactly as given.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("id", id);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .msgOper(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取闪屏页
     */
    public Observable<SplashResult> getSplash(String userid) {
        // Signs only the app id; userid reaches only the client factory.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .getSplash(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询VIP开通状态
     *
     * @param msisdn 手机号码。必须字段
     */
    public Observable<CheckVipResult> checkVip(@NonNull String msisdn, @NonNull String userid) {
        // The parameter order is msisdn then userid, the reverse of most methods here. The request
        // goes to the new base URL with the OLD protocol version.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);

        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userid,NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .checkVip(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查登录
     */
    public boolean checkLogin() {
        // Opens LoginActivity only when the stored context is an Activity; otherwise it just
        // returns false.
        if (isLogin()) {
            return true;
        } else {
            if (sContext instanceof Activity) {
                ActivityUtils.enterActivity((Activity) sContext, LoginActivity.class);
            }
            return false;
        }
    }

    /**
     * 检查登录
     */
    public boolean checkLogin(boolean jumpToLogin) {
        // Unlike checkLogin(), this casts the stored context to Activity without checking, so
        // calling it with jumpToLogin true needs sContext to be an Activity or the cast throws
        // ClassCastException.
        if (isLogin()) {
            return true;
        } else {
            if (jumpToLogin) {
                ActivityUtils.enterActivity((Activity) sContext, LoginActivity.class);
            }
            return false;
        }
    }

    /**
     * 检查登录
     * judgeBind true判断是否绑定手机 false仅判断存储本地的userinfo是否为空
     */
    public boolean checkLogin(boolean jumpToLogin, boolean judgeBind) {
        // With judgeBind true, a stored user with a non-empty msisdn is required; with false, any
        // stored record passes. The jump has the same Activity cast requirement as
        // checkLogin(boolean).
        if (isLogin(judgeBind)) {
            return true;
        } else {
            if (jumpToLogin) {
                ActivityUtils.enterActivity((Activity) sContext, LoginActivity.class);
            }
            return false;
        }
    }

    /**
     * 检查是否开通VIP，未登录或未绑定手机时跳转登录页
     */
    public Observable<Boolean> checkVip() {
        // The work runs on the subscribing thread because no scheduler is applied. isLogin
        // refreshes mUserInfo before the branches below read it.
        Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean isLogin = isLogin();
                // When not logged in, the subscriber receives no item and no terminal event. The
                // login screen is opened with showToast, plus isBind when a record exists but has
                // an empty msisdn.
                if (!isLogin) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    if (mUserInfo == null) {
                        params.put("showToast", true);
                        ActivityUtils.enterActivity((Activity) sContext, LoginActivity.class, params);
                    } else if (StringUtils.isEmpty(mUserInfo.getMsisdn())) {
                        params.put("isBind", true);
                        params.put("showToast", true);
                        ActivityUtils.enterActivity((Activity) sContext, LoginActivity.class, params);
                    } else {
                        params.put("showToast", true);
                        ActivityUtils.enterActivity((Activity) sContext, LoginActivity.class, params);
                    }
                } else {
                    // Emits one value and does not call onCompleted. isVip calls checkLogin again,
                    // which reloads the record a second time.
                    subscriber.onNext(isVip());
                }
            }
        });
        return observable;
    }

    /**
     * 在需要登录的操作后是否自动跳转到登陆页
     */
    public boolean autoJumpToLogin(boolean jumpToLogin) {
        // Stores the flag and returns the value just stored.
        mJumpToLogin = jumpToLogin;
        return mJumpToLogin;
    }

    /**
     * 是否开通VIP
     */
    public boolean isVip() {
        // checkLogin reloads mUserInfo through isLogin and may open LoginActivity, so asking isVip
        // can navigate as a side effect.
        boolean isLogin = checkLogin();
        boolean result;
        if (isLogin) {
            // A null vipstatus is read as "0", and a non-numeric value makes parseInt throw
            // NumberFormatException. For example, "1" gives true, while "0" or null gives false.
            int isVip = Integer.parseInt(mUserInfo.getVipstatus() == null ? "0" : mUserInfo.getVipstatus());
            if (isVip == 0) {
                result = false;
            } else {
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 是否开通VIP
     */
    public boolean isVip(boolean jumpToLogin) {
        // With jumpToLogin false this only checks: it reloads the record through checkLogin and
        // never opens the login screen.
        boolean isLogin = checkLogin(jumpToLogin);
        boolean result;
        if (isLogin) {
            if (mUserInfo == null) {
                mUserInfo = UserInfoHelper.getUserInfoFromDao();
            }
            // Same parsing rule as isVip(): null is read as "0", and any non-zero integer means
            // VIP.
            int isVip = Integer.parseInt(mUserInfo.getVipstatus() == null ? "0" : mUserInfo.getVipstatus());
            if (isVip == 0) {
                result = false;
            } else {
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 获取微信登录信息
     */
    public Observable<WechatLoginResult> getWechatLoginInfo(@NonNull String code) {
        // Order group with an empty user id for the client, signed over code and the order app id.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("code", code);
        paramsMap.put("appid", NetConfig.INSTANCE.getORDER_APPID());
        String validatecodeString = Common.getOrderValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEORDER())
                .client(Common.provideOrderHttpClient(sContext,"",NetConfig.INSTANCE.getORDER_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .getWechatInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取广播列表
     *
     * @param type      类型，为空时传0
     * @param pagenum   分页参数目标页码。必选
     * @param pagecount 分页参数页面记录数。必选
     */
    public Observable<ClientActivitiesBean> getActivitys(String type, @NonNull String pagenum, @NonNull String pagecount) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // An empty or null type is replaced by "0" before signing, so the request always carries a
        // type.
        if (TextUtils.isEmpty(type)) {
            paramsMap.put("type", "0");
        } else {
            paramsMap.put("type", type);
        }
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("pagecount", pagecount);
        // The order app id is signed here with the regular getValidatecodeString, not with the
        // order signing helper.
        paramsMap.put("appid", NetConfig.INSTANCE.getORDER_APPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userInfo==null?"":userInfo.userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .getActivitys(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取听歌次数，请求参数为倒序的手机号
     */
    public Observable<ListenResult> getListenNum() {
        // Requires a stored user with a non-null msisdn, because both are dereferenced without
        // checks.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        String phone = userInfo.getMsisdn();
        int length = phone.length();
        String reverse = "";
        // Each character is prepended, so the result is the number reversed: "12345" becomes
        // "54321".
        for (int i = 0; i < length; i++) {
            reverse = phone.charAt(i) + reverse;
        }
        // No appid or validatecode is added; the reversed number is the only content, sent to the
        // BASEORDERHOST base URL over the shared client from getClient.
        ListenParams params = new ListenParams(reverse);
        Observable<ListenResult> observable = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEORDERHOST())
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .getListenNum(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * Builds one client on first use with a logging interceptor at Level.NONE, which logs nothing,
     * and returns that same client on later calls.
     */
    private static OkHttpClient getClient() {
        if (sClient != null) {
            return sClient;
        } else {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build();
            return sClient;
        }
    }

    /*
     * 批量收藏
     */
    public Observable<BaseResult> stowfavbatch(@NonNull List<FavSong> favSongs, @NonNull String objtype, @NonNull String opertype) {
        // The stored record supplies only the client's user id; a missing record gives an empty
        // string.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // The whole list is serialised by Gson into one JSON string and signed as a single value.
        paramsMap.put("list", GsonUtils.gson.toJson(favSongs));
        paramsMap.put("opertype", opertype);
        paramsMap.put("objtype", objtype);
        // Like getActivitys, this signs the order app id with the regular helper.
        paramsMap.put("appid", NetConfig.INSTANCE.getORDER_APPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        return new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext,userInfo==null?"":userInfo.userid,NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IUserService.class)
                .stowfavbatch(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 检查登录
     */
    public boolean isLogin() {
        // Reloads the cache on every call; a record whose msisdn is empty counts as logged out
        // here.
        mUserInfo = UserInfoHelper.getUserInfoFromDao();
        return mUserInfo != null && !StringUtils.isEmpty(mUserInfo.getMsisdn());
    }

    /**
     * 检查登录
     * judgeBind true判断是否绑定手机 false仅判断存储本地的userinfo是否为空
     */
    public boolean isLogin(boolean judgeBind) {
        boolean login;
        // With judgeBind true the full isLogin rule applies; with false, any stored record counts
        // as logged in, even one without an msisdn.
        if (judgeBind) {
            login = isLogin();
        } else {
            mUserInfo = UserInfoHelper.getUserInfoFromDao();
            login = mUserInfo != null;
        }
        return login;
    }
    /**
     * 检查是否开通VIP，jumpToLogin为true时先走需登录的检查
     */
    public Observable<Boolean> checkVip(boolean jumpToLogin) {
        // With jumpToLogin true, checkVip() is subscribed when this method is called, not when the
        // returned Observable is subscribed, so the login screen may open at once and that
        // emission is discarded.
        if (jumpToLogin) {
            checkVip().subscribe();
        }
        Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Refreshes mUserInfo. isVip(false) then reloads it again and never opens the
                // login screen; one Boolean is emitted without onCompleted.
                isLogin();
                subscriber.onNext(isVip(false));
            }
        });
        return observable;
    }
    /**
     * 是否开通彩铃
     */
    public boolean isCrbt() {
        // Reads the cached record without reloading, so it reflects the last isLogin call. The
        // ternary binds after &&, so a null record or empty ringstatus gives false; otherwise the
        // parsed value must equal 1. A non-numeric status throws NumberFormatException.
        return mUserInfo != null && !StringUtils.isEmpty(mUserInfo.getRingstatus()) ? Integer.parseInt(mUserInfo.getRingstatus()) == IS_RING_TONE : false;
    }

}
