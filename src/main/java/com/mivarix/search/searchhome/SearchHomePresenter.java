/*
 * Backs the search start page: hot words are fetched through SearchDataSource and handed to the
 * view when they arrive. The search history is read from and deleted in the local greenDAO table
 * on the calling thread, and the view is told straight after. Each action is a separate call from
 * the view, and the presenter keeps no state beyond the view and context. Searches go to the same
 * data source with the signed-in user's id.
 */
package com.mivarix.search.searchhome;

import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.support.annotation.NonNull;

import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SearchDataSource;
import com.mivarix.data.soucre.remote.resultbean.search.HotWordReuslt;
import com.mivarix.data.soucre.remote.resultbean.search.SearchResult;
import com.mivarix.search.SearchContract;
import com.mivarix.woplayer.MainApplication;

import java.util.List;

import com.mivarix.greendao.gen.SearchHistoryInfoDao;

/** The search page before a search: the hot words from the server and the kept history (newest first). */
public class SearchHomePresenter implements SearchContract.SearchHomePresenter {
    private final SearchContract.SearchHomeView view;
    private final Context context;

    public SearchHomePresenter(SearchContract.SearchHomeView view, Context context) {
        this.view = view;
        this.context = context;
        // The view receives its presenter from this constructor.
        view.setPresenter(this);
    }

    private static SearchHistoryInfoDao dao() {
        // Looks the DAO up through the application's session on every call instead of keeping it
        // in a field.
        return MainApplication.getContext().getDaoSession().getSearchHistoryInfoDao();
    }

    @Override
    public void getHotSearch() {
        SearchDataSource.getInstance(context).hotSearch(new ICallBack<HotWordReuslt>() {
            @Override
            public void onStart(HotWordReuslt result) {
            }

            @Override
            public void onNext(HotWordReuslt result) {
                // Only a reply that has a list reaches the view; a null reply or list, and any
                // error, leave the hot words as they were.
                if (result != null && result.getList() != null) view.setHotSearch(result.getList());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void getSearchHistoryInfo() {
        // Newest first: rows are sorted descending by CreateTime.
        List<SearchHistoryInfo> history = dao().queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.CreateTime).list();
        view.setHistoryInfo(history);
    }

    @Override
    public void deleteClearHistory() {
        dao().deleteAll();
        view.deleteClearHistory(true);
    }

    @Override
    public void search(String keyword, @NonNull String ps, String pi, String src, String query, String catelog) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // Signed out, the user id is an empty string. Note the order of the arguments: the page
        // values go after src and query, as ps then pi.
        SearchDataSource.getInstance(context).search(userInfo == null ? "" : userInfo.userid, keyword, src, query, ps, pi,
                new ICallBack<SearchResult>() {
                    @Override
                    public void onStart(SearchResult result) {
                    }

                    @Override
                    public void onNext(SearchResult result) {
                        view.setSearchResult(result);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void deleteHistoryItem(int index, long id) {
        dao().deleteByKey(id);
        // Deletes by row key, then removes the row at index from the view's list, so id and index
        // must name the same entry.
        view.deleteHistoryItem(index);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }
}
