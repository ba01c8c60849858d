/*
 * Opens the singer screen with a singerId extra. A known id loads the name, tags, songs and
 * albums. A blank id makes the screen show an error toast and finish.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.singer.SingerActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The singer page as the search screens open it (extra "singerId"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SingerTest {
    @Before
    public void freePlayer() {
        SongTestSupport.freeFloatPlayer();
    }

    /**
     * Builds and sets up the screen from an intent carrying the given id. An empty string is
     * passed through unchanged.
     */
    private static SingerActivity open(String singerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingerActivity.class).putExtra("singerId", singerId);
        return Robolectric.buildActivity(SingerActivity.class, intent).setup().get();
    }

    @Test
    public void singerPageShowsDetailSongsAndAlbums() throws Exception {
        SingerActivity singer = open("201");
        TextView name = singer.findViewById(R.id.tv_singer_name);
        SongTestSupport.waitFor("the singer", () -> "周小伦".equals(name.getText().toString()));
        assertEquals("#流行 #R&B", ((TextView) singer.findViewById(R.id.tv_tags)).getText().toString());
        // The songs and the albums both use a list with id rv_song_list, so each is looked up
        // inside its own container to tell them apart.
        RecyclerView songs = ((ViewGroup) singer.findViewById(R.id.fl_song)).findViewById(R.id.rv_song_list);
        RecyclerView albums = ((ViewGroup) singer.findViewById(R.id.fl_album)).findViewById(R.id.rv_song_list);
        // Both lists load on their own, and the wait needs three songs and two albums at the same
        // time.
        SongTestSupport.waitFor("songs and albums", () -> SongTestSupport.rows(songs) == 3 && SongTestSupport.rows(albums) == 2);
        assertTrue(SongTestSupport.texts(albums).contains("叶惠美"));
    }

    @Test
    public void blankSingerIdClosesThePage() {
        SingerActivity singer = open("");
        // The blank id is rejected without a network wait, so one idle is enough for the toast and
        // the finish.
        ShadowLooper.idleMainLooper();
        assertEquals("抱歉，数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(singer.isFinishing());
    }
}
