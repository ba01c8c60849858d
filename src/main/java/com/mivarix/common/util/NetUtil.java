/*
 * Reports which kind of network the device is connected on. Below API 21 it looks up the wifi and
 * mobile NetworkInfo entries; from API 21 on it scans every Network. isNetConnected returns the
 * type directly and shows a Toast describing what it found, while isConnected delivers the type
 * through an OnNetChangeListener callback without a Toast. Both read the Context from
 * MainApplication and give Constants.TYPE_NONE when nothing is connected. They pick differently
 * when several networks are up: isNetConnected prefers mobile data, the listener path prefers
 * wifi.
 */
package com.mivarix.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.mivarix.player.bean.Constants;
import com.mivarix.woplayer.MainApplication;

public class NetUtil {
    public static final int WIFI_CONNECTED = 1;
    public static final int NETWORK_CONNECTED = 2;

    /**
     * 第 1 步 ：查看网络连接
     *           - wifi && data 连接/断开； - 网络环境变化
     * 第 2 步 ：查看网络状态
     *
     */

    public static int isNetConnected() {
        Context context = MainApplication.getContext();
        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo_1 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo netInfo_2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // getNetworkInfo gives null for a type the device does not support, so the mobile
            // entry is null-checked before isConnected is called.
            boolean isDataUp = netInfo_2 != null && netInfo_2.isConnected();
            // With both wifi and mobile connected, mobile is reported, so callers of this method
            // see TYPE_MOBILE rather than TYPE_WIFI in that case.
            if (netInfo_1.isConnected() && isDataUp) {
                Toast.makeText(context, "WIFI已连接,移动数据已连接", Toast.LENGTH_SHORT).show();
                return ConnectivityManager.TYPE_MOBILE;
            } else if (netInfo_1.isConnected() && !isDataUp) {
                Toast.makeText(context, "WIFI已连接,移动数据已断开", Toast.LENGTH_SHORT).show();
                return ConnectivityManager.TYPE_WIFI;
            } else if (!netInfo_1.isConnected() && isDataUp) {
                Toast.makeText(context, "WIFI已断开,移动数据已连接", Toast.LENGTH_SHORT).show();
                return ConnectivityManager.TYPE_MOBILE;
            } else {
                Toast.makeText(context, "WIFI已断开,移动数据已断开", Toast.LENGTH_SHORT).show();
                return Constants.TYPE_NONE;
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            NetworkInfo netInfo_;
            int result = Constants.TYPE_NONE;
            // Takes the first connected network of any type, then lets a connected mobile network
            // replace it. For example, [wifi up, mobile up] gives TYPE_MOBILE and [wifi up, mobile
            // down] gives TYPE_WIFI.
            for (int i = 0; i < networks.length; i++){
                netInfo_ = connectivityManager.getNetworkInfo(networks[i]);
                if (netInfo_ == null) {
                    continue;
                }
                // Entries are appended with no separator, so the Toast text runs the network
                // descriptions together.
                sb.append(netInfo_.getTypeName() + " connect is " + netInfo_.isConnected());
                if (netInfo_.isConnected() && (result == Constants.TYPE_NONE || netInfo_.getType() == ConnectivityManager.TYPE_MOBILE)) {
                    result = netInfo_.getType();
                }
            }
            Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
            // From API 21 the result follows the same rules as below API 21, with TYPE_NONE when
            // no network is connected.
            return result;
        }
    }

    /**
     * Chooses the check by SDK level; either check calls the listener synchronously, before this
     * method returns.
     */
    public static void isConnected(OnNetChangeListener listener) {
        Context context = MainApplication.getContext();

        if (Build.VERSION.SDK_INT < 21) {
            checkState_21(context, listener);
        } else {
            checkState_21orNew(context, listener);
        }
    }

    /**
     * Runs the pre-API 21 check, which calls the listener exactly once: wifi wins whenever it is
     * connected, then mobile, then TYPE_NONE.
     */
    public static void checkState_21(Context context, OnNetChangeListener listener) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo_1 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo netInfo_2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        Boolean isWifiConnected = netInfo_1.isConnected();
        Boolean isDataConnected = netInfo_2 != null && netInfo_2.isConnected();

        if (isWifiConnected) {
            listener.currentNetConnecting(ConnectivityManager.TYPE_WIFI);
        } else if (isDataConnected) {
            listener.currentNetConnecting(ConnectivityManager.TYPE_MOBILE);
        } else {
            listener.currentNetConnecting(Constants.TYPE_NONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void checkState_21orNew(Context context, OnNetChangeListener listener) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        StringBuilder sb = new StringBuilder();
        NetworkInfo netInfo;
        // The listener is called exactly once, wifi winning over other networks, with TYPE_NONE
        // when none is connected.
        int result = Constants.TYPE_NONE;
        // For example, with networks [mobile up, wifi up], mobile is taken first because result is
        // still TYPE_NONE, then wifi replaces it, so TYPE_WIFI is delivered.
        for (int i = 0; i < networks.length; i++){
            netInfo = connectivityManager.getNetworkInfo(networks[i]);
            if (netInfo == null) {
                continue;
            }
            sb.append(netInfo.getTypeName() + " connect is " + netInfo.isConnected());
            if (netInfo.isConnected() && (result == Constants.TYPE_NONE || netInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
                result = netInfo.getType();
            }
        }
        listener.currentNetConnecting(result);
    }

    /**
     * Receives the chosen type, which is a ConnectivityManager network type or
     * Constants.TYPE_NONE.
     */
    public interface OnNetChangeListener {
        void currentNetConnecting(int netType);
    }
}
