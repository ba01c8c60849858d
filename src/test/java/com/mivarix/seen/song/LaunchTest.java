package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.changker.com.commoncomponent.base.BaseApplication;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.content.Intent;
import android.mivarix.com.songcomponent.MainActivity;
import android.mivarix.com.songcomponent.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J1: the launcher's splash, the privacy dialog, the user config, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Application app;

    @Before
    public void setUp() {
        SongTestSupport.freeFloatPlayer();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        SongTestSupport.logOut();
    }

    private ActivityController<SplashActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    @Test
    public void privacyAcceptedThenUserConfigThenMainScreen() throws Exception {
        // a stored user the server no longer knows: its config answer logs the user out
        UserInfo stale = new UserInfo();
        stale.userid = "u999";
        stale.msisdn = "18699999999";
        BaseApplication.getContext().getDaoSession().getUserInfoDao().insert(stale);

        SplashActivity splash = launch().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(SongTestSupport.texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        privacy.findViewById(app.getResources().getIdentifier("yes", "id", app.getPackageName())).performClick();
        assertTrue(app.getSharedPreferences("privacy", 0).getBoolean("accept", false));

        SongTestSupport.waitFor("the user config", () ->
                BaseApplication.getContext().getDaoSession().getUserInfoDao().count() == 0);
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingThePrivacyTermsLeavesTheApp() {
        SplashActivity splash = launch().get();
        ShadowDialog.getLatestDialog().findViewById(app.getResources().getIdentifier("no", "id", app.getPackageName())).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
