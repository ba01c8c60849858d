/*
 * Requests an access token for one-key login and caches the reply. init stores the app credentials
 * on a lazily created singleton and at once calls getAccessToken. That method sends appId, a fixed
 * appType and version, an RSA-encrypted AES key, AES-encrypted device parameters and an HMAC-SHA1
 * signature through HttpUtils, with this object as the callback. onResponse marks the request
 * done, clears the preference file, stores the reply only when its result field is 0, and then
 * relays the raw reply to any registered IHttpCallback. requestAccessToken repeats the fetch only
 * after an earlier reply has arrived, and goToLogin opens SdkMainActivity for a result.
 */
package com.evberia.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.changker.com.commoncomponent.network.NetConfig;
import android.support.annotation.DrawableRes;
import android.util.Log;

import com.zenronix.common.rsa.SecurityUtils;
import com.zenronix.common.utils.AESUtil;
import com.zenronix.common.utils.HmacSHA1;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLogin implements IHttpCallback {
    /**
     * Name of the private SharedPreferences file that holds the cached reply.
     */
    protected static final String UNICOM_ONEKEY_LOGIN = "unicom_one_key_login";
    protected static final String UNICOM_ONEKEY_LOGIN_KEY = "unicom_one_key_login_key";

    /**
     * Set through setIHttpCallback; receives the raw reply after the caching step.
     */
    private IHttpCallback callback = null;
    private static OneKeyLogin instance;
    /**
     * Set by onResponse. requestAccessToken starts a new fetch only when this is true, so it waits
     * for the previous reply; init does not check it.
     */
    private boolean isDone = false;

    private Context mContext;
    private String appId;
    private String appSecret;
    private String appName;

    // The carrier's one-key service cannot be reached here: the music server stands in for it.
    private static final String HOST = NetConfig.SERVER;
    private static final String RSA = "30819f300d06092a864886f70d010101050003818d0030818902818100c1d1b64e3efce52d5afd23cbf0ad3ac27d7b54479e76f0e314707d0c1329a871f6d2d5831eeb7a0e08524efb86eff1eb1ead99de1177360cecc9a2c8859e643b6343c39a7b71c397811f763bbff6d399e77c2c7c1c90346a6b9686ffbae94d00b23925c6717228d9f323e9ae7b60274f9738d9fc882aa55ab8a9c39230d0d2750203010001";

    /**
     * Generated once when the class loads, so every request in the process encrypts with this same
     * key; the server receives it RSA-encrypted as paramKey.
     */
    protected static final String AES_KEY = AESUtil.generateKey();

    private OneKeyLogin() {
    }

    public interface IStatusCallback {
        void onResponse(String callbackResponse,Activity contextAct);
    }
    /**
     * Each call overwrites the credentials and the shared static status callback and then sends a
     * request at once, so mContext is already set when getParamsStrF reads it.
     */
    private void initData(Context mContext, String appId, String appSecret, String appName, IStatusCallback callbackAct) {
        this.mContext = mContext;
        this.appId = appId;
        this.appSecret = appSecret;
        this.appName = appName;
        OneKeyLogin.callbackAct = callbackAct;

        // Called through instance, which getInstance has assigned before initData runs.
        instance.getAccessToken();
    }

    protected static OneKeyLogin getInstance() {
        if (instance == null) {
            instance = new OneKeyLogin();
        }
        return instance;
    }

    public static void init(Context mContext, String appId, String appSecret, String appName, IStatusCallback callbackAct) {
        getInstance().initData(mContext, appId, appSecret, appName, callbackAct);
    }

    protected void setIHttpCallback(IHttpCallback callback) {
        this.callback = callback;
    }

    protected static void requestAccessToken() {
        // Does nothing before init has run, and nothing while a request is still waiting for its
        // reply.
        if (instance != null && instance.isDone) {
            instance.isDone = false;
            instance.getAccessToken();
        }
    }

    @Override
    public void onResponse(String accessTokenCallback) {
        // Set first, so a later requestAccessToken can run even when parsing below fails.
        isDone = true;

        SharedPreferences sharedPreferences = null;
        if (mContext != null) {
            sharedPreferences = mContext.getSharedPreferences(UNICOM_ONEKEY_LOGIN, Context.MODE_PRIVATE);
            // Any earlier cached reply is removed before parsing, so a failed or unparsable reply
            // leaves the file empty.
            sharedPreferences.edit().clear().commit();
        }
        try {
            // Text that is not JSON throws JSONException, which is only logged; the file stays
            // cleared and the callback below still runs.
            JSONObject obj = new JSONObject(accessTokenCallback);
            // Only a successful response (result == 0) is cached
            if (sharedPreferences != null && obj.optInt("result", 1) == 0) {
                // optInt above returns 1 when the result field is missing, so a reply without that
                // field is not cached.
                sharedPreferences.edit().putString(UNICOM_ONEKEY_LOGIN_KEY, accessTokenCallback).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback receives the body whether or not it parsed or was cached.
        if (callback != null) {
            callback.onResponse(accessTokenCallback);
        }
    }

    // Encrypts the AES key with the RSA public key
    private String getEncryptParamsKey() {
        String paramsKey;
        try {
            paramsKey = SecurityUtils.encrypt(RSA, AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure this error text is sent as paramKey and signed as if it were a real key.
            paramsKey = "RSA加密出错!";
        }
        return paramsKey;
    }

    private void getAccessToken() {
        String api = "/openapi/auth/accessToken.do?";
        String paramsKey = getEncryptParamsKey();
        // The key and the encrypted parameter string are both computed before signing, because the
        // signature covers both.
        String paramsStr = getEncrypt_PKCS5Padding_hex(getParamsStrF());

        String sign = getAccessTokenSign(paramsKey, paramsStr);

        String url = HOST + api;

        // appType "11" and version "v1.0" must equal the literals in getAccessTokenSign, or the
        // signature will not match these parameters.
        String params = "appId=" + appId
                + "&appType=" + "11"
                + "&version=" + "v1.0"
                + "&paramKey=" + paramsKey
                + "&paramStr=" + paramsStr
                + "&sign=" + sign;

        // The reply comes back through this object's onResponse.
        HttpUtils.getHttpUtil(url, params, OneKeyLogin.this).httpGet();
    }

    public String getAppName(){
        return appName;
    }

    // HmacSHA1 over appId + appType + version + paramKey + paramStr, keyed with appSecret
    private String getAccessTokenSign(String paramsKey, String paramsStr) {
        String x = this.appId
                + "11"
                + "v1.0"
                + paramsKey
                + paramsStr;
        // Example: appId "a1", paramKey "K" and paramStr "P" sign the string "a111v1.0KP".
        return HmacSHA1.getHmacSHA1_hex(x, this.appSecret);
    }

    private String getParamsStrF() {
        String strphonetype = Build.MODEL;
        String os = "android_" + Build.VERSION.SDK_INT;
        // netType is always "4G"; onlineType carries what CommonUtil.checkNetWork reports.
        String netType = "4G";

        String onlineType = "" + CommonUtil.checkNetWork(mContext);
        // The timestamp is set 2000 ms behind the device clock.
        String timestamp = "" + (System.currentTimeMillis() - 2000);

        // This local value comes from CommonUtil and shadows the appName field passed to init, so
        // the field is not used in this string.
        String appName = CommonUtil.getAppName(mContext);
        String operatorType = CommonUtil.getOperator(mContext);


        StringBuilder sb = new StringBuilder();
        // Builds a string such as
        // "model=X&os=android_28&netType=4G&onlineType=...&timestamp=...&appName=...&operatorType=...",
        // which getEncrypt_PKCS5Padding_hex then encrypts.
        sb.append("model=" + strphonetype);
        sb.append("&os=" + os);
        sb.append("&netType=" + netType);
        sb.append("&onlineType=" + onlineType);
        sb.append("&timestamp=" + timestamp);
        sb.append("&appName=" + appName);
        sb.append("&operatorType=" + operatorType);

        Log.d("paramsStr:-->",sb.toString());
        return sb.toString();
    }

    private String getEncrypt_PKCS5Padding_hex(String str) {
        String paramsStr;
        try {
            paramsStr = AESUtil.encrypt_PKCS5Padding_hex(str, AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            // As with the key, on failure this error text is sent in place of paramStr.
            paramsStr = "加密异常!";
        }
        return paramsStr;
    }

    /**
     * Static, so every caller shares it; each call to init replaces it.
     */
    public static IStatusCallback callbackAct = null;

    /**
     * Passes the icon resource and the request code as the extras "resId" and "requestCode". The
     * result comes back to act with the same requestCode.
     */
    public static void goToLogin(Activity act, @DrawableRes int iconId, int requestCode){
        Intent intent = new Intent(act, SdkMainActivity.class);
        intent.putExtra("resId",iconId);
        intent.putExtra("requestCode",requestCode);

        act.startActivityForResult(intent,requestCode);
    }
}
