/*
 * Wraps the app's backend calls in one lazily created singleton. Each method fills an ordered
 * LinkedHashMap of form fields, adds appid, computes validatecode from that map through
 * NetConfigUtils, adds it, and sends the request. Before most EasyHttp requests, secretHeaders
 * puts a fresh timestamp, sign and nonce into EasyHttp's shared common headers. Results reach the
 * caller either through a SimpleCallBack, driven by the private post helpers or by inline
 * subscribers, or as an Observable the caller subscribes to. Raw response strings are parsed with
 * Gson into the requested bean. A few calls go through Retrofit and ISongBoardService instead, or
 * send a JSON body through newPost.
 */
package android.changker.com.commoncomponent.network;

import android.changker.com.commoncomponent.base.BaseApplication;
import android.changker.com.commoncomponent.base.BaseResult;
import android.changker.com.commoncomponent.bean.AlbumInfoResult;
import android.changker.com.commoncomponent.bean.AlbumList;
import android.changker.com.commoncomponent.bean.BannerList;
import android.changker.com.commoncomponent.bean.BoardContentListResult;
import android.changker.com.commoncomponent.bean.BoardList50Result;
import android.changker.com.commoncomponent.bean.CasualSongListResult;
import android.changker.com.commoncomponent.bean.CategoryContentListResult;
import android.changker.com.commoncomponent.bean.Categorys;
import android.changker.com.commoncomponent.bean.CheckCuccResult;
import android.changker.com.commoncomponent.bean.CheckFavBean;
import android.changker.com.commoncomponent.bean.CheckIpResult;
import android.changker.com.commoncomponent.bean.CheckVersionResult;
import android.changker.com.commoncomponent.bean.CheckVipResult;
import android.changker.com.commoncomponent.bean.CheckVolteResult;
import android.changker.com.commoncomponent.bean.ConfirmResult;
import android.changker.com.commoncomponent.bean.DigitalAlbumList;
import android.changker.com.commoncomponent.bean.DynamicSongBoardList;
import android.changker.com.commoncomponent.bean.FavSong;
import android.changker.com.commoncomponent.bean.GuessLike;
import android.changker.com.commoncomponent.bean.GuessLikePagination;
import android.changker.com.commoncomponent.bean.HomePicture;
import android.changker.com.commoncomponent.bean.HotSingerList;
import android.changker.com.commoncomponent.bean.HotSongList;
import android.changker.com.commoncomponent.bean.MusicScene;
import android.changker.com.commoncomponent.bean.MyFavListResult;
import android.changker.com.commoncomponent.bean.NewCommonResult;
import android.changker.com.commoncomponent.bean.NewDownloadInfo;
import android.changker.com.commoncomponent.bean.QuatypeList;
import android.changker.com.commoncomponent.bean.RandSongBoard;
import android.changker.com.commoncomponent.bean.RecommendInfo;
import android.changker.com.commoncomponent.bean.RecommendList;
import android.changker.com.commoncomponent.bean.ShareMsgResult;
import android.changker.com.commoncomponent.bean.SongBoardInfoResult;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.bean.SongDetailsResult;
import android.changker.com.commoncomponent.bean.Songboardtypes;
import android.changker.com.commoncomponent.bean.SplashData;
import android.changker.com.commoncomponent.bean.SuggestBean;
import android.changker.com.commoncomponent.bean.UserConfigResult;
import android.changker.com.commoncomponent.bean.UserVideoRingResult;
import android.changker.com.commoncomponent.bean.VideoBannerList;
import android.changker.com.commoncomponent.bean.VideoClassResult;
import android.changker.com.commoncomponent.bean.VideoListResult;
import android.changker.com.commoncomponent.bean.VideoTopicDetailsResult;
import android.changker.com.commoncomponent.bean.VipResult;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.changker.com.commoncomponent.enums.FavoriteObjectType;
import android.changker.com.commoncomponent.enums.FavoriteOperateType;
import android.changker.com.commoncomponent.enums.ResourceType;
import android.changker.com.commoncomponent.utils.DeviceToken;
import android.changker.com.commoncomponent.utils.MD5;
import android.changker.com.commoncomponent.utils.NetConfigUtils;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.github.fenlaza.util.AppUtils;
import com.github.fenlaza.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.CkBaseResult;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.subsciber.ProgressSubscriber;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.security.SecureRandom;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no per-request state. The only fields are the singleton reference and the random source
 * for nonces, so one instance can serve every caller. Each method builds its own parameter map and
 * subscriber.
 */
public class ApiNewService {
    /**
     * volatile is what makes the double-checked locking in getSingleton correct. Without it,
     * another thread could see a non-null reference before the constructor's writes are visible to
     * it.
     */
    private volatile static ApiNewService singleton = null;
    /**
     * Shared by every secretHeaders call. It adds an unpredictable part to each nonce, so two
     * requests signed with the same timestamp still get different nonce values.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Kept private so getSingleton is the only way to obtain an instance.
     */
    private ApiNewService() {

    }

    /**
     * Double-checked locking. The outer null check skips the lock once the instance exists. The
     * inner check, made under the class lock, stops two threads that both passed the outer check
     * from each creating an instance.
     */
    public static ApiNewService getSingleton() {
        if (singleton == null) {
            synchronized (ApiNewService.class) {
                if (singleton == null) {
                    singleton = new ApiNewService();
                }
            }
        }
        return singleton;
    }

