/*
 * Exercises the older mine tab and the pages it opens under Robolectric, with OldScreens handling
 * sign-in, launching, clicks, dialogs and waiting. mineTab starts the player, launches the main
 * screen and selects the mine item of the bottom navigation, waiting until the tab's rows exist.
 * tap clicks one of those rows and returns the activity that click started, built from the started
 * intent. Several tests reset static stores, or clear private static caches by reflection, before
 * they run, so that state left by earlier tests in the same process is not reused. The checks then
 * poll toasts, list rows, dialog contents or stored user fields that are filled asynchronously.
 */
package com.mivarix.seen.legacy;

import static com.mivarix.seen.legacy.OldScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mivarix.MivaRixMain;
import com.mivarix.album.AlbumActivity;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.login.LoginActivity;
import com.mivarix.mine.FeedbackActivity;
import com.mivarix.mine.SongQualityActivity;
import com.mivarix.mine.about.AboutMivaRixActivity;
import com.mivarix.mine.about.ContactUsActivity;
import com.mivarix.mine.download.MyDownloadActivity;
import com.mivarix.mine.download.downloading.DownloadingFragment;
import com.mivarix.mine.favourite.MyFavouriteActivity;
import com.mivarix.mine.message.MessageActivity;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.mine.personal.PersonalActivity;
import com.mivarix.mine.recentplay.RecPlayActivity;
import com.mivarix.mine.recentplay.RecentPlayActivity;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.cache.db.MusicDB;
import com.mivarix.player.cache.db.MusicInfoStore;
import com.mivarix.player.cache.db.RecentStore;
import com.mivarix.seen.Statics;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.modules.player.v.PlayingActivity;
import com.rendarix.library.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The older mine tab and its pages, reached from the older main screen. */
@RunWith(RobolectricTestRunner.class)
public class OldMineTest {

