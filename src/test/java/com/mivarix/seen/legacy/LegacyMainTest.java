/*
 * Drives the older main screen under Robolectric on a 360dp by 640dp xhdpi screen. Each test signs
 * in through LegacyScreens.signIn, runs the splash with startMain, then checks what the main
 * screen shows. The update offer is an AlertDialog that appears asynchronously, so tests that need
 * a clear screen first wait for it through updateDialog and then dismiss or cancel it. Waiting
 * goes through waitFor, which idles the main looper every 50 ms for up to ten seconds, so answers
 * posted back to the main thread are delivered before the assertions. Started activities are read
 * one at a time, in start order, through next, which fails when none is queued.
 */
package com.mivarix.seen.legacy;

import static com.mivarix.seen.legacy.LegacyScreens.next;
import static com.mivarix.seen.legacy.LegacyScreens.openDrawer;
import static com.mivarix.seen.legacy.LegacyScreens.signIn;
import static com.mivarix.seen.legacy.LegacyScreens.startMain;
import static com.mivarix.seen.legacy.LegacyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivarix.MivaRixMain;
import com.mivarix.home.WebViewActivity;
import com.mivarix.mine.FeedbackActivity;
import com.mivarix.mine.SongQualityActivity;
import com.mivarix.mine.about.ContactUsActivity;
import com.mivarix.mine.message.MessageActivity;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.recommend.RecommendFragment;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/** The older main screen, reached through the older splash: its tabs, drawer, version and IP checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LegacyMainTest {

    /**
     * Reads a TextView's text under any root, either the activity's views or a dialog's decor
     * view; the cast throws if the id names another kind of view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until any AlertDialog has been shown, then returns the latest one; the shadow keeps it
     * after dismissal, so a dialog shown earlier in the same test would also end the wait.
     */
    private static AlertDialog updateDialog() throws InterruptedException {
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theSplashLeadsToTheRecommendTabAndTheNewVersionIsOffered() throws Exception {
        signIn(null);
        MivaRixMain main = startMain();
        // The recommend tab is found as the fragment held in the main screen's container, looked
        // up by the container's id.
        RecommendFragment recommend = (RecommendFragment) main.getSupportFragmentManager().findFragmentById(R.id.wo_music_contain_layout);
        WebView page = recommend.getView().findViewById(R.id.recommend_wb);
        // Only part of the loaded URL is matched, so the host and the value after userphone= do
        // not affect the outcome.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/wowebapp/woapp600/index.html#/recommend/?userphone="));

        // The update check answers asynchronously, so the dialog is awaited only after the page
        // load has been checked.
        AlertDialog offer = updateDialog();
        assertEquals("新增歌单分类，修复了一些问题", text(offer.getWindow().getDecorView(), R.id.tv_desc_update));
        // The cancel button is looked up on the dialog itself; the dialog no longer showing after
        // the click proves the button closes it.
        offer.findViewById(R.id.btn_cancel_update).performClick();
        assertFalse(offer.isShowing());
    }

    @Test
    public void theDrawerShowsTheUsersStateAndLeadsToItsPages() throws Exception {
        signIn("18600000001");
        MivaRixMain main = startMain();
        // The update dialog is dismissed so it does not cover the drawer; it stays the latest
        // dialog, which the update-row check below relies on.
        updateDialog().dismiss();
        // openDrawer clicks the nav button, then steps the looper in 16 ms frames, up to 60 of
        // them, calling computeScroll so the drawer's slide can finish.
        openDrawer(main, R.id.iv_nav, R.id.drawer_layout);
        View drawer = main.findViewById(R.id.drawer_layout);
        // The unread count is filled in later than the drawer opens, so it is polled; the rows
        // checked after it are read only once.
        waitFor("the unread messages", () -> "3".equals(text(drawer, R.id.text_new_msg)));
        assertEquals("高清品质", text(drawer, R.id.text_quality));
        assertEquals("V1.0", text(drawer, R.id.text_version));
        assertEquals("点击更新", text(drawer, R.id.text_new_version));
        assertEquals("未开通", text(drawer, R.id.text_vip_state));

        // the activity picture leads to the song menu it advertises
        Field activity = MivaRixMain.class.getDeclaredField("curClientActivityBean");
        // The field is private, so reflection is the only way the test learns that the activity
        // data has loaded; the picture is clicked only once the field is non-null.
        activity.setAccessible(true);
        waitFor("the activity picture", () -> {
            try {
                return activity.get(main) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked IllegalAccessException, so it is rethrown as
                // an AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
        main.findViewById(R.id.iv_activity).performClick();
        // next takes the first queued start, so the picture click must be the only start since the
        // drawer opened; otherwise a leftover intent would be compared.
        Intent menu = next();
        assertEquals(SongMenuDetailActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("7102", menu.getStringExtra("splashMenu"));

        // Each row pairs a drawer item id with the activity its click should start; the ints are
        // boxed to Integer in the Object array and unboxed by the cast below.
        Object[][] rows = {{R.id.item_quality, SongQualityActivity.class}, {R.id.item_help, WebViewActivity.class},
                {R.id.item_feedback, FeedbackActivity.class}, {R.id.item_contract, ContactUsActivity.class},
                {R.id.item_vip, OpenVipActivity.class}, {R.id.item_msg, MessageActivity.class}};
        // Each click must queue its own start before the next row is clicked, because next reads
        // the starts in order.
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            Intent opened = next();
            assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
            // Only the help row is checked further: its address must carry the help route with
            // version=1.
            if (row[1] == WebViewActivity.class) assertTrue(opened.getStringExtra("web_adress").contains("#/usinghelp?version=1"));
        }

        // A file placed in the cache directory shows that the clean row empties that directory;
        // createNewFile returns false if the file already exists, which fails the test.
        File cached = new File(main.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        main.findViewById(R.id.item_clean).performClick();
        assertFalse(cached.exists());
        assertEquals("您的缓存已清空", ShadowToast.getTextOfLatestToast());

        // The dialog from the start of the test is remembered, so the wait below passes only once
        // the check row shows a different dialog.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        main.findViewById(R.id.item_check).performClick();
        waitFor("the update offered again", () -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void outsideTheServiceAreaTheExitPictureCoversTheScreen() throws Exception {
        signIn("18600000099");
        MivaRixMain main = startMain();
        // The exit picture becomes visible only after the check answers, so its visibility is
        // polled.
        waitFor("the exit picture", () -> main.findViewById(R.id.iv_check_ip).getVisibility() == View.VISIBLE);
        assertFalse(MusicPlayer.isPlaying());
        assertTrue(main.findViewById(R.id.iv_check_ip).hasOnClickListeners());
    }

    @Test
    public void withoutNetworkTheRecommendTabOffersToRefresh() throws Exception {
        signIn(null);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is set before the main screen is created, so the app sees no
        // connection from its first check and shows the refresh panel at once.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MivaRixMain main = startMain();
        View refresh = main.findViewById(R.id.recommend_net_refresh_rl);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // Tapping refresh while still offline only shows a toast, and the panel stays visible.
        main.findViewById(R.id.recommend_refresh_tv).performClick();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, refresh.getVisibility());
    }
}
