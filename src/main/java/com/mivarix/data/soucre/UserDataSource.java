/*
 * Manages the signed-in user's data. It wraps the remote calls in UserHelper and saves their
 * results to the user DAO, to SharedPreferences and to static fields that other data sources and
 * checks read. getInstance must run before any instance method, because it stores the context
 * those methods use. Most requests are wrapped in DataSubscriber subclasses whose
 * changeFromNetResult hook acts on the network result before returning it. Config responses update
 * board and ring IDs and the carrier prefix list, and login rewrites the single stored user row.
 * The splash flow picks a list entry, downloads its bitmap and caches it in the "splash"
 * preferences; getSplashBean(CallBack) later reads it back.
 */
package com.mivarix.data.soucre;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elvishew.xlog.XLog;
import com.github.fenlaza.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivarix.common.log.WoLog;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SplashBean;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.EditInfoResult;
import com.mivarix.data.soucre.remote.resultbean.user.LoginProResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyProductResult;
import com.mivarix.data.soucre.remote.resultbean.user.SplashResult;
import com.mivarix.data.soucre.remote.resultbean.user.UserConfigResult;
import com.mivarix.data.soucre.remote.resultbean.user.UserInfoResult;
import com.mivarix.player.util.NetworkUtils;
import com.mivarix.woplayer.MainApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用户数据源
 */

public class UserDataSource {

    /**
     * Shared instance, created lazily in getInstance and never replaced afterwards.
     */
    private static UserDataSource sInstance;

    /**
     * Context used by every instance method; it is overwritten on each getInstance call, so it
     * always holds the most recent caller's context.
     */
    private static Context sContext;

    /**
     * In-memory copy of the user. isCUCC fills it lazily from UserInfoHelper, handlerUserLoginInfo
     * fills it on login, and logout clears it.
     */
    private static UserInfo sUserInfo;

    /**
     * Comma-separated phone-number prefixes from the user config response, read by isCUCCPhone; it
     * stays null until a config response arrives.
     */
    private static String sSurfixmobilecucc;

    /**
     * Clears only the in-memory copy; the DAO row is left alone, so the next isCUCC call reads it
     * back through UserInfoHelper.
     */
    public static void logout() {
        sUserInfo = null;
    }

