/*
 * Checks the mine tab end to end under Robolectric. showMineTab asks the mine.main component over
 * CC for its fragment, adds it to a MineHostActivity container and runs the main looper. Each test
 * then clicks views and reads the screen started next through nextStarted. Login state lives in
 * the user-info accessor: one test logs in and tearDown logs out. Stored downloads are reset
 * before each test, so a record inserted by one test is not listed in another.
 */
package com.mivarix.seen.mine;

import static com.mivarix.seen.mine.MineTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.base.BaseFragment;
import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.download.DownloadManger;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.womusic.com.minecomponent.download.DownloadActivity;
import android.mivarix.com.minecomponent.setting.SettingActivity;
import android.widget.TextView;
import android.womusic.com.minecomponent.message.UserMessageActivity;

import com.billy.cc.core.component.CC;
import com.mivarix.logincomponent.LoginActivity;
import com.mivarix.seen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.mivarix.seen.Statics;

import java.util.concurrent.TimeUnit;

/** The mine tab, as the main screen gets it from mine.main and shows it, and its downloads. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void freshDownloads() {
        // Runs before every test, so the download list the delete test checks holds only the
        // record that test inserts.
        Statics.reset(DownloadManger.class);
    }

    @After
    public void tearDown() {
        // Needed because the logged-in test leaves a user behind; without it, a later
        // not-logged-in test would see that user's texts instead of the login prompt.
        MineTestSupport.logOut();
    }

    /**
     * Uses the synchronous call() so the fragment is in hand at once. commitNow puts its views in
     * place before the method returns, and the looper idle runs whatever the fragment posted while
     * being created.
     */
    static MineHostActivity showMineTab() {
        BaseFragment mine = CC.obtainBuilder("mine.main").setActionName("getMineFragment").build().call()
                .getDataItem("mineFragment");
        MineHostActivity host = Robolectric.buildActivity(MineHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(MineHostActivity.CONTAINER, mine).commitNow();
        ShadowLooper.idleMainLooper();
        return host;
    }

    /**
     * Screens can be started either from the host or from the application context, so both are
     * checked, host first. getNextStartedActivity removes the intent it returns, so a second call
     * yields the following start, or null if there is none.
     */
    static Intent nextStarted(MineHostActivity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent;
    }

    @Test
    public void notLoggedInTheTabOffersLoginAndAsksForItBeforeMessages() {
        // Without a login, the setting entry opens its screen directly, while the message entry
        // opens the login screen instead.
        MineHostActivity host = showMineTab();
        String shown = texts(host.findViewById(MineHostActivity.CONTAINER));
        assertTrue(shown, shown.contains("点击登录"));
        assertTrue(shown, shown.contains("非会员"));

        host.findViewById(R.id.tv_mine_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        host.findViewById(R.id.tv_mine_message).performClick();
        // Runs any work the message click posted before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void theTabShowsTheServersBannerWhichOpensItsPage() throws Exception {
        MineHostActivity host = showMineTab();
        RecyclerView banner = host.findViewById(R.id.rv_mine_banner);
        // The banner rows come from the server and are laid out in a frame, so the wait covers
        // both the view being shown and row 0 existing.
        MineTestSupport.waitFor("the banner", () -> banner.isShown() && banner.findViewHolderForAdapterPosition(0) != null);
        banner.findViewHolderForAdapterPosition(0).itemView.performClick();
        // peek rather than get leaves the intent in place for nextStarted below.
        MineTestSupport.waitFor("the banner's page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The page address is the music.server system property followed by /h5/news.html.
        assertEquals(System.getProperty("music.server") + "/h5/news.html", nextStarted(host).getStringExtra("WEB_ADDRESS"));
    }

    @Test
    public void loggedInTheTabShowsTheUserAndOpensTheirScreens() throws Exception {
        // With number 18600001003 the tab shows a nickname ending in its last four digits, the
        // number with its middle four digits masked (186****1003), and a recent-play count of 0.
        MineTestSupport.logIn("18600001003");
        MineHostActivity host = showMineTab();
        TextView nickname = host.findViewById(R.id.tv_mine_nickname);
        assertEquals("用户1003", nickname.getText().toString());
        assertEquals("186****1003", ((TextView) host.findViewById(R.id.tv_mine_phone)).getText().toString());
        assertEquals("非会员", ((TextView) host.findViewById(R.id.tv_mine_vip)).getText().toString());
        assertEquals("0", ((TextView) host.findViewById(R.id.tv_mine_recent_count)).getText().toString());

        // Once logged in, the message entry opens UserMessageActivity instead of the login screen.
        host.findViewById(R.id.tv_mine_message).performClick();
        assertEquals(UserMessageActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void downloadsListThePausedSongAndDeleteIt() throws Exception {
        // Stores one download record before the tab is shown, so the downloading page has a single
        // row to list.
        DownloadInfo paused = new DownloadInfo();
        paused.setFileName("晴天.mp3");
        paused.setSongId("1001");
        paused.setUrl(System.getProperty("music.server") + "/song/file?songid=1001");
        paused.setFilePath(RuntimeEnvironment.getApplication().getCacheDir() + "/");
        paused.setCurrentStatus(2);
        // Inserted straight through the manager, so the stored record is what the downloads screen
        // reads.
        DownloadManger.getInstance().insertDownloadInfo(paused);

        MineHostActivity host = showMineTab();
        host.findViewById(R.id.ll_mine_download).performClick();
        Intent intent = nextStarted(host);
        assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start, so the screen is built from that intent by hand.
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        ((ViewPager) downloads.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the pager holds the downloading list; the 100 ms idle lets the page switch and
        // the rows lay out.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View page = downloads.findViewById(R.id.mine_download_rv_downloading_list);
        String shown = texts(page);
        assertTrue(shown, shown.contains("晴天.mp3") && shown.contains("已暂停，点击继续下载"));

        // Deleting the only row must show the empty layout and leave the stored list empty.
        // toBlocking().first() waits for the list's first emission.
        page.findViewById(R.id.mine_downloading_iv_delete).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.layout_empty_list).getVisibility());
        assertEquals(0, DownloadManger.getInstance().getDownloadInfoListFromDao().toBlocking().first().size());
    }
}
