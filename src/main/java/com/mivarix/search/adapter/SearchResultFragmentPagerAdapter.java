/*
 * Builds a single result page for a search: a SearchResultContentFragment given the keyword in its
 * arguments, paired with a new SearchResultContentPresenter and titled with the count of songs
 * passed in.
 */
package com.mivarix.search.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.mivarix.common.BaseFragmentPagerAdapter;
import com.mivarix.data.bean.SongData;
import com.mivarix.search.searchresult.SearchResultContentFragment;
import com.mivarix.search.searchresult.SearchResultContentPresenter;

import java.util.ArrayList;

/** The result pages of a search: the songs found for the keyword. */
public class SearchResultFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public SearchResultFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<SongData> songs, String keyWord) {
        super(fm, context);
        Bundle bundle = new Bundle();
        bundle.putSerializable("keyWord", keyWord);
        SearchResultContentFragment songsPage = SearchResultContentFragment.newInstance(bundle);
        // The presenter is not stored here; it is created with the page it serves.
        new SearchResultContentPresenter(songsPage, context);
        // The title counts the songs given, e.g. 12 songs show 12 in brackets.
        addFragmentAndTitle(songsPage, "单曲(" + songs.size() + ")");
    }

    /**
     * The page and its title are added in the constructor, so these hooks do nothing.
     */
    @Override
    protected void initFragmentTab() {
    }

    @Override
    protected void initFragmentTitle() {
    }
}
