/*
 * Defines the two halves of the rank board screen. The presenter interface starts board loads,
 * playback, ordering, favourites, downloads and shares, and the view interface receives their
 * results. RankInfoPresenter calls the view setters from its callbacks, so most load and share
 * requests come back through a matching setter.
 */
package com.mivarix.rank.rankinfo;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.support.annotation.NonNull;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongRes;
import android.changker.com.commoncomponent.bean.ShareMsgResult;

import java.util.List;

public class RankInfoContract {


    /**
     * Implemented by RankInfoPresenter, which passes boardid unchanged to BoardDataSource. getMore
     * appends to the play queue and getRefresh replaces it.
     */
    public interface RankInfoPresenter extends BasePresenter{
        void getMoreBoardContentList(String boardid);

        void getRefreshBoardContentList(String boardid);

        /**
         * pos indexes the presenter's accumulated id list across all loaded pages, not the
         * songDatas of a single page.
         */
        void playSong(SongData songData, int pos);

        void orderCrbt(SongData song);

        void order(String userOpt); //歌曲订购流程

        void setRingtone(SongData song);

        /**
         * The strings go straight to UserHelper.favOper, and the outcome arrives only through
         * favOperSuccess or favOperFail.
         */
        void favOper(@NonNull String userid,
                     @NonNull String opertype,
                     @NonNull String objtype,
                     @NonNull String objid,
                     String objname,
                     String singername);

        void getUserInfoFromDao();

        void getSongRes(long songId); //获取歌曲资源

        void downloadSong(SongRes songRes); //下载歌曲

        void shareQQ(UserInfo userInfo, SongData songData);

        void shareWechatTimeline(UserInfo userInfo, SongData songData);

        void shareWechatSession(UserInfo userInfo, SongData songData);

        void shareWeibo(UserInfo userInfo, SongData songData);
    }

    public interface RankInfoView extends BaseView<RankInfoPresenter>{

        /**
         * A refresh can reach this setter twice, once from the data source's onStart and once from
         * its onNext, each time with the full replacement list.
         */
        void setRefreshBoardContentList(List<SongData> songDatas);

        void setMoreBoardContentList(List<SongData> songDatas);

        void showOrderLoading(boolean isLoading); //订购进度加载框

        void showCrbtOrderDialog(String songName); //显示彩铃订购成功对话框

        void showRingToneOrderDialog(String msg);

        void orderSuccess(boolean selectRingTon, String songName); //铃音订购成功

        void jumpToOpenVip(); //跳转到开通会员Activity

        void favOperSuccess(); //操作收藏成功

        void favOperFail();//操作收藏失败

        void setUserInfo(UserInfo userInfo); //设置用户信息

        void setSongRes(List<SongRes> songRes); //设置某首歌的资源

        void setSongRingRes(SongRes songRes);

        /**
         * Each share setter receives the SongData given to the matching share call plus the
         * fetched message, and is called only when that message is non-null.
         */
        void setShareSongResToQQ(SongData songData, ShareMsgResult shareMsgResult);

        void setShareSongResToWechatTimeline(SongData songData, ShareMsgResult shareMsgResult);

        void setShareSongResToWechatSession(SongData songData, ShareMsgResult shareMsgResult);

        void setShareSongResToWeibo(SongData songData, ShareMsgResult shareMsgResult);
    }

}
