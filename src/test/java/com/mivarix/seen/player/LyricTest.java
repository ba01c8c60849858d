package com.mivarix.seen.player;

import static com.mivarix.seen.player.PlayerTestSupport.call;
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
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.mivarix.AppMainComponent;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.widget.lrc.DefaultLrcParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The lyric the player fetches (app.main getLrcRowList) and the rules of reading an LRC text. */
@RunWith(RobolectricTestRunner.class)
public class LyricTest {

    @Test
    public void thePlayingSongsLyricComesFromTheServerAndASongWithoutOneAnswersNone() throws Exception {
        PlayerTestSupport.startService();
        registerFile(5001, 212_000);
        registerFile(5003, 241_000);
        Robolectric.buildActivity(PlayerTestSupport.HostActivity.class).setup();
        waitFor("the service", MusicPlayer::isPlaybackServiceConnected);
        send("playAllWithPosition", "song_list", songs(song(5001, "清晨的风", "林小舟"), song(5003, "远方的信", "白云乐队")),
                "play_position", 0);
        waitFor("the song", () -> playing(5001));

        CCResult lyric = call("getLrcRowList");
        List<LrcRow> rows = lyric.getDataItem("lrc_row_list");
        // title and singer tags give no row; the line with two times gives two
        assertEquals(9, rows.size());
        assertEquals("清晨的风 - 林小舟", rows.get(0).getContent());
        assertEquals(5000, rows.get(0).getTotalTime());
        assertEquals(10_500, rows.get(2).getTime());
        assertEquals("风啊 带我去远方", rows.get(8).getContent());
        assertEquals(70_000, rows.get(8).getTime());
        assertTrue(MusicPlayer.isLocalLrc(RuntimeEnvironment.getApplication(), 5001));

        MusicPlayer.next();
        waitFor("the song without a lyric", () -> playing(5003));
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
        CC.obtainBuilder("app.main").setActionName("getLrcRowList").build().callAsync((cc, result) -> lyrics[0] = result);
        CC.obtainBuilder("app.main").setActionName("getLrcRowList").build().callAsync((cc, result) -> lyrics[1] = result);
        waitFor("both lyrics", () -> lyrics[0] != null && lyrics[1] != null);
        assertEquals(9, lyrics[0].<List<LrcRow>>getDataItem("lrc_row_list").size());
        assertEquals(9, lyrics[1].<List<LrcRow>>getDataItem("lrc_row_list").size());
        assertTrue("no lyric receiver is left registered", shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.mivarix.womusicplayer.updatelrc")).stream()
                .noneMatch(receiver -> receiver instanceof AppMainComponent.UpdateLrcReceiver));
    }

    @Test
    public void linesWithoutATimeGiveNoRowsAndTheRowsSortByTime() {
        List<LrcRow> rows = DefaultLrcParser.getIstance().getLrcRows(
                "[ar:某人]\n[00:20.3]后来\n[00:02]起初\n一行没有时间\n[01:00.125][00:10.00]中间\n");
        assertEquals(4, rows.size());
        assertEquals("起初", rows.get(0).getContent());
        assertEquals(2_000, rows.get(0).getTime());
        assertEquals("中间", rows.get(1).getContent());
        assertEquals(20_300, rows.get(2).getTime());
        assertEquals(60_125, rows.get(3).getTime());
        assertEquals(8_000, rows.get(0).getTotalTime());
        assertNull("a text without a timed line is no lyric", DefaultLrcParser.getIstance().getLrcRows("[ti:只有标题]\n"));
    }
}
