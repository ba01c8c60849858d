/*
 * Shows the song results for one search keyword in a tabbed pager, or a no-result message when the
 * search comes back empty. A presenter must be attached through setPresenter before the view is
 * initialised. initView reads the keyword from the fragment arguments and at once asks the
 * presenter to search and to record the keyword in history. The presenter answers through
 * setSearchSongResultList, which either builds the pager adapter or hides the tabs and the pager.
 */
package com.mivarix.search.searchresult;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.mivarix.common.BaseFragment;
import com.mivarix.data.bean.SongData;
import com.mivarix.search.SearchContract;
import com.mivarix.search.adapter.SearchResultFragmentPagerAdapter;
import com.mivarix.woplayer.R;

import java.util.ArrayList;

public class SearchResultFragment extends BaseFragment implements SearchContract.SearchResultView {
    private String keyWord;
    private SearchContract.SearchResultPresenter searchResultPresenter;

    @BindView(R.id.search_result_tab_layout)
    XTabLayout searchResultTabLayout;
    @BindView(R.id.search_result_vp)
    ViewPager searchResultVp;
    @BindView(R.id.search_result_no_result_tv)
    TextView searchResultNoResultTv;


    /**
     * The arguments travel in a Bundle so they survive when the fragment is recreated. keyWord is
     * the only one kept in a field afterwards.
     */
    public static SearchResultFragment newInstance(String keyWord,String songId,int pagenum) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyWord);
        bundle.putString("songId", songId);
        bundle.putInt("pagenum", pagenum);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        keyWord = getArguments().getString("keyWord");
        getArguments().getInt("pagenum");
        searchResultPresenter.search(keyWord);
        searchResultPresenter.setSearchHistory(keyWord);
    }

    @Override
    public void setPresenter(@NonNull SearchContract.SearchResultPresenter presenter) {
        this.searchResultPresenter = presenter;
    }

    @Override
    public void setSearchSongResultList(ArrayList<SongData> songResultList) {
        // Both a null list and an empty list take the no-result branch. On success the keyword
        // goes to the pager adapter along with the songs.
        if (songResultList != null &&songResultList.size()!=0) {
            SearchResultFragmentPagerAdapter searchResultFragmentPagerAdapter = new SearchResultFragmentPagerAdapter(getChildFragmentManager(),
                    getActivity(), songResultList,keyWord);
            searchResultVp.setAdapter(searchResultFragmentPagerAdapter);
        }else{
            //获取结果为空
            searchResultNoResultTv.setVisibility(View.VISIBLE);
            searchResultTabLayout.setVisibility(View.GONE);
            searchResultVp.setVisibility(View.GONE);
        }
    }
}
