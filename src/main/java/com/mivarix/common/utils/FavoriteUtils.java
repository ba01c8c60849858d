/*
 * Toggles a song's favorite state on the server and mirrors the outcome locally. setFavorite sends
 * an add or remove request depending on the song's current flag; on a zero result code it flips
 * the flag, stores it through MusicInfoStore, optionally shows a toast and notifies the listener.
 * Without a user object nothing is sent and no callback fires.
 */
package com.mivarix.common.utils;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.content.Context;
import android.widget.Toast;

import com.mivarix.common.log.WoLog;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.cache.db.MusicInfoStore;
import com.mivarix.player.util.L;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class FavoriteUtils {

    /**
     *
     * @param context
     * @param userInfo
     * @param song 添加到收藏中的音乐
     * @param showTip 是否显示浮动提醒
     * @param listener 收藏后的回调
     */
    public static void setFavorite(final Context context, UserInfo userInfo, final MusicInfo song, final boolean showTip, final OnFavoriteListener listener){
        if(userInfo != null) {
            String authorId = userInfo.userid;
            String msidsingnername = song.getArtist();
            String msidsingnerid = "" + song.getSongId();
            // The flag decides the operation: favorite 1 sends "2" to remove, any other value
            // sends "1" to add.
            String opertype = song.favorite == 1 ? "2" : "1";
            String type = "1";
            UserHelper.getInstance(context).
                    favOper(authorId, opertype, type, msidsingnerid, song.getMusicName(), msidsingnername)
                    .subscribe(new Subscriber<BaseResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures only log and optionally toast; the listener is not notified
                            // and the flag is unchanged.
                            WoLog.e("mivarix", "PlayerPresenter#onError# 添加 " + song + " 收藏失败:\n" + e);
                            if(showTip){
                                Toast.makeText(context, "添加收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            // A non-zero code leaves the flag and store unchanged and calls no
                            // listener.
                            int code = Integer.parseInt(baseResult.getResultcode());
                            if (code == 0) {
                                // The store is updated after the in-memory flag changes, so it
                                // persists the new value.
                                if (song.favorite == 1) {//取消收藏成功
                                    song.setFavorite(0);
                                    L.D("FavoriteUtils#onNext 取消收藏");
                                    MusicInfoStore.getInstance(context).updateFav(song);
                                    if(showTip){
                                        Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                    }

                                    if(listener != null){
                                        listener.onRemoveFromFavorite();
                                    }
                                } else {
                                    L.D("FavoriteUtils#onNext 添加到收藏");
                                    if(showTip){
                                        Toast.makeText(context, "已收藏", Toast.LENGTH_SHORT).show();
                                    }
                                    song.setFavorite(1);
                                    MusicInfoStore.getInstance(context).updateFav(song);
                                    if(listener != null){
                                        listener.onAddToFavorite();
                                    }
                                }
                            }
                            // Posted whether or not the code was zero, and as a sticky event, so
                            // subscribers that register later still receive this song object with
                            // its current flag.
                            EventBus.getDefault().postSticky(song);
                        }
                    });
        }
    }

    /**
     * Called only after a successful server response, never on failure.
     */
    public interface OnFavoriteListener{
        void onAddToFavorite();

        void onRemoveFromFavorite();
    }

    /**
     * A non-static inner class, so an instance needs an enclosing FavoriteUtils object.
     */
    public class FavEvent{
        private String songId;
        private String songName;
    }
}
