/* Stand-in for the fenlaza util library (not served by any registry): only what this app calls. */
package com.github.fenlaza.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Version of the running app, from the PackageManager. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The app's versionCode, or 0 if the package cannot be found. */
    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The app's versionName, or "" if the package cannot be found. */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
