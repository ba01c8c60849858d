/*
 * Decides whether playback may start given download state, network and membership, and reports the
 * decision through OnPlayInterface. judgeNotWifiPlay first asks the download store whether the
 * current track is saved locally, playing at once if so; otherwise, or on error, it falls through
 * to the same network checks that judgeCrbtNotWifiPlay runs directly. askForPlay pauses, then
 * shows a confirmation dialog on the UI thread when not on Wi-Fi and records the user's answer in
 * preferences.
 */
package com.mivarix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.util.DialogHelper;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.util.NetworkUtils;
import com.mivarix.player.util.PreferencesUtility;
import com.mivarix.woplayer.MainApplication;

import rx.Subscriber;

public class PlayUtils {
    public static void judgeNotWifiPlay(Context context,OnPlayInterface listener){
        // The current audio id is turned into a string to query the download records.
        DownloadManger.getInstance().isAlreadyDownloadedFromDao(MusicPlayer.getCurrentAudioId() + "")
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        judgeNotWifiPlayImpl(context,listener);
                    }

                    @Override
                    public void onNext(Boolean isAlreadyDownload) {
                        if (isAlreadyDownload){
                            if (listener != null){
                                listener.playOrPause(true);
                            }
                        }else{
                            judgeNotWifiPlayImpl(context,listener);
                        }
                    }
                });
    }

    public static void judgeCrbtNotWifiPlay(Context context,OnPlayInterface listener){
        judgeNotWifiPlayImpl(context,listener);
    }

    private static void judgeNotWifiPlayImpl(Context context, OnPlayInterface listener){
        // Checks run in order and the first match wins: MusicPlayer.isCrbtCached, a Wi-Fi
        // connection and VIP status each lead to play; with no connection a toast is shown and the
        // listener is not called at all.
        if (MusicPlayer.isCrbtCached()){
            listener.playOrPause(true);
        }else if(!NetWorkUtil.isNetConnected(context)){
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectWifi(context)){
            listener.playOrPause(true);
        }else if (UserHelper.getInstance(context).isVip(false)){
            listener.playOrPause(true);
        }else {
            // Reached only after the connectivity check above passed, so this plays unless the
            // connection dropped between the two checks; if it did, the listener receives no call.
            if(NetWorkUtil.isNetConnected(context)){
                listener.playOrPause(true);
            }
        }
    }

    private static void askForPlay(final Context context, final OnPlayInterface listener){
            // Pauses before asking, so the track stays paused if the dialog is declined or never
            // shown because Wi-Fi is connected by the time the check runs.
            listener.playOrPause(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                   ((Activity)context).runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           if(!NetworkUtils.isConnectWifi(MainApplication.getContext())){
                               DialogHelper.showWarning(context, "当前非wifi环境下，将使用流量进行播放", new SweetAlertDialog.OnSweetClickListener() {
                                   @Override
                                   public void onClick(SweetAlertDialog sweetAlertDialog) {
                                       sweetAlertDialog.dismiss();
                                       //播放，并且以后不再提示
                                       PreferencesUtility.getInstance(MainApplication.getContext()).saveNotWifiPLay(true);
                                       PreferencesUtility.getInstance(MainApplication.getContext()).saveFirstRecordNotWifi(true);
                                       listener.playOrPause(true);
                                   }
                               }, new SweetAlertDialog.OnSweetClickListener() {
                                   @Override
                                   public void onClick(SweetAlertDialog sweetAlertDialog) {
                                       sweetAlertDialog.dismiss();
                                       //不播放
                                       PreferencesUtility.getInstance(MainApplication.getContext()).saveNotWifiPLay(false);
                                       PreferencesUtility.getInstance(MainApplication.getContext()).saveFirstRecordNotWifi(true);
                                       listener.playOrPause(false);
                                   }
                               });
                           }
                       }
                   });
                }
            }).start();
    }

    public interface OnPlayInterface {
        /**
         *
         * @param isPlay true为开始播放，否则不播放
         */
       void playOrPause(boolean isPlay);
    }


}
