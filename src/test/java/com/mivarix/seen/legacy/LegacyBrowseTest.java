/*
 * Drives the older main screen under Robolectric through two routes: the recommend page's
 * JavaScript bridge and the screen's own buttons. It then checks what each opened screen shows
 * once the music server's answers arrive. The @Before step signs nobody in, starts the player and
 * the main screen, and dismisses the update dialog. It also takes the bridge object that the
 * recommend WebView registered under "recommend", and each test calls that object the way the
 * page's script would. open(Class) and next() pick up the screen the last action started, so every
 * tap comes before the matching call. The texts and counts asserted are those of the server's
 * answers.
 */
package com.mivarix.seen.legacy;

import static com.mivarix.seen.legacy.LegacyScreens.next;
import static com.mivarix.seen.legacy.LegacyScreens.open;
import static com.mivarix.seen.legacy.LegacyScreens.rows;
import static com.mivarix.seen.legacy.LegacyScreens.signIn;
import static com.mivarix.seen.legacy.LegacyScreens.startMain;
import static com.mivarix.seen.legacy.LegacyScreens.startPlayer;
import static com.mivarix.seen.legacy.LegacyTestSupport.await;
import static com.mivarix.seen.legacy.LegacyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivarix.MivaRixMain;
import com.mivarix.album.AlbumActivity;
import com.mivarix.classify.CategoryContentActivity;
import com.mivarix.classify.ClassifyActivity;
import com.mivarix.data.soucre.remote.SearchHelper;
import com.mivarix.home.WebViewActivity;
import com.mivarix.home.WebViewFragment;
import com.mivarix.login.LoginActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.rank.RankActivity;
import com.mivarix.rank.rankinfoexpand.RankInfoExpandActivity;
import com.mivarix.recommend.RecommendFragment;
import com.mivarix.search.SearchActivity;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.modules.player.v.PlayingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Browsing from the older main screen: the recommend page's bridge leads to song menus,
 * albums, categories and boards; the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LegacyBrowseTest {
    /**
     * Kept so tests can tap its search button and read its window's alpha.
     */
    private MivaRixMain main;
    /**
     * Calling this object's methods directly stands for the page's script; the calls run on the
     * test thread unless a test starts its own.
     */
    private RecommendFragment.JavaScriptInterface page;

    @Before
    public void theRecommendPage() throws Exception {
        signIn(null);
        startPlayer();
        main = startMain();
        // waitFor runs the looper until the update offer exists, so the test doesn't depend on
        // when it shows; dismissing it leaves the main window free for the taps that follow.
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The cast fails if a fragment other than the recommend page fills the container.
        RecommendFragment recommend = (RecommendFragment) main.getSupportFragmentManager().findFragmentById(R.id.wo_music_contain_layout);
        WebView web = recommend.getView().findViewById(R.id.recommend_wb);
        // Null if the WebView has no interface of that name; every test would then fail on its
        // first bridge call.
        page = (RecommendFragment.JavaScriptInterface) shadowOf(web).getJavascriptInterface("recommend");
    }

    /**
     * Throws if the id is missing under root or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aSongMenuOfThePageShowsItsSongsAndTheirBatchMode() throws Exception {
        // The bussid becomes the menu the detail screen loads, and the model names the page
        // section the click came from.
        page.songClick("{\"bussid\":7101,\"name\":\"清新早晨\",\"description\":\"开始新的一天\",\"model\":\"recommend_SongSheet\"}");
        SongMenuDetailActivity menu = open(SongMenuDetailActivity.class);
        // The play-all label carries the song count, so waiting for "3" waits until the list has
        // loaded.
        waitFor("its songs", () -> "播放全部(共3首)".equals(text(menu.getWindow().getDecorView(), R.id.tv_play)));
        assertEquals("清新早晨", text(menu.getWindow().getDecorView(), R.id.song_menu_title_tv));
        RecyclerView list = menu.findViewById(R.id.expand_song_list_rv);
        // getChildAt sees only attached rows, so the second song is read from a row already laid
        // out.
        assertEquals("夏夜", text(list.getChildAt(1), R.id.item_common_song_name_tv));

        // a tap plays the menu from that song
        list.getChildAt(1).performClick();
        // The whole menu, all 3 songs, is queued rather than just the tapped one, and the player
        // screen is started next.
        waitFor("the menu queued", () -> MusicPlayer.getQueueSize() == 3);
        assertEquals(PlayingActivity.class.getName(), next().getComponent().getClassName());

        // the batch mode: everything chosen, but downloading asks for a signed-in user first
        menu.findViewById(R.id.song_detail_list_download_iv).performClick();
        // The download icon turns on the batch bar.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rl_opt_batch).getVisibility());
        menu.findViewById(R.id.song_list_download_select_all_tv).performClick();
        // After select all, the same button reads as cancel, which shows that every song is
        // chosen.
        assertEquals("取消", text(menu.getWindow().getDecorView(), R.id.song_list_download_select_all_tv));
        menu.findViewById(R.id.song_list_download_download_tv).performClick();
        // With nobody signed in, downloading starts the login instead.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // a VIP downloads the chosen songs
        signIn("18600000001");
        // With a numbered user who is also made a VIP, the same download button now queues the
        // chosen songs.
        LegacyScreens.vip();
        menu.findViewById(R.id.song_list_download_download_tv).performClick();
        waitFor("the download queued", () -> "加入下载队列中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAlbumOfTheBannerShowsItsSongsAndSinger() throws Exception {
        // Banner type 4 opens an album, and objectid is the album's id.
        page.bannerClick("{\"bannertype\":4,\"objectid\":3101,\"bannername\":\"四季\",\"model\":\"banner_2\"}");
        AlbumActivity album = open(AlbumActivity.class);
        View root = album.getWindow().getDecorView();
        waitFor("its songs", () -> "播放全部(共2首)".equals(text(root, R.id.tv_play)));
        assertEquals("林小舟", text(root, R.id.tv_album_singer));
        assertEquals("四季", text(root, R.id.album_title_tv));
        album.findViewById(R.id.iv_album_like).performClick();
        // Liking the album with no user leads to the login.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        album.findViewById(R.id.tv_play).performClick();
        // Play all queues the album's 2 songs.
        waitFor("the album queued", () -> MusicPlayer.getQueueSize() == 2);
    }

    @Test
    public void thePagesDownloadButtonCalledOnTheBridgeThreadShowsItsWindow() throws Exception {
        // The call runs on a second thread, as a WebView bridge call would, and is joined before
        // the looper runs. The window can therefore appear only through work that the call hands
        // to the main thread.
        Thread bridge = new Thread(() -> page.download("{}"));
        bridge.start();
        bridge.join();
        waitFor("the download window", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("选择下载品质", ((TextView) window.getContentView()).getText().toString());
        // While the window is open, the main window is dimmed to 0.7; a delta of 0 demands the
        // exact value.
        assertEquals(0.7f, main.getWindow().getAttributes().alpha, 0f);
        window.dismiss();
        // Dismissing the window puts the alpha back to 1.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void theCategoriesShowTheirSongMenusHottestFirst() throws Exception {
        // The goSongbard message opens the category content screen.
        page.postMessage("{\"type\":\"goSongbard\"}");
        CategoryContentActivity content = open(CategoryContentActivity.class);
        RecyclerView boards = content.findViewById(R.id.rv_song_board);
        // Both checks are needed because the adapter can hold items before RecyclerView has
        // attached rows for them.
        waitFor("every menu, newest first", () -> boards.getAdapter().getItemCount() >= 3 && rows(boards) >= 3);
        assertEquals("夜晚安静听", text(boards.getChildAt(0), R.id.item_classify_right_song_board_desc));
        // The random menu's name arrives by a request of its own, so it is waited for separately.
        waitFor("a random menu", () -> !text(content.getWindow().getDecorView(), R.id.tv_random_song_board_name).isEmpty());

        content.findViewById(R.id.tv_category_classify_most_hot).performClick();
        // Sorting by heat reorders the same menus, so the first row changes from the newest menu
        // to the hottest.
        waitFor("the hottest first", () -> rows(boards) >= 3 && "清新早晨".equals(text(boards.getChildAt(0), R.id.item_classify_right_song_board_desc)));

        // the category "旅行" of the group "心情"
        content.findViewById(R.id.tv_category_classify).performClick();
        // The category popup is read from the private classifyWindow field by reflection; renaming
        // that field breaks this test.
        Field window = CategoryContentActivity.class.getDeclaredField("classifyWindow");
        window.setAccessible(true);
        RecyclerView groups = (RecyclerView) ((PopupWindow) window.get(content)).getContentView();
        // There are two groups, and the first, 心情, holds three categories; its third category is
        // 旅行.
        waitFor("the groups", () -> rows(groups) == 2);
        RecyclerView mood = groups.getChildAt(0).findViewById(R.id.rv_item);
        assertEquals(3, rows(mood));
        assertEquals("旅行", text(mood.getChildAt(2), R.id.info_text));
        mood.getChildAt(2).performClick();
        // Choosing a category narrows the list to that category's menus (one here) and puts its
        // name on the category button.
        waitFor("its one menu", () -> rows(boards) == 1 && "旅途中".equals(text(boards.getChildAt(0), R.id.item_classify_right_song_board_desc)));
        assertEquals("旅行", text(content.getWindow().getDecorView(), R.id.tv_category_classify));

        boards.getChildAt(0).performClick();
        // A menu row opens that menu's detail screen.
        assertEquals(SongMenuDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theMusicLibraryListsItsCategoryGroupsWithTheirCategories() throws Exception {
        // The music library is opened by an explicit intent rather than through the bridge.
        ClassifyActivity library = OldScreens.open(ClassifyActivity.class, new Intent(main, ClassifyActivity.class));
        RecyclerView groups = library.findViewById(R.id.rv_classify);
        waitFor("the groups", () -> rows(groups) == 2);
        assertEquals("心情", text(groups.getChildAt(0), R.id.contactName));
        assertEquals("时段", text(groups.getChildAt(1), R.id.contactName));
        RecyclerView time = groups.getChildAt(1).findViewById(R.id.rv_item);
        assertEquals(1, rows(time));
        assertEquals("夜晚", text(time.getChildAt(0), R.id.tv_child_title));
        RecyclerView boards = library.findViewById(R.id.rv_classify_content);
        // Before any category is chosen, the content list shows the first group's 2 menus.
        waitFor("the first group's menus", () -> rows(boards) == 2);
        time.getChildAt(0).performClick();
        // Tapping the time group's only category, 夜晚, replaces them with its single menu.
        waitFor("its group's one menu", () -> rows(boards) == 1 && "夜晚安静听".equals(text(boards.getChildAt(0), R.id.item_classify_right_song_board_desc)));
    }

    @Test
    public void theBoardsLeadToTheirSongs() throws Exception {
        // The goBoardlist message opens the boards screen.
        page.postMessage("{\"type\":\"goBoardlist\"}");
        RankActivity ranks = open(RankActivity.class);
        RecyclerView boards = ranks.findViewById(R.id.rank_rv);
        // The adapter is checked first because rows() runs on every poll, including any poll made
        // before the list has its adapter.
        waitFor("the boards", () -> boards.getAdapter() != null && rows(boards) == 2);
        // The second board's row shows its first song as song-singer.
        assertEquals("远方的信-白云乐队", text(boards.getChildAt(1), R.id.rank_item_first_song_tv));
        boards.getChildAt(0).performClick();
        RankInfoExpandActivity board = open(RankInfoExpandActivity.class);
        View root = board.getWindow().getDecorView();
        waitFor("its songs", () -> "播放全部(共6首)".equals(text(root, R.id.tv_play)));
        assertEquals("新歌榜", text(root, R.id.rank_item_middle_title_tv));
        // The update line is the board's date followed by 更新.
        assertEquals("2026-12-01 更新", text(root, R.id.rank_info_update_time_tv));
    }

    @Test
    public void theSearchFindsSongsByNameSingerOrAlbumAndKeepsTheHistory() throws Exception {
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = open(SearchActivity.class);
        ViewGroup tags = search.findViewById(R.id.search_hot_tags_layout);
        // The hot words are laid out as 4 text children of one layout, in the server's order.
        waitFor("the hot words", () -> tags.getChildCount() == 4);
        assertEquals("夏夜", ((TextView) tags.getChildAt(0)).getText().toString());

        // an empty box searches nothing
        search.findViewById(R.id.search_search_tv).performClick();
        // With an empty box the search button leaves the home fragment in place.
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.search_content_fl).getClass().getSimpleName().startsWith("SearchHome"));

        EditText box = search.findViewById(R.id.search_text_et);
        box.setText("夏");
        search.findViewById(R.id.search_search_tv).performClick();
        RecyclerView[] found = new RecyclerView[1];
        // The array holds the list because a lambda can only capture effectively final locals. The
        // list is looked up on every poll because it exists only once the results fragment has
        // replaced the home fragment.
        waitFor("the songs found", () -> (found[0] = search.findViewById(R.id.expand_song_list_rv)) != null
                && found[0].getAdapter() != null && rows(found[0]) == 3);
        assertEquals("夏夜", text(found[0].getChildAt(0), R.id.item_common_song_name_tv));
        // The second match comes by its singer: the row reads singer - album.
        assertEquals("夏一一 - 彩虹", text(found[0].getChildAt(1), R.id.item_common_song_singer_name_tv));

        box.setText("");
        RecyclerView[] history = new RecyclerView[1];
        // Clearing the box brings back the home view, where the one search made so far is kept as
        // history.
        waitFor("the history", () -> (history[0] = search.findViewById(R.id.search_history_rv)) != null && rows(history[0]) == 1);
        assertEquals("夏", text(history[0].getChildAt(0), R.id.search_history_name_tv));
    }

    @Test
    public void aSuggestionAnsweredAfterTheSearchLeavesTheSongsShown() throws Exception {
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = open(SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_text_et)).setText("夏");
        search.findViewById(R.id.search_search_tv).performClick();
        // the suggestions for the same text are asked again, so the app's answer is in by now
        await(SearchHelper.getInstance(search).suggest("夏", "0", "4"));
        // The suggestion list stays hidden even when the suggestion answer arrives after the
        // search was made.
        assertEquals(View.GONE, search.findViewById(R.id.list_suggest).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_content_fl).getVisibility());
    }

    @Test
    public void aLinkOfThePageOpensInTheAppsWebPageWhoseBridgeLeadsOn() throws Exception {
        // The link is built from the music.server system property, so the test follows whichever
        // server that property points at.
        String link = System.getProperty("music.server") + "/wowebapp/woapp600/index.html#/subject?subjectid=801";
        page.postMessage("{\"type\":\"openLink\",\"data\":{\"link\":\"" + link + "\"}}");
        WebViewActivity web = open(WebViewActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        // The link reaches the web screen unchanged in its web_adress extra.
        assertEquals(link, web.getIntent().getStringExtra("web_adress"));
        WebViewFragment.JSInterface bridge = (WebViewFragment.JSInterface) shadowOf(view).getJavascriptInterface("woBrowser");
        bridge.noShare("");
        // noShare hides the share button.
        waitFor("the share button hidden", () -> web.findViewById(R.id.iv_pull).getVisibility() == View.GONE);
        bridge.openSongboard("{\"id\":\"7103\",\"title\":\"夜晚安静听\"}");
        Intent menu = next();
        assertEquals(SongMenuDetailActivity.class.getName(), menu.getComponent().getClassName());
        // openSongboard's id travels as menuId inside the menuBanner bundle of the detail screen's
        // intent.
        assertEquals("7103", menu.getBundleExtra("menuBanner").getString("menuId"));
    }
}