    /**
     * 初始化配置
     *
     * @param userid
     * @param msisdn
     * @param callBack
     */
    public void userConfig(String userid, String msisdn, SimpleCallBack<UserConfigResult> callBack) {
        // msisdn is added only when it is not blank, so an anonymous config request carries just
        // the appid and validatecode that post adds. The result is parsed into UserConfigResult
        // and delivered on callBack.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (!StringUtils.isBlank(msisdn)) {
            paramsMap.put("msisdn", msisdn);
        }
        post(NetConfig.CONFIG, paramsMap, UserConfigResult.class, callBack);
    }

    public void checkIp(SimpleCallBack<CheckIpResult> callBack) {

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

        post(NetConfig.BASE_HOST.replace("https", "http") + NetConfig.CHECK_IP, paramsMap, CheckIpResult.class, callBack);
    }

    /**
     * 彩铃专辑详情
     *
     * @param userid
     * @param albumid
     * @param pagecount
     * @param pagenum
     * @param callBack
     */
    public void getAlbumInfo(String userid, @NonNull String albumid, @NonNull String pagecount, @NonNull String pagenum, SimpleCallBack<AlbumInfoResult> callBack) {
        // The three fields are put in a fixed order: albumid, pagecount, pagenum. LinkedHashMap
        // keeps insertion order, so getValidatecodeString sees the keys in this sequence, followed
        // by the appid that post appends.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("albumid", albumid);
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);

        post(NetConfig.GET_ALBUM_INFO, paramsMap, AlbumInfoResult.class, callBack);

    }

    /**
     * 榜单内容
     *
     * @param bustype
     * @param boardid
     * @param pagecount
     * @param pagenum
     * @param callBack
     */
    public void getBoardContentList(String bustype, @NonNull String boardid, @NonNull String pagecount, @NonNull String pagenum, SimpleCallBack<BoardContentListResult> callBack) {
        // boardid goes in first. bustype is skipped when blank, so a null or whitespace bustype
        // changes which keys get signed, not just their values. Paging fields follow, and post
        // appends appid and validatecode.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("boardid", boardid);
        if (!StringUtils.isBlank(bustype)) {
            paramsMap.put("bustype", bustype);
        }
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);

        post(NetConfig.GET_BOARD_CONTENT_LIST, paramsMap, BoardContentListResult.class, callBack);
    }

    /**
     * 榜单列表
     *
     * @param userid
     * @param callBack
     */
    public void getBoardList(String userid, SimpleCallBack<BoardList50Result> callBack) {
        // The request carries the fixed province code from NetConfig.PROVCODE rather than any
        // caller value.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("provcode", NetConfig.PROVCODE);

        post(NetConfig.GET_BOARD_LIST, paramsMap, BoardList50Result.class, callBack);
    }

    /**
     * 音乐期刊和主题榜单内容
     *
     * @param categorysId 类型Id
     * @param pagecount   个数
     * @param pagenum     页码
     * @param orderType   排序方式
     * @param callBack
     */
    public void getCategoryContentList(@NonNull String categorysId, @NonNull String pagecount, @NonNull String pagenum, String orderType, final SimpleCallBack<CategoryContentListResult> callBack) {
        // Unlike the EasyHttp paths, this call signs the map itself. ordertype is put even when
        // null. pagenum and pagecount are skipped when blank, despite their @NonNull markers.
        // appid must be added before getValidatecodeString runs, so it is part of the signed
        // input. validatecode is added last.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("ordertype", orderType);
        paramsMap.put("id", categorysId);
        if (!StringUtils.isBlank(pagenum)) {
            paramsMap.put("pagenum", pagenum);
        }
        if (!StringUtils.isBlank(pagecount)) {
            paramsMap.put("pagecount", pagecount);
        }
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        // A new Retrofit instance is built on every call, with a Gson converter and an RxJava 1
        // call adapter. That is why this method subscribes with an rx.Observer rather than the
        // io.reactivex types used elsewhere. This path does not call secretHeaders.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(NetConfig.BASE_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ISongBoardService boardService = retrofit.create(ISongBoardService.class);
        // subscribeOn(io) runs the network work off the main thread. observeOn(mainThread)
        // delivers onNext and onError on the Android main thread, so the callback may touch views
        // directly.
        boardService.getCategorysContentList(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CategoryContentListResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure that is not already an ApiException, such as an IO or parse error,
                // is converted by ApiException.handleException. callBack.onError therefore
                // receives a single exception type.
                callBack.onError(e instanceof ApiException ? (ApiException) e : ApiException.handleException(e));
            }

            @Override
            public void onNext(CategoryContentListResult categoryContentListResult) {
                callBack.onSuccess(categoryContentListResult);
            }
        });
    }

    /**
     * 获取类型列表
     *
     * @param callBack
     */
    public void getCategoryList(final SimpleCallBack<Categorys> callBack) {
        // Signs a map holding only appid and sends it through the same per-call Retrofit setup as
        // getCategoryContentList. The parsed Categorys object is delivered on the main thread.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(NetConfig.BASE_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ISongBoardService boardService = retrofit.create(ISongBoardService.class);
        boardService.getAllCategorys(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Categorys>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Non-ApiException errors are wrapped so the callback only has to handle
                // ApiException.
                callBack.onError(e instanceof ApiException ? (ApiException) e : ApiException.handleException(e));
            }

            @Override
            public void onNext(Categorys categorys) {
                callBack.onSuccess(categorys);
            }
        });
    }

    /**
     * msisdn and appid are both part of the validatecode input. The request goes to a v3 login
     * path, and the caller picks the bean type through tClass for EasyHttp to parse into.
     */
    public <T> Observable<T> sendSmsCode(@NonNull String phone, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", phone);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        // addCommonHeaders writes into the shared EasyHttp instance rather than this request
        // alone. The fresh timestamp, sign and nonce from secretHeaders therefore also apply to
        // later requests until the next call replaces them.
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v3/login/getsmscode.do").params(params).execute(tClass);
    }

    /**
     * Returns null when no user is stored, so callers must null-check before subscribing.
     */
    public Observable<String> logout() {
        final UserInfo userInfo = UserInfoAccessor.Companion.getInstance().getUserInfo();
        if (userInfo != null) {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            // A non-empty type other than "0" marks an account identified by openid, and both
            // openid and that type are sent. Otherwise, including a null or empty type, msisdn is
            // sent with type forced to "0". For example, type "2" sends openid plus type "2",
            // while type "" sends msisdn plus type "0".
            if (!TextUtils.isEmpty(userInfo.type) && !userInfo.type.equals("0")) {
                paramsMap.put("openid", userInfo.openid);
                paramsMap.put("type", userInfo.type);
            } else {
                paramsMap.put("msisdn", userInfo.msisdn);
                paramsMap.put("type", "0");
            }
            paramsMap.put("appid", NetConfig.APPID);
            String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
            paramsMap.put("validatecode", validatecode);
            HttpParams params = new HttpParams();
            params.put(paramsMap);
            EasyHttp.getInstance().addCommonHeaders(secretHeaders());
            // The raw response string is returned unparsed. Interpreting it is left to the caller.
            return EasyHttp.post("v3/login/logout.do").params(params).execute(String.class);
        } else {
            return null;
        }
    }

    /**
     * Returns null when no user is stored. Otherwise the request identifies the account only by
     * its stored userid, and the raw response string is returned.
     */
    public Observable<String> cancelUser() {
        final UserInfo userInfo = UserInfoAccessor.Companion.getInstance().getUserInfo();
        if (userInfo != null) {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("userid", userInfo.userid);
            paramsMap.put("appid", NetConfig.APPID);
            String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
            paramsMap.put("validatecode", validatecode);
            HttpParams params = new HttpParams();
            params.put(paramsMap);
            EasyHttp.getInstance().addCommonHeaders(secretHeaders());
            return EasyHttp.post("v5/my/cancel.do").params(params).execute(String.class);
        } else {
            return null;
        }
    }

    /**
     * Carries no user fields of its own, only the signed appid. The response is parsed into the
     * caller-chosen tClass.
     */
    public <T> Observable<T> getOrderAlbums(Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/album/myalbums.do").params(params).execute(tClass);
    }

    /**
     * pagenum is put before pagecount here. This is the reverse of most other paged calls in this
     * class, and the order is what getValidatecodeString iterates over.
     */
    public <T> Observable<T> getUserMessage(@NonNull String pagecount, @NonNull String pagenum, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/my/msg.do").params(params).execute(tClass);
    }

    /**
     * Uses getPlatformValidatecodeString rather than getValidatecodeString, and posts to an
     * absolute URL under NetConfig.BASE_ORDER_HOST instead of a path relative to the default host.
     * Only the authorization code and appid are signed.
     */
    public <T> Observable<T> getWechatLoginInfo(@NonNull String code, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("code", code);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getPlatformValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post(NetConfig.BASE_ORDER_HOST + "wowebapp/wx/getuserinfo.do").params(params).execute(tClass);
    }

    /**
     * objtype is fixed at "1", which the myFavsList documentation lists as songs.
     * getUserFavSingers uses "4" and getUserFavSets takes the type from the caller, all against
     * the same favs endpoint.
     */
    public <T> Observable<T> getUserFavSongs(@NonNull String pagecount, @NonNull String pagenum, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("objtype", "1");
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/my/favs.do").params(params).execute(tClass);
    }

    /**
     * objtype "4" selects singers, per the type list documented on myFavsList. Paging fields and
     * the signing steps match getUserFavSongs.
     */
    public <T> Observable<T> getUserFavSingers(@NonNull String pagecount, @NonNull String pagenum, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("objtype", "4");
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/my/favs.do").params(params).execute(tClass);
    }

    /**
     * The caller supplies objtype, so this single method covers any of the favourite kinds listed
     * for myFavsList, for example "2" or "3".
     */
    public <T> Observable<T> getUserFavSets(@NonNull String type, @NonNull String pagecount, @NonNull String pagenum, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("objtype", type);
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/my/favs.do").params(params).execute(tClass);
    }

    /**
     * Only type, msisdn, openid and appid feed getValidatecodeString. code, nickname, headimg and
     * deviceToken are added after validatecode, so they are not part of its input. Each optional
     * field is left out entirely when blank rather than sent empty.
     */
    public <T> Observable<T> login(@NonNull String type, String msisdn, String code, String openid, String nickname, String headimg, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        if (!StringUtils.isBlank(msisdn)) {
            paramsMap.put("msisdn", msisdn);
        }
        if (!StringUtils.isBlank(openid)) {
            paramsMap.put("openid", openid);
        }
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        if (!StringUtils.isBlank(code)) {
            paramsMap.put("code", code);
        }
        if (!StringUtils.isBlank(nickname)) {
            paramsMap.put("nickname", nickname);
        }
        if (!StringUtils.isBlank(headimg)) {
            paramsMap.put("headimg", headimg);
        }
        // The device token is attached only when DeviceToken.getToken returns a non-empty string.
        // A device without a token logs in without that field.
        String deviceToken = DeviceToken.getToken();
        if (!TextUtils.isEmpty(deviceToken)) {
            paramsMap.put("deviceToken", deviceToken);
        }
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/login/login.do").params(params).execute(tClass);
    }

    /**
     * accessToken and appid are signed. deviceToken is appended after validatecode and only when
     * non-empty, the same as in login.
     */
    public <T> Observable<T> quickLogin(@NonNull String accessToken, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("accessToken", accessToken);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        String deviceToken = DeviceToken.getToken();
        if (!TextUtils.isEmpty(deviceToken)) {
            paramsMap.put("deviceToken", deviceToken);
        }
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/login/quicklogin.do").params(params).execute(tClass);
    }

    /**
     * All four fields are required and go in the order type, openid, msisdn, code. All of them,
     * together with appid, are covered by validatecode.
     */
    public <T> Observable<T> bindPhone(@NonNull String type, @NonNull String msisdn, @NonNull String code, @NonNull String openid, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("openid", openid);
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("code", code);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/login/msisdnbind.do").params(params).execute(tClass);
    }

    /**
     * from is fixed at "0" and signed together with type, contact and adviceinfo.
     */
    public <T> Observable<T> feedback(@NonNull String type, @NonNull String contact, @NonNull String adviceinfo, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("contact", contact);
        paramsMap.put("adviceinfo", adviceinfo);
        paramsMap.put("from", "0");
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/client/feedback.do").params(params).execute(tClass);
    }

    /**
     * Requests the raw string and parses it in map. If Gson throws, RxJava reports the exception
     * through the subscriber's onError rather than crashing the calling thread.
     */
    public Observable<SplashData> getSplash() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/splash/info.do").params(params).execute(String.class).map(new Function<String, SplashData>() {
            @Override
            public SplashData apply(@NonNull String s) throws Exception {
                return new Gson().fromJson(s, SplashData.class);
            }
        });
    }

    /**
     * Sends the given userid as-is. It does not fall back to the stored user, so a null userid is
     * put into the map as null.
     */
    public <T> Observable<T> getUserInfo(String userid, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("userid", userid);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/uc/getuserinfo.do").params(params).execute(tClass);
    }


    /**
     * type and id are both required and signed in that order. The response is parsed into the
     * caller's tClass.
     */
    public <T> Observable<T> msgOper(@NonNull String type, @NonNull String id, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("id", id);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/my/msgoper.do").params(params).execute(tClass);
    }

    /**
     * 查询是否是收藏
     *
     * @param objtype
     * @param objid
     * @param tClass
     * @param <T>
     * @return
     */
    public <T> Observable<T> checkFav(@NonNull String objtype, @NonNull String objid, Class<T> tClass) {
        // Same endpoint as checkFavState. This variant returns an Observable of the caller's type,
        // while checkFavState takes enum types and delivers CheckFavBean through a callback.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("objtype", objtype);
        paramsMap.put("objid", objid);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/my/checkfav.do").params(params).execute(tClass);
    }

    /**
     * needpic is optional and is left out of both the request and its validatecode when blank. The
     * request goes to a v3 ring path.
     */
    public <T> Observable<T> getUserRings(@NonNull String msisdn, String needpic, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        if (!StringUtils.isBlank(needpic)) {
            paramsMap.put("needpic", needpic);
        }
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v3/ring/myrings.do").params(params).execute(tClass);
    }

    /**
     * Falls back to an empty userid when nobody is stored, so the key is always present and
     * signed. The Observable post helper adds appid and validatecode.
     */
    public Observable<VipResult> getVipInfo() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        UserInfo userInfo = UserInfoAccessor.Companion.getInstance().getUserInfo();
        String userid = (userInfo != null) ? userInfo.userid : "";
        paramsMap.put("userid", userid);
        return post(NetConfig.BASE_HOST + "v5/uc/getmemberinfo.do", paramsMap, VipResult.class);
    }


    /**
     * 视频铃音 彩铃设置
     */
    public Observable<BaseResult> orderVideoRing(String msisdn, @NonNull final String ringId, final int flag, @Nullable String freeFlag) {
        // flag is turned into text with string concatenation, e.g. 1 becomes "1". freeFlag is sent
        // under the key vipType and is added after validatecode, so it is not covered by the
        // signature. It is omitted when empty.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("ringId", ringId);
        paramsMap.put("flag", flag + "");
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        if (!TextUtils.isEmpty(freeFlag)) {
            paramsMap.put("vipType", freeFlag);
        }
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/videoRing/orderAndSetVideo.do").params(params).execute(String.class)
                .map(new Function<String, BaseResult>() {
                    @Override
                    public BaseResult apply(@NonNull String s) throws Exception {
                        return new Gson().fromJson(s, BaseResult.class);
                    }
                });
    }

    /**
     * Takes msisdn from the stored user, or "" when none is stored. It then delegates to the
     * Observable post helper, which signs appid along with the other fields. Unlike the
     * four-argument overload, it never sends vipType.
     */
    public Observable<BaseResult> orderVideoRing(@NonNull final String ringId, final int flag) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        paramsMap.put("ringId", ringId);
        paramsMap.put("flag", flag + "");
        return post(NetConfig.BASE_HOST + "v5/videoRing/orderAndSetVideo.do", paramsMap, BaseResult.class);
    }

    /**
     * 视频铃音 彩铃删除
     */
    public Observable<BaseResult> delVideoRing(@NonNull String ringId) {
        // Uses the stored user's msisdn, or "" when none is stored, and the given ringId. The body
        // is parsed into BaseResult by the Observable post helper.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        paramsMap.put("ringId", ringId);
        return post(NetConfig.BASE_HOST + "v5/videoRing/delVideo.do", paramsMap, BaseResult.class);
    }

    /**
     * 我的视频彩铃
     */
    public Observable<UserVideoRingResult> myVideoRing() {
        // Sends only the stored msisdn, or "". post adds appid and validatecode before the
        // absolute BASE_HOST URL is requested.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        return post(NetConfig.BASE_HOST + "v5/videoRing/myVideos.do", paramsMap, UserVideoRingResult.class);
    }

    /**
     * Same stored-msisdn lookup as the other video-ring calls. Parsed into CheckVolteResult.
     */
    public Observable<CheckVolteResult> checkVolte() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        return post(NetConfig.BASE_HOST + "v5/order/checkVolte.do", paramsMap, CheckVolteResult.class);
    }

    /**
     * Sends the stored msisdn, or "", to the login checkoperator path and parses the reply into
     * CheckCuccResult.
     */
    public Observable<CheckCuccResult> checkCucc() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        return post(NetConfig.BASE_HOST + "v5/login/checkoperator.do", paramsMap, CheckCuccResult.class);
    }

    /**
     * volte一键设置
     */
    public Observable<BaseResult> ringOrderVolte(@NonNull String setdefaultring, String songid, String ringid) {
        // setdefaultring is required. ringid and songid are each skipped when blank, with ringid
        // placed before songid. The msisdn comes from the stored user, falling back to "".
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("setdefaultring", setdefaultring);
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        if (!StringUtils.isBlank(ringid)) {
            paramsMap.put("ringid", ringid);
        }
        if (!StringUtils.isBlank(songid)) {
            paramsMap.put("songid", songid);
        }
        return post(NetConfig.BASE_HOST + "v5/order/ringorderVolte.do", paramsMap, BaseResult.class);
    }

    /**
     * 领取免费回音资格
     */
    public Observable<BaseResult> feeRingOrder(@NonNull String setdefaultring, String songid, String ringid) {
        // Builds the same fields as ringOrderVolte but posts them to the freeringorder path.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("setdefaultring", setdefaultring);
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        if (!StringUtils.isBlank(ringid)) {
            paramsMap.put("ringid", ringid);
        }
        if (!StringUtils.isBlank(songid)) {
            paramsMap.put("songid", songid);
        }
        return post(NetConfig.BASE_HOST + "v5/order/freeringorder.do", paramsMap, BaseResult.class);
    }

    /**
     * Sends the stored msisdn, or "", to the v3 opencount path. openCountAndOrderCrbtForFree and
     * openCountAndOrderCrbtForFee call the same path as their first step.
     */
    public <T> Observable<T> openRing(Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v3/ring/opencount.do").params(params).execute(tClass);
    }

    /**
     * Issues a GET to the caller-given URL with no appid or validatecode. Only the signed headers
     * from secretHeaders accompany it.
     */
    public <T> Observable<T> oneKeyReqeust(@NonNull String url, Class<T> tClass) {
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.get(url).execute(tClass);
    }

    /**
     * Each profile field is skipped when blank, so only non-blank values are sent and signed.
     * userid is required and placed first.
     */
    public <T> Observable<T> editUserInfo(@NonNull String userid, String nickname, String gender, String birthday, String address, String deviceToken, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("userid", userid);
        if (!StringUtils.isBlank(nickname)) {
            paramsMap.put("nickname", nickname);
        }
        if (!StringUtils.isBlank(gender)) {
            paramsMap.put("gender", gender);
        }
        if (!StringUtils.isBlank(birthday)) {
            paramsMap.put("birthday", birthday);
        }
        if (!StringUtils.isBlank(address)) {
            paramsMap.put("address", address);
        }
        if (!StringUtils.isBlank(deviceToken)) {
            paramsMap.put("deviceToken", deviceToken);
        }
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/uc/editinfo.do").params(params).execute(tClass);
    }

    /**
     * singerid is required. The four paging fields are each left out when blank, in the order
     * songNo, songSize, albumNo, albumSize.
     */
    public <T> Observable<T> getSingerDetail(@NonNull String singerid, String songNo, String songSize, String albumNo, String albumSize, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("singerid", singerid);
        if (!StringUtils.isBlank(songNo)) {
            paramsMap.put("songNo", songNo);
        }
        if (!StringUtils.isBlank(songSize)) {
            paramsMap.put("songSize", songSize);
        }
        if (!StringUtils.isBlank(albumNo)) {
            paramsMap.put("albumNo", albumNo);
        }
        if (!StringUtils.isBlank(albumSize)) {
            paramsMap.put("albumSize", albumSize);
        }
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/singer/getsingerdetail.do").params(params).execute(tClass);
    }

    /**
     * Requires a stored user. getUserInfo() is dereferenced without a null check, so calling this
     * while logged out throws NullPointerException before any request is made. opetype is fixed at
     * "1".
     */
    public <T> Observable<T> setDefaultRing(@NonNull String ringid, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn);
        paramsMap.put("ringid", ringid);
        paramsMap.put("opetype", "1");
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v3/ring/setdefaultring.do").params(params).execute(tClass);
    }

    /**
     * Builds the same field set as ringOrderVolte and feeRingOrder but signs it inline and returns
     * the caller's tClass from the ringorder path.
     */
    public <T> Observable<T> orderByFree(@NonNull String setdefaultring, String songid, String ringid, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("setdefaultring", setdefaultring);
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        if (!StringUtils.isBlank(ringid)) {
            paramsMap.put("ringid", ringid);
        }
        if (!StringUtils.isBlank(songid)) {
            paramsMap.put("songid", songid);
        }
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/order/ringorder.do").params(params).execute(tClass);
    }

    /**
     * Same field construction as orderByFree, but posted to newRingOrderAndConfirm. The callback
     * overload of orderAndConfirm uses ringOrderAndConfirm instead.
     */
    public <T> Observable<T> orderAndConfirm(@NonNull String setdefaultring, String songid, String ringid, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("setdefaultring", setdefaultring);
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        if (!StringUtils.isBlank(ringid)) {
            paramsMap.put("ringid", ringid);
        }
        if (!StringUtils.isBlank(songid)) {
            paramsMap.put("songid", songid);
        }
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/order/newRingOrderAndConfirm.do").params(params).execute(tClass);
    }

    /**
     * Sends the stored msisdn, or "", to checkvip. checkVip3 does the same against the checkvip3
     * path.
     */
    public <T> Observable<T> checkVip(Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/my/checkvip.do").params(params).execute(tClass);
    }

    /**
     * Identical parameters to checkVip. Only the endpoint path differs.
     */
    public <T> Observable<T> checkVip3(Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/my/checkvip3.do").params(params).execute(tClass);
    }

    /**
     * Like setDefaultRing, this reads msisdn from getUserInfo() without a null check and needs a
     * stored user. It posts to a v3 ring path.
     */
    public <T> Observable<T> delRing(@NonNull String ringid, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn);
        paramsMap.put("ringid", ringid);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v3/ring/delring.do").params(params).execute(tClass);
    }

    /**
     * validatecode is computed from the map of userid and appid. The multipart form then repeats
     * those three text values explicitly, because the body is supplied through requestBody rather
     * than params.
     */
    public <T> Observable<T> uploadUserHeadImg(@NonNull String userid, @NonNull String filePath, Class<T> tClass) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("userid", userid);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        File file = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("userid", userid).addFormDataPart("appid", NetConfig.APPID).addFormDataPart("validatecode", validatecode);
        // The file is attached as part "contractfile" under its own file name, with a
        // multipart/form-data media type on that part.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("contractfile", file.getName(), imageBody);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/uc/uploadheadpic.do").requestBody(builder.build()).execute(tClass);
    }

    public void getSongBoardInfo(String userid, @NonNull String songboardid, String recordviewhis, String ordertype, @NonNull String pagecount, @NonNull String pagenum, SimpleCallBack<SongBoardInfoResult> callBack) {
        // recordviewhis is optional. ordertype is put even when null. The callback-based post
        // helper signs and sends the map.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("songboardid", songboardid);
        if (!StringUtils.isBlank(recordviewhis)) {
            paramsMap.put("recordviewhis", recordviewhis);
        }
        paramsMap.put("ordertype", ordertype);
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);
        post(NetConfig.SONG_BOARD_INFO, paramsMap, SongBoardInfoResult.class, callBack);
    }

    /**
     * 获取我的收藏列表
     *
     * @param objtype   1 歌曲，2 歌单，3 专辑，4 歌手
     * @param pagecount 每页数量
     * @param pagenum
     * @param callBack
     */
    public void myFavsList(@NonNull String objtype, @NonNull String pagecount, @NonNull String pagenum, final SimpleCallBack<List<SongData>> callBack) {
        // Signs objtype, the paging fields and appid inline, then posts to NetConfig.MY_FAVS and
        // parses the raw string as MyFavListResult.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("objtype", objtype);
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        // The chain turns one response into a list. flatMap emits each entry of getSonglist(), map
        // converts every entry, and toList gathers them into a Single that calls onSuccess once.
        // An empty songlist therefore yields onSuccess with an empty list.
        EasyHttp.post(NetConfig.MY_FAVS).params(params).execute(String.class).map(new Function<String, MyFavListResult>() {
            @Override
            public MyFavListResult apply(String s) {
                MyFavListResult myFavListResult = null;
                try {
                    myFavListResult = new Gson().fromJson(s, MyFavListResult.class);
                } catch (Exception e) {
                    // On a parse failure the raw body is parsed again as the generic CkBaseResult
                    // and passed to onGsonError.
                    callBack.onGsonError(new Gson().fromJson(s, CkBaseResult.class));
                }
                return myFavListResult;
            }
        }).flatMap(new Function<MyFavListResult, Observable<MyFavListResult.SonglistEntity>>() {
            @Override
            public Observable<MyFavListResult.SonglistEntity> apply(MyFavListResult myFavListResult) throws Exception {
                return Observable.fromIterable(myFavListResult.getSonglist());
            }
        }).map(new Function<MyFavListResult.SonglistEntity, SongData>() {
            @Override
            public SongData apply(MyFavListResult.SonglistEntity songlistEntity) throws Exception {
                return null;
            }
        }).toList().subscribe(new SingleObserver<List<SongData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<SongData> songData) {
                callBack.onSuccess(songData);
            }

            @Override
            public void onError(Throwable e) {
                // Errors from any stage of the chain end up here, wrapped as ApiException when
                // they are some other type.
                callBack.onError(e instanceof ApiException ? (ApiException) e : ApiException.handleException(e));
            }
        });
    }

    /**
     * 首页榜单随机列表接口
     *
     * @param callBack
     */
    public void getRandSongBoard(SimpleCallBack<RandSongBoard> callBack) {

        // Sends an empty map, so the request carries exactly the two fields post adds: appid and
        // validatecode.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post(NetConfig.RAND_SONG_BOARD, paramsMap, RandSongBoard.class, callBack);
    }

    /**
     * 获取分享信息
     *
     * @param tagobj
     * @param tagtype
     * @param callBack
     */
    public void getShareRes(String tagobj, String tagtype, SimpleCallBack<ShareMsgResult> callBack) {
        // tagobj and tagtype are put unconditionally, so null values are placed in the map as
        // null.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("tagobj", tagobj);
        paramsMap.put("tagtype", tagtype);
        post(NetConfig.SHARE_RES, paramsMap, ShareMsgResult.class, callBack);
    }


    /**
     * 获取banner列表
     */
    public void getBannerList(SimpleCallBack<BannerList> callBack) {

        // No fields of its own. post signs appid alone.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post(NetConfig.BANNER_LIST, paramsMap, BannerList.class, callBack);
    }

    /**
     * 猜你喜欢
     *
     * @param userphone
     * @param accountType
     * @param callBack
     */
    public void guessLike(String userphone, String accountType, SimpleCallBack<GuessLike> callBack) {

        // userphone and accountType are both put unconditionally. guessLikePagination adds fixed
        // paging on top of these.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("userphone", userphone);
        paramsMap.put("accountType", accountType);
        post(NetConfig.GUESS_LIKE, paramsMap, GuessLike.class, callBack);
    }

    public void guessLikePagination(String userphone, String accountType, String pagenum, SimpleCallBack<GuessLikePagination> callBack) {

        // Page size is fixed at "10" and type at "1". Only pagenum varies between calls.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("userphone", userphone);
        paramsMap.put("accountType", accountType);
        paramsMap.put("pagecount", "10");
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("type", "1");
        post(NetConfig.GUESS_LIKE_PAGINATION, paramsMap, GuessLikePagination.class, callBack);
    }

    /**
     * 按分类获取榜单
     *
     * @param callBack
     */
    public void getBoardByType(SimpleCallBack<Songboardtypes> callBack) {

        // Always requests the first page of 15 entries with songboardtypes "1".
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("songboardtypes", "1");
        paramsMap.put("pagecount", "15");
        paramsMap.put("pagenum", "1");
        post(NetConfig.SONG_BOARD_BY_TYPE, paramsMap, Songboardtypes.class, callBack);
    }

    /**
     * 发现好音乐推荐专辑列表
     */
    public void getRecommendList(String pagenum, SimpleCallBack<RecommendList> callBack) {
        // Same paging as guessLikePagination: ten per page, type "1", caller-supplied pagenum.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("pagecount", "10");
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("type", "1");
        post(NetConfig.RECOMMEND_LIST, paramsMap, RecommendList.class, callBack);
    }

    /**
     * 专辑列表
     */
    public void getAlbumList(String pagenum, SimpleCallBack<AlbumList> callBack) {
        // Ten albums per page. The caller supplies pagenum as text.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("pagecount", "10");
        paramsMap.put("pagenum", pagenum);
        post(NetConfig.ALBUM_LIST, paramsMap, AlbumList.class, callBack);
    }

    /**
     * 获取数字专辑列表接口
     */
    public void geDigitalList(SimpleCallBack<DigitalAlbumList> callBack) {
        // No fields of its own. Both this and getMoreDigitalList parse into DigitalAlbumList.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post(NetConfig.DIGITATL_LIST, paramsMap, DigitalAlbumList.class, callBack);
    }

    /**
     * 获取更多数字专辑详情
     */
    public void getMoreDigitalList(String type, SimpleCallBack<DigitalAlbumList> callBack) {
        // Uses the key pagesize with "300", unlike the pagecount key used by most other list calls
        // here.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("pagesize", "300");
        post(NetConfig.MORE_DIGITATL_LIST, paramsMap, DigitalAlbumList.class, callBack);
    }

    /**
     * 获取热搜列表
     */
    public void getHotSongList(SimpleCallBack<HotSongList> callBack) {
        // Sends only the signed appid. Parsed into HotSongList.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post(NetConfig.HOT_SEARCH_SONG_LIST, paramsMap, HotSongList.class, callBack);
    }

    /**
     * 获取音乐场景列表
     */
    public void getMusicSceneList(SimpleCallBack<MusicScene> callBack) {
        // Callback form of the music-scene request. The Observable overload below builds the same
        // signed map by hand.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post("v5/musicscene/list.do", paramsMap, MusicScene.class, callBack);
    }

    public Observable<MusicScene> getMusicSceneList() {
        // Signs appid alone, then parses the raw string into MusicScene inside map, so a Gson
        // failure surfaces through the subscriber's onError.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/musicscene/list.do").params(params).execute(String.class).map(new Function<String, MusicScene>() {
            @Override
            public MusicScene apply(@NonNull String s) throws Exception {
                return new Gson().fromJson(s, MusicScene.class);
            }
        });
    }

    /**
     * 获取榜单详情
     */
    public Observable<SongBoardInfoResult> getSongBoardInfo(@NonNull String songboardid) {
        // Fixed paging: ordertype "1", pagecount "300", pagenum "0". The "" + prefix turns each
        // int into text, e.g. "" + 300 becomes "300".
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("songboardid", songboardid);
        paramsMap.put("ordertype", "" + 1);
        paramsMap.put("pagecount", "" + 300);
        paramsMap.put("pagenum", "" + 0);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post(NetConfig.SONG_BOARD_INFO).params(params).execute(String.class).map(new Function<String, SongBoardInfoResult>() {
            @Override
            public SongBoardInfoResult apply(String s) throws Exception {
                return new Gson().fromJson(s, SongBoardInfoResult.class);
            }
        });
    }


    /**
     * 热搜歌手列表
     *
     * @param callBack
     */
    public void getHotSingerList(SimpleCallBack<HotSingerList> callBack) {
        // Sends only the signed appid. Parsed into HotSingerList.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post(NetConfig.HOT_SEARCH_SINGER_LIST, paramsMap, HotSingerList.class, callBack);
    }

    /**
     * 分类获取专辑
     */
    public void getSingerAlbumList(SimpleCallBack<HotSingerList> callBack) {
        // Posts an empty field set to the singer album path. The reply is parsed into
        // HotSingerList.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post("v5/singer/getalbumlist.do", paramsMap, HotSingerList.class, callBack);
    }

    /**
     * 查询默认关键词以及搜索记录接口
     */
    public void getSearchSuggest(String keywords, final SimpleCallBack<SuggestBean> callBack) {
        // Sent as a GET with query parameters and no validatecode. The app id travels under
        // "appId", not the "appid" key the POST calls use. The cache key is the SuggestBean simple
        // name, which getSearchInfo also uses.
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        EasyHttp.get(NetConfig.SEARCH_SUGGEST)
                .cacheKey(SuggestBean.class.getSimpleName())
                .params("keywords", keywords)
                .params("appId", NetConfig.APPID)
                .params("type", "2")
                .params("size", "10")
                .execute(String.class).map(new Function<String, SuggestBean>() {
            @Override
            public SuggestBean apply(@NonNull String s) throws Exception {
                SuggestBean suggestBean = null;
                try {
                    suggestBean = new Gson().fromJson(s, SuggestBean.class);
                } catch (Exception e) {
                    // On a parse failure the body goes to onGsonError as CkBaseResult. Then the
                    // null SuggestBean is returned from the mapper.
                    callBack.onGsonError(new Gson().fromJson(s, CkBaseResult.class));
                }
                return suggestBean;
            }
        }).subscribe(new io.reactivex.Observer<SuggestBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SuggestBean suggestBean) {
                callBack.onSuccess(suggestBean);
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(e instanceof ApiException ? (ApiException) e : ApiException.handleException(e));
            }

            @Override
            public void onComplete() {
                // Completion is forwarded, so the caller learns when the search stream has
                // finished.
                callBack.onCompleted();
            }
        });
    }

    /**
     * 通用搜索接口
     */
    public void getSearchInfo(String keywords, String type, String pageNo, String pageSize, final SimpleCallBack<SuggestBean> callBack) {
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        // Same GET pattern as getSearchSuggest, with caller-chosen type and paging under pageNo
        // and pageSize. It shares the "SuggestBean" cache key.
        EasyHttp.get(NetConfig.SEARCH_ACTION)
                .cacheKey(SuggestBean.class.getSimpleName())
                .params("keywords", keywords)
                .params("appId", NetConfig.APPID)
                .params("type", type)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .execute(String.class).map(new Function<String, SuggestBean>() {
            @Override
            public SuggestBean apply(@NonNull String s) throws Exception {
                SuggestBean suggestBean = null;
                try {
                    suggestBean = new Gson().fromJson(s, SuggestBean.class);
                } catch (Exception e) {
                    callBack.onGsonError(new Gson().fromJson(s, CkBaseResult.class));
                }
                return suggestBean;
            }
        }).subscribe(new io.reactivex.Observer<SuggestBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SuggestBean suggestBean) {
                callBack.onSuccess(suggestBean);
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(e instanceof ApiException ? (ApiException) e : ApiException.handleException(e));

            }

            @Override
            public void onComplete() {
                callBack.onCompleted();
            }
        });
    }

    /**
     * Sends an empty field set to the random song list path. post adds the signing fields.
     */
    public void getCasualSongList(SimpleCallBack<CasualSongListResult> callBack) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post("v5/home/randomsonglist.do", paramsMap, CasualSongListResult.class, callBack);
    }

    public void favoriteOperate(FavoriteOperateType operateType, FavoriteObjectType objectType, String objectId, String objectName, String singerName, SimpleCallBack<android.changker.com.commoncomponent.bean.BaseResult> callBack) {
        // opertype comes from operateType.getType() and objtype from objectType.getValtype(), both
        // turned into text with String.valueOf. objname and singername are skipped when blank.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("opertype", String.valueOf(operateType.getType()));
        paramsMap.put("objtype", String.valueOf(objectType.getValtype()));
        paramsMap.put("objid", objectId);
        if (!StringUtils.isBlank(objectName)) {
            paramsMap.put("objname", objectName);
        }
        if (!StringUtils.isBlank(singerName)) {
            paramsMap.put("singername", singerName);
        }
        post("v5/my/favoper.do", paramsMap, android.changker.com.commoncomponent.bean.BaseResult.class, callBack);
    }


    /**
     * 批量收藏操作，收藏列表以 JSON 上传
     *
     * @param callBack
     */

    public void stowfavbatch(@NonNull List<FavSong> favSongs, FavoriteOperateType operateType, FavoriteObjectType objectType, SimpleCallBack<android.changker.com.commoncomponent.bean.BaseResult> callBack) {
        // The whole list is serialized by Gson into one form field, so an empty list is sent as
        // "[]". The favourite entries are not separate parameters.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("list", new Gson().toJson(favSongs));
        // 用 1 表示收藏，用 2 表示取消收藏
        paramsMap.put("opertype", String.valueOf(operateType.getType()));
        // 1 歌曲，2 歌单，3 专辑，4 歌手
        paramsMap.put("objtype", String.valueOf(objectType.getValtype()));
        post("v5/my/stowfavbatch.do", paramsMap, android.changker.com.commoncomponent.bean.BaseResult.class, callBack);
    }

    public void checkFavState(FavoriteObjectType objectType, String objectId, SimpleCallBack<CheckFavBean> callBack) {
        // Same endpoint as checkFav. Here objtype is derived from the enum and the reply is
        // delivered as CheckFavBean.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // 1 歌曲，2 歌单，3 专辑，4 歌手
        paramsMap.put("objtype", String.valueOf(objectType.getValtype()));
        paramsMap.put("objid", objectId);
        post("v5/my/checkfav.do", paramsMap, CheckFavBean.class, callBack);
    }

    /**
     * 获取歌曲列表
     *
     * @param msisdn
     * @param songId
     * @param contentId
     * @param resourceType
     * @param quaTypes        "1_2_3_4_5_6_7"
     * @param callBack
     */
    public void getSongDetails(String msisdn, String songId, String contentId, ResourceType resourceType, @NonNull String quaTypes, SimpleCallBack<SongDetailsResult> callBack) {
        // msisdn is skipped when blank.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (!StringUtils.isBlank(msisdn)) {
            paramsMap.put("msisdn", msisdn);
        }
        // songid takes priority: contentid is sent only when songId is blank. If both are blank,
        // neither key is sent.
        if (!StringUtils.isBlank(songId)) {
            paramsMap.put("songid", songId);
        } else {
            if (!StringUtils.isBlank(contentId)) {
                paramsMap.put("contentid", contentId);
            }
        }
        // resourcetype is the zero-based position of the constant in ResourceType, so reordering
        // that enum changes the value sent.
        paramsMap.put("resourcetype", String.valueOf(resourceType.ordinal()));
        paramsMap.put("quatype", quaTypes);
        // opendownload is "1" only for ResourceType.SONG_DOWNLOAD and "0" for every other type.
        if (resourceType == ResourceType.SONG_DOWNLOAD) {
            paramsMap.put("opendownload", "1");
        } else {
            paramsMap.put("opendownload", "0");
        }

        post("v5/song/downloadinfo.do", paramsMap, SongDetailsResult.class, callBack);
    }

    public void openVip(String msisdn, SimpleCallBack<ConfirmResult> callBack) {
        // Sends only msisdn. post adds appid and validatecode, and the reply is parsed into
        // ConfirmResult.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        post("v5/order/openvip.do", paramsMap, ConfirmResult.class, callBack);
    }

    /**
     * 开通视频彩铃会员
     */
    public void openVideoVip(String msisdn, SimpleCallBack<ConfirmResult> callBack) {
        // Same shape as openVip, but posted to the openVideovip path.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        post("v5/order/openVideovip.do", paramsMap, ConfirmResult.class, callBack);
    }

    /**
     * 开通视频彩铃会员
     * closeFlag 取消标志  如果取消传1
     */
    public Observable<String> orderVip(String msisdn, @Nullable String closeFlag, @Nullable String vipType) {
        // Posts to the same openVideovip path as openVideoVip. closeFlag and vipType are added
        // after validatecode and only when non-empty, so they are not part of the signature. The
        // raw string is returned.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        if (!TextUtils.isEmpty(closeFlag)) {
            paramsMap.put("closeFlag", closeFlag);
        }

        if (!TextUtils.isEmpty(vipType)) {
            paramsMap.put("vipType", vipType);
        }
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/order/openVideovip.do").params(params).execute(String.class);
    }

    /**
     * 取消视频彩铃会员
     */
    public Observable<String> closeVip(String msisdn, @Nullable String vipType) {
        // msisdn is signed. vipType, when non-empty, is appended after validatecode. The raw
        // response string is returned.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        if (!TextUtils.isEmpty(vipType)) {
            paramsMap.put("vipType", vipType);
        }
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/order/closeVideovip.do").params(params).execute(String.class);
    }

    /**
     * 取消视频彩铃会员
     *
     * @param msisdn
     * @param callBack
     */
    public void closeVideoVip(String msisdn, SimpleCallBack<BaseResult> callBack) {
        // Posts msisdn to the same closeVideovip path as closeVip, but through the callback helper
        // with a BaseResult reply.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        post("v5/order/closeVideovip.do", paramsMap, BaseResult.class, callBack);
    }

    /**
     * 关闭视频彩铃业务
     *
     * @param msisdn
     * @param callBack
     */
    public void cancelOpenVideoVip(String msisdn, SimpleCallBack<ConfirmResult> callBack) {
        // Reaches the openVideovip path with closeFlag fixed at "1". That flag is appended after
        // validatecode, so only msisdn and appid are signed.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        paramsMap.put("closeFlag", "1");
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        EasyHttp.post("v5/order/openVideovip.do").params(params).cacheKey(ConfirmResult.class.getSimpleName()).execute(String.class)
                .map(new Function<String, ConfirmResult>() {
                    @Override
                    public ConfirmResult apply(String s) {
                        ConfirmResult confirmResult = null;
                        try {
                            confirmResult = new Gson().fromJson(s, ConfirmResult.class);
                        } catch (Exception e) {
                            callBack.onGsonError(new Gson().fromJson(s, CkBaseResult.class));
                        }
                        return confirmResult;
                    }
                })
                .subscribe(new io.reactivex.Observer<ConfirmResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onStart fires when the subscription begins, before any response,
                        // matching the callback helper's behaviour.
                        callBack.onStart();
                    }

                    @Override
                    public void onNext(ConfirmResult confirmResult) {
                        callBack.onSuccess(confirmResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e instanceof ApiException ? (ApiException) e : ApiException.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                        callBack.onCompleted();
                    }
                });
    }

    public void orderAndConfirm(String msisdn, String ringid, String songid, String resourceoptcode, String authcode, @NonNull String setdefaultring, SimpleCallBack<ConfirmResult> callBack) {
        // setdefaultring and msisdn are always put. ringid, songid, resourceoptcode and authcode
        // are each skipped when blank.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("setdefaultring", setdefaultring);
        paramsMap.put("msisdn", msisdn);
        if (!StringUtils.isBlank(ringid)) {
            paramsMap.put("ringid", ringid);
        }
        if (!StringUtils.isBlank(songid)) {
            paramsMap.put("songid", songid);
        }
        if (!StringUtils.isBlank(resourceoptcode)) {
            paramsMap.put("resourceoptcode", resourceoptcode);
        }
        if (!StringUtils.isBlank(authcode)) {
            paramsMap.put("authcode", authcode);
        }
        post("v5/order/ringOrderAndConfirm.do", paramsMap, ConfirmResult.class, callBack);
    }

    /**
     * Callback form of checkVip. Here the caller supplies msisdn instead of it being read from the
     * stored user.
     */
    public void checkVip(String msisdn, SimpleCallBack<CheckVipResult> callBack) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        post("v5/my/checkvip.do", paramsMap, CheckVipResult.class, callBack);
    }

    /**
     * Callback form of the v3 opencount request, parsed into BaseResult.
     */
    public void openCount(String msisdn, SimpleCallBack<android.changker.com.commoncomponent.bean.BaseResult> callBack) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        post("v3/ring/opencount.do", paramsMap, android.changker.com.commoncomponent.bean.BaseResult.class, callBack);
    }

    public void ringOrder(String msisdn, String ringid, String songid, String resourceoptcode, String authcode, @NonNull String setdefaultring, SimpleCallBack<android.changker.com.commoncomponent.bean.BaseResult> callBack) {
        // Builds the same fields and hits the same path as the callback orderAndConfirm, but
        // parses the reply as BaseResult rather than ConfirmResult.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("setdefaultring", setdefaultring);
        paramsMap.put("msisdn", msisdn);
        if (!StringUtils.isBlank(ringid)) {
            paramsMap.put("ringid", ringid);
        }
        if (!StringUtils.isBlank(songid)) {
            paramsMap.put("songid", songid);
        }
        if (!StringUtils.isBlank(resourceoptcode)) {
            paramsMap.put("resourceoptcode", resourceoptcode);
        }
        if (!StringUtils.isBlank(authcode)) {
            paramsMap.put("authcode", authcode);
        }
        post("v5/order/ringOrderAndConfirm.do", paramsMap, android.changker.com.commoncomponent.bean.BaseResult.class, callBack);
    }

    /**
     * 二合一接口
     *
     * @param msisdn
     * @param ringid
     * @param songid
     * @param resourceoptcode
     * @param authcode
     * @param setdefaultring
     * @param callBack
     */
    public void openCountAndOrderCrbtForFree(String msisdn, String ringid, String songid, String resourceoptcode, String authcode, @NonNull String setdefaultring, SimpleCallBack<android.changker.com.commoncomponent.bean.BaseResult> callBack) {

        // Chains two requests. The opencount call runs first, and once it has been parsed, flatMap
        // issues ringOrderAndConfirm with a freshly built and signed map. An error in the first
        // request ends the stream before the second is sent.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        // secretHeaders is called once, before the first request. The second request therefore
        // goes out under the same timestamp, sign and nonce.
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        EasyHttp.post("v3/ring/opencount.do").params(params).cacheKey(android.changker.com.commoncomponent.bean.BaseResult.class.getSimpleName()).execute(String.class)
                .map(new Function<String, android.changker.com.commoncomponent.bean.BaseResult>() {
                    @Override
                    public android.changker.com.commoncomponent.bean.BaseResult apply(String s) {
                        android.changker.com.commoncomponent.bean.BaseResult baseResult = null;
                        try {
                            baseResult = new Gson().fromJson(s, android.changker.com.commoncomponent.bean.BaseResult.class);
                        } catch (Exception e) {
                            callBack.onGsonError(new Gson().fromJson(s, CkBaseResult.class));
                        }
                        return baseResult;
                    }
                }).flatMap(new Function<android.changker.com.commoncomponent.bean.BaseResult, Observable<android.changker.com.commoncomponent.bean.BaseResult>>() {
            @Override
            public Observable<android.changker.com.commoncomponent.bean.BaseResult> apply(android.changker.com.commoncomponent.bean.BaseResult baseResult) throws Exception {
                // Shadows the outer map so the order request is signed over its own fields only.
                // The optional fields are skipped when blank, as in ringOrder.
                LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
                paramsMap.put("setdefaultring", setdefaultring);
                paramsMap.put("msisdn", msisdn);
                if (!StringUtils.isBlank(ringid)) {
                    paramsMap.put("ringid", ringid);
                }
                if (!StringUtils.isBlank(songid)) {
                    paramsMap.put("songid", songid);
                }
                if (!StringUtils.isBlank(resourceoptcode)) {
                    paramsMap.put("resourceoptcode", resourceoptcode);
                }
                if (!StringUtils.isBlank(authcode)) {
                    paramsMap.put("authcode", authcode);
                }
                paramsMap.put("appid", NetConfig.APPID);
                String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
                paramsMap.put("validatecode", validatecode);

                HttpParams params = new HttpParams();
                params.put(paramsMap);
                return EasyHttp.post("v5/order/ringOrderAndConfirm.do").params(params).cacheKey(android.changker.com.commoncomponent.bean.BaseResult.class.getSimpleName()).execute(String.class)
                        .map(new Function<String, android.changker.com.commoncomponent.bean.BaseResult>() {
                            @Override
                            public android.changker.com.commoncomponent.bean.BaseResult apply(String s) {
                                android.changker.com.commoncomponent.bean.BaseResult baseResult = null;
                                try {
                                    baseResult = new Gson().fromJson(s, android.changker.com.commoncomponent.bean.BaseResult.class);
                                } catch (Exception e) {
                                    callBack.onGsonError(new Gson().fromJson(s, CkBaseResult.class));
                                }
                                return baseResult;
                            }
                        });
            }
        }).subscribe(new io.reactivex.Observer<android.changker.com.commoncomponent.bean.BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(android.changker.com.commoncomponent.bean.BaseResult confirmResult) {
                // Only the second request's result reaches the callback. The opencount result is
                // not forwarded.
                callBack.onSuccess(confirmResult);

            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(e instanceof ApiException ? (ApiException) e : ApiException.handleException(e));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void openCountAndOrderCrbtForFee(String msisdn, String ringid, String songid, String resourceoptcode, String authcode, @NonNull String setdefaultring, SimpleCallBack<ConfirmResult> callBack) {
        // Same two-step flow as openCountAndOrderCrbtForFree. The only difference is that the
        // second response is parsed as ConfirmResult under a ConfirmResult cache key.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        EasyHttp.post("v3/ring/opencount.do").params(params).cacheKey(android.changker.com.commoncomponent.bean.BaseResult.class.getSimpleName()).execute(String.class)
                .map(new Function<String, android.changker.com.commoncomponent.bean.BaseResult>() {
                    @Override
                    public android.changker.com.commoncomponent.bean.BaseResult apply(String s) {
                        android.changker.com.commoncomponent.bean.BaseResult baseResult = null;
                        try {
                            baseResult = new Gson().fromJson(s, android.changker.com.commoncomponent.bean.BaseResult.class);
                        } catch (Exception e) {
                            callBack.onGsonError(new Gson().fromJson(s, CkBaseResult.class));
                        }
                        return baseResult;
                    }
                }).flatMap(new Function<android.changker.com.commoncomponent.bean.BaseResult, Observable<ConfirmResult>>() {
            @Override
            public Observable<ConfirmResult> apply(android.changker.com.commoncomponent.bean.BaseResult baseResult) throws Exception {
                LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
                paramsMap.put("setdefaultring", setdefaultring);
                paramsMap.put("msisdn", msisdn);
                if (!StringUtils.isBlank(ringid)) {
                    paramsMap.put("ringid", ringid);
                }
                if (!StringUtils.isBlank(songid)) {
                    paramsMap.put("songid", songid);
                }
                if (!StringUtils.isBlank(resourceoptcode)) {
                    paramsMap.put("resourceoptcode", resourceoptcode);
                }
                if (!StringUtils.isBlank(authcode)) {
                    paramsMap.put("authcode", authcode);
                }
                paramsMap.put("appid", NetConfig.APPID);
                String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
                paramsMap.put("validatecode", validatecode);

                HttpParams params = new HttpParams();
                params.put(paramsMap);
                return EasyHttp.post("v5/order/ringOrderAndConfirm.do").params(params).cacheKey(ConfirmResult.class.getSimpleName()).execute(String.class)
                        .map(new Function<String, ConfirmResult>() {
                            @Override
                            public ConfirmResult apply(String s) {
                                ConfirmResult confirmResult = null;
                                try {
                                    confirmResult = new Gson().fromJson(s, ConfirmResult.class);
                                } catch (Exception e) {
                                    callBack.onGsonError(new Gson().fromJson(s, CkBaseResult.class));
                                }
                                return confirmResult;
                            }
                        });
            }
        }).subscribe(new io.reactivex.Observer<ConfirmResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ConfirmResult confirmResult) {
                callBack.onSuccess(confirmResult);

            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(e instanceof ApiException ? (ApiException) e : ApiException.handleException(e));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 首页图片接口
     */
    public void getHomePicture(SimpleCallBack<HomePicture> callBack, String type) {

        // type is the only caller field. post signs it together with appid.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        post("v5/home/picturelist.do", paramsMap, HomePicture.class, callBack);
    }


    /**
     * 动态榜单接口
     *
     * @param callBack
     */
    public void getDynamicSongBoardList(SimpleCallBack<DynamicSongBoardList> callBack) {

        // Sends an empty field set to the dynamic song board path.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post("v5/home/dynamicsongboardlist.do", paramsMap, DynamicSongBoardList.class, callBack);
    }

    public void checkVersion(SimpleCallBack<CheckVersionResult> callBack) {
        // downfrom is fixed at "0". currentversion is the app version code from AppUtils turned
        // into text, e.g. 42 becomes "42".
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("downfrom", "0");
        paramsMap.put("currentversion", AppUtils.getVerCode(BaseApplication.getContext()) + "");
        post("v5/client/version.do", paramsMap, CheckVersionResult.class, callBack);
    }

    /**
     * 获取下载地址
     *
     * @param songid
     * @param resourcetype 1 铃声下载 2 款信下载 3 视音频下载 4 演唱会下载 5 歌曲下载 6 专辑下载
     * @param quatype      1. 普通品质 2. 高品质 3. 760 4. 8K 5. 26K 6. 128K MP3 7. 128K AAC 8. 320k MP3 9. 320K-妙缘。
     * @param callBack
     */
    public void getDownloadInfo(String songid, String resourcetype, String quatype, SimpleCallBack<NewDownloadInfo> callBack) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // Loads every stored UserInfo row on the calling thread and uses the first row's msisdn.
        // With no rows the msisdn key is left out. This posts to superdownloadinfo, while the
        // Observable getDownloadInfo overload uses newdownloadinfo.
        List<UserInfo> userInfos = BaseApplication.getContext().getDaoSession().getUserInfoDao().loadAll();
        if (userInfos != null && userInfos.size() > 0) {
            paramsMap.put("msisdn", userInfos.get(0).msisdn);
        }

        paramsMap.put("songid", songid);
        paramsMap.put("resourcetype", resourcetype);
        paramsMap.put("quatype", quatype);
        post("v5/song/superdownloadinfo.do", paramsMap, NewDownloadInfo.class, callBack);
    }

    /**
     * 获取超级会员下载地址
     *
     * @param songid
     * @param resourcetype 1 铃声下载 2 款信下载 3 视音频下载 4 演唱会下载 5 歌曲下载 6 专辑下载
     * @param quatype      1. 普通品质 2. 高品质 3. 760 4. 8K 5. 26K 6. 128K MP3 7. 128K AAC 8. 320k MP3 9. 320K-妙缘。
     * @param callBack
     */
    public void getSuperDownloadInfo(String songid, String resourcetype, String quatype, SimpleCallBack<NewDownloadInfo> callBack) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // Builds exactly the same fields as the callback getDownloadInfo and posts them to the
        // same superdownloadinfo path.
        List<UserInfo> userInfos = BaseApplication.getContext().getDaoSession().getUserInfoDao().loadAll();
        if (userInfos != null && userInfos.size() > 0) {
            paramsMap.put("msisdn", userInfos.get(0).msisdn);
        }

        paramsMap.put("songid", songid);
        paramsMap.put("resourcetype", resourcetype);
        paramsMap.put("quatype", quatype);
        post("v5/song/superdownloadinfo.do", paramsMap, NewDownloadInfo.class, callBack);
    }

    /**
     * 获取视频铃音下载地址和是否收费
     */
    public void getVideoInfo(String contentId, String resourcetype, String quatype, SimpleCallBack<NewDownloadInfo> callBack) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // Takes msisdn from the first stored row when one exists, then sends contentid, not
        // songid, to newdownloadinfo.
        List<UserInfo> userInfos = BaseApplication.getContext().getDaoSession().getUserInfoDao().loadAll();
        if (userInfos != null && userInfos.size() > 0) {
            paramsMap.put("msisdn", userInfos.get(0).msisdn);
        }

        paramsMap.put("contentid", contentId);
        paramsMap.put("resourcetype", resourcetype);
        paramsMap.put("quatype", quatype);
        post("v5/song/newdownloadinfo.do", paramsMap, NewDownloadInfo.class, callBack);
    }

    /**
     * 设置视频彩铃
     */
    public void setVideoRingtone(String contentId, String mobile, SimpleCallBack<NewCommonResult<String>> callBack) {
        // Sends a JSON body to an absolute URL through newPost, so neither appid nor validatecode
        // is added. sign is the MD5 of contentId, then mobile, then a fixed suffix, concatenated.
        // For example, contentId "9" and mobile "1" sign "91" plus the suffix, and a null
        // contentId contributes the text "null".
        JsonObject jo = new JsonObject();
        jo.addProperty("ringId", contentId);
        jo.addProperty("mobile", mobile);
        String sign = MD5.toMd5(contentId + mobile + "YOUR_RING_SIGN_KEY");
        jo.addProperty("sign", sign);
        newPost(jo, "https://ring.example/mivarix-ring/wx/user/app/orderAndSetVolte", callBack);
    }

    /**
     * 设置视频彩铃
     */
    public void orderVideoRingtone(String msisdn, String ringId, String flag, SimpleCallBack<android.changker.com.commoncomponent.bean.BaseResult> callBack) {
        // flag is passed through as text. post adds appid and validatecode and parses the reply as
        // BaseResult.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("ringId", ringId);
        paramsMap.put("flag", flag);
        post("v5/videoRing/orderAndSetVideo.do", paramsMap, android.changker.com.commoncomponent.bean.BaseResult.class, callBack);
    }

    /**
     * 新接口请求(用户设置彩铃专用,封装只适用与使用简单json格式请求,且返回都是在result字段下字符串的情况)
     *
     * @param jo
     * @param url
     * @param callBack
     */

    private void newPost(JsonObject jo, String url, final CallBack<NewCommonResult<String>> callBack) {
        // Sends jo as a UTF-8 JSON request body rather than form fields, and does not call
        // secretHeaders. The reply is read field by field instead of through Gson.
        MediaType mt = MediaType.parse("application/json; charset=utf-8");
        EasyHttp.post(url).requestBody(RequestBody.create(mt, jo.toString())).execute(String.class).map(new Function<String, NewCommonResult<String>>() {
            @Override
            public NewCommonResult<String> apply(@NonNull String s) throws Exception {
                //解析返回数据
                NewCommonResult<String> newCommonResult = new NewCommonResult<>();
                // Each org.json getter throws JSONException when its key is missing or has an
                // incompatible type. A reply without "timestamp", for example, never reaches
                // onNext and ends in onError.
                JSONObject jsonObject = new JSONObject(s);
                newCommonResult.setCode(jsonObject.getInt("code"));
                newCommonResult.setSuccess(jsonObject.getBoolean("success"));
                newCommonResult.setMessage(jsonObject.getString("message"));
                newCommonResult.setTimestamp(jsonObject.getLong("timestamp"));
                newCommonResult.setResult(jsonObject.getString("result"));
                return newCommonResult;
            }
        }).subscribe(new io.reactivex.Observer<NewCommonResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NewCommonResult<String> stringNewCommonResult) {
                // The assembled NewCommonResult is passed on whatever its success flag says.
                // Checking success or code is up to the callback.
                callBack.onSuccess(stringNewCommonResult);

            }

            @Override
            public void onError(Throwable e) {
                // parse errors from the map step are not ApiException
                callBack.onError(e instanceof ApiException ? (ApiException) e : ApiException.handleException(e));
            }

            @Override
            public void onComplete() {
                // Completion is forwarded once the single response has been delivered.
                callBack.onCompleted();

            }
        });
    }

    /**
     * 获取下载地址
     *
     * @param songid
     * @param resourcetype 1 铃声下载 2 款信下载 3 视音频下载 4 演唱会下载 5 歌曲下载 6 专辑下载
     * @param quatype      1. 普通品质 2. 高品质 3. 760 4. 8K 5. 26K 6. 128K MP3 7. 128K AAC 8. 320k MP3 9. 320K-妙缘。
     */
    public Observable<NewDownloadInfo> getDownloadInfo(String songid, String resourcetype, String quatype) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // The msisdn lookup matches the callback overloads: first stored row, otherwise the key is
        // omitted. The map is then signed inline and posted to newdownloadinfo.
        List<UserInfo> userInfos = BaseApplication.getContext().getDaoSession().getUserInfoDao().loadAll();
        if (userInfos != null && userInfos.size() > 0) {
            paramsMap.put("msisdn", userInfos.get(0).msisdn);
        }

        paramsMap.put("songid", songid);
        paramsMap.put("resourcetype", resourcetype);
        paramsMap.put("quatype", quatype);
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post("v5/song/newdownloadinfo.do").params(params).cacheKey(NewDownloadInfo.class.getSimpleName()).execute(String.class)
                .map(new Function<String, NewDownloadInfo>() {
                    @Override
                    public NewDownloadInfo apply(String s) {
                        NewDownloadInfo music = null;
                        try {
                            music = new Gson().fromJson(s, NewDownloadInfo.class);
                        } catch (Exception e) {
                            // Rethrowing turns a Gson failure into an onError for the subscriber
                            // instead of returning a null result.
                            throw new RuntimeException(e);
                        }
                        return music;
                    }
                });
    }


    public void getQuatypeList(String songid, ResourceType resourceType, SimpleCallBack<QuatypeList> callBack) {

        // resourcetype is the enum's ordinal turned into text, the same encoding getSongDetails
        // uses.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("songid", songid);
        paramsMap.put("resourcetype", String.valueOf(resourceType.ordinal()));
        post("v5/song/quatypelist.do", paramsMap, QuatypeList.class, callBack);
    }


    /**
     * 获取视频频道列表
     */
    public void getVideoClassList(SimpleCallBack<VideoClassResult> callBack) {

        // Sends an empty field set to the channel list path. Parsed into VideoClassResult.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post("v5/video/channellist.do", paramsMap, VideoClassResult.class, callBack);
    }

    /**
     * 视频推荐
     *
     * @param callBack
     */
    public void getVideoRecommendInfo(SimpleCallBack<RecommendInfo> callBack) {

        // Sends an empty field set to the recommendation path. Parsed into RecommendInfo.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post("v5/video/recommendinfo.do", paramsMap, RecommendInfo.class, callBack);
    }

    /**
     * 视频版主推荐（卡片）列表接口（Banner）
     *
     * @param callBack
     */
    public void getVideoBannerList(SimpleCallBack<VideoBannerList> callBack) {

        // Sends an empty field set to the banner list path. Parsed into VideoBannerList.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        post("v5/video/bannerlist.do", paramsMap, VideoBannerList.class, callBack);
    }


    /**
     * 视频列表接口
     *
     * @param videoClsId
     * @param pagenum
     * @param callBack
     */
    public void getVideoList(String videoClsId, int pagenum, SimpleCallBack<VideoListResult> callBack) {
        // Page size is fixed at "10". The int pagenum is turned into text, e.g. 2 becomes "2".
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("channelid", videoClsId);
        paramsMap.put("pagecount", "10");
        paramsMap.put("pagenum", "" + pagenum);
        post("v5/video/list.do", paramsMap, VideoListResult.class, callBack);
    }

    /**
     * 视频推荐专题（卡片）详情列表接口
     */
    public void getVideoTopicDetails(int videoTopicId, int pageCount, int pageNum, SimpleCallBack<VideoTopicDetailsResult> callBack) {
        // All three ints are turned into text by concatenation before signing, e.g. id 5 becomes
        // "5".
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id", videoTopicId + "");
        paramsMap.put("pagecount", pageCount + "");
        paramsMap.put("pagenum", pageNum + "");
        post("v5/video/videolistinfo.do", paramsMap, VideoTopicDetailsResult.class, callBack);

    }

    /**
     * 退出视频彩铃业务
     */
    public Observable<BaseResult> closeVideoAccount() {
        // Sends the stored msisdn, or "" when logged out. The Observable post helper signs and
        // sends it.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", UserInfoAccessor.Companion.getInstance().getUserInfo() != null ? UserInfoAccessor.Companion.getInstance().getUserInfo().msisdn : "");
        return post(NetConfig.BASE_HOST + "v5/videoRing/closeVideoAccount.do", paramsMap, BaseResult.class);
    }

    /**
     * Mutates the caller's map. appid is put first so it is inside the validatecode input, then
     * validatecode itself is added. If the map already held "appid", the put replaces the value
     * but keeps that key's original position in iteration order.
     */
    private <T> void post(String url, LinkedHashMap<String, String> paramsMap, Class<T> tClass, final SimpleCallBack<T> callBack) {
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        // The cache key is the result class's simple name. Every request parsed into the same bean
        // type therefore shares one key, for example all BaseResult calls.
        EasyHttp.post(url).params(params).cacheKey(tClass.getSimpleName()).execute(String.class).map(new Function<String, T>() {
            @Override
            public T apply(String s) {
                T t = null;
                try {
                    t = new Gson().fromJson(s, tClass);
                } catch (Exception e) {
                    // A body that does not fit tClass is re-parsed as the generic CkBaseResult and
                    // handed to onGsonError. The null then returned is rejected by RxJava 2's map,
                    // which ends the stream through onError.
                    callBack.onGsonError(new Gson().fromJson(s, CkBaseResult.class));
                }
                return t;
            }
        }).subscribe(new io.reactivex.Observer<T>() {

            @Override
            public void onSubscribe(Disposable d) {
                // onStart runs at subscription time, before the request completes, so callers can
                // show progress there.
                callBack.onStart();
            }

            @Override
            public void onNext(T t) {
                callBack.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                // Non-ApiException failures, including network and mapping errors, are wrapped so
                // the callback only sees ApiException.
                callBack.onError(e instanceof ApiException ? (ApiException) e : ApiException.handleException(e));
            }

            @Override
            public void onComplete() {
                callBack.onCompleted();
            }
        });


    }

    /**
     * Same signing and caching as the callback helper, but the Observable is returned to the
     * caller. Gson exceptions, and a null from an empty body, which RxJava 2's map does not
     * accept, both reach the subscriber's onError.
     */
    private <T> Observable<T> post(String url, LinkedHashMap<String, String> paramsMap, Class<T> tClass) {
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        return EasyHttp.post(url).params(params).cacheKey(tClass.getSimpleName()).execute(String.class).map(new Function<String, T>() {
            @Override
            public T apply(@NonNull String s) throws Exception {
                return new Gson().fromJson(s, tClass);
            }
        });
    }

    /**
     * Same signing and caching, with the caller's ProgressSubscriber attached directly to the
     * mapped stream.
     */
    private <T> void post(String url, LinkedHashMap<String, String> paramsMap, Class<T> tClass, ProgressSubscriber<T> callBack) {
        paramsMap.put("appid", NetConfig.APPID);
        String validatecode = NetConfigUtils.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);
        HttpParams params = new HttpParams();
        params.put(paramsMap);
        EasyHttp.getInstance().addCommonHeaders(secretHeaders());
        EasyHttp.post(url).params(params).cacheKey(tClass.getSimpleName()).execute(String.class).map(new Function<String, T>() {
            @Override
            public T apply(String s) {
                T t = null;
                try {
                    t = new Gson().fromJson(s, tClass);
                } catch (Exception e) {

                }
                return t;
            }
        }).subscribe(callBack);
    }


    /**
     * Builds a fresh header set for each call; these headers are then stored as EasyHttp common
     * headers by the callers.
     */
    private HttpHeaders secretHeaders() {
        HttpHeaders httpHeaders = new HttpHeaders();
        // The timestamp comes from the application's getTrueTimeStamp, turned into text.
        String timestamp = BaseApplication.getContext().getTrueTimeStamp()+"";
        // sign is the MD5 of the timestamp followed by a fixed suffix, so it changes only when the
        // timestamp changes.
        String sign = MD5.toMd5(timestamp + "YOUR_SIGN_KEY");
        // nonce is the MD5 of the timestamp followed by a random long. With timestamp "1000" and a
        // draw of -5, the input is "1000-5", so two calls in the same timestamp still get
        // different nonces.
        String nonce = MD5.toMd5(timestamp + NONCE_RANDOM.nextLong());
        httpHeaders.put("timestamp", timestamp);
        httpHeaders.put("sign", sign);
        httpHeaders.put("nonce", nonce);
        return httpHeaders;
    }

}
