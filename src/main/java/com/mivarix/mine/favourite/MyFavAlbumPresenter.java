/*
 * Loads the signed-in user's favourite albums from the remote user service and pushes them to the
 * album view, and removes a batch of them. loadData requests one page of up to 1000 entries and
 * flattens the response's list. Each entry is mapped to a SongBoard, and the mapped items are
 * collected into one list that is appended to dataList; the work runs on an IO thread and the
 * results are observed on the main thread. dataList and totalCount are shared by loading and
 * removal: removal drops the chosen boards from dataList and lowers totalCount. Both loading and
 * removal do nothing when no user is stored.
 */
package com.mivarix.mine.favourite;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.widget.Toast;

import com.mivarix.common.log.WoLog;
import android.changker.com.commoncomponent.bean.FavSong;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyFavListResult;
import com.mivarix.woplayer.MainApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 收藏专辑
 */

public class MyFavAlbumPresenter implements MyFavouriteSongContract.FavAlbumPresenter {

    private MyFavouriteSongContract.FavAlbumView mView;
    /**
     * Accumulated boards shown by the view; created lazily in loadData and reset by refreshData.
     */
    private ArrayList<SongBoard> dataList;
    private Context mContext;
    /**
     * Page index, page size and server total are sent or kept as ints but passed to the service as
     * strings.
     */
    private int pageNum = 0;
    private int pageCount = 1000;
    private int totalCount = 0;

    public MyFavAlbumPresenter(MyFavouriteSongContract.FavAlbumView favView,Context context){
        mView = favView;
        mView.setPresenter(this);
        mContext = context;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void refreshData(){
        // Resetting list, page and total makes the next load start from page 0 with an empty list.
        dataList = new ArrayList<>();
        pageNum = 0;
        totalCount = 0;
        loadData();
    }

    @Override
    public void loadData() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }

        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();

        if (userInfo != null) {
            // When a total is known and items are loaded, the page index becomes totalCount /
            // dataList.size(). For example, a total of 30 with 10 loaded gives page 3, and 30 of
            // 30 loaded gives page 1.
            if(totalCount != 0) {
                if (dataList.size() != 0) {
                    pageNum = totalCount / dataList.size();
                }
            }
            UserHelper.getInstance(mContext).myFavsList(userInfo.userid,"2", pageCount + "", pageNum + "")
                    .concatMap(new Func1<MyFavListResult,Observable<MyFavListResult.SonglistEntity>>() {
                        @Override
                        public Observable<MyFavListResult.SonglistEntity> call(MyFavListResult MyFavListResult) {

                            Observable<MyFavListResult.SonglistEntity> result = Observable.empty();
                            // totalCount is updated only when items arrive. A missing or empty
                            // list emits nothing and sends null to the view, which keeps its
                            // current grid.
                            if (MyFavListResult != null && MyFavListResult.getSonglist() != null && MyFavListResult.getSonglist().size() != 0) {
                                totalCount = MyFavListResult.getSongcount();
                                result = Observable.from(MyFavListResult.getSonglist());
                            }else{
                                mView.showDataList(null);
                            }
                            return result;
                        }
                    }).map(new Func1<MyFavListResult.SonglistEntity, SongBoard>() {
                @Override
                public SongBoard call(MyFavListResult.SonglistEntity item) {

                    return getSongBoard(item);
                }
            }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SongBoard>>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // onStart runs on the subscribing thread, before the request starts.
                    mView.showLoading(true);
                }

                @Override
                public void onCompleted() {
                    mView.showLoading(false);
                    // After the batch is appended, the whole accumulated list and the total are
                    // pushed to the view.
                    mView.showDataList(dataList);
                    mView.showTotalCount(totalCount);
                }

                @Override
                public void onError(Throwable e) {
                    // On error the spinner stops and the error is logged; the list and count on
                    // screen stay as they were.
                    mView.showLoading(false);
                    WoLog.e(e,"获取专辑收藏列表异常",e.getMessage());
                }

                @Override
                public void onNext(List<SongBoard> list) {
                    dataList.addAll(list);
                }
            });
        }
    }


    @NonNull
    protected SongBoard getSongBoard(MyFavListResult.SonglistEntity fav) {
        SongBoard songBoard = new SongBoard();
        songBoard.coverimg = fav.getPicurl();
        songBoard.songboardid = fav.getObjid();
        songBoard.title = fav.getObjname();
        songBoard.songboarddesc = fav.getSingername();
        return songBoard;
    }

    @NonNull
    protected List<SongBoard> getSongBoard(SparseArray<SongBoard> songBoards) {
        List<SongBoard> songDataList = new ArrayList<>();
        for (int i = 0; i < songBoards.size(); i++) {
            if (songBoards.valueAt(i) != null) {
                songDataList.add(songBoards.valueAt(i));
            }
        }

        return songDataList;
    }

    @Override
    public void disFavsSongBoard(SparseArray<SongBoard> selectedItems) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();

        if(null != userInfo) {
            // Built before the request, so later changes to the caller's selection do not affect
            // it.
            final List<SongBoard> selectedSongs = getSongBoard(selectedItems);
            List<FavSong> songs = new ArrayList<>();
            // Each selected board becomes a FavSong with its id and title and an empty singer
            // name.
            for(int i = 0;i < selectedItems.size();i++){
                SongBoard songBoard = selectedItems.valueAt(i);
                FavSong favSong = new FavSong();
                favSong.setObjid(songBoard.songboardid);
                favSong.setObjname(songBoard.title);
                favSong.setSingername("");
                songs.add(favSong);
            }
            UserHelper.getInstance(mContext).stowfavbatch(songs, "2", "2").subscribe(new Subscriber<BaseResult> () {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(MainApplication.getContext(),"取消收藏发生意外",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(BaseResult result) {
                    // Only result code "000" counts as success; a null result or any other code
                    // shows the failure toast.
                    if(null != result && result.getResultcode().equals("000")) {
                        mView.showLoading(false);
                        // Removes the selected boards from the shared list by equals, redraws, and
                        // lowers the total by the number selected; for example, 12 favourites with
                        // 3 removed shows 9.
                        dataList.removeAll(selectedSongs);
                        mView.showDataList(dataList);
                        totalCount = totalCount - selectedSongs.size();
                        mView.showTotalCount(totalCount);
                        Toast.makeText(MainApplication.getContext(),"完成批量取消收藏",Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(MainApplication.getContext(),"取消收藏发生意外",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
