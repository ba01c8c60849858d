/*
 * Serves the song menu detail view by forwarding each request to a remote helper and passing the
 * answer to the matching view callback. Menu contents come from SongBoardHelper, and share texts
 * and favourite operations come from UserHelper. Download files come from SongDataSource, and
 * downloads go through the shared static method of BaseSongListPresenter. Errors from the helpers
 * reach no view callback, except in getSongRes.
 */
package com.mivarix.songmenu;

import android.changker.com.commoncomponent.bean.ShareMsgResult;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.content.Context;

import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.SongBoardHelper;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.songboard.SongBoardInfoResult;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 歌单详情Presenter: the menu's songs from SongBoardHelper, share texts and favourites from
 * UserHelper, a song's files from SongDataSource, downloads as the song lists queue them. Errors are
 * dropped; a favourite counts as done only with result code "000".
 */
public class SongDetailPresenter implements SongDetailContract.SongDetailPresenter {
    /** Share types of UserHelper.getShareMsg: a song and a song menu. */
    private static final String TAG_SONG = "1001";
    private static final String TAG_MENU = "1003";
    /**
     * Passed as the error handler to each subscribe here, which in RxJava 1 keeps an error from
     * being rethrown as OnErrorNotImplementedException; the error is dropped.
     */
    private static final Action1<Throwable> IGNORE = throwable -> {
    };

    private SongDetailContract.SongDetailView songDetailView;
    private Context context;

    public SongDetailPresenter(SongDetailContract.SongDetailView songDetailView, Context context) {
        this.songDetailView = songDetailView;
        this.context = context;
        this.songDetailView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void getSongBoardInfo(String userid, String songboardid, String recordviewhis, String ordertype, String pagecount, String pagenum) {
        // The arguments go through in the same order. A reply replaces what the view showed; a
        // failed request leaves it unchanged.
        SongBoardHelper.getInstance(context).getSongBoardInfo(userid, songboardid, recordviewhis, ordertype, pagecount, pagenum)
                .subscribe(songDetailView::setSongBoardInfoResult, IGNORE);
    }

    @Override
    public void getSongRes(long songidInt) {
        SongDataSource.getInstance().withContext(context).getDownloadRes(songidInt, new ICallBack<List<SongRes>>() {
            @Override
            public void onStart(List<SongRes> songRes) {
                // A list delivered with onStart is shown only when not null; onNext shows the list
                // it gets as it is.
                if (songRes != null) songDetailView.setSongRes(songRes);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failure is reported as null, which the view must tell apart from an empty list.
                songDetailView.setSongRes(null);
            }

            @Override
            public void onNext(List<SongRes> songRes) {
                songDetailView.setSongRes(songRes);
            }
        }, false);
    }

    @Override
    public void shareMenuToQQ(UserInfo userInfo, String songboardid) {
        // Menu shares use the menu type with the board id; the three targets differ only in the
        // view callback.
        shareMsg(userInfo, songboardid, TAG_MENU).subscribe(songDetailView::setShareMenuQQ, IGNORE);
    }

    @Override
    public void shareMenuToWechatTimeline(UserInfo userInfo, String songboardid) {
        shareMsg(userInfo, songboardid, TAG_MENU).subscribe(songDetailView::setShareMenuWechatTimeline, IGNORE);
    }

    @Override
    public void shareMenuToWechatSession(UserInfo userInfo, String songboardid) {
        shareMsg(userInfo, songboardid, TAG_MENU).subscribe(songDetailView::setShareMenuWechatSession, IGNORE);
    }

    @Override
    public void shareQQ(UserInfo userInfo, final SongData songData) {
        // Song shares use the song type with the song's string id, and the lambda carries songData
        // to the view along with the text.
        shareMsg(userInfo, songData.songid, TAG_SONG).subscribe(result -> songDetailView.setShareSongResToQQ(songData, result), IGNORE);
    }

    @Override
    public void shareWechatTimeline(UserInfo userInfo, final SongData songData) {
        shareMsg(userInfo, songData.songid, TAG_SONG).subscribe(result -> songDetailView.setShareSongResToWechatTimeline(songData, result), IGNORE);
    }

    @Override
    public void shareWechatSession(UserInfo userInfo, final SongData songData) {
        shareMsg(userInfo, songData.songid, TAG_SONG).subscribe(result -> songDetailView.setShareSongResToWechatSession(songData, result), IGNORE);
    }

    /** The share text of a song or menu for the user (an empty id when signed out); null answers are dropped. */
    private Observable<ShareMsgResult> shareMsg(UserInfo userInfo, String id, String type) {
        return UserHelper.getInstance(context).getShareMsg(userInfo == null ? "" : userInfo.getUserid(), id, type)
                .filter(result -> result != null);
    }

    /** 收藏歌单 (objtype 3). */
    @Override
    public void likeSongMenu(String opertype, String userid, String songboardid, String name) {
        // Fixed object type "3" and an empty singer name; opertype is passed through unchanged.
        UserHelper.getInstance(context).favOper(userid, opertype, "3", songboardid, name, "").subscribe(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
                // Only result code "000" counts as success. A null result or any other code calls
                // likeFail, and a failed request calls neither.
                if (result != null && "000".equals(result.getResultcode())) {
                    songDetailView.likeSuccess();
                } else {
                    songDetailView.likeFail();
                }
            }
        }, IGNORE);
    }

    @Override
    public void favOper(String userid, String opertype, String objtype, String objid, String objname, String singername) {
        UserHelper.getInstance(context).favOper(userid, opertype, objtype, objid, objname, singername).subscribe(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
                // Same success rule as likeSongMenu, reported through favOperSuccess or
                // favOperFail.
                if (result != null && "000".equals(result.getResultcode())) {
                    songDetailView.favOperSuccess();
                } else {
                    songDetailView.favOperFail();
                }
            }
        }, IGNORE);
    }

    @Override
    public void downloadSong(SongRes songRes) {
        // Delegates to the static download of the shared song list presenter with this presenter's
        // context.
        BaseSongListPresenter.downloadSong(context, songRes);
    }
}
