package com.mivarix.common.util;

import android.os.Build;

/**
 * Screen and unit helpers (as the component app's CommonUtils), the Android version check and the
 * state of the open-VIP banner.
 */
public class CommonUtils extends android.changker.com.commoncomponent.utils.CommonUtils {
    /** Set once the user closed the open-VIP banner; it stays hidden until the next start. */
    public static boolean CLOSE_BTN_OPEN_VIP = false;

    /** Android 6.0 or later: writing system settings needs the user's grant. */
    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
