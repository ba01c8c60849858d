/*
 * Checks the recent-plays screen reached from the mine tab, and the scene song list. Each test
 * frees the floating player first and has SongTestSupport restore the components afterwards. The
 * one test that answers app.main registers a lambda that serves two songs for getRecentPlaySongs
 * and keeps the latest call, so later assertions read the player's last request. Loading is
 * asynchronous, so SongTestSupport.waitFor polls for it rather than relying on one looper idle.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.bean.SongData;
import android.content.Intent;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.SongBoardBatchActivity;
import android.mivarix.com.songcomponent.ui.recent.RecentActivity;
import android.mivarix.com.songcomponent.ui.scene.SceneSongActivity;
import android.view.View;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.mivarix.seen.mine.MineHostActivity;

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
import java.util.concurrent.atomic.AtomicReference;

/** Recent plays, opened from the mine tab, as the player (app.main) reports them; a scene's songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecentTest {
    @Before
    public void freePlayer() {
        SongTestSupport.freeFloatPlayer();
    }

    @After
    public void tearDown() {
        SongTestSupport.restoreComponents();
    }

    /**
     * Builds two songs in a fixed order, and the rows and count are checked against that order:
     * row 1 is 1006 and row 2 is 1001.
     */
    private static ArrayList<SongData> songs() {
        ArrayList<SongData> songs = new ArrayList<>();
        for (String[] row : new String[][]{{"1006", "海阔天空", "黄家乐队"}, {"1001", "晴天", "周小伦"}}) {
            SongData song = new SongData();
            song.setSongid(row[0]);
            song.setSongname(row[1]);
            song.setSingername(row[2]);
            songs.add(song);
        }
        return songs;
    }

    /** The recent plays screen as the mine tab's entry opens it. */
    private static RecentActivity openFromMineTab() {
        MineHostActivity host = SongTestSupport.mineTab();
        host.findViewById(R.id.ll_mine_recent).performClick();
        // The mine tab only starts the screen, so the started intent is taken from the host's
        // shadow and replayed into a built activity, which keeps any extras the entry passes.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RecentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RecentActivity.class, intent).setup().get();
    }

    @Test
    public void withoutThePlayerTheListIsEmpty() {
        RecentActivity recent = openFromMineTab();
        // No app.main handler is registered in this test, and one idle of the main looper is
        // enough for the empty layout to show and the batch button to hide.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, recent.findViewById(R.id.layout_empty_list).getVisibility());
        assertEquals(View.GONE, recent.findViewById(R.id.btn_list).getVisibility());
    }

    @Test
    public void thePlayersRecentSongsArePlayedAndBatched() throws Exception {
        AtomicReference<CC> asked = new AtomicReference<>();
        // The handler keeps only the latest call, so after each later click asked holds that
        // click's request. Every action other than getRecentPlaySongs succeeds with no data.
        SongTestSupport.component("app.main", cc -> {
            asked.set(cc);
            return cc.getActionName().equals("getRecentPlaySongs") ? CCResult.success("recent_list", songs()) : CCResult.success();
        });
        RecentActivity recent = openFromMineTab();
        SongTestSupport.waitFor("the recent songs", () -> SongTestSupport.rows(recent.findViewById(R.id.rv_song_list)) == 2);
        assertEquals("2", ((TextView) recent.findViewById(R.id.tv_song_count)).getText().toString());
        // Each row contributes its position, name and singer, so two rows read
        // 1|name|singer|2|name|singer|. startsWith allows any text after them.
        assertTrue(SongTestSupport.texts(recent.findViewById(R.id.rv_song_list)).startsWith("1|海阔天空|黄家乐队|2|晴天|周小伦|"));

        recent.findViewById(R.id.layout_pall_all).performClick();
        // The wait checks the action name, not just a non-null call, because asked still holds the
        // earlier getRecentPlaySongs request until the play click replaces it.
        SongTestSupport.waitFor("the play call", () -> "playAllWithPosition".equals(asked.get().getActionName()));
        assertEquals(2, asked.get().<java.util.List<?>>getParamItem("song_list").size());

        recent.findViewById(R.id.btn_list).performClick();
        Intent batch = shadowOf(recent).getNextStartedActivity();
        assertEquals(SongBoardBatchActivity.class.getName(), batch.getComponent().getClassName());
        // The batch screen learns its source from the TYPE extra. The default read here is 0, so a
        // missing extra fails the check.
        assertEquals(1, batch.getIntExtra("TYPE", 0));
    }

    @Test
    public void aScenesSongsAreListed() throws Exception {
        // The scene screen takes its songs straight from the SONG_DATA_LIST extra, with no
        // component call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneSongActivity.class).putExtra("SONG_DATA_LIST", songs());
        SceneSongActivity scene = Robolectric.buildActivity(SceneSongActivity.class, intent).setup().get();
        SongTestSupport.waitFor("the songs", () -> SongTestSupport.rows(scene.findViewById(R.id.rv_song_list)) == 2);
    }
}
