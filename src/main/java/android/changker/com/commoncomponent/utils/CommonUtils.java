/*
 * Converts dp and sp to pixels and reads the display metrics of an activity's window.
 */
package android.changker.com.commoncomponent.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Screen and unit helpers.
 */
public class CommonUtils {
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest whole pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /** A screen taller than 16:9 (18:9 and longer). */
    public static boolean isLongScreen(Activity activity) {
        DisplayMetrics dm = getScreenMetrics(activity);
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // The 0.01 margin keeps exact 16:9 out (1920/1080 = 1.778), while 2160/1080 = 2.0 passes.
        // A zero short side returns false instead of dividing by zero.
        return shortSide > 0 && (float) longSide / shortSide > 16f / 9f + 0.01f;
    }

    public static boolean isXiaomiDevices() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