    /**
     * 是否是联通用户
     *
     * @return true 是联通用户或者 未登录 false，非联通用户
     */
    public static boolean isCUCC() {
        // Starts as true so that a missing user, or a user with an empty number, passes the check.
        boolean result = true;
        if (sUserInfo == null) {
            sUserInfo = UserInfoHelper.getUserInfoFromDao();
        }
        // Rejects a user only when a number is present and the operator code is not "CUCC"; the
        // rejection also shows a long toast.
        if (sUserInfo != null && !TextUtils.isEmpty(sUserInfo.getMsisdn())
                && !sUserInfo.getOptcode().equals("CUCC")) {
            Toast.makeText(MainApplication.getContext(), "该功能只对联通用户开放", Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    /**
     * Double-checked locking creates the instance at most once under the class lock.
     */
    public static UserDataSource getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (UserDataSource.class) {
                if (sInstance == null)
                    sInstance = new UserDataSource();
            }
        }
        // Runs on every call, outside the lock, even after the instance exists.
        sContext = context;
        return sInstance;
    }

    /**
     * 获取配置信息
     *
     * @param callBack
     */
    public void userConfig(ICallBack<UserConfigResult> callBack, boolean isShowProgress) {
        // The anonymous DataSubscriber post-processes the network result in changeFromNetResult,
        // and its cache hook supplies no value, returning null.
        Subscriber<UserConfigResult> subscriber = new DataSubscriber<UserConfigResult, UserConfigResult>(callBack, sContext, isShowProgress) {
            @Override
            UserConfigResult changeFromNetResult(UserConfigResult userConfigResult) {
                // A status of "1" deletes the stored user through UserInfoHelper and shows the
                // server's loginmsg; sUserInfo is not cleared here.
                if (!TextUtils.isEmpty(userConfigResult.getStatus())) {
                    if (userConfigResult.getStatus().equals("1")) {
                        UserInfoHelper.deleteUserInfo();
                        Toast.makeText(sContext, userConfigResult.getLoginmsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                //铃音榜单版块ID
                if (userConfigResult.getRing_boardid() != null
                        && !TextUtils.isEmpty(userConfigResult.getRing_boardid())) {
                    BoardDataSource.setRingBoardid(userConfigResult.getRing_boardid());
                }
                //主题榜单ID
                if (userConfigResult.getRing_topic_id() != null
                        && !TextUtils.isEmpty(userConfigResult.getRing_topic_id())) {
                    RingDataSource.setsRingSubjectId(userConfigResult.getRing_topic_id());
                }
                // For example, "6" is stored as int 6 under "hour" in the "tinker" preferences; a
                // non-numeric value is logged and no value is written.
                if (!TextUtils.isEmpty(userConfigResult.getClient_tinker_hour())) {
                    try {
                        int hour = Integer.parseInt(userConfigResult.getClient_tinker_hour());
                        sContext.getSharedPreferences("tinker", Context.MODE_PRIVATE).edit().putInt("hour", hour).commit();
                    } catch (Exception e) {
                        WoLog.e(e, "热更新", "热更新周期调配异常", "");
                    }
                }
                // Runs after the ID setters above, so it reads BoardDataSource.sRingBoardId only
                // after this response has been applied.
                loadRingBoard();
                // Stores the prefix list; a null field from the server resets it to null.
                handlerUserConfigResult(userConfigResult);
                return userConfigResult;
            }

            @Override
            UserConfigResult getDataFromCache() {
                return null;
            }
        };

        // With no stored user, empty userid and msisdn are sent, so the config is still requested.
        UserInfo userInfoFromDao = UserInfoHelper.getUserInfoFromDao();
        String userid = "";
        String msisdn = "";
        if (userInfoFromDao != null) {
            userid = userInfoFromDao.userid;
            msisdn = userInfoFromDao.msisdn;
        }
        UserHelper.getInstance(sContext).userConfig(userid, msisdn, subscriber);
    }

    /**
     * Preloads the ring board list. All four callbacks are empty, so both data and errors from
     * this request are dropped.
     */
    private void loadRingBoard() {
        BoardDataSource.getInstance(sContext).getBoardContentList(BoardDataSource.sRingBoardId, new ICallBack<List<SongData>>() {
            @Override
            public void onStart(List<SongData> data) {

            }

            @Override
            public void onNext(List<SongData> data) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, true, false);
    }

    /**
     * 查询用户订购的产品
     */
    public void checkMyProducts(ICallBack<MyProductResult> callBack, boolean isShowProgress) {
        // Same pattern as userConfig; handlerUserProductResult has an empty body, so the result
        // reaches the callback unchanged.
        Subscriber<MyProductResult> subscriber = new DataSubscriber<MyProductResult, MyProductResult>(callBack, sContext, isShowProgress) {
            @Override
            MyProductResult changeFromNetResult(MyProductResult myProductResult) {
                handlerUserProductResult(myProductResult);
                return myProductResult;
            }

            @Override
            MyProductResult getDataFromCache() {
                return null;
            }
        };
        UserInfo userInfoFromDao = UserInfoHelper.getUserInfoFromDao();
        String userid = "";
        String msisdn = "";
        if (userInfoFromDao != null) {
            userid = userInfoFromDao.userid;
            msisdn = userInfoFromDao.msisdn;
        }
        // UserHelper returns an Observable here that is subscribed without subscribeOn or
        // observeOn, so the threads used depend on that Observable.
        UserHelper.getInstance(sContext).checkMyProducts(userid, msisdn).subscribe(subscriber);
    }

    private void handlerUserProductResult(MyProductResult myProductResult) {

    }

    /**
     * 获取短信验证码
     *
     * @param phoneNum
     * @param callBack
     * @param isShowProgress
     */
    public void getSmsCode(final String phoneNum, ICallBack<BaseResult> callBack, boolean isShowProgress) {
        // Pass-through subscriber: the result goes to the callback unchanged and no cached value
        // is supplied.
        Subscriber<BaseResult> subscriber = new DataSubscriber<BaseResult, BaseResult>(callBack, sContext, isShowProgress) {
            @Override
            BaseResult changeFromNetResult(BaseResult baseResult) {
                return baseResult;
            }

            @Override
            BaseResult getDataFromCache() {
                return null;
            }
        };
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // The user id is empty when no user is stored; the phone number is sent exactly as given.
        UserHelper.getInstance(sContext).getSmsCode(userInfo == null ? "" : userInfo.userid, phoneNum, subscriber);
    }


    /**
     * 更新用户的信息
     */
    public void updateUserinfo(final CallBack<UserInfo> callback, boolean isShowProgress) {
        // Pipeline: read the stored user id, fetch the remote profile, merge selected fields into
        // the stored record and update the DAO. The work runs on the io scheduler and results are
        // delivered on the main thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                UserInfo userInfoFromDao = UserInfoHelper.getUserInfoFromDao();
                if (userInfoFromDao == null) {
                    // A bare NullPointerException has a null message, so callback.onError receives
                    // null when no user is stored.
                    subscriber.onError(new NullPointerException());
                } else {
                    subscriber.onNext(userInfoFromDao.userid);
                    subscriber.onCompleted();
                }
            }
        }).flatMap(new Func1<String, Observable<UserInfoResult>>() {
            @Override
            public Observable<UserInfoResult> call(String userId) {

                return UserHelper.getInstance(MainApplication.getContext()).getUserInfo(userId);
            }
        }).map(new Func1<UserInfoResult, UserInfo>() {
            @Override
            public UserInfo call(UserInfoResult userInfoResult) {
                UserInfo userInfo = null;
                // A null result or missing base info maps to null, which onNext reports to the
                // callback as "网络异常".
                if (userInfoResult != null && userInfoResult.getUserbaseinfo() != null) {
                    UserInfoResult.UserbaseinfoEntity newUserInfo = userInfoResult.getUserbaseinfo();
                    // Reloads the DAO record rather than using sUserInfo, so the in-memory copy is
                    // not changed. Fields not set below, such as userid and headpicurl, keep their
                    // stored values.
                    userInfo = UserInfoHelper.getUserInfoFromDao();
                    userInfo.setGender(newUserInfo.getGender());
                    userInfo.setMsisdn(newUserInfo.getMsisdn());
                    userInfo.setNickname(newUserInfo.getNickname());
                    userInfo.setOptcode(newUserInfo.getOptcode());
                    userInfo.setRingstatus(newUserInfo.getRingstatus());
                    userInfo.setVipstatus(newUserInfo.getVipstatus());
                    userInfo.setOptcode(newUserInfo.getOptcode());
                    // The DAO update runs inside map, so it happens on the io scheduler.
                    MainApplication.getContext().getDaoSession().getUserInfoDao().update(userInfo);
                }
                return userInfo;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // callback is checked for null on both the error and the result path.
                if (callback != null) callback.onError(e.getMessage());
            }

            @Override
            public void onNext(UserInfo userInfo) {
                if (callback != null) {
                    if (userInfo == null) callback.onError("网络异常");
                    else callback.onResult(userInfo);
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param phoneNum
     * @param smsCode
     * @param callBack
     */
    public void loginBySmsCode(final String phoneNum, final String smsCode, ICallBack<LoginProResult> callBack, boolean isShowProgress) {
        // handlerUserLoginInfo stores the user before the result is passed on to callBack.
        Subscriber<LoginProResult> subscriber = new DataSubscriber<LoginProResult, LoginProResult>(callBack, sContext, isShowProgress) {
            @Override
            LoginProResult changeFromNetResult(LoginProResult loginResult) {
                handlerUserLoginInfo(loginResult, phoneNum);
                return loginResult;
            }

            @Override
            LoginProResult getDataFromCache() {
                return null;
            }
        };
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // The userid is empty when no user is stored; the remaining fixed arguments are passed as
        // they stand.
        Observable<LoginProResult> proResultObservable = UserHelper.getInstance(sContext).loginPro(userInfo == null ? "" : userInfo.userid, "0", phoneNum, smsCode, "", "", "");
        // The request runs on io and the subscriber, including the DAO writes in
        // handlerUserLoginInfo, receives results on the main thread.
        proResultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 处理登录的信息
     *
     * @param loginResult
     * @param phoneNum
     */
    private void handlerUserLoginInfo(LoginProResult loginResult, String phoneNum) {
        // Null base info leaves both sUserInfo and the DAO unchanged.
        LoginProResult.UserbaseinfoEntity entity = loginResult.getUserbaseinfo();
        if (entity != null) {
            // Reuses the existing in-memory object and overwrites its fields. msisdn comes from
            // the number the user typed, not from the server entity.
            if (sUserInfo == null) sUserInfo = new UserInfo();
            sUserInfo.headpicurl = entity.getHeadimg();
            sUserInfo.msisdn = phoneNum;
            sUserInfo.nickname = entity.getNickname();
            sUserInfo.optcode = entity.getOptcode();
            sUserInfo.ringstatus = entity.getRingstatus();
            sUserInfo.userid = entity.getUserid();
            sUserInfo.vipstatus = entity.getVipstatus();
            sUserInfo.birthday = entity.getBirthday();
            sUserInfo.address = entity.getAddress();
            sUserInfo.gender = entity.getGender();
            // deleteAll followed by insert leaves exactly one row, which is why readers such as
            // getUserInfoFromDao take element 0.
            MainApplication.getContext().getDaoSession().getUserInfoDao().deleteAll();
            MainApplication.getContext().getDaoSession().getUserInfoDao().insert(sUserInfo);
        }
    }

    /**
     * The DAO is read only when the Observable is subscribed, on whatever scheduler the caller
     * chooses; an empty table emits null and then completes.
     */
    public Observable<UserInfo> getUserInfoFromDao() {
        return Observable.create(new Observable.OnSubscribe<UserInfo>() {
            @Override
            public void call(Subscriber<? super UserInfo> subscriber) {
                List<UserInfo> userInfos = MainApplication.getContext().getDaoSession().getUserInfoDao()
                        .loadAll();
                if (userInfos != null && userInfos.size() > 0) {
                    subscriber.onNext(userInfos.get(0));
                } else
                    subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Overwrites the prefix list even with null, and a blank list makes isCUCCPhone accept every
     * number.
     */
    private void handlerUserConfigResult(UserConfigResult userConfigResult) {
        sSurfixmobilecucc = userConfigResult.getSurfixmobilecucc();
    }

    /**
     * Pipeline: fetch the splash list, choose one entry, obtain its bitmap, then save it. The
     * final subscriber is empty, so success and failure are both silent.
     */
    public void getSplash() {
        UserInfo userInfoFromDao = UserInfoHelper.getUserInfoFromDao();
        UserHelper.getInstance(MainApplication.getContext()).getSplash(userInfoFromDao == null ? "" : userInfoFromDao.userid)
                .map(new Func1<SplashResult, SplashResult.ListEntity>() {
                    @Override
                    public SplashResult.ListEntity call(SplashResult splashResult) {
                        SplashResult.ListEntity entity = null;
                        if (splashResult == null)
                            return null;
                        // Result code "000" with a count of 0 clears the cached splash. Returning
                        // null then makes getSplashBean(entity) emit NullPointerException, which
                        // the empty onError absorbs, so nothing new is saved.
                        if (splashResult.getResultcode().equals("000") && splashResult.getResultcount() == 0) {
                            //消息体里没有闪屏图片则停止闪屏
                            deleteSplash();
                            return null;
                        }
                        List<SplashResult.ListEntity> lists = splashResult.getList();
                        if (lists != null) {
                            // Sorts by id in descending order, for example ids 3, 7, 5 become 7,
                            // 5, 3, so higher ids are preferred in both passes below.
                            Collections.sort(lists, new Comparator<SplashResult.ListEntity>() {
                                @Override
                                public int compare(SplashResult.ListEntity o1, SplashResult.ListEntity o2) {
                                    return (int) (o2.getId() - o1.getId());
                                }
                            });
                        } else {
                            return null;
                        }
                        // First pass takes an entry whose window is open now (after begindate and
                        // before enddate, where enddate 0 means no end).
                        for (SplashResult.ListEntity data : lists) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis > data.getBegindate()
                                    && (currentTimeMillis < data.getEnddate() || data.getEnddate() == 0)) {
                                entity = data;
                                break;
                            }
                        }
                        // Second pass takes any entry not yet expired, including one that starts
                        // later, so its image can be cached ahead of time. For example, with
                        // now=100 and entries (id 7, begin 200, end 300) and (id 5, begin 50, end
                        // 80), pass one finds nothing and pass two picks id 7.
                        if (entity == null) {
                            for (SplashResult.ListEntity data : lists) {
                                long currentTimeMillis = System.currentTimeMillis();
                                if (currentTimeMillis < data.getEnddate() || data.getEnddate() == 0) {
                                    entity = data;
                                    break;
                                }
                            }
                        }
                        return entity;
                    }
                })
                .flatMap(new Func1<SplashResult.ListEntity, Observable<SplashBean>>() {
                    @Override
                    public Observable<SplashBean> call(SplashResult.ListEntity listEntity) {
                        // Subscribes on the main thread because Glide's into() must be called
                        // there; observeOn then moves saving back to io.
                        return UserDataSource.this.getSplashBean(listEntity)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(Schedulers.io());
                    }
                })
                .map(new Func1<SplashBean, Boolean>() {
                    @Override
                    public Boolean call(SplashBean splashBean) {
                        // Emits whether the save succeeded; the terminal subscriber ignores the
                        // value.
                        return savaSplashBean(splashBean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    /**
     * Clearing removes both "splashInfo" and "splashBitmap" in one synchronous commit.
     */
    private void deleteSplash() {
        SharedPreferences splash = sContext.getSharedPreferences("splash", Context.MODE_PRIVATE);
        splash.edit().clear().commit();
    }

    /**
     * Writes the info as JSON under "splashInfo" and, when a bitmap exists, a quality-100 JPEG in
     * Base64 under "splashBitmap", in one commit. With a null bitmap only the info is rewritten
     * and the previously stored image string is kept.
     */
    private boolean savaSplashBean(SplashBean splashBean) {
        boolean result = false;
        SharedPreferences splash = sContext.getSharedPreferences("splash", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            SplashBean.SplashInfo splashInfo = splashBean.info;
            String objectVal = new Gson().toJson(splashInfo);
            SharedPreferences.Editor edit = splash.edit();
            edit.putString("splashInfo", objectVal);
            if (splashBean.bitmap != null) {
                splashBean.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Base64.DEFAULT output includes line breaks; getSplashBean decodes it with the
                // same flag.
                String imageBase64 = new String(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                edit.putString("splashBitmap", imageBase64);
            }
            edit.commit();
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 推送信息，提交给后台token
     *
     * @param token
     */
    public void uploadPushToken(String token) {
        // Does nothing when no user is stored; the token is sent as the last editInfo argument and
        // the other fields are empty strings.
        UserInfo userInfoFromDao = UserInfoHelper.getUserInfoFromDao();
        if (userInfoFromDao != null)
            UserHelper.getInstance(sContext).editInfo(userInfoFromDao.userid, "", "", "", "", token)
                    .subscribe(new Subscriber<EditInfoResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged; the caller is not told.
                            WoLog.e(e, "更新炫铃异常", "更新炫铃异常");
                        }

                        @Override
                        public void onNext(EditInfoResult editInfoResult) {
                            XLog.d("uploadPushToken");
                        }
                    });
    }

    /**
     * Description:获取闪屏页图片
     */
    public void getSplashBean(CallBack<SplashBean> callBack) {
        // Reads the cached splash and emits it only if both keys exist and its time window is open
        // now.
        Observable.create(new Observable.OnSubscribe<SplashBean>() {
            @Override
            public void call(Subscriber<? super SplashBean> subscriber) {
                SharedPreferences splash = sContext.getSharedPreferences("splash", Context.MODE_PRIVATE);
                if (splash.contains("splashInfo") && splash.contains("splashBitmap")) {
                    String objectVal = splash.getString("splashInfo", null);
                    SplashBean.SplashInfo splashInfo = null;
                    Bitmap bitmap = null;
                    ByteArrayInputStream bais = null;
                    try {
                        splashInfo = new Gson().fromJson(objectVal, new TypeToken<SplashBean.SplashInfo>() {
                        }.getType());
                        long currentTimeMillis = System.currentTimeMillis();
                        // Same window rule as the first pass in getSplash: strictly after
                        // begindate and before enddate, with enddate 0 meaning open-ended.
                        if (currentTimeMillis > splashInfo.begindate
                                && (currentTimeMillis < splashInfo.enddate || splashInfo.enddate == 0)) {
                            String bitmapStr = splash.getString("splashBitmap", "");
                            // Reverses the encoding done in savaSplashBean: Base64 text to JPEG
                            // bytes to Bitmap.
                            bais = new ByteArrayInputStream(Base64.decode(bitmapStr.getBytes(), Base64.DEFAULT));
                            bitmap = BitmapFactory.decodeStream(bais);
                            SplashBean splashBean = new SplashBean(splashInfo, bitmap);
                            subscriber.onNext(splashBean);
                        } else {
                            // The return still runs the finally block, so onCompleted is called
                            // after this error.
                            subscriber.onError(new Throwable("没有合适的闪屏图片"));
                            return;
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    } finally {
                        if (bais != null) {
                            try {
                                bais.close();
                            } catch (IOException e) {
                                subscriber.onError(e);
                                e.printStackTrace();
                            }
                        }
                        subscriber.onCompleted();
                    }
                } else {
                    // Calls the callback directly on the io thread, bypassing the main-thread
                    // subscriber, and the Observable never terminates on this path.
                    callBack.onError("缓存里没有闪屏图片");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SplashBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error detail is dropped; callers always receive an empty message.
                callBack.onError("");
            }

            @Override
            public void onNext(SplashBean splashBean) {
                callBack.onResult(splashBean);
            }
        });

    }

    /**
     * Builds a SplashBean for one entry: it picks an image URL for the screen width, reuses the
     * cached image when appropriate, and otherwise downloads the image with Glide.
     */
    private Observable<SplashBean> getSplashBean(final SplashResult.ListEntity entity) {
        return Observable.create(new Observable.OnSubscribe<SplashBean>() {
            @Override
            public void call(final Subscriber<? super SplashBean> subscriber) {
                if (entity == null) {
                    // A null entity, such as one returned after an empty list, ends the stream
                    // with an error.
                    subscriber.onError(new NullPointerException());
                    subscriber.onCompleted();
                    return;
                }
                try {
                    String url = "";
                    //步骤一：获取手机的分辨率
                    DisplayMetrics dm = sContext.getResources().getDisplayMetrics();
                    // Three width tiers, each with its own order of preference: 1080 or more tries
                    // large, normal, small; 720 to 1079 tries normal, large, small; below 720
                    // tries small, normal, large. For example, a 900-pixel screen gets the normal
                    // image when one exists.
                    int widthPixels = dm.widthPixels;
                    //步骤二：根据手机的分辨率获取合适的图片
                    if (widthPixels >= 1080) {
                        //获取1080图片
                        if (!TextUtils.isEmpty(entity.getLargeimg())) {
                            url = entity.getLargeimg();
                        } else {
                            if (!TextUtils.isEmpty(entity.getNomalimg())) {
                                url = entity.getNomalimg();
                            } else {
                                if (!TextUtils.isEmpty(entity.getSmaillimg())) {
                                    url = entity.getSmaillimg();
                                }
                            }
                        }
                    } else if (widthPixels >= 720) {
                        if (!TextUtils.isEmpty(entity.getNomalimg())) {
                            url = entity.getNomalimg();
                        } else {
                            if (!TextUtils.isEmpty(entity.getLargeimg())) {
                                url = entity.getLargeimg();
                            } else {
                                if (!TextUtils.isEmpty(entity.getSmaillimg())) {
                                    url = entity.getSmaillimg();
                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(entity.getSmaillimg())) {
                            url = entity.getSmaillimg();
                        } else {
                            if (!TextUtils.isEmpty(entity.getNomalimg())) {
                                url = entity.getNomalimg();
                            } else {
                                if (!TextUtils.isEmpty(entity.getLargeimg())) {
                                    url = entity.getLargeimg();
                                }
                            }
                        }
                    }
                    // The entry exists but none of its image URLs is set.
                    if (TextUtils.isEmpty(url)) {
                        //有消息，但是图片却为空
                        subscriber.onError(new NullPointerException());
                        subscriber.onCompleted();
                        return;
                    }
                    // If the cached info already has this URL and the device is not on Wi-Fi, the
                    // bean is emitted without a bitmap. savaSplashBean then keeps the stored image
                    // instead of downloading it again.
                    SharedPreferences splash = sContext.getSharedPreferences("splash", Context.MODE_PRIVATE);
                    String objectVal = splash.getString("splashInfo", null);
                    if (!TextUtils.isEmpty(objectVal)) {
                        SplashBean.SplashInfo splashInfo = new Gson().fromJson(objectVal, new TypeToken<SplashBean.SplashInfo>() {
                        }.getType());
                        if (splashInfo != null && splashInfo.bitmapUrl != null && splashInfo.bitmapUrl.equals(url)) {
                            if (!NetworkUtils.isConnectWifi(sContext)) {
                                subscriber.onNext(new SplashBean(entity, null, url));
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }
                    final String bitmapUrl = url;
                    // Loads asynchronously; the subscriber is notified from Glide's callbacks, not
                    // from this call.
                    Glide.with(sContext).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // A failed load ends the stream with Glide's exception, which
                            // getSplash's empty onError absorbs.
                            subscriber.onError(e);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            subscriber.onNext(new SplashBean(entity, resource, bitmapUrl));
                            subscriber.onCompleted();
                        }
                    });
                } catch (Exception e) {
                    subscriber.onError(e);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * With no prefix list loaded, every number passes. A blank number fails. Otherwise a number
     * passes when it starts with any comma-separated prefix: with "130,131", "13112345678" passes
     * and "13912345678" fails. Prefixes are not trimmed.
     */
    public boolean isCUCCPhone(String msisdn) {
        boolean result = true;
        if (!StringUtils.isBlank(sSurfixmobilecucc)) {
            if (!StringUtils.isBlank(msisdn)) {
                String[] s = sSurfixmobilecucc.split(",");
                for (String s1 : s) {
                    if (msisdn.startsWith(s1)) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        }
        return result;
    }

    /**
     * 更新用户信息
     *
     * @param userConfigResult
     * @return
     */
    private UserInfo updateInfo(UserConfigResult userConfigResult) {
        // Ensures sUserInfo exists and returns it; the config argument is not read.
        if (sUserInfo == null) {
            sUserInfo = new UserInfo();
        }

        return sUserInfo;
    }

    /**
     * Returns null when no user is stored, unlike the request methods above, which substitute an
     * empty string.
     */
    public String getUserId() {
        String userId = null;
        UserInfo userInfoFromDao = UserInfoHelper.getUserInfoFromDao();
        if (userInfoFromDao != null) {
            userId = userInfoFromDao.userid;
        }
        return userId;
    }

    /**
     * Returns the stored msisdn, or null when no user is stored.
     */
    public String getUserPhoneNum() {
        String phoneNum = null;
        UserInfo userInfoFromDao = UserInfoHelper.getUserInfoFromDao();
        if (userInfoFromDao != null) {
            phoneNum = userInfoFromDao.msisdn;
        }
        return phoneNum;
    }
}