    /** The older main screen on its mine tab. */
    private static MivaRixMain mineTab() throws Exception {
        // The player is started before the launch so it is in place when the main screen comes up.
        OldScreens.startPlayer();
        MivaRixMain main = OldScreens.launch(new Intent());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.nav_mine);
        // The mine tab's views exist only after the tab switch has been processed, so the about
        // row's presence marks the tab as shown.
        waitFor("the mine tab", () -> main.findViewById(R.id.mine_about_rl) != null);
        return main;
    }

    /** Taps the row of the mine tab: the page it opens. */
    private static <T extends Activity> T tap(MivaRixMain main, int row, Class<T> page) {
        // The page started by the click is looked up from main and then opened, so the returned
        // activity is the one this tap led to.
        OldScreens.click(main.findViewById(row));
        return OldScreens.open(page, OldScreens.started(main, page));
    }

    @Test
    public void theProfileAsksForTheSignInAndThePagesOpen() throws Exception {
        OldScreens.signIn(null);
        MivaRixMain main = mineTab();
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.mine_user_nick_name_tv)).getText().toString());
        OldScreens.click(main.findViewById(R.id.mine_edit_personal_iv));
        // The login start is kept and opened only at the end of the test, after the other pages,
        // to finish the sign-in there.
        Intent asked = OldScreens.started(main, LoginActivity.class);

        tap(main, R.id.mine_message_rl, MessageActivity.class);
        AboutMivaRixActivity about = tap(main, R.id.mine_about_rl, AboutMivaRixActivity.class);
        OldScreens.click(about.findViewById(R.id.my_rl_badlay));
        OldScreens.started(about, ContactUsActivity.class);

        SongQualityActivity quality = tap(main, R.id.mine_song_quality_rl, SongQualityActivity.class);
        OldScreens.click(quality.findViewById(R.id.song_quality_wifi_high_sc));
        // Choosing the high option for Wi-Fi stores its quality number under WIFI_QUALITY; 0 is
        // only the default for a missing key.
        assertEquals(SongQuality.HIGH.getQuaNum(), SPUtils.getSp(RuntimeEnvironment.getApplication(), "WIFI_QUALITY", 0));

        // the sign-in asked for: a wrong code is refused, the one sent to the phone signs in
        LoginActivity login = OldScreens.open(LoginActivity.class, asked);
        // askCode returns the code the phone would receive, and the test uses it to build both the
        // wrong and the right entry.
        String code = OldScreens.askCode(login, "18600000001");
        // The wrong code is made to differ from the real one: if the real code is 000000 the test
        // enters 111111, otherwise it enters 000000.
        OldScreens.enterCode(login, code.equals("000000") ? "111111" : "000000");
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no user record exists yet.
        assertNull(UserInfoHelper.getUserInfoFromDao());
        OldScreens.enterCode(login, code);
        // The login screen finishing marks success, after which the stored user id is checked.
        waitFor("the sign-in", login::isFinishing);
        assertEquals("90001", UserInfoHelper.getUserInfoFromDao().getUserid());
    }

    @Test
    public void theMessageCentreListsTheUsersMessagesWhoseLinksLeadOn() throws Exception {
        OldScreens.signIn("18600000001");
        MessageActivity centre = tap(mineTab(), R.id.mine_message_rl, MessageActivity.class);
        RecyclerView list = centre.findViewById(R.id.message_rv);
        // The row count is polled until at least three rows are laid out, which means the messages
        // have arrived.
        waitFor("the messages", () -> OldScreens.rows(list) >= 3);
        assertEquals("2026-11-20 20:00", ((TextView) OldScreens.row(list, 2).findViewById(R.id.message_release_time_tv)).getText().toString());
        // Rows 0, 1 and 2 must lead to a song menu, an album and the playing screen, in that
        // order.
        Class<?>[] leads = {SongMenuDetailActivity.class, AlbumActivity.class, PlayingActivity.class};
        for (int i = 0; i < leads.length; i++) {
            OldScreens.row(list, i).findViewById(R.id.btn_link).performClick();
            Intent[] opened = new Intent[1];
            String page = leads[i].getName();
            // Each poll takes the next started activity and keeps polling until one whose
            // component names the expected page appears, so any unrelated starts in between are
            // skipped.
            waitFor(page, () -> (opened[0] = shadowOf(centre).getNextStartedActivity()) != null && String.valueOf(opened[0].getComponent()).contains(page));
            // Only the first two rows carry an id, the song menu's under splashMenu and the
            // album's under splashAlbum; the playing screen is checked by class alone.
            if (i < 2) assertEquals(i == 0 ? "7101" : "3103", opened[0].getStringExtra(i == 0 ? "splashMenu" : "splashAlbum"));
        }
    }

    @Test
    public void theProfileIsEditedOnTheServer() throws Exception {
        OldScreens.signIn("18600000001");
        MivaRixMain main = mineTab();
        TextView name = main.findViewById(R.id.mine_user_nick_name_tv);
        // The nickname is shown only once the user's data has loaded, so it is awaited before the
        // personal page is opened from it.
        waitFor("the user", () -> "小舟的听众".equals(name.getText().toString()));
        PersonalActivity personal = tap(main, R.id.mine_user_nick_name_tv, PersonalActivity.class);
        personal.findViewById(R.id.rl_personal_nick_name).performClick();
        ((EditText) OldScreens.dialog().findViewById(R.id.personal_nick_name_et)).setText("晚风");
        // Dismissing the dialog after typing is what leads here to the new nickname being shown on
        // the page and stored.
        OldScreens.dialog().dismiss();
        TextView shown = personal.findViewById(R.id.tv_personal_nick_name);
        waitFor("the new nickname", () -> "晚风".equals(shown.getText().toString()));
        // The new nickname is also written to the local user record, not only shown.
        assertEquals("晚风", UserInfoHelper.getUserInfoFromDao().getNickname());
    }

    @Test
    public void downloadsFavouritesAndRecentPlaysAreListed() throws Exception {
        OldScreens.signIn("18600000001");
        // A finished download is inserted straight into the local database, so the downloads page
        // has one row without any real download.
        AlreadyDownloadInfo song = new AlreadyDownloadInfo();
        song.setSongId("5003");
        song.setFileName("远方的信.mp3");
        song.setFilePath("/sdcard/mivarix/");
        song.setSingerName("白云乐队");
        song.setQualityType(1);
        song.setDownloadedTime("1");
        MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().insert(song);
        playedRecently5005();
        Object[] fav = new Object[1];
        // favOper is subscribed directly and its result awaited, so one favourite exists before
        // the favourites page loads its list.
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).favOper("90001", "1", "1", "5002", "夏夜", "林小舟")
                .subscribe(result -> fav[0] = result);
        waitFor("the favourite", () -> fav[0] != null);

        MivaRixMain main = mineTab();
        MyDownloadActivity page = tap(main, R.id.mine_download_rl, MyDownloadActivity.class);
        RecyclerView downloads = page.findViewById(R.id.expand_song_list_rv);
        waitFor("the downloads", () -> OldScreens.rows(downloads) == 1);
        // the page of plain file downloads lists its file
        DownloadingFragment files = DownloadingFragment.newInstance();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, files).commitNow();
        RecyclerView fileList = files.getView().findViewById(R.id.my_downing_rv);
        assertEquals("星辰.mp3", ((TextView) OldScreens.row(fileList, 0).findViewById(R.id.item_download_name_tv)).getText().toString());
        // Favourites and recent plays each expect exactly one row: the favourite added above and
        // the song stored by playedRecently5005.
        RecyclerView favourites = tap(main, R.id.mine_favourite_rl, MyFavouriteActivity.class).findViewById(R.id.expand_song_list_rv);
        waitFor("the favourite songs", () -> OldScreens.rows(favourites) == 1);
        assertEquals("夏夜", ((TextView) OldScreens.row(favourites, 0).findViewById(R.id.item_common_song_name_tv)).getText().toString());
        RecyclerView recent = tap(main, R.id.mine_recent_play_rl, RecPlayActivity.class).findViewById(R.id.expand_song_list_rv);
        waitFor("the recent plays", () -> OldScreens.rows(recent) == 1);
    }

    @Test
    public void clearingTheEarlierRecentPlaysScreenEmptiesIt() throws Exception {
        playedRecently5005();
        // The screen is opened directly by intent rather than through the mine tab, and no sign-in
        // is done for this test.
        RecentPlayActivity recent = OldScreens.open(RecentPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecentPlayActivity.class));
        TextView title = recent.findViewById(R.id.song_list_download_count_tv);
        // The title shows the count in parentheses, so 1 confirms that the song stored by
        // playedRecently5005 is listed.
        waitFor("the recent play", () -> "最近播放(1)".equals(title.getText().toString()));

        // The select button, then the dialog's yes button, clears the list; the title count
        // dropping to 0 and the empty view becoming visible confirm it.
        OldScreens.click(recent.findViewById(R.id.btn_select));
        OldScreens.dialog().findViewById(R.id.yes).performClick();
        waitFor("the list emptied", () -> "最近播放(0)".equals(title.getText().toString()));
        assertEquals(View.VISIBLE, recent.findViewById(R.id.tv_no_recentplays).getVisibility());
    }

    @Test
    public void theMembershipIsRefusedToOtherCarriersAndNeverCompleted() throws Exception {
        OldScreens.signIn("13800000003");
        MivaRixMain main = mineTab();
        OldScreens.click(main.findViewById(R.id.mine_open_vip_rl));
        assertEquals("该功能只对联通用户开放", ShadowToast.getTextOfLatestToast());
        // The loop drains every activity the main screen started and checks that none of them is
        // the VIP page.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) assertFalse(String.valueOf(i.getComponent()).contains("OpenVip"));

        // Signing in again switches the user while the same main screen stays open.
        OldScreens.signIn("18600000001");
        Thread.sleep(600); // a tap on the row within half a second of the last one counts as a repeat
        OpenVipActivity vip = tap(main, R.id.mine_open_vip_rl, OpenVipActivity.class);
        // The page's JavaScript bridge registered under the name vip is taken from the WebView's
        // shadow, and its postMessage is called by reflection, as the page's script would call it.
        Object bridge = shadowOf((WebView) vip.findViewById(R.id.open_vip_wb)).getJavascriptInterface("vip");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.invoke(bridge, "{\"type\":\"openVip\"}");
        // The wait polls the dialog's decor view until a view with the button's text exists, then
        // that view is clicked.
        waitFor("the offer", () -> OldScreens.withText(OldScreens.dialog().getWindow().getDecorView(), "立即开通") != null);
        OldScreens.withText(OldScreens.dialog().getWindow().getDecorView(), "立即开通").performClick();
        waitFor("the unpaid answer", () -> "订购未完成，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The VIP status stays 0 after the unpaid answer.
        assertEquals("0", UserInfoHelper.getUserInfoFromDao().getVipstatus());
    }

    @Test
    public void aBoardOrSongOfTheOfferPageAnsweredAfterThePageClosedIsDropped() throws Exception {
        OldScreens.signIn("18600000001");
        OldScreens.startPlayer();
        // nothing cached: both come from the server
        Field boards = BoardDataSource.class.getDeclaredField("sBoardList");
        Field songs = SongDataSource.class.getDeclaredField("sSongResMap");
        boards.setAccessible(true);
        songs.setAccessible(true);
        boards.set(null, null);
        songs.set(null, null);
        ActivityController<OpenVipActivity> vip = Robolectric.buildActivity(OpenVipActivity.class).setup();
        Object bridge = shadowOf((WebView) vip.get().findViewById(R.id.open_vip_wb)).getJavascriptInterface("vip");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        // a crash in an answer reaches the main thread's handler, as on a device
        Throwable[] crash = new Throwable[1];
        // The previous handler is kept so the finally block can restore it whatever happens in
        // between.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // An exception thrown while an answer is handled is stored here rather than ending the
        // run, and is checked after the handler is restored.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // Two openActivity messages with different typeid values start the requests whose
            // answers fill the two caches.
            post.invoke(bridge, "{\"type\":\"openActivity\",\"data\":{\"typeid\":\"2\",\"busidata\":\"701\"}}");
            post.invoke(bridge, "{\"type\":\"openActivity\",\"data\":{\"typeid\":\"4\",\"busidata\":\"5001\"}}");
            // The activity is destroyed before either answer is handled, so both answers reach a
            // closed page.
            vip.pause().stop().destroy();
            // The wait ends only once both caches are filled, meaning both answers have been
            // handled.
            waitFor("both answers", () -> {
                try {
                    return boards.get(null) != null && songs.get(null) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // No exception was recorded while the answers were handled after the page closed.
        assertNull(crash[0]);
    }

    @Test
    public void emptyFeedbackIsRefusedAndFeedbackIsSent() throws Exception {
        OldScreens.signIn("18600000001");
        FeedbackActivity feedback = tap(mineTab(), R.id.mine_comment_rl, FeedbackActivity.class);
        // Submitting with empty content shows a toast instead of sending.
        feedback.findViewById(R.id.feedback_commit_btn).performClick();
        assertEquals("请输入您的意见反馈", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("希望多一些彩铃");
        ((EditText) feedback.findViewById(R.id.feedback_phone_et)).setText("18600000001");
        feedback.findViewById(R.id.feedback_commit_btn).performClick();
        // The page finishing marks a successful send, after which the thank-you toast is checked.
        waitFor("the answer", feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** A fresh recent-play store that holds song 5005, as playing it leaves it. */
    private static void playedRecently5005() {
        // The three stores are reset first so that instances left by earlier tests are not reused.
        Statics.reset(MusicDB.class, MusicInfoStore.class, RecentStore.class);
        MusicInfo played = new MusicInfo();
        played.songId = 5005;
        played.musicName = "雨后彩虹";
        // The song's info is stored before its id is added to the recent list, so the list can
        // show the song's name.
        MusicInfoStore.getInstance(RuntimeEnvironment.getApplication()).insertMusicInfo(played);
        RecentStore.getInstance(RuntimeEnvironment.getApplication()).addSongId(5005);
    }
}
