/*
 * Keeps a device token in a static cache backed by the "XGtoken" shared-preferences file. setToken
 * writes both, and getToken reads the file only while the cache is empty.
 */
package android.changker.com.commoncomponent.utils;

import android.changker.com.commoncomponent.base.BaseApplication;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 【简要描述】 设备标示工具类
 *
 */

public class DeviceToken {

    private static String token;

    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            SharedPreferences spf = BaseApplication.getContext().getSharedPreferences("XGtoken", Context.MODE_PRIVATE);
            token = spf.getString("token", "");
            // An empty stored value yields null rather than the empty string, and the next call
            // reads the file again.
            if (TextUtils.isEmpty(token)) {
                return null;
            }
        }
        return token;
    }

    public static void setToken(@NonNull String token) {
        DeviceToken.token = token;
        SharedPreferences spf = BaseApplication.getContext().getSharedPreferences("XGtoken", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is on disk when setToken returns.
        spf.edit().putString("token", token).commit();
    }
}
