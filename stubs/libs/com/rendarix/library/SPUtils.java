/* Stand-in for the rendarix library (not served by any registry): only what this app calls. */
package com.rendarix.library;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept by key in one preference file of the app. */
public final class SPUtils {
    private static final String FILE_NAME = "sp_utils";

    private SPUtils() {
    }

    /** Stores a String, Integer, Boolean, Float or Long as such; any other value as its text. */
    public static void setSP(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Reads the value of the default's type (String when the default is null or of another type). */
    public static Object getSp(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else {
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
