/*
 * Binds a row whose layout hosts a tabbed pager of three search-result pages: songs, albums and
 * singers. Each bind builds a new FragmentPagerItemAdapter over the FragmentManager given to the
 * constructor and links the SmartTabLayout to the ViewPager. The bound SongData item and its
 * position are not read.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.SongData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.search.SearchAlbumListFragment;
import android.mivarix.com.songcomponent.ui.search.SearchSingerListFragment;
import android.mivarix.com.songcomponent.ui.search.SearchSongListFragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class SearchResultItemView extends MultiItemView<SongData> {
    private FragmentManager fragmentManager;
    private Context context;

    public SearchResultItemView(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.song_fragment_search_result;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SongData item, int position) {
        FragmentPagerItems.Creator fragmentPageItems = FragmentPagerItems.with(context);
        // The order of these tabs sets the pager positions: 0 for songs, 1 for albums and 2 for
        // singers.
        fragmentPageItems.add("歌曲", SearchSongListFragment.class)
                .add("专辑", SearchAlbumListFragment.class)
                .add("歌手", SearchSingerListFragment.class);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fragmentManager, fragmentPageItems.create());
        // These ids are looked up through com.mivarix.seen.R, so the inflated layout must carry
        // them under that package.
        SmartTabLayout viewpagertab = holder.getView(com.mivarix.seen.R.id.viewpagertab);
        ViewPager view_pager = holder.getView(com.mivarix.seen.R.id.view_pager);
        view_pager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page alive once it has been created, so
        // switching tabs does not destroy them.
        view_pager.setOffscreenPageLimit(3);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        viewpagertab.setViewPager(view_pager);
    }
}
