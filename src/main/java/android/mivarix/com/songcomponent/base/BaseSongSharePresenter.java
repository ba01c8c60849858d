/*
 * Fetches share content for a song from the model and routes the reply to one of four view
 * setters: QQ, WeChat session, WeChat timeline and Weibo. Each public share method only picks a
 * Target. getShareRes makes the single request, and on reply either shows the error message or
 * calls that Target with the view.
 */
package android.mivarix.com.songcomponent.base;

import android.changker.com.commoncomponent.bean.ShareMsgResult;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Asks the server for what to share (the object id and the tag type come from the share sheet)
 * and hands the answer to the view's setter of the chosen target.
 */
public class BaseSongSharePresenter extends BaseSongListContract.BaseSongSharePresenter {
    /**
     * Keeps the request in one place, so the four share methods differ only in which view setter
     * their Target calls.
     */
    private interface Target {
        void share(BaseSongListContract.BaseSongShareView view, ShareMsgResult result);
    }

    private void getShareRes(String objectId, String tagType, final Target target) {
        mModel.getShareRes(objectId, tagType, new SimpleCallBack<ShareMsgResult>() {
            @Override
            public void onError(ApiException e) {
                // The reply comes back later; if mView is null by then, both the error and the
                // result are dropped, here and in onSuccess.
                if (mView != null) {
                    mView.showMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ShareMsgResult result) {
                if (mView != null) {
                    target.share(mView, result);
                }
            }
        });
    }

    /**
     * In all four methods, the first argument (ringid) is sent as the object id and the second
     * (songid) as the tag type, in that order.
     */
    @Override
    public void shareQQ(String ringid, String songid) {
        getShareRes(ringid, songid, new Target() {
            @Override
            public void share(BaseSongListContract.BaseSongShareView view, ShareMsgResult result) {
                view.setShareSongResToQQ(result);
            }
        });
    }

    @Override
    public void shareWechatSession(String ringid, String songid) {
        getShareRes(ringid, songid, new Target() {
            @Override
            public void share(BaseSongListContract.BaseSongShareView view, ShareMsgResult result) {
                view.setShareSongResToWechatSession(result);
            }
        });
    }

    @Override
    public void shareWechatTimeline(String ringid, String songid) {
        getShareRes(ringid, songid, new Target() {
            @Override
            public void share(BaseSongListContract.BaseSongShareView view, ShareMsgResult result) {
                view.setShareSongResToWechatTimeline(result);
            }
        });
    }

    @Override
    public void shareWeibo(String ringid, String songid) {
        getShareRes(ringid, songid, new Target() {
            @Override
            public void share(BaseSongListContract.BaseSongShareView view, ShareMsgResult result) {
                view.setShareSongResToWeibo(result);
            }
        });
    }
}
