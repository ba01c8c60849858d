/* Stand-in for the Tencent QQ SDK (not served by any registry): only what this app calls. */
package com.tencent.open.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Holds the application context given to Tencent.createInstance and opens preference files with it. */
public final class Global {
    private static Context context;

    private Global() {
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    /** Opens a preference file of the application; Tencent.createInstance must have run first. */
    public static SharedPreferences getSharedPreferences(String name, int mode) {
        if (context == null) {
            throw new IllegalStateException("Tencent.createInstance has not been called");
        }
        return context.getSharedPreferences(name, mode);
    }
}
