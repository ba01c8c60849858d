/*
 * Exercises favourites against the server. The favourite helper adds songs, a song list and a
 * video one request at a time. The mine tab's count and favourites entry then lead to FavActivity,
 * whose three pager pages are read in turn. Songs and song lists are removed through select-all in
 * their batch screens. The FavActivity controller is paused while a batch screen runs and resumed
 * once that screen is destroyed. Song favourites are then read back from the server to confirm the
 * removal.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.bean.BaseResult;
import android.changker.com.commoncomponent.enums.FavoriteObjectType;
import android.changker.com.commoncomponent.enums.FavoriteOperateType;
import android.changker.com.commoncomponent.network.ApiNewService;
import android.content.Intent;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.FavSongListBatchActivity;
import android.mivarix.com.songcomponent.ui.fav.FavActivity;
import android.mivarix.com.songcomponent.ui.fav.FavSongBoardListFragment;
import android.mivarix.com.songcomponent.ui.fav.FavSongListFragment;
import android.mivarix.com.songcomponent.ui.fav.FavVideoListFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivarix.seen.mine.MineHostActivity;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Favourites (songs, song lists, videos), opened from the mine tab, removed in batches on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavTest {
    @Before
    public void freePlayer() {
        SongTestSupport.freeFloatPlayer();
    }

    @After
    public void tearDown() {
        SongTestSupport.logOut();
        SongTestSupport.restoreComponents();
    }

    /** Favourites objects on the server, one after the other, the way the song sheet and the board page do. */
    private static void favourite(FavoriteObjectType type, String... idsAndNames) throws Exception {
        // idsAndNames must hold an even number of items, read as id then name. Errors are ignored,
        // so a failed request shows up only as a wait whose condition never holds.
        AtomicInteger done = new AtomicInteger();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            // Each request is sent and awaited before the next one, so the server receives the
            // favourites in argument order.
            ApiNewService.getSingleton().favoriteOperate(FavoriteOperateType.FAVORITE, type, idsAndNames[i], idsAndNames[i + 1], "", new SimpleCallBack<BaseResult>() {
                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onSuccess(BaseResult result) {
                    done.incrementAndGet();
                }
            });
            // favourited is the success count expected after pair i; for i = 2 it is 2, so the
            // second request must have succeeded before the loop moves on.
            int favourited = i / 2 + 1;
            SongTestSupport.waitFor("the favourite", () -> done.get() == favourited);
        }
    }

    /**
     * Selects pager page index and returns the view of the shown fragment of type T. The looper is
     * idled first so the page's fragment exists when it is looked up.
     */
    private static <T extends Fragment> View page(FavActivity fav, Class<T> type, int index) {
        ((ViewPager) fav.findViewById(R.id.view_pager)).setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        return SongBoardTest.shown(fav, type).getView();
    }

    @Test
    public void favouritesAreListedFromTheMineTabAndRemovedInBatches() throws Exception {
        SongTestSupport.logIn();
        favourite(FavoriteObjectType.SONG, "1001", "晴天", "1004", "后来");
        favourite(FavoriteObjectType.SONG_LIST, "401", "晴朗的午后");
        favourite(FavoriteObjectType.VIDEO, "600901", "海边日落");

        MineHostActivity host = SongTestSupport.mineTab();
        // The expected count of 2 matches the two songs added above, not all four favourites.
        SongTestSupport.waitFor("the favourite count", () -> "2".equals(((TextView) host.findViewById(R.id.tv_mine_fav_count)).getText().toString()));
        host.findViewById(R.id.ll_mine_fav).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FavActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FavActivity> controller = Robolectric.buildActivity(FavActivity.class, intent).setup();
        FavActivity fav = controller.get();

        View songs = page(fav, FavSongListFragment.class, 0);
        RecyclerView songList = songs.findViewById(R.id.rv_song_list);
        SongTestSupport.waitFor("the favourite songs", () -> SongTestSupport.rows(songList) >= 2);
        // The song added later, 后来, must be listed above the one added first.
        assertTrue(SongTestSupport.texts(songList), SongTestSupport.texts(songList).startsWith("后来|刘若云|晴天|周小伦|"));
        songs.findViewById(R.id.song_tv_board_list).performClick();
        Intent batch = shadowOf(fav).getNextStartedActivity();
        assertEquals(FavSongListBatchActivity.class.getName(), batch.getComponent().getClassName());
        // The favourites screen is paused while the batch screen runs and resumed after that
        // screen is destroyed, as a real switch between them would do.
        controller.pause();
        ActivityController<FavSongListBatchActivity> songBatchScreen = Robolectric.buildActivity(FavSongListBatchActivity.class, batch).setup();
        FavSongListBatchActivity songBatch = songBatchScreen.get();
        ((CheckBox) songBatch.findViewById(R.id.song_cb_select_all)).performClick();
        // Select all followed by the remove action must finish the batch screen. The earlier songs
        // list view must then drop to at most one row, and its count text must read 0.
        songBatch.findViewById(R.id.song_batch_tv_fav).performClick();
        SongTestSupport.waitFor("the songs removed", songBatch::isFinishing);
        SongTestSupport.waitFor("the list following", () -> SongTestSupport.rows(songList) <= 1);
        assertEquals("0", ((TextView) songs.findViewById(R.id.song_tv_board_song_play_count)).getText().toString());
        songBatchScreen.pause().stop().destroy();
        controller.resume();
        AtomicReference<String> left = new AtomicReference<>();
        // The raw JSON answer is read as a String and checked for a song count of 0, so the
        // removal is confirmed on the server, not only on screen.
        ApiNewService.getSingleton().getUserFavSongs("10", "0", String.class).subscribe(left::set);
        SongTestSupport.waitFor("the server's favourites", () -> left.get() != null);
        assertTrue(left.get(), left.get().contains("\"songcount\":0"));

        View boards = page(fav, FavSongBoardListFragment.class, 1);
        SongTestSupport.waitFor("the favourite song lists", () -> SongTestSupport.texts(boards).contains("共1个歌单|批量操作|晴朗的午后|"));
        boards.findViewById(R.id.song_tv_fav_batch).performClick();
        batch = shadowOf(fav).getNextStartedActivity();
        // The song-list batch screen has the same simple name as the song batch screen but lives
        // in another package, so it is written out in full.
        assertEquals(android.mivarix.com.songcomponent.ui.fav.FavSongListBatchActivity.class.getName(), batch.getComponent().getClassName());
        controller.pause();
        ActivityController<android.mivarix.com.songcomponent.ui.fav.FavSongListBatchActivity> boardBatchScreen =
                Robolectric.buildActivity(android.mivarix.com.songcomponent.ui.fav.FavSongListBatchActivity.class, batch).setup();
        android.mivarix.com.songcomponent.ui.fav.FavSongListBatchActivity boardBatch = boardBatchScreen.get();
        ((CheckBox) boardBatch.findViewById(R.id.song_cb_select_all)).performClick();
        boardBatch.findViewById(R.id.song_batch_tv_fav).performClick();
        SongTestSupport.waitFor("the song list removed", boardBatch::isFinishing);
        boardBatchScreen.pause().stop().destroy();
        controller.resume();
        // The empty layout of the song-list page is awaited only after the favourites screen has
        // been resumed.
        SongTestSupport.waitFor("the empty song lists", () -> boards.findViewById(R.id.layout_empty_list).getVisibility() == View.VISIBLE);

        View videos = page(fav, FavVideoListFragment.class, 2);
        // Videos are only read here, not removed.
        SongTestSupport.waitFor("the favourite videos", () -> SongTestSupport.texts(videos).contains("海边日落|"));
    }

    @Test
    public void withoutALoginTheServerRefusesTheList() throws Exception {
        Robolectric.buildActivity(FavActivity.class).setup();
        // String.valueOf turns a missing toast into the text "null", so the comparison never
        // throws and simply fails to match.
        SongTestSupport.waitFor("the refusal", () -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
