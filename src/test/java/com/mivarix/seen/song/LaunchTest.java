/*
 * Follows the app from its launcher intent. SplashActivity shows the privacy dialog; accepting it
 * stores the choice and lets the user config request run, and the splash then starts MainActivity
 * with a server advert and a countdown. Refusing the terms after opening their link must finish
 * the splash without starting anything. MainActivity started directly must ask for the terms
 * itself. The phone-state and storage permissions are granted before each test, and the pages
 * behind the links are fetched with OrderTest.page and checked by their text.
 */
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
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.splash.SplashActivity;
import android.mivarix.com.songcomponent.ui.splash.SplashHelper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.billy.cc.core.component.CCResult;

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

/** The launcher's splash, the privacy dialog and its link, the user config, then the main screen with the splash advert. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Application app;

    @Before
    public void setUp() {
        SongTestSupport.freeFloatPlayer();
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before any activity is built, so every test starts with
        // them in place.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        SongTestSupport.logOut();
        SongTestSupport.restoreComponents();
    }

    /** The main screen, with empty pages standing in for the video and mine tabs. */
    private MainActivity main(Intent intent) {
        SongTestSupport.component("video", cc -> CCResult.success("video_fragment", new HomeTabTest.Blank()));
        SongTestSupport.component("mine.main", cc -> CCResult.success("mineFragment", new HomeTabTest.Blank()));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Taps the dialog's privacy link: the page it opens is on the setting's host, which serves it. */
    private void openPrivacyPage(Dialog dialog, String path) throws Exception {
        TextView message = dialog.findViewById(R.id.message);
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
        String address = shadowOf(app).getNextStartedActivity().getStringExtra("WEB_ADDRESS");
        assertEquals(System.getProperty("music.server") + path, address);
        assertTrue(OrderTest.page(address).contains("隐私政策"));
    }

    private ActivityController<SplashActivity> launch() {
        // The launcher intent comes from the package manager, so this fails if the manifest's
        // launch entry is not SplashActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    @Test
    public void privacyAcceptedThenUserConfigThenMainScreenWithTheAdvert() throws Exception {
        // a stored user the server no longer knows: its config answer logs the user out
        UserInfo stale = new UserInfo();
        // The user row is written straight into the DAO. Its count dropping to 0 is what the later
        // wait takes as the config answer having arrived.
        stale.userid = "u999";
        stale.msisdn = "18699999999";
        BaseApplication.getContext().getDaoSession().getUserInfoDao().insert(stale);

        SplashActivity splash = launch().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(SongTestSupport.texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        // The dialog's yes and no ids are looked up by name at run time rather than through R.
        privacy.findViewById(app.getResources().getIdentifier("yes", "id", app.getPackageName())).performClick();
        assertTrue(app.getSharedPreferences("privacy", 0).getBoolean("accept", false));

        SongTestSupport.waitFor("the user config", () ->
                BaseApplication.getContext().getDaoSession().getUserInfoDao().count() == 0);
        // The looper is advanced 2500 ms so the splash's delayed start of MainActivity can run.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the main screen shows the server's advert and counts down; a tap opens its page
        SongTestSupport.waitFor("the advert", () -> SplashHelper.Companion.getInstance().getSplashImg() != null);
        MainActivity main = main(started);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_advise).getVisibility());
        // The looper is advanced 1100 ms rather than 1000, so the tick due at one second has
        // surely run.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_advise_count)).getText().toString());
        main.findViewById(R.id.img_advise).performClick();
        // peekNextStartedActivity leaves the intent in place for the read on the next line. The
        // tap must also hide the advert layout.
        SongTestSupport.waitFor("the advert's page", () -> shadowOf(app).peekNextStartedActivity() != null);
        String address = shadowOf(app).getNextStartedActivity().getStringExtra("WEB_ADDRESS");
        assertEquals(System.getProperty("music.server") + "/h5/news.html", address);
        assertTrue(OrderTest.page(address).contains("新歌首发"));
        assertEquals(View.GONE, main.findViewById(R.id.layout_advise).getVisibility());
    }

    @Test
    public void refusingThePrivacyTermsAfterReadingThemLeavesTheApp() throws Exception {
        SplashActivity splash = launch().get();
        openPrivacyPage(ShadowDialog.getLatestDialog(), "/h5/index.html#/privacy");
        // After the page opens, the latest dialog is still the privacy dialog. Its no button must
        // finish the splash and start nothing, so the next started activity is null.
        ShadowDialog.getLatestDialog().findViewById(app.getResources().getIdentifier("no", "id", app.getPackageName())).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theMainScreenAsksForThePrivacyTermsWithTheirPage() throws Exception {
        // A null intent builds MainActivity with no splash before it, and the terms were never
        // accepted in this test. The screen therefore opens the dialog itself, and its link path
        // differs from the splash's.
        main(null);
        openPrivacyPage(ShadowDialog.getLatestDialog(), "/h5/woapp/index.html#/privacy");
    }
}
