/*
 * Debounces clicks using static fields, shared by all overloads, that hold the id and time of the
 * last accepted click. A check through one overload therefore affects the others. A result of true
 * marks a repeat the caller should ignore, and false marks a click to handle.
 */
package android.changker.com.commoncomponent.utils;

import android.content.Context;
import android.support.annotation.NonNull;

public class ClickChecker {

    private static int lastClickViewId=0;
    private static long lastClickTime=0;

    public static boolean checkClick(@NonNull Context context, @NonNull int viewId, @NonNull String pagecode, @NonNull String model, @NonNull String operate, String contentid, String nameid) {
        // Passes null for gatepagecode; the result depends only on viewId and the clock.
        return checkClick(context,viewId,pagecode,model,operate,null,contentid,nameid);
    }
    public static boolean checkClick(@NonNull Context context, @NonNull int viewId, @NonNull String pagecode, @NonNull String model, @NonNull String operate,String gatepagecode, String contentid, String nameid) {
        long curTimestamp = System.currentTimeMillis();
        // a second click on the same view within 500 ms counts as a repeat
        boolean reduplicated = lastClickViewId == viewId && (curTimestamp - lastClickTime) < 500;
        // A repeat leaves the stored time untouched, so the window counts from the last accepted
        // click: clicks at 0, 300 and 600 ms on one view give false, true, false. A click on
        // another view is never a repeat.
        if (!reduplicated) {
            lastClickTime = curTimestamp;
            lastClickViewId = viewId;
        }


        return reduplicated;
    }

    public static boolean checkClick(@NonNull int viewId) {
        long curTimestamp = System.currentTimeMillis();
        // Same test as the longer overload, on the same shared fields.
        boolean reduplicated = lastClickViewId == viewId && (curTimestamp - lastClickTime) < 500;
        if (!reduplicated) {
            lastClickTime = curTimestamp;
            lastClickViewId = viewId;
        }

        return reduplicated;
    }


}
