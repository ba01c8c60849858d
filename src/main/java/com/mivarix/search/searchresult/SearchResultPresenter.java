/*
 * Runs song searches for the search-result screen and keeps the local search history. The keyword
 * search asks the remote helper for a single page and flattens each response into its song
 * entries. It drops entries with no song or singer name, converts the rest to SongData and passes
 * the list to the view in one call; on any error the view gets an empty list. The longer overload
 * reads a different result type and also fills the shared static id list and info map.
 * setSearchHistory keeps recent keywords newest first, capped at twenty rows.
 */
package com.mivarix.search.searchresult;

import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivarix.common.util.BeanConvertor;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SearchDataSource;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.SearchHelper;
import com.mivarix.data.soucre.remote.resultbean.search.SearchBean;
import com.mivarix.data.soucre.remote.resultbean.search.SearchResult;
import com.mivarix.greendao.gen.SearchHistoryInfoDao;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.search.SearchContract;
import com.mivarix.woplayer.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SearchResultPresenter implements SearchContract.SearchResultPresenter{

    private SearchContract.SearchResultView searchResultView;
    /**
     * pageNo and pageSize are sent as strings on every keyword search. Nothing in this class
     * changes them, so each call asks for page 1 with 20 songs.
     */
    private int pageNo=1;
    private int pageSize=20;
    private int totalPage=2;
    private Context mContext;
    /**
     * This prefix is joined to each relative picture path that the keyword search returns.
     */
    private String picHost = NetConfig.INSTANCE.getBASEORDERHOST() + "/picture";


    /**
     * These are static, so every presenter instance shares them and they persist across searches.
     * Only the long search overload writes to them, keyed and listed by the numeric song id.
     */
    public static HashMap<Long,MusicInfo> mInfos = new HashMap<>();
    public static ArrayList<Long> mIds = new ArrayList<>();


    public SearchResultPresenter(SearchContract.SearchResultView searchResultView, Context mContext) {
        this.searchResultView = searchResultView;
        this.mContext = mContext;

        // The view receives its presenter here, so the presenter must be constructed before the
        // view's initView asks it to search.
        this.searchResultView.setPresenter(this);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void search(final String keywords) {

        // concatMap expands each response into its song entries in order, so the results keep the
        // order of the response.
        SearchHelper.getInstance(mContext).search( keywords, "2", pageNo + "",pageSize+"").concatMap(new Func1<SearchBean, Observable<SearchBean.SongInfoBean>>() {
            @Override
            public Observable<SearchBean.SongInfoBean> call(SearchBean searchBean) {
                return Observable.from(searchBean.getSongInfo());
            }
        }).filter(new Func1<SearchBean.SongInfoBean, Boolean>() {
            @Override
            public Boolean call(SearchBean.SongInfoBean songInfoBean) {
                // Entries whose song name or singer name is null or empty are dropped before
                // conversion and never reach the view.
                return !TextUtils.isEmpty(songInfoBean.getSongName()) && !TextUtils.isEmpty(songInfoBean.getSingerName());
            }
        }).map(new Func1<SearchBean.SongInfoBean, SongData>() {
            @Override
            public SongData call(SearchBean.SongInfoBean data) {
                return getSongData(data);
            }
        }).toList().subscribe(new Subscriber<List<SongData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown inside the chain, such as a non-numeric song id in
                // getSongData, ends up here and shows on screen as no result.
                searchResultView.setSearchSongResultList(new ArrayList<SongData>());
            }

            @Override
            public void onNext(List<SongData> songDatas) {
                ArrayList<SongData> songDataList = new ArrayList<>();
                songDataList.addAll(songDatas);
                searchResultView.setSearchSongResultList(songDataList);
            }
        });

    }

    @NonNull
    protected SongData getSongData(SearchBean.SongInfoBean data) {
        SongData songData = new SongData();
        songData.songid = data.getSongId();
        songData.singerid = data.getSingerId();
        if (data.getSingerPicPaths() !=null && !data.getSingerPicPaths().isEmpty()){
            // Only the first picture path is used, appended to picHost, so "/a.jpg" becomes
            // picHost + "/a.jpg".
            songData.singerpicpath = picHost +data.getSingerPicPaths().get(0);
        }
        songData.songname = data.getSongName();
        // parseInt throws on a song id that is not a decimal integer or lies outside int range.
        songData.songidInt = Integer.parseInt(data.getSongId());
        songData.singername = data.getSingerName();
        songData.albumname = data.getAlbumName();
        if (data.getAlbumPicPaths() !=null && !data.getAlbumPicPaths().isEmpty()){
            songData.albumpicpath = picHost + data.getAlbumPicPaths().get(0);
        }
        // Builds "singer - album - desc" from the non-empty parts. Singer "A" with album "B" gives
        // "A - B"; an empty singer with album "B" gives " - B".
        String tagDesc = "";
        if (!TextUtils.isEmpty(songData.singername)) {
            tagDesc = songData.singername;
        }
        if (!TextUtils.isEmpty(songData.albumname)) {
            tagDesc += " - " + songData.albumname;
        }
        if (!TextUtils.isEmpty(songData.songdesc)) {
            tagDesc += " - " + songData.songdesc;
        }
        songData.tagDesc = tagDesc;
        return songData;
    }


    public void search(String userid, @NonNull String keywords, String searchmode, String needpic, String pagecount, String pagenum) {

        // Unlike the keyword search, this one passes every argument through unchanged and copies
        // the result entries without filtering them.
        SearchDataSource.getInstance(mContext).search(userid, keywords, searchmode, needpic, pagecount, pagenum, new ICallBack<SearchResult>() {
            @Override
            public void onStart(SearchResult searchResult) {

            }

            @Override
            public void onNext(SearchResult searchResult) {

                // If the result or its song list is null, onNext returns without calling the view
                // and the screen stays as it was.
                if (searchResult !=null && searchResult.getSonglist() != null){
                    ArrayList<SongData> songDataList = new ArrayList<>();
                    for (SearchResult.SonglistEntity data : searchResult.getSonglist()) {
                        SongData songData = new SongData();
                        songData.songid = data.getSongid();
                        songData.singerid = data.getSingerid();
                        songData.singerpicpath = data.getSingerpicpath();
                        songData.songname = data.getSongname();
                        songData.singername = data.getSingername();
                        songData.songidInt = Integer.parseInt(data.getSongid());
                        songData.songdesc = data.getSongdesc();
                        songData.albumname = data.getAlbumname();
                        songData.albumpicpath = data.getAlbumpicpath();
                        String tagDesc = "";
                        if (!TextUtils.isEmpty(songData.singername)) {
                            tagDesc = songData.singername;
                        }
                        if (!TextUtils.isEmpty(songData.albumname)) {
                            tagDesc += " - " + songData.albumname;
                        }
                        if (!TextUtils.isEmpty(songData.songdesc)) {
                            tagDesc += " - " + songData.songdesc;
                        }
                        songData.tagDesc = tagDesc;
                        songDataList.add(songData);


                        // Each song is also converted to MusicInfo and stored in the shared static
                        // collections. A repeated id replaces its map entry but is added to mIds a
                        // second time.
                        long id = Long.parseLong(songData.songid);
                        MusicInfo musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
                        mInfos.put(id,musicInfo);
                        mIds.add(id);

                    }
                    searchResultView.setSearchSongResultList(songDataList);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                searchResultView.setSearchSongResultList(new ArrayList<SongData>());
            }
        });
    }



    @Override
    public void setSearchHistory(String keyWord) {


        // Keywords that are null or empty are not recorded.
        if (!TextUtils.isEmpty(keyWord)) {
            SearchHistoryInfoDao searchHistoryInfoDao1 = MainApplication.getContext().getDaoSession().getSearchHistoryInfoDao();

            if (searchHistoryInfoDao1 != null) {
                List<SearchHistoryInfo> searchHistoryInfoDaoList = searchHistoryInfoDao1.queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.CreateTime).list();
                for (SearchHistoryInfo searchInfo : searchHistoryInfoDaoList) {
                    // The list runs newest first. A keyword already in history is deleted and
                    // reinserted with the current time, which moves it to the front without
                    // growing the list. The method returns before the size check.
                    if (searchInfo.getKeyWord().equals(keyWord)) {
                        searchHistoryInfoDao1.delete(searchInfo);
                        searchInfo.setCreateTime(System.currentTimeMillis());
                        searchHistoryInfoDao1.insert(searchInfo);
                        return;
                    }
                }
                //如果本地历史写入了20条 最后一条记录删除
                if (searchHistoryInfoDaoList.size() == 20) {

                    //最后一条
                    searchHistoryInfoDao1.delete(searchHistoryInfoDaoList.get(searchHistoryInfoDaoList.size() - 1));
                }
                // At exactly 20 rows the oldest entry (the last one) has just been removed, so
                // this insert keeps the count at 20. The check uses ==, so the cap holds only
                // while the table never goes past 20 rows.
                SearchHistoryInfo searchHistoryInfo = new SearchHistoryInfo();
                searchHistoryInfo.setCreateTime(System.currentTimeMillis());
                searchHistoryInfo.setKeyWord(keyWord);
                searchHistoryInfoDao1.insert(searchHistoryInfo);
            }
        }


    }
}
