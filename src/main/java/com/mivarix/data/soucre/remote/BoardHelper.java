/*
 * Builds the signed parameter map for each board request and returns a Retrofit observable of the
 * response. Each call makes its own Retrofit and OkHttp client and sends the user id as a header
 * when it is not empty. The request runs on the io scheduler and delivers on the main thread. The
 * Context used is the one passed to the latest getInstance.
 */
package com.mivarix.data.soucre.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.github.fenlaza.util.StringUtils;
import com.mivarix.data.soucre.remote.resultbean.board.BoardContentListResult;
import android.changker.com.commoncomponent.bean.BoardList50Result;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 排行榜请求: the list of boards and one board's songs. Built like the other helpers: parameters
 * with appid last, then validatecode over them; the request runs on the io scheduler and delivers
 * on the main thread.
 */
public class BoardHelper {
    private static BoardHelper sInstance;
    private static Context sContext;

    public static BoardHelper getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (BoardHelper.class) {
                if (sInstance == null) {
                    sInstance = new BoardHelper();
                }
            }
        }
        // Replaced on every call, so requests use the most recent caller's Context.
        sContext = context;
        return sInstance;
    }

    /**
     * 排行榜列表, each board with its first songs.
     */
    public Observable<BoardList50Result> getBoardList(String userid) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        // validatecode covers only what was put before it; here that is just appid.
        paramsMap.put("validatecode", Common.getValidatecodeString(paramsMap));
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IBoardService.class)
                .getBoardList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 榜单内容, one page; bustype is left out when blank.
     */
    public Observable<BoardContentListResult> getBoardContentList(String userid, @NonNull String boardid, String bustype,
                                                                  @NonNull String pagecount, @NonNull String pagenum) {
        // Insertion order is the signing order: boardid, then bustype if present, pagecount,
        // pagenum and appid, then validatecode over those values. With a blank bustype the signed
        // text is boardid+pagecount+pagenum+appid (up to its first '_') + secret, so moving any
        // put changes the code.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("boardid", boardid);
        // A bustype left out of the map is also left out of the signed text.
        if (!StringUtils.isBlank(bustype)) {
            paramsMap.put("bustype", bustype);
        }
        paramsMap.put("pagecount", pagecount);
        paramsMap.put("pagenum", pagenum);
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        paramsMap.put("validatecode", Common.getValidatecodeString(paramsMap));
        // A new Retrofit and client are built for each request, so the headers reflect this call's
        // user id and Context.
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IBoardService.class)
                .getBoardContentList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
