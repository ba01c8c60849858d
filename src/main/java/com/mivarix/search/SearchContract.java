/*
 * Declares the view and presenter pairs for three search screens. The first is a page with
 * history, hot words and history clearing, the second is a result list, and the third is a result
 * content list built on the shared song-list contract. Each view is typed to its presenter, and
 * the presenters extend BasePresenter or the base song-list presenter.
 */
package com.mivarix.search;

import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.support.annotation.NonNull;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.remote.resultbean.search.HotWordReuslt;
import com.mivarix.data.soucre.remote.resultbean.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 搜索的Mvp合同类
 */

public interface SearchContract {
    interface SearchHomeView extends BaseView<SearchHomePresenter> {
        void setHistoryInfo(List<SearchHistoryInfo> searchHistoryInfoList);

        void setHotSearch(List<HotWordReuslt.ListEntity> listEntities);

        void setSearchResult(SearchResult searchResult);

        void deleteClearHistory(boolean isClear);

        void deleteHistoryItem(int id);
    }

    interface SearchResultView extends BaseView<SearchResultPresenter> {
        void setSearchSongResultList(ArrayList<SongData> songDatas);
    }

    /**
     * Extends the base song-list view, so this screen also takes that contract's song-list
     * callbacks.
     */
    interface SearchResultContentView extends BaseSongListContract.BaseSongListView {
        void setSearchSongResultList(List<SongData> songDatas);

        void loadMoreEnabled(boolean isLoadMore);
    }

    interface SearchHomePresenter extends BasePresenter {
        void getHotSearch();

        void getSearchHistoryInfo();

        void deleteClearHistory();

        /**
         * Apart from the keyword, every parameter is passed as a string, and ps is marked
         * non-null.
         */
        void search(String keyword, @NonNull String ps, String pi, String src, String query, String catelog);

        /**
         * Takes both an index and a record id, while the view's deleteHistoryItem receives only an
         * int.
         */
        void deleteHistoryItem(int index, long id);
    }

    interface SearchResultPresenter extends BasePresenter {
        void search(@NonNull String keywords);

        void setSearchHistory(String keyWord);
    }

    interface SearchResultContentPresenter extends BaseSongListContract.BaseSongListPresenter {
        void search(String keyword);

        void playSong(SongData song, int position);
    }
}
