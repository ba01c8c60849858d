/*
 * Tests lyrics in three ways. The app.main getLrcRowList call returns the rows of the playing
 * song, which the server supplies. DefaultLrcParser is fed LRC text directly to check how rows are
 * timed and sorted. The playing screen's LrcView is driven with touch events and a recording
 * Canvas. Tests that play a song share a setup: start the service, register file durations, bind a
 * host activity, wait for the connection, and send playAllWithPosition. State inside the view is
 * read through PlayerTestSupport.field.
 */
package com.mivarix.seen.player;

import static com.mivarix.seen.player.PlayerTestSupport.call;
import static com.mivarix.seen.player.PlayerTestSupport.field;
import static com.mivarix.seen.player.PlayerTestSupport.playing;
import static com.mivarix.seen.player.PlayerTestSupport.registerFile;
import static com.mivarix.seen.player.PlayerTestSupport.send;
import static com.mivarix.seen.player.PlayerTestSupport.song;
import static com.mivarix.seen.player.PlayerTestSupport.songs;
import static com.mivarix.seen.player.PlayerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.view.lrc.LrcRow;
import android.changker.com.commoncomponent.view.lrc.LrcView;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.mivarix.AppMainComponent;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.widget.lrc.DefaultLrcParser;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.modules.player.v.AlbumFragment;
import com.mivarix.woplayer.modules.player.v.PlayingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lyric the player fetches (app.main getLrcRowList), the rules of reading an LRC text, and the lyric
 * view of the playing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LyricTest {

    @Test
    public void thePlayingSongsLyricComesFromTheServerAndASongWithoutOneAnswersNone() throws Exception {
        PlayerTestSupport.startService();
        // Song 5001 has a lyric on the server and 5003 has none; the second argument is the file
        // length in ms.
        registerFile(5001, 212_000);
        registerFile(5003, 241_000);
        Robolectric.buildActivity(PlayerTestSupport.HostActivity.class).setup();
        waitFor("the service", MusicPlayer::isPlaybackServiceConnected);
        send("playAllWithPosition", "song_list", songs(song(5001, "清晨的风", "林小舟"), song(5003, "远方的信", "白云乐队")),
                "play_position", 0);
        waitFor("the song", () -> playing(5001));

        // Asked only once the song is playing, because the lyric fetched is that of the playing
        // song.
        CCResult lyric = call("getLrcRowList");
        List<LrcRow> rows = lyric.getDataItem("lrc_row_list");
        // title and singer tags give no row; the line with two times gives two
        assertEquals(9, rows.size());
        assertEquals("清晨的风 - 林小舟", rows.get(0).getContent());
        // A row's total time is the gap to the next row's time; in the parser test below, rows at
        // 2 000 and 10 000 ms give 8 000.
        assertEquals(5000, rows.get(0).getTotalTime());
        assertEquals(10_500, rows.get(2).getTime());
        assertEquals("风啊 带我去远方", rows.get(8).getContent());
        assertEquals(70_000, rows.get(8).getTime());
        // After the fetch, the player reports the lyric of 5001 as local.
        assertTrue(MusicPlayer.isLocalLrc(RuntimeEnvironment.getApplication(), 5001));

        MusicPlayer.next();
        waitFor("the song without a lyric", () -> playing(5003));
        // For a song without a lyric the result carries no row list at all, not an empty one.
        assertNull(call("getLrcRowList").getDataItem("lrc_row_list"));
    }

    @Test
    public void twoLyricCallsInARowAreBothAnswered() throws Exception {
        PlayerTestSupport.startService();
        registerFile(5001, 212_000);
        Robolectric.buildActivity(PlayerTestSupport.HostActivity.class).setup();
        waitFor("the service", MusicPlayer::isPlaybackServiceConnected);
        send("playAllWithPosition", "song_list", songs(song(5001, "清晨的风", "林小舟")), "play_position", 0);
        waitFor("the song", () -> playing(5001));

        // a screen asks again before the first lyric has come
        CCResult[] lyrics = new CCResult[2];
        // Both calls go out before either answer arrives, so the two requests overlap.
        CC.obtainBuilder("app.main").setActionName("getLrcRowList").build().callAsync((cc, result) -> lyrics[0] = result);
        CC.obtainBuilder("app.main").setActionName("getLrcRowList").build().callAsync((cc, result) -> lyrics[1] = result);
        waitFor("both lyrics", () -> lyrics[0] != null && lyrics[1] != null);
        assertEquals(9, lyrics[0].<List<LrcRow>>getDataItem("lrc_row_list").size());
        assertEquals(9, lyrics[1].<List<LrcRow>>getDataItem("lrc_row_list").size());
        // Each call's receiver for the update-lyric broadcast must be unregistered once it has
        // answered; none may remain after both answers.
        assertTrue("no lyric receiver is left registered", shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.mivarix.womusicplayer.updatelrc")).stream()
                .noneMatch(receiver -> receiver instanceof AppMainComponent.UpdateLrcReceiver));
    }

    @Test
    public void linesWithoutATimeGiveNoRowsAndTheRowsSortByTime() {
        // Trace: the ar tag and the untimed line give no row. "[00:20.3]" is 20 300 ms, "[00:02]"
        // is 2 000, and the doubled line gives 60 125 and 10 000. Sorted, that is 2 000, 10 000,
        // 20 300, 60 125: four rows.
        List<LrcRow> rows = DefaultLrcParser.getIstance().getLrcRows(
                "[ar:某人]\n[00:20.3]后来\n[00:02]起初\n一行没有时间\n[01:00.125][00:10.00]中间\n");
        assertEquals(4, rows.size());
        assertEquals("起初", rows.get(0).getContent());
        assertEquals(2_000, rows.get(0).getTime());
        assertEquals("中间", rows.get(1).getContent());
        assertEquals(20_300, rows.get(2).getTime());
        assertEquals(60_125, rows.get(3).getTime());
        assertEquals(8_000, rows.get(0).getTotalTime());
        // A text with tags only yields null, not an empty list.
        assertNull("a text without a timed line is no lyric", DefaultLrcParser.getIstance().getLrcRows("[ti:只有标题]\n"));
    }

    @Test
    public void aTapOnTheArrowAreaWithoutALyricLeavesTheSongWhereItIs() throws Exception {
        // Song 5003 has no lyric, so the view gets no timed rows.
        PlayingActivity screen = openPlayingScreen(5003);
        LrcView lyric = screen.findViewById(R.id.lrcView);
        // Waits until the fetch result has reached the view's mLrcRows field; a tap before that
        // would test the view before any lyric state is set.
        waitFor("the page without a lyric", () -> field(lyric, "mLrcRows") != null);
        MusicPlayer.seek(60_000);
        waitFor("the song at 01:00", () -> MusicPlayer.position() >= 60_000);
        // A tap at the right-hand end of the middle line must not move playback while there are no
        // rows to take a time from.
        tapArrowArea(lyric);
        assertTrue("the song stays at 01:00", MusicPlayer.position() >= 60_000);

        ((AlbumFragment) screen.getSupportFragmentManager().findFragmentByTag("album")).resetLrc();
        // After resetLrc the view has no lyric at all, and the same tap must still leave the
        // position alone.
        tapArrowArea(lyric); // no lyric set at all
        assertTrue(MusicPlayer.position() >= 60_000);
    }

    @Test
    public void aDragShowsANewLookAndACancelledDragLetsTheLyricFollowTheSongAgain() throws Exception {
        LrcView lyric = openPlayingScreen(5001).findViewById(R.id.lrcView);
        MusicPlayer.seek(28_000);
        waitFor("the row at 00:27.00 in the middle", () -> (int) field(lyric, "mPlayingLine") == 5
                && field(lyric, "mSmoothScrollAnimator") == null);
        // the row height; the default text size is fixed by the density of the first lyric view of the run
        float row = (float) field(lyric, "mPadding") + (float) field(lyric, "mCommonLrcSize");
        drag(lyric, 2.5f * row); // shows the time line at the row of 00:40.00
        assertEquals(7, (int) field(lyric, "mPlayingLine"));
        lyric.setHighLightLrcColor(Color.GREEN);
        lyric.setHighLightLrcSize(30);
        lyric.setCommonLrcColor(Color.BLUE);
        lyric.setCommonLrcSize(20);
        lyric.setLinePadding((int) row - 20); // rows as far apart as before
        lyric.setTimeTextColor(Color.RED);
        lyric.setTimeTextSize(25);
        lyric.setTimeLineColor(Color.YELLOW);
        // Records the last paint used for each text, plus the path of the time line, instead of
        // drawing anything.
        Map<String, Paint> drawn = new HashMap<>();
        lyric.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.put(text, paint);
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                drawn.put("time line", paint);
            }
        });
        assertEquals(Color.GREEN, drawn.get("清晨的风 轻轻地吹").getColor());
        assertEquals(30f, drawn.get("清晨的风 轻轻地吹").getTextSize(), 0f);
        assertEquals(Color.BLUE, drawn.get("去看那一片海").getColor());
        assertEquals(20f, drawn.get("去看那一片海").getTextSize(), 0f);
        assertEquals(Color.RED, drawn.get("00:40").getColor());
        assertEquals(25f, drawn.get("00:40").getTextSize(), 0f);
        assertEquals(Color.YELLOW, drawn.get("time line").getColor());

        touch(lyric, MotionEvent.ACTION_CANCEL, 0); // the parent takes the gesture over
        waitFor("the row of the song again", () -> (int) field(lyric, "mPlayingLine") == 5);
    }

    /** The playing screen as a song of the music tab opens it. */
    private static PlayingActivity openPlayingScreen(long songId) throws Exception {
        // is_enter_player makes the player start PlayingActivity. The screen is built from that
        // recorded intent, and only then does the test wait for playback.
        PlayerTestSupport.startService();
        registerFile(songId, 212_000);
        Robolectric.buildActivity(PlayerTestSupport.HostActivity.class).setup();
        waitFor("the service", MusicPlayer::isPlaybackServiceConnected);
        send("playAllWithPosition", "song_list", songs(song(songId, "一首歌", "某歌手")), "play_position", 0,
                "is_enter_player", true);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayingActivity screen = Robolectric.buildActivity(PlayingActivity.class, opened).setup().get();
        waitFor("the song playing", () -> playing(songId));
        return screen;
    }

    /** A finger down at the middle, then up: the drag starts at the first move and goes on by the distance. */
    private static void drag(LrcView lyric, float distance) throws InterruptedException {
        // No up event is sent, so the drag stays active for the drawing; the cancel in the drag
        // test ends it.
        int middle = lyric.getHeight() / 2;
        touch(lyric, MotionEvent.ACTION_DOWN, middle);
        touch(lyric, MotionEvent.ACTION_MOVE, middle - 20);
        touch(lyric, MotionEvent.ACTION_MOVE, middle - 20 - distance);
    }

    private static void tapArrowArea(LrcView lyric) throws InterruptedException {
        // Down and up at the same point with no move form a tap, not a drag.
        touch(lyric, MotionEvent.ACTION_DOWN, lyric.getHeight() / 2);
        touch(lyric, MotionEvent.ACTION_UP, lyric.getHeight() / 2);
        // Lets any seek the tap caused take effect before the position is checked.
        PlayerTestSupport.play(200);
    }

    /** One event at the right-hand end of the view, 200 ms after the one before. */
    private static void touch(LrcView lyric, int action, float y) throws InterruptedException {
        // Advances the clock first so each event comes 200 ms after the previous one. x is 20 px
        // from the right edge, and the event is recycled after dispatch.
        PlayerTestSupport.play(200);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, lyric.getWidth() - 20, y, 0);
        lyric.dispatchTouchEvent(event);
        event.recycle();
    }
}
