/*
 * Declares the MVP contracts for song boards, song lists and song sharing as nested interfaces and
 * abstract presenters. Each presenter is typed to the shared BaseSongListModel and its own view.
 * The model's calls take a SimpleCallBack and report their results asynchronously. Presenters
 * expose the same actions without a callback and pass the outcome to their view instead.
 */
package android.mivarix.com.songcomponent.base;

import android.changker.com.commoncomponent.base.BaseModel;
import android.changker.com.commoncomponent.base.BasePresenter;
import android.changker.com.commoncomponent.base.BaseView;
import android.changker.com.commoncomponent.bean.BaseResult;
import android.changker.com.commoncomponent.bean.ShareMsgResult;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.bean.SongMenu;
import android.changker.com.commoncomponent.enums.FavoriteObjectType;
import android.changker.com.commoncomponent.enums.FavoriteOperateType;
import android.support.annotation.NonNull;

import com.zhouyou.http.callback.SimpleCallBack;

public interface BaseSongListContract {
    /**
     * A board view gets the board's SongMenu once it has loaded.
     */
    interface SongBoardView extends BaseView {
        void setBoardInfo(SongMenu songMenu);
    }

    /**
     * The one model type shared by all three presenters; each method hands its result to the given
     * callback, not back to the caller.
     */
    interface BaseSongListModel extends BaseModel {
        void getShareRes(String songId, String tagType, SimpleCallBack<ShareMsgResult> callBack);
        /**
         * setdefaultring is the only parameter marked NonNull and must be supplied.
         */
        void ringOrder(String msisdn, String ringid, String songid, String resourceoptcode, String authcode, @NonNull String setdefaultring, SimpleCallBack<BaseResult> callBack);
        void favoriteOperate(FavoriteOperateType operateType, FavoriteObjectType objectType, String songid, String songname, String singername, SimpleCallBack<BaseResult> callBack);
    }

    interface BaseSongListView extends BaseView {
        /**
         * The view receives a message and a flag for whether the ring order succeeded.
         */
        void orderRingStatus(String status, @NonNull Boolean success);
        void favoriteOperateStatus(String status, Boolean success);
    }

    /**
     * There is one callback per share target, each getting the ShareMsgResult fetched for that
     * target.
     */
    interface BaseSongShareView extends BaseView {
        void setShareSongResToQQ(ShareMsgResult shareMsgResult);
        void setShareSongResToWechatSession(ShareMsgResult shareMsgResult);
        void setShareSongResToWechatTimeline(ShareMsgResult shareMsgResult);
        void setShareSongResToWeibo(ShareMsgResult shareMsgResult);
    }

    /**
     * Both loaders take a board id and are expected to answer through SongBoardView.setBoardInfo.
     */
    abstract class SongBoardPresenter extends BasePresenter<BaseSongListModel, SongBoardView> {
        public abstract void getAlbumInfo(String boardId);
        public abstract void getSongBoardInfo(String boardId);
    }

    abstract class BaseSongListPresenter extends BasePresenter<BaseSongListModel, BaseSongListView> {
        /**
         * Same arguments as the model's ringOrder minus the callback; the presenter turns the
         * callback into view calls.
         */
        public abstract void ringOrder(String msisdn, String ringid, String songid, String resourceoptcode, String authcode, @NonNull String setdefaultring);
        public abstract void nextSongPlay(SongData songData);
        public abstract void favoriteOperate(FavoriteOperateType operateType, FavoriteObjectType objectType, String songid, String songname, String singername);
    }

    abstract class BaseSongSharePresenter extends BasePresenter<BaseSongListModel, BaseSongShareView> {
        /**
         * Each share method takes a ring id and a song id.
         */
        public abstract void shareQQ(String ringid, String songid);
        public abstract void shareWechatSession(String ringid, String songid);
        public abstract void shareWechatTimeline(String ringid, String songid);
        public abstract void shareWeibo(String ringid, String songid);

    }
}
