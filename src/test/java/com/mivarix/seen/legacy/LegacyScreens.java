package com.mivarix.seen.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.mivarix.MivaRixMain;
import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.player.MediaService;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.cache.db.MusicDB;
import com.mivarix.player.cache.db.MusicInfoStore;
import com.mivarix.player.cache.db.MusicPlaybackState;
import com.mivarix.player.cache.db.RecentStore;
import com.mivarix.player.util.PreferencesUtility;
import com.mivarix.seen.Statics;
import com.mivarix.splash.SplashActivity;
import com.mivarix.woplayer.MainApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** How the older screens' tests get in: the older splash, the main screen, the activities they start. */
final class LegacyScreens {
    private LegacyScreens() {
    }

    /** The number's user of legacy.json signed in through the older login screen (or nobody, for null). */
    static void signIn(String msisdn) throws InterruptedException {
        // the download singletons keep the database of the test that made them
        Statics.reset(DownloadTask.class, DownloadManger.class);
        OldScreens.signIn(msisdn);
    }

    /** Held here: the service's binder holds it weakly. */
    private static MediaService service;

    /** The signed-in user made a VIP (as the server never makes one). */
    static void vip() {
        UserInfo user = UserInfoHelper.getUserInfoFromDao();
        user.vipstatus = "1";
        MainApplication.getContext().getDaoSession().getUserInfoDao().update(user);
    }

    /**
     * The playback service the screens bind to, made here and answering their binds (the
     * player's singletons of an earlier test dropped first).
     */
    static void startPlayer() throws ReflectiveOperationException {
        Field db = MusicDB.class.getDeclaredField("sInstance");
        db.setAccessible(true);
        if (db.get(null) != null) ((MusicDB) db.get(null)).close();
        Statics.reset(MusicDB.class, MusicInfoStore.class, RecentStore.class, MusicPlaybackState.class, PreferencesUtility.class);
        MusicPlayer.mService = null;
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MediaService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                service.onBind(new Intent(app, MediaService.class)));
    }

    /** The older splash, then the main screen it leads to. */
    static MivaRixMain startMain() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return open(MivaRixMain.class);
    }

    /** The screen the last one started, opened. */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity started (skipping none). */
    static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started");
        return intent;
    }

    /** Opens the main screen's drawer, letting its slide run frame by frame. */
    static void openDrawer(MivaRixMain main, int navButton, int drawer) throws InterruptedException {
        main.findViewById(navButton).performClick();
        DrawerLayout layout = main.findViewById(drawer);
        for (int i = 0; i < 60 && !layout.isDrawerOpen(Gravity.START); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
        LegacyTestSupport.waitFor("the drawer open", () -> layout.isDrawerOpen(Gravity.START));
    }

    /** The rows a list shows once laid out. */
    static int rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildCount();
    }
}
