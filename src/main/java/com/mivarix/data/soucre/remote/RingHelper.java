/*
 * Wraps the ringtone-related server requests and the download of ring files behind one
 * process-wide instance. Each request method fills an insertion-ordered parameter map, adds an app
 * id, then adds a validatecode computed over the map as filled so far. It then builds a fresh
 * Retrofit client for one of three server bases and returns an Observable that runs on the io
 * scheduler and delivers on the main thread. The download methods fetch a song's ring resource
 * through SongDataSource, toast the user, and queue a DownloadInfo with DownloadTask into a
 * Ringtones folder on external storage. getInstance must run first, because it sets the static
 * contexts that the request clients, toasts and downloads read.
 */
package com.mivarix.data.soucre.remote;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.github.fenlaza.util.StringUtils;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.utils.FileUtils;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.ring.BellSubjectListResult;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;
import com.mivarix.data.soucre.remote.resultbean.ring.QryFeeResult;
import com.mivarix.data.soucre.remote.resultbean.ring.RingQryResult;
import com.mivarix.data.soucre.remote.resultbean.ring.RingRecommendResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;
import com.mivarix.player.util.L;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 来电铃声相关网络请求服务
 */

public class RingHelper {

    /**
     * Static and shared by every caller; set only in getInstance, and read by the request clients
     * and the toasts.
     */
    private static Context sContext;
    /** The caller's own context, kept weakly: the progress dialog and DownloadTask need an activity. */
    private static WeakReference<Context> sCaller;
    private static RingHelper sInstance;
    /**
     * 设置默认铃声
     */
    public static final String RING_ORDER = "1";

    /**
     * 自动开通基地音乐包年包月
     */
    public static final String OPEN_VIP = "2";
    /**
     * 单次开通
     */
    public static final String USER_OPT_SINGLE = "0";
    /**
     * VIP开通
     */
    public static final String USER_OPT_VIP = "1";
    /**
     * 下载
     */
    public static final String DOWNLOAD = "3";

    /**
     * 设置振铃
     */
    public static final String RING_TONE = "4";

    /**
     * 获取实例
     */
    public static RingHelper getInstance(@NonNull Context context) {
        // Double-checked creation: the instance is built once, and later calls skip the lock and
        // reuse it.
        if (null == sInstance) {
            synchronized (SongHelper.class) {
                if (null == sInstance) {
                    sInstance = new RingHelper();
                }
            }
        }
        // The context is replaced on every call, so all requests and toasts use the application
        // context of the most recent getInstance call, whichever caller made it.
        sContext = context.getApplicationContext();
        // The caller reference is also replaced on every call, so the download methods hand
        // SongDataSource and DownloadTask whichever context reached getInstance last.
        sCaller = new WeakReference<>(context);
        return sInstance;
    }

    /**
     * 获取个人铃声列表
     *
     * @param msisdn  号码
     * @param needpic 是否需要图片1需要2不需要
     */
    public Observable<MyRingsResult> getMyRings(String userid, @NonNull String msisdn, String needpic) {
        System.currentTimeMillis();

        // Only msisdn is always sent. needpic goes into the map only when StringUtils.isBlank
        // rejects it, so a null or blank value leaves the key out of the request.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);

        if (!StringUtils.isBlank(needpic)) {
            paramsMap.put("needpic", needpic);
        }
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        // The code is computed from the map before validatecode itself is added, so it covers
        // msisdn, the optional needpic and appid in that insertion order. Adding or reordering
        // keys above this line changes the code that is sent.
        String validatecode = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);

