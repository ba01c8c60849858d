/*
 * Reacts to connectivity broadcasts by working out the current network type and then adjusting
 * song quality, background downloads and listeners to match. onReceive first records the type in
 * mCurrentNetwork, then posts a sticky event, then branches on the type and the VIP status. On
 * Wi-Fi with VIP it stores the FLAC quality and resumes downloads. With no network it may pause
 * playback, stops downloads and shows a toast. On mobile data with VIP it resumes downloads. Every
 * other case does nothing beyond the sticky event.
 */
package com.mivarix.woplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.util.PreferencesUtility;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateReceiver extends BroadcastReceiver {
    public static final String INTERNET_CHANGED = "internet_changed";
    private final int TYPE_NONE = -1;
    /**
     * Holds a ConnectivityManager type constant or TYPE_NONE. It starts as TYPE_NONE and is
     * rewritten on every broadcast.
     */
    public int mCurrentNetwork = TYPE_NONE;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean dataConnected = dataNetworkInfo != null && dataNetworkInfo.isConnected();

            // Before Lollipop only the Wi-Fi and mobile entries are checked, and mobile wins when
            // both are connected: Wi-Fi up plus data up gives TYPE_MOBILE, so the Wi-Fi branch
            // below is not taken.
            if (wifiNetworkInfo.isConnected() && dataConnected) {
                mCurrentNetwork = ConnectivityManager.TYPE_MOBILE;
            } else if (wifiNetworkInfo.isConnected() && !dataConnected) {
                mCurrentNetwork = ConnectivityManager.TYPE_WIFI;
            } else if (!wifiNetworkInfo.isConnected() && dataConnected) {
                mCurrentNetwork = ConnectivityManager.TYPE_MOBILE;
            } else if (!wifiNetworkInfo.isConnected() && !dataConnected) {
                mCurrentNetwork = TYPE_NONE;
            }
        } else {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the type of the last connected network returned is kept.
            // With no connected network it is TYPE_NONE.
            Network[] networks = connMgr.getAllNetworks();
            mCurrentNetwork = TYPE_NONE;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = connMgr.getNetworkInfo(networks[i]);
                if (networkInfo == null) {
                    continue;
                }
                if (networkInfo.isConnected()) {
                    mCurrentNetwork = networkInfo.getType();
                }
                sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
            }
        }

        // Posting it sticky lets subscribers that register after this broadcast still receive the
        // latest notice.
        EventBus.getDefault().postSticky(INTERNET_CHANGED);

        // WIFI 连接且为 VIP 时切换为无损音质
        boolean vip = UserHelper.getInstance(context).isVip(false);
        if (mCurrentNetwork == ConnectivityManager.TYPE_WIFI && vip) {
            PreferencesUtility.getInstance(MainApplication.getContext()).saveGlobalSongQuality(SongQuality.FLAC.getQuaNum());

            // 继续/启动后台下载
            DownloadTask.getInstance().changeNetWorkStartTopDownload();
            // The wifiConnect flag is true in both branches that start downloads, including the
            // mobile data branch, and false only when offline.
            RxBus.getInstance().post("wifiConnect", true);

        } else if (mCurrentNetwork == TYPE_NONE) {
            boolean cacheFinished = PreferencesUtility.getInstance(MainApplication.getContext()).isCacheFinished();
            // Playback is paused only when the preference reports that caching has not finished.
            if (!cacheFinished) {
                MusicPlayer.playOrPause(false);
            }

            // 停止后台下载
            DownloadTask.getInstance().stopTopDownload();
            RxBus.getInstance().post("wifiConnect", false);
            Toast.makeText(context, R.string.connect_to_internet, Toast.LENGTH_SHORT).show();
        } else if (mCurrentNetwork == ConnectivityManager.TYPE_MOBILE && vip) {
            // 切换到移动网络,启动后台下载
            DownloadTask.getInstance().changeNetWorkStartTopDownload();
            RxBus.getInstance().post("wifiConnect", true);
        }


    }
}
