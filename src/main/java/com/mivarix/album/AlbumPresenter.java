/*
 * Serves AlbumFragment. getAlbumInfo builds a signed request, turns the reply into SongData rows
 * and pushes the songs, name, picture and singer to the view. isLikeAlbum checks the favourite
 * state. playSong queues the list in MusicPlayer and opens the player. Favourite changes
 * themselves go through BaseSongListPresenter.
 */
package com.mivarix.album;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.remote.Common;
import com.mivarix.data.soucre.remote.IAlbumService;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.album.AlbumInfoResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckFavResult;
import com.mivarix.player.MusicPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * An album: its songs, name, picture and singer (album info), whether the user keeps it among the
 * favourites (object type 2), and playing it; a song asked for on the way in (playId) plays as
 * soon as the album is there.
 */
public class AlbumPresenter extends BaseSongListPresenter implements AlbumContract.AlbumPresenter {
    private final AlbumContract.AlbumView view;
    private final Context context;

    public AlbumPresenter(Context context, AlbumContract.AlbumView view) {
        super(view, context);
        this.context = context;
        this.view = view;
        // Registers with the view from the constructor, which sets the fragment's albumPresenter.
        view.setPresenter(this);
    }

    @Override
    public void getAlbumInfo(String albumId, @NonNull String pageNum, @NonNull String pageSize, @NonNull final String playId) {
        // A missing user is allowed: the client is then built with an empty user id.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("albumid", albumId);
        params.put("pagenum", pageNum);
        params.put("pagecount", pageSize);
        params.put("appid", NetConfig.INSTANCE.getAPPID());
        // validatecode is computed from the four entries before it and is put last. The
        // LinkedHashMap keeps that insertion order for the request.
        params.put("validatecode", Common.getValidatecodeString(params));
        view.showLoading();
        // A new Retrofit client is built on each call. It uses the old base URL and protocol,
        // while the list of bought albums uses the new ones.
        new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(context, userInfo == null ? "" : userInfo.userid, NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IAlbumService.class)
                .getAlbumInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AlbumInfoResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError();
                    }

                    @Override
                    public void onNext(AlbumInfoResult result) {
                        // A reply without album info counts as an error, like a failed request.
                        if (result == null || result.getAlbuminfo() == null) {
                            view.showError();
                            return;
                        }
                        view.hideLoading();
                        AlbumInfoResult.AlbuminfoEntity album = result.getAlbuminfo();
                        List<SongData> songs = songs(album);
                        view.setAlbumInfo(songs, album.getAlbumname(), album.getPicurl());
                        view.setSingerName(album.getSingername());
                        // When playId matches a song id, that song is played as soon as the list
                        // is shown.
                        if (!TextUtils.isEmpty(playId)) {
                            for (int i = 0; i < songs.size(); i++) {
                                if (playId.equals(songs.get(i).songid)) playSong(songs, i);
                            }
                        }
                    }
                });
    }

    private static List<SongData> songs(AlbumInfoResult.AlbuminfoEntity album) {
        List<SongData> songs = new ArrayList<>();
        // A null song list gives an empty list, not null.
        if (album.getSonglist() == null) return songs;
        for (AlbumInfoResult.AlbuminfoEntity.SonglistEntity entity : album.getSonglist()) {
            SongData song = new SongData();
            song.songid = entity.getSongid();
            // Assumes a numeric songid; parseLong throws on anything else.
            song.songidInt = Long.parseLong(entity.getSongid());
            song.songname = entity.getSongname();
            song.singerid = entity.getSingerid();
            song.singername = entity.getSingername();
            song.singerpicpath = entity.getSingerpicpath();
            song.albumname = entity.getAlbumname();
            song.albumpicpath = entity.getAlbumpicpath();
            song.songdesc = entity.getSongdesc();
            // Singer "A" with album "B" gives "A - B"; with no album name it is just "A".
            song.tagDesc = song.singername + (TextUtils.isEmpty(song.albumname) ? "" : " - " + song.albumname);
            song.favflag = entity.getFavflag();
            songs.add(song);
        }
        return songs;
    }

    @Override
    public void isLikeAlbum(String albumId) {
        // Without an id or a logged-in user no check is made, and the view keeps its current icon.
        if (TextUtils.isEmpty(albumId) || UserInfoHelper.getUserInfoFromDao() == null) return;
        UserHelper.getInstance(context).checkfav("2", albumId).subscribe(new Subscriber<CheckFavResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CheckFavResult result) {
                // Only favflag 1 counts as liked; a null result counts as not liked.
                view.isLikeAlbum(result != null && result.getFavflag() == 1);
            }
        });
    }

    @Override
    public void playSong(List<SongData> songs, int clickPos) {
        // The whole list is queued, starting at clickPos, and then the player screen opens.
        MusicPlayer.playAllSongs(songs, clickPos);
        view.enterPlayingActivity();
    }
}
