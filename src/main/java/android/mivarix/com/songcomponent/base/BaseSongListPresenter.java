/*
 * Turns the model's asynchronous results into view updates for ring ordering and favoriting. Each
 * action calls mModel with an anonymous SimpleCallBack. On error it reports a fixed failure text
 * with false; on success it reports the server's result message with true. Moving to the next song
 * is sent as a CC component call instead.
 */
package android.mivarix.com.songcomponent.base;

import android.changker.com.commoncomponent.bean.BaseResult;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.enums.FavoriteObjectType;
import android.changker.com.commoncomponent.enums.FavoriteOperateType;
import android.support.annotation.NonNull;

import com.billy.cc.core.component.CC;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class BaseSongListPresenter extends BaseSongListContract.BaseSongListPresenter {
    @Override
    public void ringOrder(String msisdn, String ringid, String songid, String resourceoptcode, String authcode, @NonNull String setdefaultring) {
        mModel.ringOrder(msisdn,ringid,songid,resourceoptcode,authcode,setdefaultring, new SimpleCallBack<BaseResult>() {
            @Override
            public void onError(ApiException e) {
                // The ApiException is dropped and the view only ever sees this fixed text on
                // failure.
                mView.orderRingStatus("订购失败",false);
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                // On success the view shows whatever text the server put in resultmsg.
                mView.orderRingStatus(baseResult.getResultmsg(), true);
            }
        });
    }

    @Override
    public void favoriteOperate(FavoriteOperateType operateType, FavoriteObjectType objectType, String songid, String songname, String singername) {
        mModel.favoriteOperate(operateType, objectType, songid,songname,singername, new SimpleCallBack<BaseResult>() {
            @Override
            public void onError(ApiException e) {
                // Same pattern as ringOrder: a fixed failure text on error, the server's message
                // on success.
                mView.favoriteOperateStatus("收藏失败",false);
            }

            @Override
            public void onSuccess(BaseResult o) {
                mView.favoriteOperateStatus(o.getResultmsg(), true);
            }
        });
    }

    @Override
    public void nextSongPlay(SongData songData) {
        // Sends an async call to the app.main component with action nextSongToPlay and the song as
        // its song param; nothing listens for a result.
        CC.obtainBuilder("app.main")
                .addParam("song", songData)
                .setActionName("nextSongToPlay")
                .build()
                .callAsync();
    }
}
