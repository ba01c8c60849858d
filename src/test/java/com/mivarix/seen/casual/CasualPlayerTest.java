package com.mivarix.seen.casual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.changker.com.commoncomponent.bean.SongData;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.mivarix.android.playercomponent.casual.CasualAudioPlayerActivity;
import com.mivarix.android.playercomponent.casual.adapter.CasualSongAdapter;
import com.mivarix.seen.R;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The casual player as the music tab opens it (CC player.casual/openCasualPlayer). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CasualPlayerTest {

    @Test
    public void aLikedSongIsPreviewedThenPlayedFromTheFavourites() {
        Ui.signIn("casual-fan");
        Ui.MainPlayer player = Ui.MainPlayer.register();
        CasualAudioPlayerActivity page = openPlayer();
        assertEquals(false, player.last("forcePlayOrPause").get("force_to_play"));

        // the top card is previewed, the whole song while the essence switch is off
        SongData top = topSong(page);
        Ui.waitFor("the preview", () -> player.actions.contains("playCrbt"));
        assertEquals(top.getSongid(), player.last("playCrbt").get("songId"));
        assertTrue(String.valueOf(player.last("playCrbt").get("songUrl")).endsWith("part=full"));
        ((Switch) page.findViewById(R.id.switch_quality)).setChecked(true);
        Ui.pass(10);
        assertTrue(String.valueOf(player.last("playCrbt").get("songUrl")).endsWith("part=essence"));
        assertEquals("现在为你播放歌曲精华", ShadowToast.getTextOfLatestToast());

        // "like" swipes the card to the right and keeps the song with the user's favourites
        swipe(page, R.id.iv_like);
        Ui.settle();
        assertNotEquals(top.getSongid(), topSong(page).getSongid());
        assertTrue(page.findViewById(R.id.tv_fav_entry_notice).isShown());

        // the next song plays to its end and the player moves on by itself, keeping nothing
        SongData next = topSong(page);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.mivarix.womusicplayer.crbt_completion"));
        Ui.pass(600);
        Ui.settle();
        assertNotEquals(next.getSongid(), topSong(page).getSongid());

        Ui.click(page, R.id.card_fav_songs);
        assertFalse(page.findViewById(R.id.tv_fav_entry_notice).isShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView favs = dialog.findViewById(R.id.rv_fav_songs);
        Ui.waitFor("the favourites", () -> favs.getAdapter().getItemCount() == 1);
        layOut(favs);
        favs.getChildAt(0).performClick();
        Ui.pass(100);

        // the whole favourites list goes to the main player; the preview stops for good
        List<?> played = (List<?>) player.last("playAllWithPosition").get("song_list");
        assertEquals(top.getSongname(), ((SongData) played.get(0)).getSongname());
        assertTrue(player.actions.contains("stopPlayCrbt"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void skippedSongsRunOutAndRefreshStartsANewRound() {
        Ui.signIn("casual-skipper");
        CasualAudioPlayerActivity page = openPlayer();
        Set<String> firstBatch = songs(page);

        // skipping never likes: after the last batch the server has nothing new, the error view shows
        int swipes = 0;
        while (findRefresh(page) == null && swipes < 10) {
            swipe(page, R.id.iv_unlike);
            swipes++;
            Ui.settle();
        }
        Ui.waitFor("the error view", () -> findRefresh(page) != null && findRefresh(page).isShown());
        assertEquals(5, swipes);
        assertFalse(page.findViewById(R.id.card_change_batch).isShown());

        // a new round offers the skipped songs again (in another order)
        Ui.pass(600);
        findRefresh(page).performClick();
        Ui.waitFor("a new round", () -> page.findViewById(R.id.stack_song_list).isShown());
        assertFalse(findRefresh(page).isShown());
        assertEquals(firstBatch, songs(page));

        // leaving with the back button works whether the main player answers or not
        Ui.click(page, R.id.iv_back_btn);
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutASignedInUserNothingIsKept() {
        Ui.signIn("");
        CasualAudioPlayerActivity page = openPlayer();
        swipe(page, R.id.iv_like);

        Ui.click(page, R.id.card_fav_songs);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.waitFor("the answer", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.findViewById(R.id.tv_fav_empty).isShown());
    }

    /** Opens the player as the music tab does and steps through the first-visit guide. */
    private static CasualAudioPlayerActivity openPlayer() {
        CasualAudioPlayerActivity page = Ui.open("player.casual", "openCasualPlayer", CasualAudioPlayerActivity.class);
        Ui.waitFor("the first cards", () -> page.findViewById(R.id.stack_song_list).isShown());
        Ui.pass(100);
        assertTrue(page.findViewById(R.id.layout_stack_notice).isShown());
        Ui.click(page, R.id.layout_shadow);
        assertTrue(page.findViewById(R.id.tv_change_batch_notice).isShown());
        Ui.click(page, R.id.layout_shadow);
        assertFalse(page.findViewById(R.id.layout_shadow).isShown());
        return page;
    }

    /** The like and skip buttons take one tap in half a second (of the wall clock). */
    private static void swipe(Activity page, int button) {
        Ui.settle();
        Ui.click(page, button);
        Ui.pass(600);
    }

    private static CardStackLayoutManager layout(Activity page) {
        return (CardStackLayoutManager) ((CardStackView) page.findViewById(R.id.stack_song_list)).getLayoutManager();
    }

    private static SongData topSong(Activity page) {
        CasualSongAdapter adapter = (CasualSongAdapter) ((CardStackView) page.findViewById(R.id.stack_song_list)).getAdapter();
        return adapter.getSongList().get(layout(page).getTopPosition());
    }

    private static Set<String> songs(Activity page) {
        Set<String> names = new HashSet<>();
        for (SongData song : ((CasualSongAdapter) ((CardStackView) page.findViewById(R.id.stack_song_list)).getAdapter()).getSongList()) {
            names.add(song.getSongname());
        }
        return names;
    }

    private static View findRefresh(Activity page) {
        return page.findViewById(R.id.tv_refresh_data);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1000);
    }
}
