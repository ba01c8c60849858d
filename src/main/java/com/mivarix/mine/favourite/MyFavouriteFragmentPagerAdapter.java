/*
 * Fragment pager for the favourites screen. Each page fragment is created and paired with its
 * presenter, then the fragments and their titles are added in matching order.
 */
package com.mivarix.mine.favourite;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.mivarix.common.BaseFragmentPagerAdapter;

/** My favourites' pages: songs, song menus and rings, each with its presenter. */
public class MyFavouriteFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public MyFavouriteFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    protected void initFragmentTab() {
        MyFavouriteMenuFragment songs = MyFavouriteMenuFragment.newInstance();
        // The presenter is not stored here: its constructor hands it to the fragment through
        // setPresenter.
        new MyFavouriteMenuPresenter(songs, mContext);
        MyFavSongBoardFragment songBoards = MyFavSongBoardFragment.newInstance();
        new MyFavSongBoardPresenter(songBoards, mContext);
        FavRingFragment rings = new FavRingFragment();
        new FavRingPresenter(rings, mContext);
        mFragmentTab.add(songs);
        mFragmentTab.add(songBoards);
        mFragmentTab.add(rings);
    }

    @Override
    protected void initFragmentTitle() {
        // Titles must stay in the same order as the fragments added in initFragmentTab: songs,
        // song menus, rings.
        mFragmentTitle.add("歌曲");
        mFragmentTitle.add("歌单");
        mFragmentTitle.add("铃声");
    }
}