        // A new Retrofit and client are built on every call, against the base URL and the old
        // protocol version. The userid is passed only to the client factory and is never put in
        // the parameter map.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // The Observable is cold: nothing goes over the network until a caller subscribes. The
        // work runs on the io scheduler and the result arrives on the main thread, so subscribers
        // can update views directly.
        Observable<MyRingsResult> observable = retrofit.create(IRingService.class)
                .getMyRings(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * 设置默认铃声
     *
     * @param msisdn 号码
     * @param ringid 铃声id
     * @param opetype 1单次开通  2 vip开通
     */
    public Observable<BaseResult> setDefaultRing(String userid, @NonNull String msisdn, @NonNull String ringid, String opetype) {

        System.currentTimeMillis();

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("ringid", ringid);
        // Unlike the optional fields in the other methods, opetype is never left out. A null or
        // blank value is replaced with "1", the single-opening type in the parameter doc.
        if (!StringUtils.isBlank(opetype)) {

            paramsMap.put("opetype", opetype);
        }else{
            paramsMap.put("opetype", "1");
        }

        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecode = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Observable<BaseResult> observable = retrofit.create(IRingService.class)
                .setDefaultRing( paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }
    /**
     * 增加交易
     *
     * @param msisdn    号码
     */
    public Observable<BaseResult> openCount(String userid, @NonNull String msisdn,String authcode) {

        System.currentTimeMillis();

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        // authcode is optional and is omitted from the map, and so from the validatecode input,
        // when blank.
        if(!StringUtils.isBlank(authcode)){
        paramsMap.put("authcode", authcode);}
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecode = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Observable<BaseResult> observable = retrofit.create(IRingService.class)
                .openCount( paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }
/**
 * 删除个人铃声列表
 *
 * @param msisdn    号码
 * @param ringid 铃声id
 * @param ringtype 0单次开通  1 vip开通   2下载赠送 3 默认赠送 4 其他

 */
    public Observable<BaseResult> delRing(String userid, @NonNull String msisdn, @NonNull String ringid, String ringtype) {

        System.currentTimeMillis();

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("ringid", ringid);
        // ringtype is sent only when non-blank; msisdn and ringid are always sent.
        if(!StringUtils.isBlank(ringtype)){
        paramsMap.put("ringtype", ringtype);}
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecode = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Observable<BaseResult> observable = retrofit.create(IRingService.class)
                .delRing( paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    /**
     * 订单前查询费用
     *
     * @param msisdn 号码
     * @param type 1单次开通  2 vip开通
     */
    public Observable<QryFeeResult> qryFee(String userid, @NonNull String msisdn, @NonNull String type) {

        System.currentTimeMillis();

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        paramsMap.put("type", type);

        // This is the only method that uses the order app id and the order-specific validatecode
        // routine. Mixing these with the general ones would give a code the order server does not
        // expect.
        paramsMap.put("appid", NetConfig.INSTANCE.getORDER_APPID());
        String validatecode = Common.getOrderValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);

        // The order base URL, the order client factory and the order protocol version keep this
        // request apart from the other two server groups.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEORDER())
                .client(Common.provideOrderHttpClient(sContext, userid, NetConfig.INSTANCE.getORDER_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Observable<QryFeeResult> observable = retrofit.create(IRingService.class)
                .qryFee( paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }
/**
 * 来电铃声下单
 *
 * @param msisdn 号码
 * @param ringid 铃声id
 * @param songid 歌曲id
 * @param resourceoptcode 类型
 * @param authcode 验证码
 * @param setdefaultring 1：预设为默认铃声 2：预设不为默认铃声默认为2
 */
public Observable<OrderConfirmResult> ringOrder(String userid, @NonNull String msisdn, String ringid, String songid, String resourceoptcode, String authcode, @NonNull String setdefaultring) {

    LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
    // setdefaultring is inserted first, so it leads the map's iteration order and the validatecode
    // input. ringid, songid, resourceoptcode and authcode below are each added only when
    // non-blank.
    paramsMap.put("setdefaultring", setdefaultring);
    paramsMap.put("msisdn", msisdn);
    if(!StringUtils.isBlank(ringid)){
    paramsMap.put("ringid", ringid);}
    if(!StringUtils.isBlank(songid)){
    paramsMap.put("songid", songid);}
    if(!StringUtils.isBlank(resourceoptcode)) {
        paramsMap.put("resourceoptcode", resourceoptcode);
    }
    if(!StringUtils.isBlank(authcode)){
    paramsMap.put("authcode", authcode);}
    paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
    String validatecode = Common.getValidatecodeString(paramsMap);
    paramsMap.put("validatecode", validatecode);

    // Ordering uses the new base URL and the new protocol version, unlike the list and account
    // methods that use the old base.
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
            .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    Observable<OrderConfirmResult> observable = retrofit.create(IRingService.class)
            .ringOrder( paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    return observable;
}
    /**
     * Builds exactly the same parameters, base URL and client as ringOrder. It differs only in
     * calling the service's ringOrderFromPe and decoding the reply as a plain BaseResult instead
     * of OrderConfirmResult.
     */
    public Observable<BaseResult> ringOrderFromPe(String userid, @NonNull String msisdn, String ringid, String songid, String resourceoptcode, String authcode, @NonNull String setdefaultring) {

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("setdefaultring", setdefaultring);
        paramsMap.put("msisdn", msisdn);
        if(!StringUtils.isBlank(ringid)){
        paramsMap.put("ringid", ringid);}
        if(!StringUtils.isBlank(songid)){
        paramsMap.put("songid", songid);}
        if(!StringUtils.isBlank(resourceoptcode)) {
            paramsMap.put("resourceoptcode", resourceoptcode);
        }
        if(!StringUtils.isBlank(authcode)){
        paramsMap.put("authcode", authcode);}
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecode = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Observable<BaseResult> observable = retrofit.create(IRingService.class)
                .ringOrderFromPe( paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }
/**
 * 推荐铃声列表
 *
 * @param type 1推荐 2最新3热门
 * @param pagenum    第几页
 * @param pagecount 一页数量

 */
public Observable<RingRecommendResult> recommendList(String userid, @NonNull String type, @NonNull String pagenum, @NonNull String pagecount) {

    // All three paging fields are required and sent exactly as given; no defaults are filled in
    // here, unlike ringQry.
    LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
    paramsMap.put("type", type);
    paramsMap.put("pagenum", pagenum);
    paramsMap.put("pagecount", pagecount);
    paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
    String validatecode = Common.getValidatecodeString(paramsMap);
    paramsMap.put("validatecode", validatecode);

    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
            .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    Observable<RingRecommendResult> observable = retrofit.create(IRingService.class)
            .recommendList( paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    return observable;
}
    /**
     * 铃声列表
     *
     * @param type 1推荐 2最新3热门
     * @param pagenum    第几页
     * @param pagecount 一页数量

     */
    public Observable<RingRecommendResult> ringList(String userid, @NonNull String type, @NonNull String pagenum, @NonNull String pagecount) {

        // Same parameters and server as recommendList; only the service method called differs, and
        // the result type is the same.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecode = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Observable<RingRecommendResult> observable = retrofit.create(IRingService.class)
                .ringList( paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }
    /**
     *铃声主题分类
     */
    public Observable<BellSubjectListResult> bellSubjectList(String userid) {

        // No user-specific fields are sent, only appid and its validatecode; userid reaches the
        // client factory alone.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecode = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Observable<BellSubjectListResult> observable = retrofit.create(IRingService.class)
                .bellSubjectList( paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }
/**
 * 是否已经开通基地音乐包月包年包半年
 *
 * @param opttype 查询关系类型：1基地音乐包月包年 2基地音乐季度包 默认1
 * @param pagecount 一页显示数量
 * @param pagenum    第几页

 */
    public Observable<RingQryResult> ringQry(String userid, @NonNull String msisdn, String opttype, String pagecount, String pagenum) {

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("msisdn", msisdn);
        // Each of the three query fields falls back to a default when blank: opttype "1",
        // pagecount "25", pagenum "0". For example, ringQry(uid, msisdn, null, "", "2") sends
        // opttype=1, pagecount=25, pagenum=2.
        if(!StringUtils.isBlank(opttype)){
        paramsMap.put("opttype", opttype);}else{
            paramsMap.put("opttype", "1");
        }
        if(!StringUtils.isBlank(pagecount)){
        paramsMap.put("pagecount",pagecount);}else{
            paramsMap.put("pagecount", "25");
        }
        if(!StringUtils.isBlank(pagenum)){
        paramsMap.put("pagenum",pagenum);}else
        {
            paramsMap.put("pagenum","0");
        }
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecode = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecode);

        // Although defaults are filled as in the newer list calls, this query goes to the old base
        // URL with the old protocol version.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Observable<RingQryResult> observable = retrofit.create(IRingService.class)
                .ringQry( paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }
    /**
     * 下载来电铃声
     *
     * @param songId
     */
    public void downloadAndSetRingTone(long songId) {
        // The lookup runs with the context from the latest getInstance call. The result comes back
        // through the callback rather than as an Observable, so this method returns before any
        // download starts.
        SongDataSource.getInstance().withContext(sCaller.get()).getSongRingRes(songId, new ICallBack<SongRes>() {
            @Override
            public void onStart(SongRes userInfo) {

            }

            @Override
            public void onNext(SongRes songRes) {
                // A null resource is ignored silently: no toast is shown and nothing is
                // downloaded.
                if (songRes != null) {
                    Toast.makeText(sContext, "开始设置来电铃声", Toast.LENGTH_SHORT).show();
                    downloadSong(songRes);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                // Every error, whatever its cause, shows the same not-supported toast; the cause
                // is only logged.
                Toast.makeText(sContext, "当前歌曲暂时不支持来电铃声功能 ", Toast.LENGTH_LONG).show();
                L.D("RingHelper#onError 获取歌曲资源错误 = " + error);
            }
        }, true, true);
    }

    /**
     * 真正下载资源
     *
     * @param songRes
     */
    public void downloadSong(SongRes songRes) {
        L.D("RingHelper#downloadSong 开始下载歌曲资源 = " + songRes);
        DownloadInfo downloadInfo = new DownloadInfo();
        String fileName;
        // Only the RINGTONE and RINGWAV qualities get a ring-specific file name, a recorded
        // quality type and the caller activity on DownloadTask. For example, a RINGWAV resource
        // gets the song name, the ring suffix and ".wav"; a RINGTONE resource gets ".mp3".
        if (songRes.fileType == SongQuality.RINGTONE.getQuaNum() || songRes.fileType == SongQuality.RINGWAV.getQuaNum()) {
            if (songRes.fileType == SongQuality.RINGWAV.getQuaNum()) {
                fileName = songRes.name + "振铃.wav";
            } else {
                fileName = songRes.name + "振铃.mp3";
            }
            downloadInfo.setQualityType(songRes.fileType);
            DownloadTask.getInstance().setActivity(sCaller.get());
        } else {
            // Any other quality is saved as the plain song name with ".mp3". No quality type is
            // set, and DownloadTask's activity is left as it was.
            fileName = songRes.name + ".mp3";
        }
        // Every ring download goes to one fixed folder under the external storage root, so two
        // songs with the same name and suffix map to the same file name.
        String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/Ringtones/";
        // If the folder can neither be found nor created, the method returns without queuing
        // anything and without telling the user.
        if (FileUtils.createOrExistsDir(fileStoreDir)) {
            downloadInfo.setFilePath(fileStoreDir);
            // The record starts at zero downloaded bytes with status 4 and the current time.
            // DownloadTask takes over the transfer once the record is added.
            downloadInfo.setDownloadedBytes(0);
            downloadInfo.setFileName(fileName);
            downloadInfo.setUrl(songRes.fileurl);
            downloadInfo.setSongId(songRes.songid);
            downloadInfo.setSingerName(songRes.singer);
            downloadInfo.setPicUrl(songRes.picurl);
            downloadInfo.setCurrentStatus(4);
            downloadInfo.setCreatedTime(System.currentTimeMillis());
            downloadInfo.setTagDesc(songRes.tagDesc);
            DownloadTask.getInstance().addDownloadInfo(downloadInfo);
        }

    }

    /**
     * 下载短信铃声或闹铃
     *
     * @param songId
     * @param type
     */
    public void downloadAndSetRingByType(long songId, int type) {
        // type 0 means a message ring; any other value is treated as an alarm ring, both in the
        // toasts here and in the file naming below.
        SongDataSource.getInstance().withContext(sCaller.get()).getSongRingRes(songId, new ICallBack<SongRes>() {
            @Override
            public void onStart(SongRes songRes) {
            }

            @Override
            public void onNext(SongRes songRes) {
                if (songRes != null) {
                    if (type == 0) {
                        Toast.makeText(sContext, "开始设置短信铃声", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(sContext, "开始设置闹钟铃声", Toast.LENGTH_SHORT).show();
                    }
                    downloadRingByType(songRes,type);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                // The error toast follows the same split: type 0 gets the message-ring text, any
                // other type the alarm text.
                if (type == 0) {
                    Toast.makeText(sContext, "当前歌曲暂时不支持短信铃声功能", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(sContext, "当前歌曲暂时不支持闹钟铃声功能", Toast.LENGTH_SHORT).show();
                }
                L.D("RingHelper#onError 获取歌曲资源错误 = " + error);
            }
        }, true, true);
    }

    /**
     * Mirrors downloadSong, but the file name suffix and the recorded quality type depend on the
     * requested ring kind as well as on the file format.
     */
    public void downloadRingByType(SongRes songRes, int type) {
        L.D("RingHelper#downloadSong 开始下载歌曲资源 = " + songRes);
        DownloadInfo downloadInfo = new DownloadInfo();
        String fileName;
        if (songRes.fileType == SongQuality.RINGTONE.getQuaNum() || songRes.fileType == SongQuality.RINGWAV.getQuaNum()) {
            if (songRes.fileType == SongQuality.RINGWAV.getQuaNum()) {
                // For a WAV resource, type 0 gives the name plus the message-ring suffix and
                // ".wav", while type 1 gives the alarm suffix and ".wav".
                if (type == 0) {//短信铃声
                    fileName = songRes.name + "短信铃.wav";
                } else {
                    fileName = songRes.name + "闹铃.wav";
                }
            } else {
                if (type == 0) {//短信铃声
                    fileName = songRes.name + "短信铃.mp3";
                } else {
                    fileName = songRes.name + "闹铃.mp3";
                }
            }
            // The quality type comes from the requested kind, not from songRes.fileType. So WAV
            // and MP3 files for the same kind are recorded with the same quality type,
            // DEFAULT_MESSAGE_RING or DEFAULT_BELL_RING.
            if (type == 0) {//短信铃声
                downloadInfo.setQualityType(SongQuality.DEFAULT_MESSAGE_RING.getQuaNum()); //短信铃声
            } else {
                downloadInfo.setQualityType(SongQuality.DEFAULT_BELL_RING.getQuaNum());
            }
            DownloadTask.getInstance().setActivity(sCaller.get());
        } else {
            // Non-ring qualities get the plain ".mp3" name here too, with no quality type. The
            // type argument then affects only the toast shown earlier.
            fileName = songRes.name + ".mp3";
        }
        String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/Ringtones/";
        // Same directory and record fields as downloadSong; on a failed directory check nothing is
        // queued.
        if (FileUtils.createOrExistsDir(fileStoreDir)) {
            downloadInfo.setFilePath(fileStoreDir);
            downloadInfo.setDownloadedBytes(0);
            downloadInfo.setFileName(fileName);
            downloadInfo.setUrl(songRes.fileurl);
            downloadInfo.setSongId(songRes.songid);
            downloadInfo.setSingerName(songRes.singer);
            downloadInfo.setPicUrl(songRes.picurl);
            downloadInfo.setCurrentStatus(4);
            downloadInfo.setCreatedTime(System.currentTimeMillis());
            downloadInfo.setTagDesc(songRes.tagDesc);
            DownloadTask.getInstance().addDownloadInfo(downloadInfo);
        }
    }
}
