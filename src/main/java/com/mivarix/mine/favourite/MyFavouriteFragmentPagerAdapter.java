package com.mivarix.mine.favourite;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.mivarix.common.BaseFragment;
import com.mivarix.common.BaseFragmentPagerAdapter;

import java.lang.reflect.Constructor;

/**
 * My favourites' pages: songs, song menus, rings, each with its presenter. The pages come into the
 * build with the favourite screens (left-out-sources.txt); until then they are looked up by name
 * and a page that is not there yet is left out.
 */
public class MyFavouriteFragmentPagerAdapter extends BaseFragmentPagerAdapter {
    private static final String[][] PAGES = {
            {"歌曲", "com.mivarix.mine.favourite.MyFavouriteMenuFragment", "com.mivarix.mine.favourite.MyFavouriteMenuPresenter"},
            {"歌单", "com.mivarix.mine.favourite.MyFavSongBoardFragment", "com.mivarix.mine.favourite.MyFavSongBoardPresenter"},
            {"铃声", "com.mivarix.mine.favourite.FavRingFragment", "com.mivarix.mine.favourite.FavRingPresenter"},
    };

    public MyFavouriteFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    protected void initFragmentTab() {
        for (String[] page : PAGES) {
            BaseFragment fragment = page(page[1], page[2]);
            if (fragment != null) addFragmentAndTitle(fragment, page[0]);
        }
    }

    @Override
    protected void initFragmentTitle() {
    }

    private BaseFragment page(String fragmentName, String presenterName) {
        try {
            BaseFragment fragment = (BaseFragment) Class.forName(fragmentName).newInstance();
            for (Constructor<?> constructor : Class.forName(presenterName).getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 2 && types[0].isInstance(fragment) && types[1] == Context.class) {
                    constructor.newInstance(fragment, mContext);
                    return fragment;
                }
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
        return null;
    }
}
