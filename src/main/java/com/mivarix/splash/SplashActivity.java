/*
 * Three triggers end in goMain: the skip text, a tap on the splash picture and the timer. The left
 * flag lets only the first of them act. goMain opens the main screen and then either the screen
 * the picture advertises or, when there is none, the push message kept in shared preferences, and
 * it then finishes the splash. Failures of the configuration and picture requests are ignored, so
 * leaving does not depend on them.
 */
package com.mivarix.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendarix.library.SPUtils;
import com.mivarix.MivaRixMain;
import com.mivarix.album.AlbumActivity;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.bean.MessageBean;
import com.mivarix.data.bean.SplashBean;
import com.mivarix.data.soucre.CallBack;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.resultbean.user.UserConfigResult;
import com.mivarix.home.WebViewActivity;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

/**
 * The older app's splash: asks the server for the user's configuration (which also says whether
 * the network is IPv6), shows the cached splash picture for two seconds (a tap opens what it
 * advertises; "skip" goes on at once) and then leads to the main screen. A push message that
 * opened the app while it was not running was kept by BaseActivity; it is followed once the main
 * screen is up.
 */
public class SplashActivity extends BaseActivity {
    static final long SPLASH_TIME = 2000;

    /**
     * Bound to the main looper so goOn runs on the UI thread; this same Runnable instance is what
     * removeCallbacks cancels.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable goOn = new Runnable() {
        @Override
        public void run() {
            goMain(null);
        }
    };
    private ImageView ivSplash;
    private TextView tvSkip;
    /**
     * Set once the splash starts leaving; it lets goMain run at most once and stops a late picture
     * from being shown.
     */
    private boolean left;

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_woplayer_splash;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ivSplash = findViewById(R.id.iv_splash);
        tvSkip = findViewById(R.id.tv_splash_skip);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMain(null);
            }
        });
        UserDataSource.getInstance(this).userConfig(new ICallBack<UserConfigResult>() {
            @Override
            public void onStart(UserConfigResult result) {
            }

            @Override
            public void onNext(UserConfigResult result) {
                // The application-wide flag is written only when a result arrives; an error leaves
                // its previous value.
                if (result != null) MainApplication.isIpv6 = result.isIpv6();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }, false);
        UserDataSource.getInstance(this).getSplashBean(new CallBack<SplashBean>() {
            @Override
            public void onResult(final SplashBean splash) {
                // The picture can arrive after a tap or the timer has already left, and then it is
                // not shown.
                if (splash == null || splash.getBitmap() == null || left) return;
                ivSplash.setImageBitmap(splash.getBitmap());
                ivSplash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The advertised screen is worked out at tap time; when it is null, goMain
                        // falls back to the kept push message.
                        goMain(target(splash.getInfo()));
                    }
                });
            }

            @Override
            public void onError(String error) {
            }
        });
        // The timer starts only when jumpToMain is set; the skip and picture taps work either way.
        if (jumpToMain) handler.postDelayed(goOn, SPLASH_TIME);
    }

    /** What the splash picture advertises, as the screen that shows it; null for a plain picture. */
    private Intent target(SplashBean.SplashInfo info) {
        if (info == null) return null;
        Intent intent = new Intent();
        // For example, a SONGMENU entry with objectid 42 becomes SongMenuDetailActivity with the
        // extra "splashMenu" = "42"; menu and album ids are sent as text.
        switch (info.type) {
            case SplashBean.SONGMENU:
                intent.setClass(this, SongMenuDetailActivity.class).putExtra("splashMenu", String.valueOf(info.objectid));
                return intent;
            case SplashBean.ALBUM:
                intent.setClass(this, AlbumActivity.class).putExtra("splashAlbum", String.valueOf(info.objectid));
                return intent;
            case SplashBean.TOPIC:
            // Topic and URL entries both open the web view, and only when a link is present;
            // without one, the tap behaves like skip.
            case SplashBean.URL:
                if (TextUtils.isEmpty(info.linkurl)) return null;
                intent.setClass(this, WebViewActivity.class).putExtra("web_adress", info.linkurl);
                return intent;
            case SplashBean.VIP:
                intent.setClass(this, OpenVipActivity.class);
                return intent;
            default:
                return null;
        }
    }

    private void goMain(Intent then) {
        if (left) return;
        left = true;
        handler.removeCallbacks(goOn);
        // The main screen is started first, so the advertised screen opens above it and going back
        // from that screen lands on the main screen.
        startActivity(new Intent(this, MivaRixMain.class));
        if (then != null) {
            startActivity(then);
        } else {
            followKeptPush();
        }
        // The splash finishes so that it is not left on the back stack.
        finish();
    }

    /** A push message that started the app (kept by BaseActivity.initXG): where it leads. */
    private void followKeptPush() {
        String type = (String) SPUtils.getSp(MainApplication.getContext(), "push_type", "");
        if (TextUtils.isEmpty(type)) return;
        MessageBean message = new MessageBean();
        message.setType(type);
        message.setBizdata((String) SPUtils.getSp(MainApplication.getContext(), "push_bizdata", ""));
        // Both keys are cleared before the message is handled, so it is followed at most once even
        // if handling throws.
        SPUtils.setSP(MainApplication.getContext(), "push_type", "");
        SPUtils.setSP(MainApplication.getContext(), "push_bizdata", "");
        // Type "1" is cleared like the others but is not handled here.
        if (!"1".equals(type)) handlerPushMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Removes the timer so it cannot start the main screen after the splash is gone, for
        // example when the user backs out within two seconds.
        handler.removeCallbacks(goOn);
        super.onDestroy();
    }
}
