package com.evberia.onekeylogin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Device facts the token request reports: the network in use, the app's label and the SIM's
 * operator.
 */
class CommonUtil {
    static final int NETWORK_NONE = 0;
    static final int NETWORK_WIFI = 1;
    static final int NETWORK_MOBILE = 2;

    /** 0 without a connection, 1 on Wi-Fi, 2 on mobile data (any other kind counts as mobile). */
    static int checkNetWork(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /** The application's label, or "" without a context. */
    static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /**
     * The SIM's operator: "CU" (China Unicom), "CM" (China Mobile), "CT" (China Telecom), or ""
     * when there is no SIM or another operator's.
     */
    static String getOperator(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46001":
            case "46006":
            case "46009":
                return "CU";
            case "46000":
            case "46002":
            case "46004":
            case "46007":
                return "CM";
            case "46003":
            case "46005":
            case "46011":
                return "CT";
            default:
                return "";
        }
    }
}
