/*
 * Wraps the song-board, category and subject endpoints as RxJava Observables that subscribe on the
 * io scheduler and deliver on the Android main thread. getInstance must be called before any
 * request method, because it stores the Context passed to Common.provideOkHttpClient. Each method
 * follows the same steps: build an ordered parameter map, append appid, compute a validatecode
 * over the map and append it, then build a fresh Retrofit client. The methods differ in which base
 * URL they use (BASEURL or BASEURLNEW) and which protocol version (old or new), so each method's
 * pairing must be kept when editing.
 */
package com.mivarix.data.soucre.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.github.fenlaza.util.StringUtils;
import com.mivarix.data.soucre.remote.resultbean.songboard.CategoryContentListResult;
import android.changker.com.commoncomponent.bean.Categorys;
import com.mivarix.data.soucre.remote.resultbean.songboard.CategorysResult;
import android.changker.com.commoncomponent.bean.RandSongBoard;
import com.mivarix.data.soucre.remote.resultbean.songboard.SongBoardInfoResult;
import com.mivarix.data.soucre.remote.resultbean.songboard.SongBoardListResult;
import com.mivarix.data.soucre.remote.resultbean.songboard.SubjectInfoResult;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SongBoardHelper {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static SongBoardHelper sInstance;
    /**
     * Read by every request method when building its HTTP client, and null until getInstance has
     * run.
     */
    private static Context sContext;

    /**
     * Double-checked locking on the class object ensures that only the first concurrent caller
     * creates the instance.
     */
    public static SongBoardHelper getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (SongBoardHelper.class) {
                if (sInstance == null) {
                    sInstance = new SongBoardHelper();
                }
            }
        }
        // This is overwritten on every call, so requests use the application context of the
        // latest getInstance caller.
        Context appContext = context.getApplicationContext();
        sContext = appContext != null ? appContext : context;
        return sInstance;
    }

    /**
     * 应用歌单分类
     */
    public Observable<CategorysResult> getCategorys(String userid) {
        System.currentTimeMillis();
        // Sends only appid and validatecode to BASEURLNEW with the old protocol version, using the
        // caller's user id.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISongBoardService.class)
                .getCategorys(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no user id and passes an empty string to the client builder. Otherwise it matches
     * getCategorys: the same map, BASEURLNEW and the old protocol version.
     */
    public Observable<Categorys> getAllCategorys() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, "", NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISongBoardService.class)
                .getAllCategorys(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 应用歌单分类内容
     */
    public Observable<CategoryContentListResult> getCategorysContentList(String userid, @NonNull String categorysId, String pagenum, String pagecount) {
        System.currentTimeMillis();
        // Blank pagenum and pagecount are left out with no default, so the server's own defaults
        // apply. The request goes to BASEURLNEW with the new protocol version.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id", categorysId);
        if (!StringUtils.isBlank(pagenum)) {
            paramsMap.put("pagenum", pagenum);
        }
        if (!StringUtils.isBlank(pagecount)) {
            paramsMap.put("pagecount", pagecount);
        }
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISongBoardService.class)
                .getCategorysContentList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same request as the four-argument overload, except ordertype is put first and
     * unconditionally. The map order is therefore ordertype, id, optional paging, appid,
     * validatecode.
     */
    public Observable<CategoryContentListResult> getCategorysContentList(String userid, @NonNull String categorysId, String pagenum, String pagecount, String orderType) {
        System.currentTimeMillis();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("ordertype", orderType);
        paramsMap.put("id", categorysId);
        if (!StringUtils.isBlank(pagenum)) {
            paramsMap.put("pagenum", pagenum);
        }
        if (!StringUtils.isBlank(pagecount)) {
            paramsMap.put("pagecount", pagecount);
        }
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISongBoardService.class)
                .getCategorysContentList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 歌单列表
     */
    public Observable<SongBoardListResult> getSongBoardList(String userid, @NonNull String ordertype, String author, String qryviewhis, @NonNull String pagecount, @NonNull String pagenum) {
        System.currentTimeMillis();
        // ordertype, pagecount and pagenum are always put, while author and qryviewhis are put
        // only when non-blank. For example, author "" and qryviewhis null give keys ordertype,
        // pagecount, pagenum, appid, validatecode. This is the only method here that pairs BASEURL
        // with the new protocol version.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("ordertype", ordertype);
        if (!StringUtils.isBlank(author)) {
            paramsMap.put("author", author);
        }
        if (!StringUtils.isBlank(qryviewhis)) {
            paramsMap.put("qryviewhis", qryviewhis);
        }
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        // The code must be computed after all other parameters are in the map and before
        // validatecode itself is added.
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISongBoardService.class)
                .getSongBoardList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 歌单信息
     *
     * @param userid         当前用户的id
     * @param songboardid    指定歌单的id
     * @param recordviewhis  是否需要记录访问历史
     */
    public Observable<SongBoardInfoResult> getSongBoardInfo(String userid, @NonNull String songboardid,
                                                            String recordviewhis, String ordertype, @NonNull String pagecount, @NonNull String pagenum) {
        System.currentTimeMillis();
        // recordviewhis is optional, but ordertype, pagecount and pagenum are put unconditionally.
        // This call goes to BASEURL with the old protocol version.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("songboardid", songboardid);
        if (!StringUtils.isBlank(recordviewhis)) {
            paramsMap.put("recordviewhis", recordviewhis);
        }
        paramsMap.put("ordertype", ordertype);
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        // validatecode is computed over songboardid, the optional recordviewhis, ordertype, paging
        // and appid, in that order.
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISongBoardService.class)
                .getSongBoardInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 专题信息的接口
     */
    public Observable<SubjectInfoResult> getSubjectInfo(String userid, @NonNull String subjectid) {
        System.currentTimeMillis();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // The subject id and appid are the only signed parameters, and the request goes to BASEURL
        // with the old protocol version.
        paramsMap.put("subjectid", subjectid);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISongBoardService.class)
                .getSubjectInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Has no System.currentTimeMillis call. It signs only appid and sends the request to
     * BASEURLNEW with the new protocol version, using the caller's user id.
     */
    public Observable<RandSongBoard> getRandSongBoard(String userid) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISongBoardService.class)
                .getRandSongBoard(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


}
