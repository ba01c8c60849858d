/*
 * Each request subscribes to a server helper's Observable and reports back only through the view.
 * The presenter keeps nothing between calls except the view and context it was built with. The
 * constructor registers the presenter with the view, so building it is enough to connect the two.
 */
package com.mivarix.songmenu.detail;

import android.content.Context;
import android.text.TextUtils;

import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.remote.SongBoardHelper;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.songboard.SongBoardInfoResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckFavResult;
import com.mivarix.player.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * A song menu's songs and its title, description and cover (song board info), whether the user
 * keeps it among the favourites (object type 3), and playing it from a chosen song.
 */
public class SongMenuDetailPresenter extends BaseSongListPresenter implements SongMenuDetailContract.SongMenuDetailPresenter {
    private final SongMenuDetailContract.SongMenuDetailExpandView view;
    private final Context context;

    public SongMenuDetailPresenter(SongMenuDetailContract.SongMenuDetailExpandView view, Context context) {
        super(view, context);
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void getSongBoardInfo(String userId, @android.support.annotation.NonNull String songBoardId, String recordViewHistory, String orderType,
                                 @android.support.annotation.NonNull String pageCount, @android.support.annotation.NonNull String pageNum) {
        // Only a usable result ends the loading state; a failed request or an empty answer
        // switches to the error state instead.
        view.showLoading();
        SongBoardHelper.getInstance(context).getSongBoardInfo(userId, songBoardId, recordViewHistory, orderType, pageCount, pageNum)
                .subscribe(new Subscriber<SongBoardInfoResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError();
                    }

                    @Override
                    public void onNext(SongBoardInfoResult result) {
                        // A response without info counts as an error, so the view never receives a
                        // partial menu.
                        if (result == null || result.getInfo() == null) {
                            view.showError();
                            return;
                        }
                        view.hideLoading();
                        SongBoardInfoResult.InfoEntity info = result.getInfo();
                        // The title, description and cover reach the view unchanged from the
                        // response.
                        view.setSongBoardInfoResult(songs(info), info.getTitle(), info.getSongboarddesc(), info.getCoverimg());
                    }
                });
    }

    /**
     * Copies each server song into a new SongData, in server order; a menu with no song list
     * yields an empty list, so the view always gets a list.
     */
    private static ArrayList<SongData> songs(SongBoardInfoResult.InfoEntity info) {
        ArrayList<SongData> songs = new ArrayList<>();
        if (info.getSongdate() == null) return songs;
        for (SongBoardInfoResult.InfoEntity.SongdateEntity entity : info.getSongdate()) {
            SongData song = new SongData();
            // The id is stored both as text and as a number, since SongData carries both forms.
            song.songid = String.valueOf(entity.getSongid());
            song.songidInt = entity.getSongid();
            song.songname = entity.getSongname();
            song.singername = entity.getSingername();
            song.singerid = String.valueOf(entity.getSingerid());
            song.contentid = entity.getContentid();
            song.singerpicpath = entity.getSingerpicpath();
            song.albumname = entity.getAlbumname();
            song.albumpicpath = entity.getAlbumpicpath();
            song.songdesc = entity.getSongdesc();
            song.voteflag = entity.getVoteflag();
            song.votenum = entity.getVotenum();
            song.favflag = entity.getFavflag();
            // The subtitle is the singer, then " - " and the album when there is one: singer "A"
            // with album "B" gives "A - B", an empty album gives "A", and no singer with album "B"
            // gives " - B".
            String tagDesc = song.singername == null ? "" : song.singername;
            if (!TextUtils.isEmpty(song.albumname)) tagDesc = tagDesc + " - " + song.albumname;
            song.tagDesc = tagDesc;
            songs.add(song);
        }
        return songs;
    }

    @Override
    public void isLikeMenu(String songBoardId) {
        // Without an id no request is made, and the view is not told either way.
        if (TextUtils.isEmpty(songBoardId)) return;
        UserHelper.getInstance(context).checkfav("3", songBoardId).subscribe(new Subscriber<CheckFavResult>() {
            @Override
            public void onCompleted() {
            }

            // A failed check does not call the view at all.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CheckFavResult result) {
                // Only a flag of exactly 1 counts as liked; a null result or any other value
                // reports not liked.
                view.isLikeMenu(result != null && result.getFavflag() == 1);
            }
        });
    }

    @Override
    public void playSong(List<SongData> data, int position) {
        // The whole list goes to the player together with the chosen index, and the playing screen
        // opens only after playback has been handed over.
        MusicPlayer.playAllSongs(data, position);
        view.enterPlayingActivity();
    }
}
