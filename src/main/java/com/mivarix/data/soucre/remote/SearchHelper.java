/*
 * Wraps the search endpoints as RxJava Observables that perform the request on the io scheduler
 * and deliver results on the Android main thread. getInstance must be called first, because it
 * stores the Context that each request method hands to Common.provideOkHttpClient. Every request
 * method builds a fresh Retrofit instance and HTTP client. There are two request styles. The
 * order-host methods pass plain arguments, with the user id read from the local user store, and
 * use the new protocol version. The BASEURL methods build an ordered parameter map that ends with
 * appid and a validatecode, pass the caller's user id and use the old protocol version.
 */
package com.mivarix.data.soucre.remote;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.support.annotation.NonNull;

import com.github.fenlaza.util.StringUtils;
import com.mivarix.data.soucre.remote.resultbean.search.HotWordReuslt;
import com.mivarix.data.soucre.remote.resultbean.search.SearchBean;
import com.mivarix.data.soucre.remote.resultbean.search.SearchResult;
import com.mivarix.data.soucre.remote.resultbean.search.SearchResult40;
import com.mivarix.data.soucre.remote.resultbean.search.SuggestBean;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchHelper {

    /**
     * Shared by every request method and null until getInstance has run at least once.
     */
    private static Context sContext;
    private static SearchHelper sInstance;

    /**
     * Double-checked creation under a class lock, so concurrent first callers still end up with
     * one instance.
     */
    public static SearchHelper getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (SongHelper.class) {
                if (sInstance == null) {
                    sInstance = new SearchHelper();
                }
            }
        }
        // This runs on every call, even after the instance exists, so all later requests use the
        // application context of the most recent getInstance caller.
        sContext = context.getApplicationContext();
        return sInstance;
    }


    /**
     * Keywords, app id, type, page number and page size go to the service as separate arguments
     * rather than a signed map. The user id comes from the stored user info, or an empty string
     * when none is stored. Retrofit's RxJava adapter sends the request only when the returned
     * Observable is subscribed.
     */
    public Observable<SearchBean> search(@NonNull String keywords, @NonNull String type, String pageNo, String pageSize) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEORDERHOST() + "/")
                .client(Common.provideOkHttpClient(sContext, (userInfo == null ? "" : userInfo.userid), NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISearchService.class)
                .search(keywords, NetConfig.INSTANCE.getAPPID(), type, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Uses the same client and host setup as the argument-based search, but sends keywords, app
     * id, type and size to the suggest call.
     */
    public Observable<SuggestBean> suggest(@NonNull String keywords, String type, String size) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEORDERHOST() + "/")
                .client(Common.provideOkHttpClient(sContext, (userInfo == null ? "" : userInfo.userid), NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISearchService.class)
                .suggest(keywords, NetConfig.INSTANCE.getAPPID(), type, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Blank searchmode and needpic are left out of the map, while blank pagecount and pagenum fall
     * back to defaults. For example, search(uid, "abc", null, "", "", null) sends keywords=abc,
     * pagecount=25, pagenum=0, appid, then validatecode.
     */
    public Observable<SearchResult> search(String userid, @NonNull String keywords, String searchmode,
                                           String needpic, String pagecount, String pagenum) {
        System.currentTimeMillis();
        // LinkedHashMap keeps insertion order, so parameters are iterated and sent in the order
        // they are put here.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("keywords", keywords);
        if (!StringUtils.isBlank(searchmode)) {
            paramsMap.put("searchmode", searchmode);
        }
        if (!StringUtils.isBlank(needpic)) {
            paramsMap.put("needpic", needpic);
        }
        if (!StringUtils.isBlank(pagecount)) {
            paramsMap.put("pagecount", pagecount);
        } else {
            paramsMap.put("pagecount", "25");
        }
        if (!StringUtils.isBlank(pagenum)) {
            paramsMap.put("pagenum", pagenum);
        } else {
            paramsMap.put("pagenum", "0");
        }
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        // The code is computed from the map before it is added, so it covers every other
        // parameter. Any parameter added after this step would fall outside what
        // getValidatecodeString received.
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISearchService.class)
                .search(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The only parameters are appid and its validatecode, sent through the service's look call.
     */
    public Observable<HotWordReuslt> hotsearch(String userid) {
        System.currentTimeMillis();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        return new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISearchService.class)
                .look(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the same parameter map as the map-based search, but enqueues a Retrofit Call instead
     * of returning an Observable. The method returns before the request finishes, and no response
     * or error is passed back to the caller.
     */
    public void search40(String userid, @NonNull String keywords, String searchmode,
                         String needpic, String pagecount, String pagenum) {
        System.currentTimeMillis();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("keywords", keywords);
        if (!StringUtils.isBlank(searchmode)) {
            paramsMap.put("searchmode", searchmode);
        }
        if (!StringUtils.isBlank(needpic)) {
            paramsMap.put("needpic", needpic);
        }
        if (!StringUtils.isBlank(pagecount)) {
            paramsMap.put("pagecount", pagecount);
        } else {
            paramsMap.put("pagecount", "25");
        }
        if (!StringUtils.isBlank(pagenum)) {
            paramsMap.put("pagenum", pagenum);
        } else {
            paramsMap.put("pagenum", "0");
        }
        paramsMap.put("appid", NetConfig.INSTANCE.getAPPID());
        String jsonParams2 = Common.getValidatecodeString(paramsMap);
        paramsMap.put("validatecode", jsonParams2);
        Call<SearchResult40> call = new Retrofit.Builder()
                .baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(sContext, userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build().create(ISearchService.class)
                .search40(paramsMap);
        // enqueue runs the request on OkHttp's background threads, and on Android Retrofit posts
        // these callbacks to the main thread.
        call.enqueue(new Callback<SearchResult40>() {
            @Override
            public void onResponse(Call<SearchResult40> call, Response<SearchResult40> response) {
            }

            @Override
            public void onFailure(Call<SearchResult40> call, Throwable t) {
                t.toString();
            }

        });
    }
}
