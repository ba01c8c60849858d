/*
 * Configures the app-wide EasyHttp client once, when the application starts. It sets the base
 * host, timeouts, cookie store, retry policy, cache limits, and common headers that every request
 * carries. commonHeaders builds those headers from device and app details: network APN, SDK level,
 * app version code and a user-agent string.
 */
package com.mivarix.logincomponent;

import android.changker.com.commoncomponent.base.BaseApplication;
import android.changker.com.commoncomponent.network.NetConfig;
import android.os.Build;

import com.github.fenlaza.util.AppUtils;
import com.github.fenlaza.util.MiscUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.model.HttpHeaders;

public class LoginApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // EasyHttp is initialised with this Application before its singleton is configured. The
        // chain sets a 60 s read timeout, 6 s write and connect timeouts, 3 retries and a 100 MB
        // disk cache.
        EasyHttp.init(this);
        //EasyHttp请求参数初始化
        EasyHttp.getInstance().setBaseUrl(NetConfig.BASE_HOST)//设置主机地址
                .debug("EasyHttp", true)//调试模式
                .addCommonHeaders(commonHeaders())//添加公共请求头
                .setReadTimeOut(60 * 1000)
                .setWriteTimeOut(6 * 1000)
                .setConnectTimeout(6 * 1000)//超时时间配置
                .setCookieStore(new CookieManger(this))//使用CookieManger管理Cookie
                .setRetryCount(3)//重连3次
                .setRetryDelay(500)//500ms
                .setRetryIncreaseDelay(500)
                .setCacheTime(-1L)
                .setCacheMaxSize(100 * 1024 * 1024)// 100M 磁盘缓存大小
                .setCacheVersion(1);//缓存版本
    }

    /**
     * 公共头
     */
    private HttpHeaders commonHeaders() {
        // Every value starts empty, so if any lookup in the try block throws, the remaining
        // headers are still sent as empty strings rather than being left out.
        String apn = "";
        String osid = "";
        String osversion = "";
        String oswoversion = "";
        String ua = "";
        try {
            // If this class cannot be found, ClassNotFoundException jumps straight to the catch
            // and skips every lookup below.
            Class.forName("android.os.SystemProperties");

            MiscUtils.getIMEI(this);
            apn = MiscUtils.getAPN(this);
            osid = "Android";
            osversion = Build.VERSION.SDK_INT + "";
            oswoversion = AppUtils.getVerCode(this) + "";
            // Four parts joined with '$', in the form BRAND$MODEL$ANDROID$RELEASE.
            ua = Build.BRAND + "$" + Build.MODEL + "$ANDROID$" + Build.VERSION.RELEASE;

        } catch (Exception e) {

        }
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("uid", "YOUR_UID");
        httpHeaders.put("userid", "YOUR_USERID");
        // getAPN can yield null, so the header falls back to an empty string.
        if (apn == null) {
            apn = "";
        }
        httpHeaders.put("apn", apn);
        httpHeaders.put("protocolver", NetConfig.NEW_PROTOCLOVER);
        httpHeaders.put("osid", osid);
        httpHeaders.put("osversion", osversion);
        httpHeaders.put("oswoversion", oswoversion);
        httpHeaders.put("ua", ua);
        return httpHeaders;
    }
}
