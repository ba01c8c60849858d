/*
 * Declares the two sides of the song menu detail screen. The presenter takes requests with plain
 * parameters, and the view receives each answer through its own callback, with separate share
 * callbacks for each target and for menus and songs.
 */
package com.mivarix.songmenu;

import android.changker.com.commoncomponent.bean.ShareMsgResult;
import android.changker.com.commoncomponent.dao.UserInfo;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.remote.resultbean.songboard.SongBoardInfoResult;

import java.util.List;

/**
 * 歌单详情: a song menu's songs page by page, liking the menu, sharing the menu or one of its
 * songs, and favouring or downloading a song.
 */
public interface SongDetailContract {

    /**
     * Requests get matching callbacks here; likes and favourites each get a success and a failure
     * call.
     */
    interface SongDetailView extends BaseView<SongDetailPresenter> {
        void setSongBoardInfoResult(SongBoardInfoResult songBoardInfoResult);

        void likeSuccess();

        void likeFail();

        void setShareMenuQQ(ShareMsgResult shareMsgResult);

        void setShareMenuWechatTimeline(ShareMsgResult shareMsgResult);

        void setShareMenuWechatSession(ShareMsgResult shareMsgResult);

        void setShareMenuWeobo(ShareMsgResult shareMsgResult);

        /**
         * May be called with null when fetching a song's files fails, so implementations must
         * accept null.
         */
        void setSongRes(List<SongRes> songRes);

        /**
         * Song share callbacks hand back the song the share was asked for, together with the share
         * text.
         */
        void setShareSongResToQQ(SongData songData, ShareMsgResult shareMsgResult);

        void setShareSongResToWechatTimeline(SongData songData, ShareMsgResult shareMsgResult);

        void setShareSongResToWechatSession(SongData songData, ShareMsgResult shareMsgResult);

        void setShareSongResToWeibo(SongData songData, ShareMsgResult shareMsgResult);

        void favOperSuccess();

        void favOperFail();
    }

    /**
     * Ids, counts and flags are strings, except the numeric song id of getSongRes.
     */
    interface SongDetailPresenter extends BasePresenter {
        void getSongBoardInfo(String userid, String songboardid, String recordviewhis, String ordertype, String pagecount, String pagenum);

        void getSongRes(long songidInt);

        void shareMenuToQQ(UserInfo userInfo, String songboardid);

        void shareMenuToWechatTimeline(UserInfo userInfo, String songboardid);

        void shareMenuToWechatSession(UserInfo userInfo, String songboardid);

        void shareQQ(UserInfo userInfo, SongData songData);

        void shareWechatTimeline(UserInfo userInfo, SongData songData);

        void shareWechatSession(UserInfo userInfo, SongData songData);

        void likeSongMenu(String opertype, String userid, String songboardid, String name);

        void favOper(String userid, String opertype, String objtype, String objid, String objname, String singername);

        void downloadSong(SongRes songRes);
    }
}
