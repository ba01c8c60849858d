/*
 * Presenter for the favourite songs page. loadData fetches the signed-in user's song favourites
 * through UserHelper, converts each one to a SongData in the songs list and shows it. playSong
 * starts the player on that same list from a given index. songs is the one list both methods
 * share; it is cleared and refilled on each successful load, and it is also the list object handed
 * to the view.
 */
package com.mivarix.mine.favourite;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;

import com.mivarix.common.log.WoLog;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.user.MyFavListResult;
import com.mivarix.player.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/** The favourite songs (objtype "1") of the signed-in user; a tap plays them from that song. */
public class MyFavouriteMenuPresenter implements MyFavouriteSongContract.FavSongPresenter {
    private final MyFavouriteSongContract.FavSongView mView;
    private final Context mContext;
    /**
     * The same object is passed to the view and to MusicPlayer, and each load clears and refills
     * it in place.
     */
    private final List<SongData> songs = new ArrayList<>();

    public MyFavouriteMenuPresenter(MyFavouriteSongContract.FavSongView view, Context context) {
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
    public void loadData() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // Without a stored user, the current list is shown without any request. It is empty unless
        // a user's list was loaded earlier.
        if (userInfo == null) {
            mView.showDataList(songs);
            return;
        }
        mView.showLoading(true);
        UserHelper.getInstance(mContext).myFavsList(userInfo.userid, "1", "1000", "1").subscribe(new Subscriber<MyFavListResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the old songs stay and only the loading state ends.
                mView.showLoading(false);
                WoLog.e(e, "获取歌曲收藏列表异常", e.getMessage());
            }

            @Override
            public void onNext(MyFavListResult result) {
                mView.showLoading(false);
                // Cleared only once a result arrives, so a failed request keeps the previous list.
                songs.clear();
                if (result != null && result.getSonglist() != null) {
                    for (MyFavListResult.SonglistEntity fav : result.getSonglist()) {
                        SongData song = new SongData();
                        song.songid = fav.getObjid();
                        song.songidInt = fav.getSongid();
                        song.songname = fav.getObjname();
                        song.singername = fav.getSingername();
                        song.tagDesc = fav.getSingername();
                        song.singerpicpath = fav.getPicurl();
                        songs.add(song);
                    }
                }
                mView.showDataList(songs);
            }
        });
    }

    @Override
    public void playSong(int position) {
        // Positions outside 0..size-1 are ignored; for example, position 5 with 3 songs plays
        // nothing. This also covers a tap that comes before any load.
        if (position >= 0 && position < songs.size()) MusicPlayer.playAllSongs(songs, position);
    }
}
