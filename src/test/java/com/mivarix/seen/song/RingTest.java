/*
 * Exercises both pager pages of the ring-back tone screen. On the video page a ring is set as
 * default, another is deleted behind a confirmation dialog, and the service is closed. On the
 * audio page a ring is played through the app.main component and one is deleted. list settles the
 * pager before rows are read, and waitFor polls for each server-driven change. Every test ends
 * logged out with components restored, so a login or handler does not carry into the next test.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.mivarix.com.songcomponent.R;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.womusic.com.songcomponent.ui.ring.RingActivity;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The user's video and audio ring-back tones: listed, set as default, deleted, heard, closed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RingTest {
    @After
    public void tearDown() {
        SongTestSupport.logOut();
        SongTestSupport.restoreComponents();
    }

    /** The rings page's list on the pager's page (0 video, 1 audio). */
    private static RecyclerView list(RingActivity rings, int page) {
        ViewPager pager = rings.findViewById(R.id.view_pager);
        // Selecting the page and idling the looper lets the pager attach that page before its
        // child is read. getChildAt(page) relies on the pager's children being in page order.
        pager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        View shown = ((ViewGroup) pager.getChildAt(page)).findViewById(R.id.rv_song_list);
        return (RecyclerView) shown;
    }

    private static View row(RecyclerView list, int position) {
        // A position that is not yet bound gives a null holder and fails here, so callers wait for
        // the row count first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void videoRingsAreSetDeletedAndClosed() throws Exception {
        SongTestSupport.logIn();
        RingActivity rings = Robolectric.buildActivity(RingActivity.class).setup().get();
        RecyclerView videos = list(rings, 0);
        SongTestSupport.waitFor("the video rings", () -> SongTestSupport.rows(videos) == 2);
        // Row 0 starts as the default: the flag text and an expiry date follow the ring's name.
        assertTrue(SongTestSupport.texts(row(videos, 0)).startsWith("海边日落|默认|有效期至：2099-12-31|"));

        row(videos, 1).findViewById(R.id.btn_set).performClick();
        // Setting row 1 as default moves the flag rather than adding a second one: it appears on
        // row 1 and leaves row 0.
        SongTestSupport.waitFor("the default", () -> row(videos, 1).findViewById(R.id.tv_default_flag).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(videos, 0).findViewById(R.id.tv_default_flag).getVisibility());

        row(videos, 0).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // After the deletion is confirmed one row is left, and the second ring has moved up to
        // position 0.
        SongTestSupport.waitFor("the deletion", () -> SongTestSupport.rows(videos) == 1);
        assertEquals("城市夜色", ((TextView) row(videos, 0).findViewById(R.id.song_tv_song_item_song_name)).getText().toString());

        rings.findViewById(R.id.tv_close_video_ring).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Closing the video service finishes the screen. A fresh screen then shows the page with
        // the empty-list layout, so the closing outlasts the first activity.
        SongTestSupport.waitFor("the closing", rings::isFinishing);
        RingActivity again = Robolectric.buildActivity(RingActivity.class).setup().get();
        SongTestSupport.waitFor("the empty list", () -> list(again, 0).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.layout_empty_list).getVisibility() == View.VISIBLE);
    }

    @Test
    public void audioRingsAreHeardAndDeleted() throws Exception {
        SongTestSupport.logIn();
        AtomicReference<CC> played = new AtomicReference<>();
        SongTestSupport.component("app.main", cc -> {
            // Only playCrbt calls are kept, but every action succeeds so the screen carries on
            // normally.
            if (cc.getActionName().equals("playCrbt")) played.set(cc);
            return CCResult.success();
        });
        RingActivity rings = Robolectric.buildActivity(RingActivity.class).setup().get();
        RecyclerView audio = list(rings, 1);
        SongTestSupport.waitFor("the rings", () -> SongTestSupport.rows(audio) == 2);
        assertTrue(SongTestSupport.texts(row(audio, 1)).startsWith("后来|刘若云|"));

        row(audio, 1).performClick();
        SongTestSupport.waitFor("the ring playing", () -> played.get() != null);
        assertEquals("1004", played.get().getParamItem("songId"));
        // The ring is played by id 1004 with a URL that ends in the file path for that same id.
        assertTrue(played.get().<String>getParamItem("songUrl").endsWith("/song/file?songid=1004"));

        row(audio, 0).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        SongTestSupport.waitFor("the deletion", () -> SongTestSupport.rows(audio) == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("删除彩铃成功"));
    }

    @Test
    public void withoutALoginTheVideoRingsAskForIt() throws Exception {
        RingActivity rings = Robolectric.buildActivity(RingActivity.class).setup().get();
        list(rings, 0);
        // Without logIn the video page answers with a toast asking for a login. String.valueOf
        // lets the check run before any toast exists.
        SongTestSupport.waitFor("the answer", () -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
