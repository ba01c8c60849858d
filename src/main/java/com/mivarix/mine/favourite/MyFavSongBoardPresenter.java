/*
 * Presenter for the page of favourite song menus. loadData asks UserHelper for the signed-in
 * user's song-menu favourites, maps each entry to a SongBoard, and pushes the list and its size to
 * the view. disFavsSongBoard sends the chosen menus in one batch request and, on result code
 * "000", drops them from that same list and redraws. dataList is the state the two share, and the
 * removal relies on it being the list last shown. When no user is stored, nothing is loaded or
 * removed.
 */
package com.mivarix.mine.favourite;

import android.changker.com.commoncomponent.bean.FavSong;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

import com.mivarix.common.log.WoLog;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyFavListResult;
import com.mivarix.woplayer.MainApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/** 歌单收藏: the favourite song menus (objtype "3") of the signed-in user, and taking some off. */
public class MyFavSongBoardPresenter implements MyFavouriteSongContract.FavSongBoardPresenter {
    private final MyFavouriteSongContract.FavSongBoardView mView;
    private final Context mContext;
    /**
     * Each successful load replaces it with a new list. A successful removal edits it in place and
     * hands the same list to the view again.
     */
    private ArrayList<SongBoard> dataList = new ArrayList<>();

    public MyFavSongBoardPresenter(MyFavouriteSongContract.FavSongBoardView view, Context context) {
        mView = view;
        mContext = context;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void refreshData() {
        // Refreshing is simply a full reload.
        loadData();
    }

    @Override
    public void loadData() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // Without a stored user the view is left as it is, and no loading state is shown.
        if (userInfo == null) return;
        mView.showLoading(true);
        UserHelper.getInstance(mContext).myFavsList(userInfo.userid, "3", "1000", "1").subscribe(new Subscriber<MyFavListResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure only hides the loading state and logs the error; the list shown before
                // stays.
                mView.showLoading(false);
                WoLog.e(e, "获取歌单收藏列表异常", e.getMessage());
            }

            @Override
            public void onNext(MyFavListResult result) {
                mView.showLoading(false);
                // A null result or a null song list still ends with an empty list and a count of 0
                // being shown.
                dataList = new ArrayList<>();
                if (result != null && result.getSonglist() != null) {
                    for (MyFavListResult.SonglistEntity fav : result.getSonglist()) {
                        SongBoard songBoard = new SongBoard();
                        songBoard.coverimg = fav.getPicurl();
                        songBoard.songboardid = fav.getObjid();
                        songBoard.title = fav.getObjname();
                        // The description gets the same name as the title.
                        songBoard.songboarddesc = fav.getObjname();
                        dataList.add(songBoard);
                    }
                }
                mView.showDataList(dataList);
                mView.showTotalCount(dataList.size());
            }
        });
    }

    @Override
    public void disFavsSongBoard(SparseArray<SongBoard> selectedItems) {
        // When no user is stored, nothing is sent and the selection is left as it is.
        if (UserInfoHelper.getUserInfoFromDao() == null) return;
        final List<SongBoard> selected = new ArrayList<>();
        List<FavSong> songs = new ArrayList<>();
        // The SparseArray is walked by index with valueAt, so its keys are ignored. For example,
        // items at keys 2 and 7 give a batch of two entries.
        for (int i = 0; i < selectedItems.size(); i++) {
            SongBoard songBoard = selectedItems.valueAt(i);
            selected.add(songBoard);
            FavSong favSong = new FavSong();
            favSong.setObjid(songBoard.songboardid);
            favSong.setObjname(songBoard.title);
            // The singer name is sent as an empty string for song menus.
            favSong.setSingername("");
            songs.add(favSong);
        }
        // One batch request covers the whole selection, so on this side it succeeds or fails as a
        // unit.
        UserHelper.getInstance(mContext).stowfavbatch(songs, "3", "2").subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(MainApplication.getContext(), "取消收藏发生意外", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseResult result) {
                // Only result code "000" counts as success. Anything else, including a null
                // result, shows the failure toast and keeps the list unchanged.
                if (result != null && "000".equals(result.getResultcode())) {
                    // removeAll compares with equals, so the selected objects must match entries
                    // of dataList, the list last shown.
                    dataList.removeAll(selected);
                    mView.showDataList(dataList);
                    mView.showTotalCount(dataList.size());
                    Toast.makeText(MainApplication.getContext(), "完成批量取消收藏", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MainApplication.getContext(), "取消收藏发生意外", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
