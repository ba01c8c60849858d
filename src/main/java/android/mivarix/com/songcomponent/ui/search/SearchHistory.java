/*
 * Wraps a list of search-history records so the whole list can be bound as one item. The list is
 * stored and returned by reference, so changes made through any holder of it are shared.
 */
package android.mivarix.com.songcomponent.ui.search;

import android.changker.com.commoncomponent.dao.SearchHistoryInfo;

import java.util.List;

public class SearchHistory {
    private List<SearchHistoryInfo> searchHistoryInfos;

    public SearchHistory(List<SearchHistoryInfo> searchHistoryInfos) {
        this.searchHistoryInfos = searchHistoryInfos;
    }

    public List<SearchHistoryInfo> getSearchHistoryInfos() {
        return searchHistoryInfos;
    }

    public void setSearchHistoryInfos(List<SearchHistoryInfo> searchHistoryInfos) {
        this.searchHistoryInfos = searchHistoryInfos;
    }
}
