/*
 * Wraps the search requests made through SearchHelper and forwards each Rx notification unchanged
 * to a caller-supplied ICallBack. A lazily created singleton keeps the most recent Context passed
 * to getInstance. Both query methods use that context to obtain the helper, so getInstance must be
 * called before hotSearch or search. Unlike DataSubscriber, these subscribers show no dialog and
 * read no cache.
 */
package com.mivarix.data.soucre;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mivarix.data.soucre.remote.SearchHelper;
import com.mivarix.data.soucre.remote.resultbean.search.HotWordReuslt;
import com.mivarix.data.soucre.remote.resultbean.search.SearchResult;

import rx.Subscriber;

/**
 * <!--
 * 搜索相关
 * -->
 */

public class SearchDataSource {
    private static SearchDataSource sInstance;
    private static Context sContext;

    public static SearchDataSource getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (SearchDataSource.class) {
                if (sInstance == null) {
                    sInstance = new SearchDataSource();
                }
            }
        }
        // Overwritten on every call, even when the instance already exists, so requests use
        // whichever context was passed last.
        sContext = context;
        return sInstance;
    }

    /**
     * 热门搜索
     */
    public void hotSearch(final ICallBack<HotWordReuslt> hotWordReusltICallBack) {
        // Hot words are requested with an empty string argument; the callback's onStart is not
        // called by this subscriber.
        SearchHelper.getInstance(sContext).hotsearch("").subscribe(new Subscriber<HotWordReuslt>() {
            @Override
            public void onCompleted() {
                hotWordReusltICallBack.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                hotWordReusltICallBack.onError(e);
            }

            @Override
            public void onNext(HotWordReuslt hotWordReuslt) {
                hotWordReusltICallBack.onNext(hotWordReuslt);

            }
        });
    }

    /**
     * 查询
     */
    public void search(String userid, @NonNull String keywords, String searchmode, String needpic, String pagecount, String pagenum, final ICallBack<SearchResult> searchResultICallBack) {
        // The user id, mode, picture flag and paging arguments are passed through as strings
        // without any checking.
        SearchHelper.getInstance(sContext).search(userid, keywords,
                searchmode,
                needpic,
                pagecount,
                pagenum).subscribe(new Subscriber<SearchResult>() {
            @Override
            public void onCompleted() {
                searchResultICallBack.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                searchResultICallBack.onError(e);

            }

            @Override
            public void onNext(SearchResult searchResult) {
                searchResultICallBack.onNext(searchResult);
            }
        });
    }

}
