/*
 * Wraps android.util.Log behind a debug check; because isDebug returns false, every D and E call
 * here logs nothing, and the overloads that take a flag also need it set.
 */
package com.mivarix.player.util;

import android.util.Log;

public class L {

    private static boolean DEBUG = true;

    /**
     * The overloads that take only a message log under this tag.
     */
    public static final String TAG = "mivarix";

    public static boolean isDebug() {
        return false;
    }

    public static void D(boolean flag, String tag, String msg) {
        if (flag) {
            if (isDebug()) {
                Log.d(tag, msg);
            }
        }
    }

    public static void E(boolean flag, String tag, String msg) {
        if (flag) {
            if (isDebug()) {
                Log.e(tag, msg);
            }
        }
    }

    public static void E(String msg) {
        if (isDebug()) {
            Log.e(TAG, msg);
        }
    }

    public static void D(String msg) {
        if (isDebug()) {
            Log.d(TAG, msg);
        }
    }



}
