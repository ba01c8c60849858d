package com.mivarix.woplayer;

import android.changker.com.commoncomponent.base.BaseApplication;
import android.changker.com.commoncomponent.network.NetConfig;
import android.changker.com.commoncomponent.utils.LogUtil;
import android.mivarix.com.minecomponent.MineComponent;
import android.mivarix.com.songcomponent.SongComponent;
import android.os.Build;
import com.billy.cc.core.component.CC;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.mivarix.AppMainComponent;
import com.github.fenlaza.util.AppUtils;
import com.github.fenlaza.util.MiscUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.mivarix.android.playercomponent.CasualPlayerComponent;
import com.mivarix.android.videocomponent.VideoComponent;
import com.mivarix.logincomponent.LoginComponent;
import com.mivarix.scenecomponent.SceneComponent;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.model.HttpHeaders;

/**
 * The app's one Application: logging, HTTP, downloads and the database, then every component
 * the app holds is registered with CC so that the screens can call it by name.
 */
public class MainApplication extends BaseApplication {
    /** Set when the network in use is IPv6 only; the main screen warns once and resets it. */
    public static boolean isIpv6 = false;

    public static MainApplication getContext() {
        return (MainApplication) BaseApplication.getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.init();
        // Fresco's native loader reads the app's native library directory; a host without one
        // (Robolectric) has no native code to load, so the loader is told so first.
        if (getApplicationInfo().nativeLibraryDir == null) SoLoader.setInTestMode();
        Fresco.initialize(this);
        EasyHttp.init(this);
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000)
                        .readTimeout(15_000)))
                .commit();
        EasyHttp.getInstance()
                .setBaseUrl(NetConfig.BASE_HOST)
                .debug("EasyHttp", true)
                .addCommonHeaders(commonHeaders())
                .setReadTimeOut(60_000)
                .setWriteTimeOut(6_000)
                .setConnectTimeout(6_000)
                .setCookieStore(new CookieManger(this))
                .setRetryCount(3)
                .setRetryDelay(500)
                .setRetryIncreaseDelay(500)
                .setCacheTime(-1L)
                .setCacheMaxSize(100 * 1024 * 1024)
                .setCacheVersion(1);

        CC.init(this);
        CC.registerComponent(new SongComponent());
        CC.registerComponent(new LoginComponent());
        CC.registerComponent(new MineComponent());
        CC.registerComponent(new CasualPlayerComponent());
        CC.registerComponent(new SceneComponent());
        CC.registerComponent(new VideoComponent());
        CC.registerComponent(new AppMainComponent());
    }

    /** The device's headers; the splash screen adds the user's once it knows them. */
    private HttpHeaders commonHeaders() {
        String apn = "";
        String oswoversion = "";
        try {
            apn = MiscUtils.getAPN(this);
            oswoversion = AppUtils.getVerCode(this) + "";
        } catch (Exception e) {
            // keep the empty values
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("apn", apn == null ? "" : apn);
        headers.put("protocolver", NetConfig.NEW_PROTOCLOVER);
        headers.put("osid", "Android");
        headers.put("osversion", Build.VERSION.SDK_INT + "");
        headers.put("oswoversion", oswoversion);
        headers.put("ua", Build.BRAND + "$" + Build.MODEL + "$ANDROID$" + Build.VERSION.RELEASE);
        return headers;
    }
}
