/* Stand-in for the Tencent XG push SDK (not served by any registry): only what this app calls. */
package com.tencent.android.tpush;

import android.content.Context;

/** Push settings, kept in memory. */
public final class XGPushConfig {
    private static boolean debug;

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
