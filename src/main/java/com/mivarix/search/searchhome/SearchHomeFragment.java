/*
 * Shows the search start page and passes user actions to the presenter set through setPresenter,
 * which must be set before initView because initView asks it for hot words and history at once.
 * The presenter answers through setHotSearch, setHistoryInfo and the delete callbacks, which
 * rebuild the tag layout and the history list. A tag or history row calls searchTag, which does
 * nothing unless the hosting activity implements OnSearchTagListener. setHistoryInfo and
 * deleteHistoryItem hide the clear icon whenever history is empty.
 */
package com.mivarix.search.searchhome;

import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivarix.common.BaseFragment;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.utils.NetWorkUtil;
import com.mivarix.common.view.FlowLayout;
import com.mivarix.data.soucre.remote.resultbean.search.HotWordReuslt;
import com.mivarix.data.soucre.remote.resultbean.search.SearchResult;
import com.mivarix.search.SearchContract;
import com.mivarix.search.adapter.SearchHistoryAdapter;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page before a search: the hot words as tags and the search history (a row's cross
 * deletes it, the bin clears all). A tag or a history row searches through the hosting screen.
 */
public class SearchHomeFragment extends BaseFragment implements SearchContract.SearchHomeView,
        SearchHistoryAdapter.OnSearchHistoryItemClickListener, CommonRecycleAdapter.OnItemClickListener<SearchHistoryInfo> {
    @BindView(R.id.search_history_rv)
    RecyclerView searchHistoryRv;
    @BindView(R.id.search_history_clear_tv)
    ImageView searchHistoryClearTv;
    @BindView(R.id.search_hot_tags_layout)
    FlowLayout searchHotTagsLayout;
    @BindView(R.id.search_net_connect_tip_tv)
    TextView searchNetConnectTipTv;
    @BindView(R.id.search_refresh_tv)
    TextView searchRefreshTv;
    @BindView(R.id.search_net_refresh_rl)
    RelativeLayout searchNetRefreshRl;

    private SearchContract.SearchHomePresenter presenter;
    /**
     * Given to the adapter and refilled in place, followed by notifyDataSetChanged.
     */
    private final List<SearchHistoryInfo> history = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;

    public static SearchHomeFragment newInstance() {
        return new SearchHomeFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        historyAdapter = new SearchHistoryAdapter(getActivity(), history, R.layout.item_search_history);
        historyAdapter.setOnSearchHistoryItemClickListener(this);
        historyAdapter.setOnItemClickLitener(this);
        searchHistoryRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchHistoryRv.setAdapter(historyAdapter);
        searchRefreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when connected; otherwise a toast appears and the banner stays.
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    searchNetRefreshRl.setVisibility(View.GONE);
                    presenter.getHotSearch();
                } else {
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Offline the banner shows, yet hot words are still requested.
        if (!NetWorkUtil.isNetConnected(getActivity())) searchNetRefreshRl.setVisibility(View.VISIBLE);
        presenter.getHotSearch();
        presenter.getSearchHistoryInfo();
    }

    protected void click(View view) {
        // Clearing an empty history is skipped.
        if (view.getId() == R.id.search_history_clear_tv && !history.isEmpty()) presenter.deleteClearHistory();
    }

    private void searchTag(String keyWord) {
        // A missing activity also fails the instanceof test, so nothing happens.
        if (getActivity() instanceof OnSearchTagListener) ((OnSearchTagListener) getActivity()).onSearchTagClick(keyWord);
    }

    @Override
    public void setHistoryInfo(List<SearchHistoryInfo> searchHistoryInfoList) {
        history.clear();
        // null counts as empty, which deleteClearHistory uses to empty the list.
        if (searchHistoryInfoList != null) history.addAll(searchHistoryInfoList);
        historyAdapter.notifyDataSetChanged();
        searchHistoryClearTv.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setHotSearch(List<HotWordReuslt.ListEntity> listEntities) {
        // Old tags are removed so repeated calls do not stack them.
        searchHotTagsLayout.removeAllViews();
        // Each tag's listener captures its own word.
        for (final HotWordReuslt.ListEntity word : listEntities) {
            TextView tag = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_search_hot_tag, searchHotTagsLayout, false);
            tag.setText(word.getKeyword());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchTag(word.getKeyword());
                }
            });
            searchHotTagsLayout.addView(tag);
        }
    }

    @Override
    public void setSearchResult(SearchResult searchResult) {
    }

    @Override
    public void deleteClearHistory(boolean isClear) {
        // false leaves the list as it is.
        if (isClear) setHistoryInfo(null);
    }

    @Override
    public void deleteHistoryItem(int index) {
        // An out-of-range index is ignored, e.g. index 5 with 3 rows.
        if (index >= 0 && index < history.size()) {
            history.remove(index);
            historyAdapter.notifyDataSetChanged();
        }
        searchHistoryClearTv.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void deleteItemClickListener(int pos, Long id) {
        // The presenter deletes the row and answers through deleteHistoryItem.
        presenter.deleteHistoryItem(pos, id);
    }

    @Override
    public void onItemClick(RecycleViewHolder holder, View view, SearchHistoryInfo data, int position) {
        searchTag(data.getKeyWord());
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void setPresenter(@NonNull SearchContract.SearchHomePresenter presenter) {
        this.presenter = presenter;
    }

    /** What the hosting screen does with a tag or a history row: searches it. */
    public interface OnSearchTagListener {
        /**
         * Receives the keyword of the tapped tag or history row.
         */
        void onSearchTagClick(String keyWord);
    }
}
