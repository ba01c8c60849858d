/*
 * Tests the playing screen. It is opened the way a tap in the music tab opens it: a
 * playAllWithPosition call for three songs, asking to enter the player. The setup starts the
 * playback service, registers each song's files with a duration, and waits until the first song
 * plays. Each test then drives the screen with clicks, direct calls or further CC calls. After
 * each step it runs the main looper through waitFor until the expected player or view state
 * appears.
 */
package com.mivarix.seen.player;

import static com.mivarix.seen.player.PlayerTestSupport.field;
import static com.mivarix.seen.player.PlayerTestSupport.playing;
import static com.mivarix.seen.player.PlayerTestSupport.registerFile;
import static com.mivarix.seen.player.PlayerTestSupport.send;
import static com.mivarix.seen.player.PlayerTestSupport.song;
import static com.mivarix.seen.player.PlayerTestSupport.songs;
import static com.mivarix.seen.player.PlayerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.changker.com.commoncomponent.enums.NewSongQualityType;
import android.changker.com.commoncomponent.utils.MivaRixPreferencesUtils;
import android.changker.com.commoncomponent.view.lrc.LrcView;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivarix.player.MusicPlayer;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.modules.player.v.PlayingActivity;
import com.mivarix.woplayer.modules.player.v.SwitchSongQualityDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** The playing screen (album discs, lyric, play list, quality) opened from a song of the music tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayingScreenTest {
    /**
     * Built from the Intent that the setup's play call started; the host's floating mini player is
     * checked when the list is cleared.
     */
    private PlayingActivity screen;
    private PlayerTestSupport.HostActivity host;

    /**
     * The order matters: the service and its binder must exist before the host binds to it. The
     * files are registered before playback so the shadow MediaPlayer knows their durations.
     */
    @Before
    public void aSongOfTheMusicTabOpensThePlayingScreen() throws Exception {
        PlayerTestSupport.startService();
        // Each call registers both qualities and their cached copies, so the song plays whichever
        // the player picks; 212_000 ms is 3 min 32 s.
        registerFile(5001, 212_000);
        registerFile(5002, 198_000);
        registerFile(5003, 241_000);
        host = Robolectric.buildActivity(PlayerTestSupport.HostActivity.class).setup().get();
        // The play command goes through the bound service, so nothing is sent until MusicPlayer
        // reports the connection.
        waitFor("the service", MusicPlayer::isPlaybackServiceConnected);
        // play_position 0 selects 5001. is_enter_player true makes the call start PlayingActivity,
        // which the next lines check.
        send("playAllWithPosition", "song_list", songs(song(5001, "清晨的风", "林小舟"), song(5002, "夏夜", "林小舟"),
                song(5003, "远方的信", "白云乐队")), "play_position", 0, "is_enter_player", true);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the screen is built
        // here from the recorded Intent with its extras.
        screen = Robolectric.buildActivity(PlayingActivity.class, opened).setup().get();
        waitFor("the song playing", () -> playing(5001));
    }

    /**
     * The disc pager holds one page per queued song plus one at each end, so three songs give 5
     * pages. Item 1 is the first song, because item 0 is the extra page at the start.
     */
    @Test
    public void theAlbumDiscsAndThePlayListFollowTheQueue() throws Exception {
        TextView name = screen.findViewById(R.id.view_song_info).findViewById(R.id.tv_song_name);
        waitFor("the song's name", () -> "清晨的风".contentEquals(name.getText()));
        ViewPager discs = screen.findViewById(R.id.vp_album);
        waitFor("a disc for each song and one at each end", () -> discs.getAdapter().getCount() == 5);
        assertEquals(1, discs.getCurrentItem());

        // showPlayList is answered by showing a dialog fragment tagged "play_list" in the fragment
        // manager passed along.
        send("showPlayList", "fragment_manager", screen.getSupportFragmentManager());
        waitFor("the play list", () -> screen.getSupportFragmentManager().findFragmentByTag("play_list") != null);
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("play_list")).getView();
        RecyclerView rows = dialog.findViewById(R.id.rv_song_list);
        TextView count = dialog.findViewById(R.id.tv_list_count);
        // The wait covers both the adapter count and the laid-out children, because the taps below
        // use getChildAt and need rows on screen.
        waitFor("its three songs", () -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);
        assertEquals("(共3首)", count.getText().toString());

        // Row index 2 is the third song, 5003, which becomes the current song.
        rows.getChildAt(2).performClick();
        waitFor("the third song playing", () -> playing(5003));

        // Deleting row 0 removes 5001, which is no longer current. The queue shrinks to 2, the
        // count label follows, and 5003 keeps playing.
        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitFor("the first song gone", () -> MusicPlayer.getQueueSize() == 2 && "(共2首)".contentEquals(count.getText()));
        assertEquals(5003, MusicPlayer.getCurrentAudioId());
        assertTrue(MusicPlayer.isPlaying());
    }

    /**
     * The album page and the lyric fragment tagged "lrc" each show the name and singer; the lyric
     * page uses tv_artist_name where the album uses tv_artist.
     */
    @Test
    public void theNameAndSingerFollowTheSongAfterNext() throws Exception {
        View album = screen.findViewById(R.id.view_song_info);
        View lyricPage = screen.getSupportFragmentManager().findFragmentByTag("lrc").getView();
        waitFor("the first song's name", () -> "清晨的风".contentEquals(((TextView) album.findViewById(R.id.tv_song_name)).getText()));
        // Two nexts from 5001 reach 5003; the wait between them keeps the second tap from being
        // dropped.
        screen.findViewById(R.id.btn_next).performClick();
        waitFor("the second song", () -> playing(5002));
        Thread.sleep(600); // a second tap on the same button within 500 ms is dropped
        screen.findViewById(R.id.btn_next).performClick();
        waitFor("the third song", () -> playing(5003));
        waitFor("its name and singer on both pages", () -> "远方的信".contentEquals(((TextView) album.findViewById(R.id.tv_song_name)).getText())
                && "白云乐队".contentEquals(((TextView) album.findViewById(R.id.tv_artist)).getText())
                && "远方的信".contentEquals(((TextView) lyricPage.findViewById(R.id.tv_song_name)).getText())
                && "白云乐队".contentEquals(((TextView) lyricPage.findViewById(R.id.tv_artist_name)).getText()));
    }

    /**
     * The list button opens a dialog tagged "SongList". Its clear-all button raises a confirmation
     * dialog, and play(100) lets that dialog appear before getLatestDialog reads it.
     */
    @Test
    public void clearingTheListClosesTheScreenAndHidesTheMiniPlayer() throws Exception {
        screen.findViewById(R.id.btn_list).performClick();
        waitFor("the list", () -> screen.getSupportFragmentManager().findFragmentByTag("SongList") != null);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SongList")).getView()
                .findViewById(R.id.btn_clear_all).performClick();
        PlayerTestSupport.play(100);
        Dialog warn = ShadowDialog.getLatestDialog();
        ((TextView) warn.findViewById(R.id.yes)).performClick();
        waitFor("the screen closed", () -> screen.isFinishing());
        screen.findViewById(R.id.vp_album).requestLayout(); // the next layout of the closing screen
        PlayerTestSupport.play(100);
        // After the confirmation the queue is empty.
        assertEquals(0, MusicPlayer.getQueueSize());
        // The host screen's floating player must stop being visible once nothing is queued.
        waitFor("the mini player hidden", () -> host.getMFloatView().getVisibility() != View.VISIBLE);
    }

    /**
     * mLrcRows and mPlayingLine are private fields of LrcView, read by reflection. A seek to 11
     * 000 ms lands on row index 2, starting at 00:10.50. A seek to 28 000 ms lands on row 5,
     * starting at 00:27.00.
     */
    @Test
    public void theLyricFollowsTheSong() throws Exception {
        LrcView lyric = screen.findViewById(R.id.lrcView);
        waitFor("the lyric", () -> field(lyric, "mLrcRows") != null);
        MusicPlayer.seek(11_000);
        waitFor("the row at 00:10.50", () -> (int) field(lyric, "mPlayingLine") == 2);
        MusicPlayer.seek(28_000);
        waitFor("the row at 00:27.00", () -> (int) field(lyric, "mPlayingLine") == 5);

        // a tap on the lyric shows the whole lyric, which follows the song too
        screen.onAlbumFragmentClick();
        LrcView full = screen.findViewById(R.id.lrc_full);
        waitFor("the whole lyric", () -> full.isShown() && (int) field(full, "mPlayingLine") == 5);
    }

    /**
     * The drag starts and ends while the next song is still unprepared, as the assert checks right
     * after the click.
     */
    @Test
    public void aDragWhileTheNextSongLoadsLeavesTheBarFollowingThePlayback() throws Exception {
        SeekBar bar = screen.findViewById(R.id.seekbar_progress_sty);
        screen.findViewById(R.id.btn_next).performClick();
        assertFalse(MusicPlayer.isPrepared());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onStopTrackingTouch(bar);
        waitFor("the second song", () -> playing(5002));
        // 99 000 ms is half of the 198 000 ms registered for 5002. The bar must therefore reach at
        // least 500 once it follows playback again.
        MusicPlayer.seek(99_000);
        waitFor("the bar at the middle", () -> bar.getProgress() >= 500);
    }

    /**
     * Without VIP, the list shows two entries. Entry 0, lossless, has no click listener, while
     * entry 1 does. Picking entry 1 stores SUPER_DEFINITION as the global listening quality.
     */
    @Test
    public void theQualityListOffersWhatTheSongHasAndSwitches() throws Exception {
        ViewGroup qualities = openQualities();
        // the song has lossless too, but only a VIP listens to it
        waitFor("the server's list", () -> qualities.getChildCount() == 2 && qualities.getChildAt(1).hasOnClickListeners());
        assertFalse(qualities.getChildAt(0).hasOnClickListeners());
        qualities.getChildAt(1).performClick();
        assertEquals(NewSongQualityType.SUPER_DEFINITION, MivaRixPreferencesUtils.getGlobalQuality4Listen(screen));

        // a VIP listens in lossless and switches to 320k: the song plays again in it
        UserInfo vip = new UserInfo();
        vip.userid = "90002";
        vip.msisdn = "18600000002";
        vip.vipstatus = "1";
        // vipstatus "1" marks this user as a VIP, which the lossless file chosen below depends on.
        UserInfoAccessor.Companion.getInstance().updateUserInfo(vip);
        // Sending the one-song list again restarts 5003, so the file is chosen anew for the VIP
        // user. The path ending in quatype=1 is the lossless file.
        send("playAllWithPosition", "song_list", songs(song(5003, "远方的信", "白云乐队")), "play_position", 0);
        waitFor("the lossless file", () -> playing(5003) && String.valueOf(MusicPlayer.getPath()).endsWith("quatype=1"));
        ViewGroup vipQualities = openQualities();
        waitFor("both offered", () -> vipQualities.getChildAt(0).hasOnClickListeners() && vipQualities.getChildAt(1).hasOnClickListeners());
        // Switching to entry 1 reloads 5003 from its quatype=2 file, and the stored global quality
        // stays SUPER_DEFINITION.
        vipQualities.getChildAt(1).performClick();
        waitFor("the 320k file", () -> playing(5003) && String.valueOf(MusicPlayer.getPath()).endsWith("quatype=2"));
        assertEquals(NewSongQualityType.SUPER_DEFINITION, MivaRixPreferencesUtils.getGlobalQuality4Listen(screen));
    }

    /**
     * Song id 9999 has no registered files. The dialog is shown directly, and its tips text must
     * end up as the failure message.
     */
    @Test
    public void theQualityListOfASongTheServerDoesNotKnowSaysItFailed() throws Exception {
        SwitchSongQualityDialog.Companion.newDialog("9999", NewSongQualityType.SUPER_DEFINITION)
                .show(screen.getSupportFragmentManager(), "switch_song_quality");
        waitFor("the quality list", () -> screen.getSupportFragmentManager().findFragmentByTag("switch_song_quality") != null
                && screen.getSupportFragmentManager().findFragmentByTag("switch_song_quality").getView() != null);
        TextView tips = screen.getSupportFragmentManager().findFragmentByTag("switch_song_quality").getView().findViewById(R.id.tv_quality_tips);
        waitFor("the failure", () -> "音质列表获取失败".contentEquals(tips.getText()));
    }

    /**
     * Waits for the fragment and also for its view, which is created after the fragment is added.
     * Returns the row container, whose children are the offered qualities in order.
     */
    private ViewGroup openQualities() throws InterruptedException {
        Thread.sleep(600); // a second tap on the same button within 500 ms is dropped
        screen.findViewById(R.id.tv_quality).performClick();
        waitFor("the quality list", () -> screen.getSupportFragmentManager().findFragmentByTag("switch_song_quality") != null
                && screen.getSupportFragmentManager().findFragmentByTag("switch_song_quality").getView() != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("switch_song_quality"))
                .getView().findViewById(R.id.ll_quality_list);
    }
}
