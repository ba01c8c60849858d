/*
 * Builds signed query-parameter maps for song resource requests and returns RxJava Observables
 * from a Retrofit ISongService. Each request method adds msisdn if present, a song id or else a
 * content id, the resource and quality types, and appid, then signs the map with
 * Common.getValidatecodeString and appends the result as validatecode. A new Retrofit and OkHttp
 * client is built on every call, using the context stored by getInstance. The batch request
 * targets the old base URL and protocol value, the others the new ones; only getSongResSync leaves
 * thread scheduling to the caller.
 */
package com.mivarix.data.soucre.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.github.fenlaza.util.StringUtils;
import com.mivarix.common.log.WoLog;
import com.mivarix.data.soucre.remote.resultbean.song.SongResBatchResult;
import com.mivarix.data.soucre.remote.resultbean.song.SongResResult;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取歌曲详细数据
 */

public class SongHelper {

    /**
     * Created lazily by getInstance and then handed to every caller.
     */
    private static SongHelper sInstance;
    /**
     * Replaced on every getInstance call and read when each request builds its HTTP client, so
     * requests use the context of the latest caller.
     */
    private static Context sContext;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static SongHelper getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (SongHelper.class) {
                if (sInstance == null) {
                    sInstance = new SongHelper();
                }
            }
        }
        // The application context outlives any single Activity; a null argument stores null rather
        // than throwing.
        sContext = context == null ? null : context.getApplicationContext();
        return sInstance;
    }

    /**
     * Batch lookup against the old base URL and old protocol value; when both songids and
     * contentids are blank, neither key is sent.
     */
    public Observable<SongResBatchResult> getSongResBatch(String userid, String msisdn, String songids, String contentids, @NonNull String resourcetype, @NonNull String quatype) {
        long time = System.currentTimeMillis();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (!StringUtils.isBlank(msisdn)) {
            paramsMap.put("msisdn", msisdn);
        }
        // 单独调用songid，
        if (!StringUtils.isBlank(songids)) {
            // songids wins over contentids: if both are non-blank, only songids is sent.
            paramsMap.put("songids", songids);
        }else if (!StringUtils.isBlank(contentids)) {
            // 从相关专辑下详情传入contentid
            paramsMap.put("contentids", contentids);
        }
        paramsMap.put("resourcetype", resourcetype);
        paramsMap.put("quatype", quatype);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        // The signature covers only what is already in the map, so any new parameter must be put
        // before this line. LinkedHashMap keeps insertion order: msisdn, id, resourcetype,
        // quatype, appid.
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        WoLog.d(paramsMap);
        // Rebuilt per request so the client carries this call's userid and protocol value.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ISongService iSongService =
                retrofit.create(ISongService.class);
        // retry(2) resubscribes after each of up to two errors, giving at most three attempts;
        // work runs on the IO scheduler and results arrive on the Android main thread.
        return iSongService.getSongDetailResBatch(paramsMap)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取歌曲播放链接，及相关数据
     */
    public Observable<SongResResult> getSongRes(String userid, String msisdn, String songid, String contentid, @NonNull String resourcetype, @NonNull String quatype) {
        // Single-song request against the new base URL and new protocol value.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (!StringUtils.isBlank(msisdn)) {
            paramsMap.put("msisdn", msisdn);
        }
        // 单独调用songid，
        if (!StringUtils.isBlank(songid)) {
            paramsMap.put("songid", songid);
        }else if (!StringUtils.isBlank(contentid)) {
            // 从相关专辑下详情传入contentid
            paramsMap.put("contentid", contentid);
        }
        paramsMap.put("resourcetype", resourcetype);
        paramsMap.put("quatype", quatype);
        // Here opendownload is "1" only when resourcetype is "4"; any other resourcetype sends
        // "0".
        if (resourcetype.equals("4")) {
            paramsMap.put("opendownload", "1");
        }else {
            paramsMap.put("opendownload", "0");
        }
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ISongService iSongService =
                retrofit.create(ISongService.class);
        // unsubscribeOn moves cancellation of the underlying HTTP call off the main thread.
        Observable<SongResResult> result = iSongService.getSongDetailRes(paramsMap).retry(2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    /**
     * 获取歌曲播放链接，及相关数据
     */
    public Observable<SongResResult> getSongRes(String userid, String msisdn, String songid, String contentid, @NonNull String resourcetype, @NonNull String quatype, @NonNull int timeout) {
        // Same request as the overload above, except that the timeout is passed to
        // Common.provideOkHttpClient.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (!StringUtils.isBlank(msisdn)) {
            paramsMap.put("msisdn", msisdn);
        }
        // 单独调用songid，
        if (!StringUtils.isBlank(songid)) {
            paramsMap.put("songid", songid);
        }else if (!StringUtils.isBlank(contentid)) {
            // 从相关专辑下详情传入contentid
            paramsMap.put("contentid", contentid);
        }
        paramsMap.put("resourcetype", resourcetype);
        paramsMap.put("quatype", quatype);
        // This overload chooses opendownload from quatype, not resourcetype: quatype "4" sends
        // "1", anything else "0".
        if (quatype.equals("4")) {
            paramsMap.put("opendownload", "1");
        }else {
            paramsMap.put("opendownload", "0");
        }
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER(), timeout))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ISongService iSongService =
                retrofit.create(ISongService.class);
        Observable<SongResResult> result = iSongService.getSongDetailRes(paramsMap).retry(2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    /**
     * 获取歌曲播放链接，及相关数据
     */
    public Observable<SongResResult> getSongResSync(String userid, String msisdn, String songid, String contentid, @NonNull String resourcetype, @NonNull String quatype) {
        // Builds the same signed map as the timeout overload, with opendownload chosen from
        // quatype, and uses the default client.
        long time = System.currentTimeMillis();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        if (!StringUtils.isBlank(msisdn)) {
            paramsMap.put("msisdn", msisdn);
        }
        // 单独调用songid，
        if (!StringUtils.isBlank(songid)) {
            paramsMap.put("songid", songid);
        }else if (!StringUtils.isBlank(contentid)) {
            // 从相关专辑下详情传入contentid
            paramsMap.put("contentid", contentid);
        }
        paramsMap.put("resourcetype", resourcetype);
        paramsMap.put("quatype", quatype);
        if (quatype.equals("4")) {
            paramsMap.put("opendownload", "1");
        }else {
            paramsMap.put("opendownload", "0");
        }
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String validatecodeString = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", validatecodeString);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ISongService iSongService =
                retrofit.create(ISongService.class);
        // No schedulers are applied: with RxJavaCallAdapterFactory.create() the call runs on the
        // thread that subscribes, and it is retried up to twice.
        return iSongService.getSongDetailRes(paramsMap).retry(2);
    }
}
