package android.changker.com.commoncomponent.utils;

import android.content.Context;

/**
 * Values kept in the app's own preferences file.
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "woplayer_preferences";

    public static boolean putInt(Context context, String key, int value) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /** -1 when the key was never written. */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, -1);
    }
}
