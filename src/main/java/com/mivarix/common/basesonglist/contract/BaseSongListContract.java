/*
 * Declares the two sides of a song-list screen: a view that only receives outcomes, and a
 * presenter that takes the user's requests. Presenter calls carry the song, user, ids and list
 * position that one action needs, covering ring setting, download, share, favourite, delete and
 * ordering. The view methods are where an implementation reports success, failure or fetched data
 * back. No method in either interface returns a value, so every result has to come back through a
 * view call.
 */
package com.mivarix.common.basesonglist.contract;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongRes;
import android.changker.com.commoncomponent.bean.ShareMsgResult;

import java.util.List;

public interface BaseSongListContract {

    //上层表现层
    interface BaseSongListView extends BaseView<BaseSongListPresenter>{

        void dismissWindow();

        void downloadSuccess();

        void showLoading();

        void hideLoading();

        /**
         * Overload of showLoading that takes a showCancel flag the no-argument form lacks.
         */
        void showLoading(boolean showCancel);

        void showError();

        void setShareSongResToQQ(SongData songData, ShareMsgResult shareMsgResult, String userId);
        void setShareMenuQQ(ShareMsgResult shareMsgResult);
        void setAlreadyDownloadInfoListFromDao(List<SongData> songDataList);

        /**
         * Receives the resource list together with an int type. getSongRes also takes an int
         * sendFlag, which lets an implementation pass that value back here.
         */
        void setSongRes(List<SongRes> songResList, int type);

        void setShareSongResToWechatSession(SongData songData, ShareMsgResult shareInfo, String userId);

        void setShareSongResToWechatTimeline(SongData songData, ShareMsgResult shareInfo, String userId);

        void setShareMenuWechatSession(ShareMsgResult shareInfo);

        void setShareMenuWechatTimeline(ShareMsgResult shareInfo);

        void setShareMenuWeibo(ShareMsgResult shareInfo);

        /**
         * favOperSuccess, deleteMenuSuccess, deleteRingStatus and deleteSongSuccess all take a
         * list position, so a view can update one row instead of the whole list.
         */
        void favOperSuccess(String message, int position);

        void deleteMenuSuccess(int position);

        /**
         * Unlike the other song-share callbacks, the last argument here is named text rather than
         * userId.
         */
        void setShareSongResToWeibo(SongData songData, ShareMsgResult shareInfo, String text);

        void deleteRingStatus(boolean result, int position);

        void likeBatchSuccess();

        void likeBatchFail();

        void downloadFail(String message);

        void favOperFail();

        void deleteSongSuccess(int position);
    }

    interface BaseSongListPresenter extends BasePresenter {

        void setMessageRing(SongData song);
        void setDefaultRing(SongData song);
        void setRingtone(SongData song);
        void setBell(SongData song);

        void orderCrbt(SongData song);

        void getAlreadyDownloadInfoListFromDao();

        void getSongRes(long songId, int sendFlag);

        void downloadSong(SongRes songRes);

        void downloadAllListSong(List<SongData> songDataList);

        /**
         * Batch requests take a SparseArray keyed by int rather than a List, so their keys need
         * not be contiguous.
         */
        void getSongResBatch(SparseArray<SongData> sparseArray);

        void shareQQ(UserInfo userInfo, SongData songData, String isFromFocus);

        void shareWechatSession(UserInfo userInfo, SongData songData, String isFromFocus);

        void shareWechatTimeline(UserInfo userInfo, SongData songData, String isFromFocus);

        void shareWeibo(UserInfo userInfo, SongData songData, String isFromFocus);

        void shareMenuToQQ(UserInfo userInfo,String title, String type);

        void shareMenuToWechatSession(UserInfo userInfo,String title, String type);

        void shareMenuToWechatTimeline(UserInfo userInfo,String title, String type);

        void shareMenuToWeibo(UserInfo userInfo,String title, String type);

        void favOper(@NonNull String userId, @NonNull String resId, @NonNull String resType, @NonNull String favOper, String oldFavOper, String oldFavId, int position);

        void order(String productId);

        void deleteAlreadyDownloadRing(RingData ring, int position);

        void deleteCrbt( String userId,@NonNull  String ringId, @NonNull String ringType, String verifyCode, int position);

        void likeSongMenu(String strUpSongMenu,String productId,String strSongMenuName,String flag,String isUserKe);

        void favsSongList(SparseArray<SongData> sparseArray);
    }
}
