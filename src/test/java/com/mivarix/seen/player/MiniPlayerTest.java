/*
 * Checks the floating mini player that a PlayerTestSupport.HostActivity shows. It stays invisible
 * while the queue is empty, appears once a song plays, switches its state icon with play and
 * pause, and on a click opens PlayingActivity through a CC call to app.main. The icon is
 * identified by the resource id its drawable was created from.
 */
package com.mivarix.seen.player;

import static com.mivarix.seen.player.PlayerTestSupport.playing;
import static com.mivarix.seen.player.PlayerTestSupport.registerFile;
import static com.mivarix.seen.player.PlayerTestSupport.send;
import static com.mivarix.seen.player.PlayerTestSupport.song;
import static com.mivarix.seen.player.PlayerTestSupport.songs;
import static com.mivarix.seen.player.PlayerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mivarix.player.MusicPlayer;
import com.mivarix.woplayer.modules.player.v.PlayingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The floating mini player of the component app's screens follows the player and opens the playing screen. */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {

    @Test
    public void theMiniPlayerFollowsThePlayerAndOpensThePlayingScreen() throws Exception {
        PlayerTestSupport.startService();
        registerFile(5001, 212_000);
        PlayerTestSupport.HostActivity screen = Robolectric.buildActivity(PlayerTestSupport.HostActivity.class).setup().get();
        waitFor("the service", MusicPlayer::isPlaybackServiceConnected);
        View mini = screen.getMFloatView();
        // Checked right after the service connects, before anything is queued.
        assertEquals("nothing queued: no mini player", View.INVISIBLE, mini.getVisibility());

        send("playAllWithPosition", "song_list", songs(song(5001, "清晨的风", "林小舟")), "play_position", 0);
        waitFor("the song playing", () -> playing(5001));
        waitFor("the mini player", () -> mini.getVisibility() == View.VISIBLE);
        ImageView state = mini.findViewById(R.id.iv_play_state);
        // While a song plays, the icon is the pause sign; the comparison uses the resource id
        // recorded by Robolectric's drawable shadow.
        waitFor("its pause sign", () -> shadowOf(state.getDrawable()).getCreatedFromResId() == R.drawable.ic_float_player_pause);

        // Pausing directly through MusicPlayer must also switch the icon, which shows the mini
        // player follows the player's state.
        MusicPlayer.playOrPause(false);
        waitFor("its play sign", () -> shadowOf(state.getDrawable()).getCreatedFromResId() == R.drawable.ic_float_player_play);

        mini.performClick();
        Intent[] opened = new Intent[1];
        // Intents are taken until one for PlayingActivity appears, so other screens started
        // meanwhile are skipped.
        waitFor("the playing screen", () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && PlayingActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        // The callId extra starts with app.main, so the screen was opened through that component.
        assertTrue(opened[0].getStringExtra("callId").startsWith("app.main"));
    }
}
