/*
 * Checks the music tab of MainActivity against the server. The guess-like list must load one page
 * and stop paging, and a tap on a song must hand its queue and position to the app.main component.
 * The song menu tab and the search bar must start their own activities. Before each test the
 * privacy terms are marked accepted in shared preferences, and the video, mine.main and app.main
 * components are replaced. restoreComponents puts those components back afterwards.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.base.BaseFragment;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.bean.SongMenu;
import android.content.Intent;
import android.mivarix.com.songcomponent.MainActivity;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.home.NewHomeFragment;
import android.mivarix.com.songcomponent.ui.search.SearchActivity;
import android.mivarix.com.songcomponent.ui.songboard.SongBoardActivity;
import android.mivarix.com.songcomponent.ui.songboard.SongBoardFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The music tab of the main screen: guess-like songs and recommended song menus from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabTest {
    /** The video and mine tabs come from other components: empty pages stand in for them here. */
    public static class Blank extends BaseFragment {
        @Override
        public int getContentViewId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
        }
    }

    /**
     * Every playAllWithPosition call that reaches the replaced app.main component is kept here, so
     * the test can read its song_list and play_position params.
     */
    private final List<CC> played = new ArrayList<>();

    @Before
    public void setUp() {
        SongTestSupport.freeFloatPlayer();
        // Accepting the privacy terms up front keeps the privacy dialog from opening over the main
        // screen; LaunchTest shows the dialog opening when they are not accepted.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", 0).edit().putBoolean("accept", true).commit();
        SongTestSupport.component("video", cc -> CCResult.success("video_fragment", new Blank()));
        SongTestSupport.component("mine.main", cc -> CCResult.success("mineFragment", new Blank()));
        SongTestSupport.component("app.main", cc -> {
            // Other app.main actions also succeed but are not recorded.
            if ("playAllWithPosition".equals(cc.getActionName())) played.add(cc);
            return CCResult.success();
        });
    }

    @After
    public void tearDown() {
        SongTestSupport.restoreComponents();
    }

    /**
     * Returns the song list of a tab page; getView is non-null only once the fragment's view has
     * been created.
     */
    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_song_list);
    }

    @Test
    public void musicTabShowsGuessLikeAndSongMenus() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab clicks are ignored in the first 500 ms, so the looper is advanced one second before
        // the music tab is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // tab clicks within 500 ms of the start are ignored
        main.findViewById(R.id.home_ll_bottom_music).performClick();
        ShadowLooper.idleMainLooper();
        // The music page is fragment 0 of the activity's own manager and must be visible after the
        // tab click.
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());

        // guess-like: 7 songs and a link, from one page of 10; then paging stops
        Fragment songs = home.getChildFragmentManager().getFragments().get(0);
        // Eight rows means seven songs and the link. Scrolling to the last row asks for the next
        // page, and the count must settle at exactly 8, showing that nothing more was added.
        SongTestSupport.waitFor("guess-like songs", () -> SongTestSupport.rows(list(songs)) >= 8);
        list(songs).scrollToPosition(SongTestSupport.rows(list(songs)) - 1);
        SongTestSupport.waitFor("the end of paging", () -> SongTestSupport.rows(list(songs)) == 8);
        list(songs).scrollToPosition(0);
        // The short idle lets the jump back to the top bind its rows before row 0 is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder first = list(songs).findViewHolderForAdapterPosition(0);
        assertTrue(SongTestSupport.texts(first.itemView).contains("晴天|周小伦"));
        // Row 4 is tapped. The queue sent holds only the 7 songs, without the link, and
        // play_position indexes into it, here to the song with id 1002.
        list(songs).findViewHolderForAdapterPosition(4).itemView.performClick();
        SongTestSupport.waitFor("the play call", () -> played.size() == 1);
        List<SongData> queue = played.get(0).getParamItem("song_list");
        assertEquals(7, queue.size());
        assertEquals("1002", queue.get((Integer) played.get(0).getParamItem("play_position")).getSongid());

        // the song menu tab: 4 menus and a link; a menu opens its board
        main.findViewById(R.id.home_tv_song_menu_list).performClick();
        // The menu page is added as a second child fragment, so the wait is on the child count
        // reaching 2.
        SongTestSupport.waitFor("the menu tab", () -> home.getChildFragmentManager().getFragments().size() == 2);
        Fragment menus = home.getChildFragmentManager().getFragments().get(1);
        SongTestSupport.waitFor("song menus", () -> SongTestSupport.rows(list(menus)) >= 5);
        // The board started must carry its SongMenu as a serializable extra under SONG_MENU; row 1
        // must lead to board 402.
        list(menus).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent board = shadowOf(main).getNextStartedActivity();
        assertEquals(SongBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("402", ((SongMenu) board.getSerializableExtra(SongBoardFragment.SONG_MENU)).getSongboardid());

        // The search bar starts SearchActivity at once, so no wait is needed before reading the
        // intent.
        main.findViewById(R.id.home_cl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
