/*
 * Tests playback as other screens reach it through CC app.main. Before each test the service
 * starts, three songs get file durations, and a host activity binds the player. Tests then send
 * actions and check the answers of query actions, or the state of MusicPlayer itself. The ring
 * preview, the quality screen and the music-tab test each add their own set-up: a media entry, an
 * async call, or a second activity.
 */
package com.mivarix.seen.player;

import static com.mivarix.seen.player.PlayerTestSupport.call;
import static com.mivarix.seen.player.PlayerTestSupport.playing;
import static com.mivarix.seen.player.PlayerTestSupport.registerFile;
import static com.mivarix.seen.player.PlayerTestSupport.send;
import static com.mivarix.seen.player.PlayerTestSupport.song;
import static com.mivarix.seen.player.PlayerTestSupport.songs;
import static com.mivarix.seen.player.PlayerTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.bean.SongData;

import android.changker.com.commoncomponent.enums.NewSongQualityType;
import android.content.Intent;

import android.mivarix.com.songcomponent.MainActivity;
import android.mivarix.com.songcomponent.ui.home.NewHomeFragment;
import android.support.v7.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.mivarix.mine.SetQualityActivity;
import com.mivarix.player.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** Playback through CC app.main as the component app's screens call it. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Kept as a field so the music-tab test can pause and stop this screen before starting
     * MainActivity.
     */
    private ActivityController<PlayerTestSupport.HostActivity> host;

    @Before
    public void aScreenBindsThePlayer() throws Exception {
        PlayerTestSupport.startService();
        registerFile(5001, 212_000);
        registerFile(5002, 198_000);
        registerFile(5003, 241_000);
        // Built after the files are registered; every test waits for the service connection before
        // sending anything.
        host = Robolectric.buildActivity(PlayerTestSupport.HostActivity.class).setup();
        waitFor("the service", MusicPlayer::isPlaybackServiceConnected);
    }

    @Test
    public void aListPlaysFromTheTappedSongAndAnswersItsState() throws Exception {
        // play_position 1 selects the second song, 5002.
        send("playAllWithPosition", "song_list", songs(song(5001, "清晨的风", "林小舟"), song(5002, "夏夜", "林小舟"),
                song(5003, "远方的信", "白云乐队")), "play_position", 1);
        waitFor("the second song playing", () -> playing(5002));

        assertEquals(3, (int) call("getPlayListSize").getDataItem("play_list_size"));
        assertTrue(call("getPlayState").<Boolean>getDataItem("is_playing"));
        assertEquals(5002L, (long) call("getCurrentSongId").getDataItem("current_song_id"));
        assertEquals("夏夜", call("getPlayingInfo").getDataItem("song_name"));
        // Moves playback on by 3 s, so the position answered is at least 3000. The duration is the
        // 198 000 ms registered for 5002.
        PlayerTestSupport.play(3000);
        CCResult time = call("getPositionAndDuration");
        assertEquals(198_000L, (long) time.getDataItem("duration"));
        assertTrue((long) time.getDataItem("position") >= 3000);

        send("playOrPause");
        waitFor("the pause", () -> !MusicPlayer.isPlaying());
        assertFalse(call("getPlayState").<Boolean>getDataItem("is_playing"));

        send("playNext");
        waitFor("the next song", () -> playing(5003));
        // Next from 5002 reaches 5003, and previous goes back to 5002.
        send("playPrev");
        waitFor("the song before", () -> playing(5002));

        // play modes: repeat the song, then shuffle
        assertTrue(call("setPlayMode", "play_mode", 0).isSuccess());
        // play_mode 0 sets repeat mode 1, 2 sets shuffle mode 1, and an unknown mode such as 7
        // answers with failure.
        assertEquals(1, MusicPlayer.getRepeatMode());
        assertTrue(call("setPlayMode", "play_mode", 2).isSuccess());
        assertEquals(1, MusicPlayer.getShuffleMode());
        assertFalse(call("setPlayMode", "play_mode", 7).isSuccess());
    }

    @Test
    public void aSongTheServerHasNoFileForStaysQueuedWithoutPlaying() throws Exception {
        // No file length is registered for 4242, so the player shows a toast naming the song. The
        // song stays in the queue and nothing plays.
        send("addSongToPlay", "song", song(4242, "无声的歌", "无名"));
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("无声的歌"));
        assertEquals(1, (int) call("getPlayListSize").getDataItem("play_list_size"));
        assertFalse(call("getPlayState").<Boolean>getDataItem("is_playing"));

        // the next song from the music tab plays
        send("addSongToPlay", "song", song(5001, "清晨的风", "林小舟"));
        waitFor("the song with a file", () -> playing(5001));
        // The song without a file stays queued beside the new one.
        assertEquals(2, MusicPlayer.getQueueSize());
    }

    @Test
    public void theRecentPlaysAnswerNewestFirst() throws Exception {
        // With no plays yet, the call fails instead of returning an empty list.
        assertFalse("nothing played yet", call("getRecentPlaySongs").isSuccess());
        send("playAllWithPosition", "song_list", songs(song(5001, "清晨的风", "林小舟"), song(5002, "夏夜", "林小舟")),
                "play_position", 0);
        waitFor("the first song", () -> playing(5001));
        send("playNext");
        waitFor("the second song", () -> playing(5002));

        List<SongData> recent = call("getRecentPlaySongs").getDataItem("recent_list");
        assertEquals(2, recent.size());
        // Newest first: 5002 played last, so it comes before 5001. Song ids come back as strings.
        assertEquals("5002", recent.get(0).getSongid());
        assertEquals("夏夜", recent.get(0).getSongname());
        assertEquals("林小舟", recent.get(0).getSingername());
        assertEquals("5001", recent.get(1).getSongid());
    }

    @Test
    public void clearingTheQueueKeepsTheCurrentSongWhenAsked() throws Exception {
        send("playAllWithPosition", "song_list", songs(song(5001, "清晨的风", "林小舟"), song(5002, "夏夜", "林小舟"),
                song(5003, "远方的信", "白云乐队")), "play_position", 1);
        waitFor("the second song", () -> playing(5002));
        // With true, only the playing song 5002 is kept and it goes on playing. With false, the
        // queue is emptied and playback stops, as the CC size call confirms.
        MusicPlayer.clearQueue(true);
        assertArrayEquals(new long[]{5002}, MusicPlayer.getQueue());
        assertTrue(MusicPlayer.isPlaying());
        MusicPlayer.clearQueue(false);
        assertEquals(0, MusicPlayer.getQueueSize());
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(0, (int) call("getPlayListSize").getDataItem("play_list_size"));
    }

    @Test
    public void clearingTheQueueKeepsTheCurrentSongWhenItIsTheLast() throws Exception {
        send("playAllWithPosition", "song_list", songs(song(5001, "清晨的风", "林小舟"), song(5002, "夏夜", "林小舟")),
                "play_position", 1);
        waitFor("the last song", () -> playing(5002));
        // Covers the case where the kept song is the last in the queue, not one in the middle.
        MusicPlayer.clearQueue(true);
        assertArrayEquals(new long[]{5002}, MusicPlayer.getQueue());
    }

    @Test
    public void aRingPreviewPausesTheSongWhichPlaysOnWhenItStops() throws Exception {
        // Gives the preview address a 30 000 ms duration and a 10 ms preparation delay in
        // Robolectric's media player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PlayerTestSupport.SERVER + "/interface/file?songid=5003&type=3"),
                new ShadowMediaPlayer.MediaInfo(30_000, 10));
        send("playAllWithPosition", "song_list", songs(song(5001, "清晨的风", "林小舟")), "play_position", 0);
        waitFor("the song", () -> playing(5001));

        send("playCrbt", "songUrl", PlayerTestSupport.SERVER + "/interface/file?songid=5003&type=3", "songId", "5003");
        waitFor("the ring preview", MusicPlayer::isCrbtPlaying);
        // Starting the preview pauses the song. Pausing the preview does not restart the song;
        // only stopping it does.
        assertFalse(MusicPlayer.isPlaying());
        send("pauseCrbt");
        waitFor("the preview paused", () -> !MusicPlayer.isCrbtPlaying());
        send("stopPlayCrbt");
        waitFor("the song again", () -> playing(5001));
    }

    @Test
    public void theListeningQualityScreenAnswersTheCallAndKeepsLosslessForVips() throws Exception {
        CCResult[] answer = new CCResult[1];
        // Answered asynchronously, since the answer comes only when the user picks a quality on
        // the screen this call opens.
        CC.obtainBuilder("app.main").setActionName("setPlayQuality").build().callAsync((cc, result) -> answer[0] = result);
        Intent opened = waitForStarted(SetQualityActivity.class);
        ActivityController<SetQualityActivity> controller = Robolectric.buildActivity(SetQualityActivity.class, opened).setup();

        controller.get().findViewById(com.mivarix.woplayer.R.id.ll_quality_lossless).performClick();
        // Without membership, lossless is refused with a toast. "! " is removed before the
        // comparison.
        assertEquals("无损品质需开通会员", ShadowToast.getTextOfLatestToast().replace("! ", ""));
        // After the recreate the call must still be pending and must be answered from the new
        // activity instance.
        controller.recreate(); // the screen turns while the user still chooses
        SetQualityActivity screen = controller.get();
        assertEquals(null, answer[0]);
        screen.findViewById(com.mivarix.woplayer.R.id.ll_quality_super).performClick();
        waitFor("the answer", () -> answer[0] != null);
        // Choosing super definition answers the call with that quality and finishes the screen.
        assertEquals(NewSongQualityType.SUPER_DEFINITION, answer[0].getDataItem("song_quality"));
        assertTrue(screen.isFinishing());
    }

    private static Intent waitForStarted(Class<?> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        // Takes intents until one for the wanted screen appears; intents for other screens are
        // dropped.
        waitFor(screen.getSimpleName(), () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    @Test
    public void aSongTappedOnTheMusicTabPlays() throws Exception {
        // Registers songs 1001 to 1007, so every song the music tab lists has a file.
        for (long id = 1001; id <= 1007; id++) registerFile(id, 200_000);
        // Marks the privacy terms as accepted before MainActivity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", 0).edit().putBoolean("accept", true).commit();
        // The host screen is moved to the background before MainActivity starts.
        host.pause().stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlayerTestSupport.play(1000); // tab clicks within 500 ms of the start are ignored
        main.findViewById(android.mivarix.com.songcomponent.R.id.home_ll_bottom_music).performClick();
        NewHomeFragment home = (NewHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Waits for the child fragment, its adapter and at least eight items, because the list is
        // filled from the server.
        waitFor("the guess-like songs", () -> home.getChildFragmentManager().getFragments().size() > 0
                && songRows(home).getAdapter() != null && songRows(home).getAdapter().getItemCount() >= 8);
        PlayerTestSupport.play(100);
        // The row at adapter position 4 is expected to hold song 1002. Tapping it queues seven
        // songs and plays it.
        songRows(home).findViewHolderForAdapterPosition(4).itemView.performClick();
        waitFor("the tapped song", () -> playing(1002));
        assertEquals(7, MusicPlayer.getQueueSize());
        assertTrue(call("getPlayState").<Boolean>getDataItem("is_playing"));
    }

    private static RecyclerView songRows(NewHomeFragment home) {
        // The song list is the rv_song_list view of the home fragment's first child fragment.
        return home.getChildFragmentManager().getFragments().get(0).getView().findViewById(android.mivarix.com.songcomponent.R.id.rv_song_list);
    }
}
