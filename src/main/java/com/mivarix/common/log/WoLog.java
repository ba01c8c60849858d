/*
 * Sends diagnostic log lines and usage statistics to the server. upLoadLog posts one tagged
 * message at once. upLoadStatc and upLoadAgreenment build a device and account profile on an IO
 * thread and post it at once. addStatc stores events in the local LogBean table, and upLoadstatc
 * later sends every row not yet flagged as uploaded as one JSON batch, flagging the rows only
 * after a success reply. All requests share one lazily built OkHttpClient, and the screen
 * resolution string is computed once and cached for every later profile.
 */
package com.mivarix.common.log;

import android.changker.com.commoncomponent.dao.LogBean;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.github.fenlaza.util.AppUtils;
import com.github.fenlaza.util.MiscUtils;
import com.github.fenlaza.util.StringUtils;
import com.google.gson.Gson;
import com.mcxiaoke.packer.helper.PackerNg;
import com.orhanobut.logger.Logger;
import com.mivarix.common.bean.LogResult;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.woplayer.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WoLog {

    /**
     * Built on first use by getClient and reused by every Retrofit instance this class creates, so
     * connections are pooled across uploads.
     */
    private static OkHttpClient sClient;

    /**
     * Pixel size as "width*height", for example "1080*1920". It is filled by the first profile
     * upload and reused afterwards, so it keeps the orientation that was current at that moment.
     */
    private static String resolution;

    /**
     * Starts empty, so the four-argument upLoadLog leaves out the ip field until setIP stores a
     * non-empty value.
     */
    private static String curIP = "";

    /**
     * Overwrites the stored address. Passing null or an empty string makes later uploads skip the
     * ip field, because of the TextUtils.isEmpty check there.
     */
    public static void setIP(String ip) {
        WoLog.curIP = ip;
    }

    public static String getCurIP() {
        return curIP;
    }

    public static void d(Object object) {
    }

    public static void d(String message, Object... args) {
    }

    public static void d(String TAG, Object object) {
    }

    public static void d(String TAG, String message, Object... args) {
    }

    public static void e(String TAG, String message, Object... args) {
    }

    public static void e(Throwable throwable, String TAG, String message, Object... args) {
    }

    public static void i(String message, Object... args) {
    }

    public static void i(String TAG, String message, Object... args) {
    }

    public static void v(String message, Object... args) {
    }

    public static void v(String TAG, String message, Object... args) {
    }

    public static void w(String message, Object... args) {
    }

    public static void w(String TAG, String message, Object... args) {
    }

    public static void wtf(String message, Object... args) {
    }

    public static void wtf(String TAG, String message, Object... args) {
    }

    /**
     * Hands the text straight to the Logger library's JSON formatter; the XML method below does
     * the same with its XML formatter.
     */
    public static void json(String json) {
        Logger.json(json);
    }

    public static void xml(String xml) {
        Logger.xml(xml);
    }

    /**
     * Renders the full stack trace into memory and returns it as text, or null for a null
     * throwable. Closing a ByteArrayOutputStream keeps its buffer, so toString after close still
     * returns the trace.
     */
    private static String exception(Throwable t) throws IOException {
        if (t == null) return null;

        ByteArrayOutputStream s = new ByteArrayOutputStream();
        try {
            t.printStackTrace(new PrintStream(s));
        } finally {
            s.close();
        }
        return s.toString();
    }

    /**
     * Returns at once; the request runs on OkHttp's threads and its result only reaches the
     * callback. A missing phone number is sent as an empty string, and datetime is epoch
     * milliseconds written as decimal text.
     */
    public static void upLoadLog(String TAG, String logInfo) {
        // Captured as final so the anonymous callback can measure the round trip from this moment.
        final long begin = System.currentTimeMillis();
        String phoneNum = new UserDataSource().getUserPhoneNum();
        String datatime = System.currentTimeMillis() + "";

        // A LinkedHashMap keeps the fields in the order they are put.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("phone", TextUtils.isEmpty(phoneNum) ? "" : phoneNum);
        paramsMap.put("datetime", datatime);
        paramsMap.put("logInfo", logInfo);
        paramsMap.put("tag", TAG);

        // A new Retrofit is built on every call and only the client is shared. The base URL ends
        // in a slash, as Retrofit requires. The scalars converter lets the response body be read
        // as a plain String.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(android.changker.com.commoncomponent.network.NetConfig.SERVER + "/log/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(getClient())
                .build();

        ILogService logService = retrofit.create(ILogService.class);
        Call<String> call = logService.uploadLog(paramsMap);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Elapsed time from the start of this method to the response: a begin of 1000 and
                // a response at 1250 give 250 ms.
                long res = System.currentTimeMillis() - begin;
                WoLog.d("上传日记用时:" + res + "ms");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * 需要上报IP和错误信息流量类型相关的  上传日志接口
     *
     * @param TAG
     * @param logInfo
     */
    public static void upLoadLog(String TAG, String logInfo, String errorCode, String brocastLink) {
        // Builds the same four fields as the two-argument form, then adds the optional ones, so
        // both forms send identical phone, datetime, logInfo and tag values.
        final long begin = System.currentTimeMillis();
        String phoneNum = new UserDataSource().getUserPhoneNum();
        String datatime = System.currentTimeMillis() + "";

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("phone", TextUtils.isEmpty(phoneNum) ? "" : phoneNum);
        paramsMap.put("datetime", datatime);
        paramsMap.put("logInfo", logInfo);
        paramsMap.put("tag", TAG);

        // The network type name is read through the application context, so this method needs
        // MainApplication to be initialised.
        String APN = MiscUtils.getAPN(MainApplication.getContext());
        // Each optional field is added only when non-empty, so the server gets no key rather than
        // an empty value. For example, an errorCode of "" adds no errorCode entry.
        if (!TextUtils.isEmpty(curIP)) {
            paramsMap.put("ip", curIP);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            paramsMap.put("errorCode", errorCode);
        }
        if (!TextUtils.isEmpty(brocastLink)) {
            paramsMap.put("brocastLink", brocastLink);
        }
        if (!TextUtils.isEmpty(APN)) {
            paramsMap.put("webType", APN);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(android.changker.com.commoncomponent.network.NetConfig.SERVER + "/log/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(getClient())
                .build();

        ILogService logService = retrofit.create(ILogService.class);
        Call<String> call = logService.uploadLog(paramsMap);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                long res = System.currentTimeMillis() - begin;
                WoLog.d("上传日记用时:" + res + "ms");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * @param visitpagecode 访问页入口(第一个页面),String
     * @param gatemodel     此操作涉及到的功能块,String
     * @param operate       累计操作key(第一个模块),String
     * @param contentid     歌曲名字 和歌手同时存在
     * @param nameid        歌手名字
     * @param gatepagecode  入口页面
     */
    public static void upLoadStatc(@NonNull Context context, @NonNull String visitpagecode, @NonNull String gatemodel, @NonNull String operate, String gatepagecode, String contentid, String nameid, String refer) {
        // The arguments are bundled into one object so that a single value can travel through
        // Observable.just to the IO thread.
        Params params = new Params();
        params.context = context;
        params.pagecode = visitpagecode;
        params.model = gatemodel;
        params.operate = operate;
        params.contentid = contentid;
        params.nameid = nameid;
        params.gatepagecode = gatepagecode;
        params.refer = refer;
        // Both subscribeOn and observeOn use the io scheduler, so the reflection, database read
        // and telephony queries below run off the caller's thread. The second Action1 logs
        // anything those steps throw.
        Observable.just(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Params>() {
                    @Override
                    public void call(Params params) {
                        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
                        // The channel comes from PackerNg for this context and is left out when
                        // blank.
                        String client_id = PackerNg.getChannel(params.context); //渠道
                        if (!StringUtils.isBlank(client_id)) {
                            paramsMap.put("channel_id", client_id);
                        }
                        paramsMap.put("portal", "示例客户端");
                        paramsMap.put("clienttime", String.valueOf(System.currentTimeMillis()));

                        // Only the first profile upload queries the display; later ones reuse the
                        // cached string.
                        if (resolution == null) {
                            resolution = getResolution(params.context);
                        }
                        paramsMap.put("resolution", resolution);

                        String serialnum = "";
                        // Reaches the hidden SystemProperties.get(key, default) through
                        // reflection. An absent property gives "unknown", and any exception leaves
                        // serialnum empty, so the imei field is still sent.
                        try {
                            Class<?> c = Class.forName("android.os.SystemProperties");
                            Method get = c.getMethod("get", String.class, String.class);
                            serialnum = (String) (get.invoke(c, "ro.serialno", "unknown"));
                        } catch (Exception ignored) {

                        }
                        //获取系统属性 为串号 ro.serialno的值
                        String imei = MiscUtils.getIMEI(params.context) + serialnum;
                        // The imsi is put into the map even when it is null or empty.
                        String imsi = MiscUtils.getIMSI(params.context);
                        String os = "Android";
                        String verCode = AppUtils.getVerCode(params.context) + "";
                        // Joins the build fields with '$', for example "brandA$modelB$ANDROID$9"
                        // for brand brandA, model modelB and release 9.
                        String ua = Build.BRAND + "$" + Build.MODEL + "$ANDROID$" + Build.VERSION.RELEASE;

                        paramsMap.put("imei", imei);
                        paramsMap.put("imsi", imsi);
                        paramsMap.put("os", os);
                        paramsMap.put("client_version", verCode);
                        paramsMap.put("UA", ua);

                        // Account fields are added only when a stored user exists. A null msisdn
                        // becomes "". Login type "1", "2" or "3" decides which account key gets
                        // the openid, and any other value adds none of them.
                        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                        if (userInfo != null) {
                            String phone = userInfo.getMsisdn();
                            paramsMap.put("phone", phone == null ? "" : phone);
                            String loginType = userInfo.getType();
                            if (!StringUtils.isBlank(loginType)) {
                                if (loginType.equals("1")) {
                                    paramsMap.put("wx_account", userInfo.getOpenid());
                                } else if (loginType.equals("2")) {
                                    paramsMap.put("qq_account", userInfo.getOpenid());
                                } else if (loginType.equals("3")) {
                                    paramsMap.put("wb_account", userInfo.getOpenid());
                                }
                            }
                        }

                        // The four optional arguments are each sent only when not blank, so the
                        // two-argument convenience path never sends gatepagecode or refer.
                        if (!StringUtils.isBlank(params.contentid)) {
                            paramsMap.put("contentid", params.contentid);
                        }

                        if (!StringUtils.isBlank(params.nameid)) {
                            paramsMap.put("nameid", params.nameid);
                        }

                        if (!StringUtils.isBlank(params.gatepagecode)) {
                            paramsMap.put("gatepagecode", params.gatepagecode);
                        }

                        if (!StringUtils.isBlank(params.refer)) {
                            paramsMap.put("refer", params.refer);
                        }

                        // The three required arguments are put last and always, without a blank
                        // check.
                        paramsMap.put("visitpagecode", params.pagecode);
                        paramsMap.put("gatemodel", params.model);
                        paramsMap.put("operate", params.operate);

                        // Statistics go to the stationmaster base path, not the log path used by
                        // upLoadLog.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(android.changker.com.commoncomponent.network.NetConfig.SERVER + "/stationmaster/")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .client(getClient())
                                .build();

                        ILogService logService = retrofit.create(ILogService.class);
                        Call<String> call = logService.uploadStatc(paramsMap);
                        // The request is enqueued from inside the IO callback and runs on OkHttp's
                        // threads. Only the HTTP status code is logged, and the body is not read.
                        call.enqueue(new retrofit2.Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Log.d("upLoadStatc", "onResponse:" + response.code());
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Log.w("upLoadStatc", t);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Receives exceptions thrown while the profile was being built, before any
                        // request was made.
                        Log.w("upLoadStatc", throwable);
                    }
                });
    }

    /**
     * Passes null for gatepagecode and refer, so those keys are left out of the request.
     */
    public static void upLoadStatc(@NonNull Context context, @NonNull String visitpagecode, @NonNull String gatemodel, @NonNull String operate, String contentid, String nameid) {
        upLoadStatc(context, visitpagecode, gatemodel, operate, null, contentid, nameid, null);
    }

    /**
     * Sends a fixed signing event. The phone sent is the given argument rather than the stored
     * account's msisdn, and all device fields come from the application context instead of a
     * caller-supplied one.
     */
    public static void upLoadAgreenment(@NonNull String phone) {
        // No error action is given to subscribe, so under RxJava 1 an exception in the profile
        // building goes to its OnErrorNotImplemented path instead of being logged here.
        Observable.just(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
                        String client_id = PackerNg.getChannel(MainApplication.getContext()); //渠道
                        if (!StringUtils.isBlank(client_id)) {
                            paramsMap.put("channel_id", client_id);
                        }
                        paramsMap.put("portal", "Android");
                        paramsMap.put("clienttime", String.valueOf(System.currentTimeMillis()));

                        if (resolution == null) {
                            resolution = getResolution(MainApplication.getContext());
                        }

                        paramsMap.put("resolution", resolution);

                        String serialnum = "";
                        try {
                            Class<?> c = Class.forName("android.os.SystemProperties");
                            Method get = c.getMethod("get", String.class, String.class);
                            serialnum = (String) (get.invoke(c, "ro.serialno", "unknown"));
                        } catch (Exception ignored) {

                        }
                        //获取系统属性 为串号 ro.serialno的值
                        String imei = MiscUtils.getIMEI(MainApplication.getContext()) + serialnum;
                        String imsi = MiscUtils.getIMSI(MainApplication.getContext());
                        String os = "Android";
                        String verCode = AppUtils.getVerCode(MainApplication.getContext()) + "";
                        String ua = Build.BRAND + "$" + Build.MODEL + "$ANDROID$" + Build.VERSION.RELEASE;

                        paramsMap.put("imei", imei);
                        paramsMap.put("imsi", imsi);
                        paramsMap.put("os", os);
                        paramsMap.put("client_version", verCode);
                        paramsMap.put("UA", ua);
                        // The phone is taken from the argument; the user record below only
                        // supplies the third-party account id.
                        paramsMap.put("phone", s);

                        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                        if (userInfo != null) {
                            String loginType = userInfo.getType();
                            if (!StringUtils.isBlank(loginType)) {
                                if (loginType.equals("1")) {
                                    paramsMap.put("wx_account", userInfo.getOpenid());
                                } else if (loginType.equals("2")) {
                                    paramsMap.put("qq_account", userInfo.getOpenid());
                                } else if (loginType.equals("3")) {
                                    paramsMap.put("wb_account", userInfo.getOpenid());
                                }
                            }
                        }

                        // These constant values set this event apart from the ones sent through
                        // upLoadStatc.
                        paramsMap.put("visitpagecode", "dz_hetong");
                        paramsMap.put("gatemodel", "dz_sign");
                        paramsMap.put("operate", "1");

                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(android.changker.com.commoncomponent.network.NetConfig.SERVER + "/stationmaster/")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .client(getClient())
                                .build();

                        ILogService logService = retrofit.create(ILogService.class);
                        Call<String> call = logService.uploadStatc(paramsMap);
                        call.enqueue(new retrofit2.Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Log.d("upLoadStatc", "onResponse:" + response.code());
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Log.w("upLoadStatc", t);
                            }
                        });

                    }
                });
    }

    /**
     * Stores the event locally instead of sending it, and upLoadstatc sends it later. The insert
     * runs on the io scheduler; the returned row id reaches onNext on the main thread and is
     * ignored there.
     */
    public static void addStatc(@NonNull final String visitpagecode, @NonNull final String gatemodel, @NonNull final String operate, final String songlistid, final String contentid, final String nameid, final String gatepagecode) {
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                // An OnSubscribe must emit by itself; here it emits exactly one value and then
                // completes.
                subscriber.onStart();
                LogBean logBean = LogBean.create(visitpagecode, gatemodel, operate, songlistid, contentid, nameid, gatepagecode);
                long res = MainApplication.getContext().getDaoSession().getLogBeanDao().insert(logBean);
                subscriber.onNext(res);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Insert failures are passed to WoLog.e with the exception and its message.
                WoLog.e(e, "addStatcError", e.getMessage());
            }

            @Override
            public void onNext(Long aLong) {
            }
        });

    }

    /**
     * Same as the overload above, but calls the six-argument LogBean.create, which has no
     * gatepagecode.
     */
    public static void addStatc(@NonNull final String visitpagecode, @NonNull final String gatemodel, @NonNull final String operate, final String songlistid, final String contentid, final String nameid) {
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                subscriber.onStart();
                LogBean logBean = LogBean.create(visitpagecode, gatemodel, operate, songlistid, contentid, nameid);
                long res = MainApplication.getContext().getDaoSession().getLogBeanDao().insert(logBean);
                subscriber.onNext(res);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                WoLog.e(e, "addStatcError", e.getMessage());
            }

            @Override
            public void onNext(Long aLong) {
            }
        });

    }

    /**
     * Reads every stored event, keeps the ones not yet uploaded, posts them as one JSON array, and
     * flags them only when the server replies with err_code "0". Rows from a failed or rejected
     * upload stay unflagged and are sent again on the next call.
     */
    public static void upLoadstatc() {
        // Carries the exact list that was serialised from the map step to onNext, so that the
        // flags are set on the same rows that were sent.
        final AtomicReference<List<LogBean>> batch = new AtomicReference<>();
        Observable.create(new Observable.OnSubscribe<List<LogBean>>() {
            @Override
            public void call(Subscriber<? super List<LogBean>> subscriber) {
                subscriber.onStart();
                // loadAll returns rows that were already uploaded too; the filter below drops
                // them.
                List<LogBean> logBeens = MainApplication.getContext().getDaoSession().getLogBeanDao().loadAll();
                subscriber.onNext(logBeens);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<List<LogBean>, Observable<LogBean>>() {
                    @Override
                    public Observable<LogBean> call(List<LogBean> logBeens) {
                        Log.d("Wolog", "begin check logs,size:" + logBeens.size());
                        // Emits each row on its own so the flag filter can test them one by one
                        // before toList gathers them again.
                        return Observable.from(logBeens);
                    }
                })
                .filter(new Func1<LogBean, Boolean>() {
                    @Override
                    public Boolean call(LogBean logBean) {
                        // Keeps only rows whose uploadFlag is still false.
                        return !logBean.uploadFlag;
                    }
                })
                .toList()
                .filter(new Func1<List<LogBean>, Boolean>() {
                    @Override
                    public Boolean call(List<LogBean> logBeens) {
                        Log.d("Wolog", "new logs,size:" + logBeens.size());
                        // toList emits a list even when no row passed the filter, so this check
                        // stops the chain with no request. For example, ten rows that are all
                        // flagged give an empty list and nothing is sent.
                        return !(logBeens == null || logBeens.size() == 0);
                    }
                })
                .map(new Func1<List<LogBean>, String>() {
                    @Override
                    public String call(List<LogBean> logBeens) {

                        // Stored before the request starts, so onNext can read it when the reply
                        // arrives.
                        batch.set(logBeens);

                        // The whole batch goes as one JSON array string, with every LogBean field
                        // Gson can see.
                        return new Gson().toJson(logBeens);
                    }
                })
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String logs) {

                        Log.d("Wolog", "begin upload,size:" + batch.get().size());

                        // The RxJava call adapter makes batchStatclient return an Observable,
                        // which flatMap subscribes to on the io thread.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(android.changker.com.commoncomponent.network.NetConfig.SERVER + "/stationmaster/")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                .client(getClient())
                                .build();

                        ILogService logService = retrofit.create(ILogService.class);
                        return logService.batchStatclient(logs);
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w("Wolog", e);
                    }

                    @Override
                    public void onNext(String s) {

                        // The reply body is parsed as JSON into LogResult. Any err_code other than
                        // "0" leaves every row in the batch unflagged.
                        LogResult logResult = new Gson().fromJson(s, LogResult.class);

                        Log.d("Wolog", "logResult code:" + logResult.getErr_code());
                        Log.d("Wolog", "logResult msg:" + logResult.getMsg());
                        if (logResult.getErr_code().equals("0")) {

                            Log.d("Wolog", "upload success,size:" + batch.get().size());

                            // The flags are set on the in-memory objects first, then updateInTx
                            // writes all of them in one transaction.
                            for (LogBean logBean : batch.get()) {
                                logBean.uploadFlag = true;
                            }
                            MainApplication.getContext().getDaoSession().getLogBeanDao().updateInTx(batch.get());
                        }
                    }
                });
    }

    /**
     * The client is created on the first call and returned unchanged afterwards. The interceptor
     * is added at level NONE, so it records neither requests nor responses.
     */
    private static OkHttpClient getClient() {
        if (sClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            //设定日志级别 NONE表示不记录请求和响应数据
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            sClient = new OkHttpClient.Builder().addInterceptor(logging).build();
        }
        return sClient;
    }

    /**
     * Joins the current display width and height with '*': 1080 by 1920 pixels gives "1080*1920".
     */
    private static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Holds the upLoadStatc arguments across the hop to the IO thread; the context is used there
     * to read the channel, display size and device ids.
     */
    private static class Params {
        String pagecode;
        String model;
        String operate;
        String contentid;
        String nameid;
        String gatepagecode;
        String refer;
        Context context;
    }
}
