package com.mivarix.data.soucre.remote;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.github.fenlaza.util.AppUtils;
import com.github.fenlaza.util.MiscUtils;
import com.mivarix.data.soucre.remote.encode.DES3;

import android.changker.com.commoncomponent.utils.MD5;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What every request of the older app's helpers shares: the signature of its parameters
 * (validatecode) and the OkHttp clients that add the device's and the user's headers.
 */
public class Common {
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String ORDER_APP_SECRET = "YOUR_ORDER_APP_SECRET";
    /** Seconds a request may take; ordering waits longer for the order system. */
    private static final int TIMEOUT = 15;
    private static final int ORDER_TIMEOUT = 30;

    /**
     * validatecode of the parameters put so far, in their order: MD5 of the DES3 text of every
     * value (channelid and appid up to their first '_', a missing value as "") followed by the
     * app secret.
     */
    public static String getValidatecodeString(LinkedHashMap<String, String> params) {
        return validatecode(params, APP_SECRET);
    }

    /** validatecode of an order request (appid ORDER_APPID), signed with the order secret. */
    public static String getOrderValidatecodeString(LinkedHashMap<String, String> params) {
        return validatecode(params, ORDER_APP_SECRET);
    }

    private static String validatecode(LinkedHashMap<String, String> params, String secret) {
        StringBuilder encBuf = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue() == null ? "" : entry.getValue();
            if ((key.equals("channelid") || key.equals("appid")) && value.indexOf("_") > 0) {
                value = value.substring(0, value.indexOf("_"));
            }
            encBuf.append(value);
        }
        encBuf.append(secret);
        return MD5.toMd5(DES3.encryptThreeDESECB(encBuf.toString()));
    }

    public static OkHttpClient provideOkHttpClient(Context context, String userid, String protocolver) {
        return client(context, userid, protocolver, TIMEOUT);
    }

    /** @param timeout seconds to connect, read and write */
    public static OkHttpClient provideOkHttpClient(Context context, String userid, String protocolver, int timeout) {
        return client(context, userid, protocolver, timeout);
    }

    /** Client of the ordering steps that go to the interface hosts. */
    public static OkHttpClient provideOrderClient(Context context, String userid, String protocolver) {
        return client(context, userid, protocolver, ORDER_TIMEOUT);
    }

    /** Client of the order host (BASEORDER). */
    public static OkHttpClient provideOrderHttpClient(Context context, String userid, String protocolver) {
        return client(context, userid, protocolver, ORDER_TIMEOUT);
    }

    private static OkHttpClient client(Context context, String userid, String protocolver, int timeout) {
        String apn = "";
        String version = "";
        try {
            apn = MiscUtils.getAPN(context);
            version = AppUtils.getVerCode(context) + "";
        } catch (Exception e) {
            // keep the empty values
        }
        final String apnHeader = apn == null ? "" : apn;
        final String versionHeader = version;
        final String useridHeader = userid == null ? "" : userid;
        return new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder()
                            .header("protocolver", protocolver)
                            .header("apn", apnHeader)
                            .header("osid", "Android")
                            .header("osversion", Build.VERSION.SDK_INT + "")
                            .header("oswoversion", versionHeader)
                            .header("ua", Build.BRAND + "$" + Build.MODEL + "$ANDROID$" + Build.VERSION.RELEASE);
                    if (!TextUtils.isEmpty(useridHeader)) {
                        request.header("userid", useridHeader);
                    }
                    return chain.proceed(request.build());
                })
                .build();
    }
}
