/* Stand-in for the rendarix library (not served by any registry): only what this app calls. */
package com.rendarix.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state. */
public final class NetUtils {
    private NetUtils() {
    }

    /** True when there is an active, connected network. */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
