/*
 * Pages through search results for one keyword, 20 songs a page, and keeps every song received so
 * far in songs. search starts over when the keyword changes; otherwise it asks for the page after
 * the last one received. Each reply is filtered, converted to SongData and appended, and the view
 * then gets a copy of the whole list and whether more pages remain. playSong plays from that same
 * accumulated list.
 */
package com.mivarix.search.searchresult;

import android.content.Context;
import android.text.TextUtils;

import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.SearchHelper;
import com.mivarix.data.soucre.remote.resultbean.search.SearchBean;
import com.mivarix.player.MusicPlayer;
import com.mivarix.search.SearchContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The songs found for a keyword, a page of 20 at a time: each call of search asks for the next
 * page of the same keyword (a new keyword starts again) and hands the view every song found so
 * far; more pages are offered while the server says there are more.
 */
public class SearchResultContentPresenter extends BaseSongListPresenter implements SearchContract.SearchResultContentPresenter {
    private static final int PAGE_SIZE = 20;
    /** Where the search service's picture paths live. */
    private final String picHost = NetConfig.INSTANCE.getBASEORDERHOST() + "/picture";
    private final SearchContract.SearchResultContentView view;
    private final Context context;
    private final List<SongData> songs = new ArrayList<>();
    private String keyword;
    private int pageNo;

    public SearchResultContentPresenter(SearchContract.SearchResultContentView view, Context context) {
        super(view, context);
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void search(String keyword) {
        // keyword must not be null. A different keyword resets the page counter and drops the
        // songs found for the old one.
        if (!keyword.equals(this.keyword)) {
            this.keyword = keyword;
            pageNo = 0;
            songs.clear();
        }
        // pageNo counts pages received, so with pageNo 2 this asks for page 3; it is only advanced
        // in onNext, so a failed request is repeated by the next call.
        final int page = pageNo + 1;
        if (page == 1) view.showLoading();
        SearchHelper.getInstance(context).search(keyword, "2", page + "", PAGE_SIZE + "").subscribe(new Subscriber<SearchBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only a failed first page shows the error view; a failed later page leaves the
                // list as it is.
                if (page == 1) view.showError();
            }

            @Override
            public void onNext(SearchBean result) {
                view.hideLoading();
                pageNo = page;
                if (result != null && result.getSongInfo() != null) {
                    for (SearchBean.SongInfoBean info : result.getSongInfo()) {
                        // Songs missing a name or a singer are skipped, so a page may add fewer
                        // than 20.
                        if (!TextUtils.isEmpty(info.getSongName()) && !TextUtils.isEmpty(info.getSingerName())) songs.add(song(info));
                    }
                }
                view.setSearchSongResultList(new ArrayList<>(songs));
                // More pages remain while the total exceeds what was requested so far: with a
                // total of 45, page 2 gives 45 > 40, but page 3 gives 45 > 60, which is false.
                view.loadMoreEnabled(result != null && result.getTotal() > page * PAGE_SIZE);
            }
        });
    }

    private SongData song(SearchBean.SongInfoBean info) {
        SongData song = new SongData();
        song.songid = info.getSongId();
        // Long.parseLong throws NumberFormatException if the song id is not a decimal number.
        song.songidInt = Long.parseLong(info.getSongId());
        song.singerid = info.getSingerId();
        song.songname = info.getSongName();
        song.singername = info.getSingerName();
        song.albumname = info.getAlbumName();
        if (info.getSingerPicPaths() != null && !info.getSingerPicPaths().isEmpty()) song.singerpicpath = picHost + info.getSingerPicPaths().get(0);
        if (info.getAlbumPicPaths() != null && !info.getAlbumPicPaths().isEmpty()) song.albumpicpath = picHost + info.getAlbumPicPaths().get(0);
        // The line under the name: the singer alone, or "singer - album" when there is an album
        // name.
        song.tagDesc = song.singername + (TextUtils.isEmpty(song.albumname) ? "" : " - " + song.albumname);
        return song;
    }

    @Override
    public void playSong(SongData song, int position) {
        // position indexes the accumulated list, which matches the view's list because the view
        // holds a copy of it.
        MusicPlayer.playAllSongs(songs, position);
        ActivityUtils.enterPlayingActivity(context);
    }
}
