/* Stand-in for the fenlaza util library (not served by any registry): only what this app calls. */
package com.github.fenlaza.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Locale;

/** Device and network identifiers. */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** The device IMEI, or "" when it cannot be read (no permission, no phone). */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The SIM's IMSI, or "" when it cannot be read (no permission, no SIM). */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The current access point: "wifi" on Wi-Fi, the mobile APN name (lower case, e.g. "3gnet")
     * on a mobile network, else the network type name; "" when there is no active network.
     */
    @SuppressWarnings("deprecation")
    public static String getAPN(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String apn = info.getExtraInfo();
        if (apn == null || apn.length() == 0) {
            apn = info.getTypeName();
        }
        return apn == null ? "" : apn.toLowerCase(Locale.US);
    }
}
