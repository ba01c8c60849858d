/*
 * Application start-up that configures two network libraries. It initialises EasyHttp and makes
 * FileDownloader use URL connections with 15-second connect and read timeouts. It then gives
 * EasyHttp its base URL, timeouts, persistent cookies, retry and cache settings, and common
 * headers that commonHeaders builds from device and app information.
 */
package android.mivarix.com.minecomponent;

import android.changker.com.commoncomponent.base.BaseApplication;
import android.changker.com.commoncomponent.network.NetConfig;
import android.os.Build;

import com.github.fenlaza.util.AppUtils;
import com.github.fenlaza.util.MiscUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.model.HttpHeaders;

public class MineApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        EasyHttp.init(this);                //默认初始化,必须调用

        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000)
                        .readTimeout(15_000)
                ))
                .commit();

        //可以全局统一设置全局参数
        EasyHttp.getInstance()
                .setBaseUrl(NetConfig.BASE_HOST)     //设置请求的url
                .debug("EasyHttp", true)
                .addCommonHeaders(commonHeaders())    //设置全局公共头
                .setReadTimeOut(60_000)         //全局的读取超时时间
                .setWriteTimeOut(6_000)         //全局的写入超时时间
                .setConnectTimeout(6_000)       //全局的连接超时时间
                .setCookieStore(new CookieManger(this))  //cookie持久化存储，如果cookie不过期,则一直有效
                .setRetryCount(3)               //请求网络失败重试次数
                .setRetryDelay(500)             //请求网络失败重试间隔时间
                .setRetryIncreaseDelay(500)     //请求网络失败重试叠加时间
                .setCacheTime(-1L)             //默认缓存时间,默认永久使用，除非手动清空
                .setCacheMaxSize(100 * 1024 * 1024)//设置缓存大小
                .setCacheVersion(1)           //缓存版本,当切换账号或者账户的情况,缓存出现错乱
        ;

    }

    private HttpHeaders commonHeaders()
    {
        // Each value starts as an empty string, so its header is still sent, empty, when the try
        // block fails before assigning it.
        String apn = "";
        String osid = "";
        String osversion = "";
        String oswoversion = "";
        String ua = "";


        try {
            // If this lookup throws, nothing below runs and all five values stay empty; an
            // exception further down keeps only the values assigned before it.
            Class.forName("android.os.SystemProperties");
            MiscUtils.getIMEI(this);

            apn = MiscUtils.getAPN(this);
            osid = "Android";
            osversion = ""+Build.VERSION.SDK_INT;
            oswoversion = ""+AppUtils.getVerCode(this);
            // The fields are joined with '$'; for example, brand B, model M and release 13 give
            // B$M$ANDROID$13.
            ua = Build.BRAND+"$"+Build.MODEL+"$"+"ANDROID"+"$"+Build.VERSION.RELEASE;


        }catch (Exception e){
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("uid","YOUR_UID");
        headers.put("userid", "YOUR_USER_ID");
        // A null APN is replaced by an empty string before it is stored as a header.
        if (apn == null){
            apn = "";
        }
        headers.put("apn", apn);
        headers.put("protocolver" , NetConfig.NEW_PROTOCLOVER);
        headers.put("osid" , osid);
        headers.put("osversion" , osversion);
        headers.put("oswoversion" , oswoversion);
        headers.put("ua" , ua);

        return headers;


    }
}
