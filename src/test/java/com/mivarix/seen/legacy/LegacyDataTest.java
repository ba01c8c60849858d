/*
 * Robolectric tests of the older app's data layer, which talks to the music server whose address
 * comes from the music.server system property. Got records what each ICallBack received. Because
 * the sources answer asynchronously, the tests poll those fields with LegacyTestSupport.waitFor.
 * Download tests queue DownloadInfo rows on DownloadTask and treat a row appearing in the
 * AlreadyDownloadInfo table as the end of the run. The log test reads what the server recorded by
 * reflection through the system class loader.
 */
package com.mivarix.seen.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;

import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.seen.Statics;
import com.mivarix.common.download.FileLoadEvent;
import com.mivarix.common.download.RxBus;
import com.mivarix.common.log.WoLog;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.data.soucre.CallBack;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.RingDataSource;
import com.mivarix.data.soucre.SearchDataSource;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.resultbean.search.SearchResult;
import com.mivarix.woplayer.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * The older app's data sources, sign-in, downloads and log upload against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() {
        // Clearing the UserInfo table makes every test start signed out, whatever an earlier test
        // signed in.
        MainApplication.getContext().getDaoSession().getUserInfoDao().deleteAll();
        // the download singletons keep the database of the test that made them
        Statics.reset(DownloadTask.class, DownloadManger.class);
    }

    /** What an ICallBack got: the cached value, the answer, the error. */
    private static final class Got<T> implements ICallBack<T> {
        /**
         * Receives the value passed to onStart, which getRingBoard delivers from its cache before
         * the server answers.
         */
        T start;
        T next;
        Throwable error;
        /**
         * Both onCompleted and onError set this flag, so a wait on done ends either way. Tests
         * that care check error or next afterwards.
         */
        boolean done;

        @Override
        public void onStart(T t) {
            start = t;
        }

        @Override
        public void onNext(T t) {
            next = t;
        }

        @Override
        public void onCompleted() {
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }
    }

    @Test
    public void aSongsFilesAndAnUnknownSongsError() throws Exception {
        Got<List<SongRes>> song = new Got<>();
        SongDataSource.getInstance().withContext(context).getPlaySongRes(5002, song, true, false);
        LegacyTestSupport.waitFor("the song's files", () -> song.done);
        // Song 5002 has three files, and the first is named after the song.
        assertEquals(3, song.next.size());
        assertEquals("夏夜", song.next.get(0).name);
        assertTrue(song.next.get(2).fileurl.startsWith(System.getProperty("music.server") + "/interface/file?songid=5002"));
        // The answer is kept, so the cache returns the same three entries without another request.
        assertEquals(3, SongDataSource.getInstance().getSongResFromCache(5002).size());

        // an answer without files reaches onError, and nothing is kept for the song
        Got<List<SongRes>> unknown = new Got<>();
        SongDataSource.getInstance().withContext(context).getPlaySongRes(4242, unknown, true, false);
        // Waits on error rather than on done, so the wait ends only if the refusal reaches
        // onError.
        LegacyTestSupport.waitFor("the refusal", () -> unknown.error != null);
        assertNull(SongDataSource.getInstance().getSongResFromCache(4242));
    }

    @Test
    public void aBoardItsSongsAndTheRingBoard() throws Exception {
        Got<List<BoardInfo>> boards = new Got<>();
        BoardDataSource.getInstance(context).getBoardList(boards, true, false);
        LegacyTestSupport.waitFor("the boards", () -> boards.done);
        assertEquals("新歌榜", boards.next.get(0).boardname);
        // The first board carries three songs inline in the list answer.
        assertEquals(3, boards.next.get(0).songlist.size());

        Got<List<SongData>> songs = new Got<>();
        BoardDataSource.getInstance(context).getBoardContentList("701", songs, true, false);
        LegacyTestSupport.waitFor("the board's songs", () -> songs.done);
        // Board 701 lists six songs.
        assertEquals(6, songs.next.size());
        assertEquals("晚安城市", songs.next.get(0).songname);
        // The expected tagDesc joins two values with " - ".
        assertEquals("夏一一 - 彩虹", songs.next.get(0).tagDesc);

        // This static setting chooses which board getRingBoard loads, so it has to be set before
        // the call.
        BoardDataSource.setRingBoardid("702");
        Got<BoardInfo> ringBoard = new Got<>();
        BoardDataSource.getInstance(context).getRingBoard(ringBoard, false, false);
        // onStart is read straight after the call, with no wait, so the cached board must reach it
        // before getRingBoard returns.
        assertEquals("彩铃热榜", ringBoard.start.boardname);
        // the cached board holds only its first songs: the server's answer follows it
        LegacyTestSupport.waitFor("the ring board from the server", () -> ringBoard.done);
        assertEquals("彩铃热榜", ringBoard.next.boardname);
    }

    @Test
    public void aSearchAndTheRecommendedRings() throws Exception {
        Got<SearchResult> search = new Got<>();
        // Searches for the keyword "夏" with an empty first argument and all other filters null.
        SearchDataSource.getInstance(context).search("", "夏", null, null, null, null, search);
        LegacyTestSupport.waitFor("the search", () -> search.done);
        List<String> names = new ArrayList<>();
        for (SearchResult.SonglistEntity song : search.next.getSonglist()) names.add(song.getSongname());
        assertEquals(3, names.size());
        // Only membership is checked, so the order of the three matches doesn't matter.
        assertTrue(names.contains("夏夜") && names.contains("雨后彩虹"));

        List<List<RingData>> rings = new ArrayList<>();
        RingDataSource.getInstance().getRingRecommend(new CallBack<List<RingData>>() {
            @Override
            public void onResult(List<RingData> ringData) {
                rings.add(ringData);
            }

            @Override
            public void onError(String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        }, false);
        // A list rather than a field, so being non-empty shows that onResult ran at least once.
        LegacyTestSupport.waitFor("the rings", () -> !rings.isEmpty());
        assertEquals(3, rings.get(0).size());
        assertEquals("远方的信", rings.get(0).get(1).songname);
    }

    @Test
    public void theSignedInUsersInfoIsTheServers() throws Exception {
        OldScreens.signIn("18600000001");
        // After sign-in, the stored user row carries the operator code the server gave.
        assertEquals("CUCC", UserInfoHelper.getUserInfoFromDao().getOptcode());

        // the user's data as the server has it now
        List<UserInfo> updated = new ArrayList<>();
        // Asks the server for the signed-in user's current data. The asserted statuses are the
        // server's values, not those stored at sign-in.
        UserDataSource.getInstance(context).updateUserinfo(new CallBack<UserInfo>() {
            @Override
            public void onResult(UserInfo userInfo) {
                updated.add(userInfo);
            }

            @Override
            public void onError(String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        }, false);
        LegacyTestSupport.waitFor("the user info", () -> !updated.isEmpty());
        assertEquals("1", updated.get(0).getRingstatus());
        assertEquals("0", updated.get(0).getVipstatus());
    }

    @Test
    public void aDownloadReportsItsProgressAndWritesTheFile() throws Exception {
        Got<List<SongRes>> song = new Got<>();
        // The download address comes from the song source, as it does in the app.
        SongDataSource.getInstance().withContext(context).getDownloadRes(5003, song, false);
        LegacyTestSupport.waitFor("the download address", () -> song.done);
        List<FileLoadEvent> progress = new ArrayList<>();
        // Subscribes before the task is queued, so no progress event is missed. Errors on the bus
        // are ignored.
        Subscription watching = RxBus.getInstance().doSubscribe(FileLoadEvent.class, progress::add, e -> {
        });
        File dir = new File(context.getFilesDir(), "download");
        dir.mkdirs();
        DownloadInfo info = new DownloadInfo();
        info.setId(77L);
        info.setSongId("5003");
        info.setUrl(song.next.get(0).fileurl);
        info.setFilePath(dir.getPath() + "/");
        info.setFileName("远方的信.wav");
        info.setQualityType(2);
        DownloadTask.getInstance().addDownloadInfo(info);
        // The run counts as finished once one row reaches the AlreadyDownloadInfo table.
        LegacyTestSupport.waitFor("the download", () -> MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().count() == 1);
        // Stops collecting, because the bus is a singleton that later tests publish to.
        watching.unsubscribe();

        byte[] file = Files.readAllBytes(new File(dir, "远方的信.wav").toPath());
        assertEquals(8044, file.length);
        // The written file is 8044 bytes and starts with the "RIFF" header the server serves.
        assertEquals("RIFF", new String(file, 0, 4, "US-ASCII"));
        FileLoadEvent last = progress.get(progress.size() - 1);
        assertEquals(8044, last.getTotal());
        // The last progress event reports the whole file: 8044 loaded of 8044.
        assertEquals(8044, last.getBytesLoaded());
        AlreadyDownloadInfo done = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().loadAll().get(0);
        assertEquals("5003", done.getSongId());
        // The finished task is gone from the queue table once it is recorded as done.
        assertEquals(0, MainApplication.getContext().getDaoSession().getDownloadInfoDao().count());
    }

    @Test
    public void aDownloadThatCannotResumeFailsAndTheNextResumesFromItsOffset() throws Exception {
        File dir = new File(context.getFilesDir(), "download");
        List<DownloadInfo> queue = twoDownloadsOfSong5003(81, dir);
        queue.get(0).setTotalBytes(8044);
        queue.get(1).setTotalBytes(8044);
        // The first task claims 9000 bytes already written, more than the 8044 total, so there is
        // no valid offset to resume from.
        queue.get(0).setDownloadedBytes(9000);
        // The second task claims 4000 of 8044, and the test expects it to continue from there and
        // end with a full 8044-byte file.
        queue.get(1).setDownloadedBytes(4000);
        DownloadTask.getInstance().addDownloadInfoList(queue);
        LegacyTestSupport.waitFor("the resumed download", () -> MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().count() == 1);

        assertEquals("82.wav", MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().loadAll().get(0).getFileName());
        assertEquals(8044, new File(dir, "82.wav").length());
        // Task 81 stays in the queue table with current status 3 instead of moving to the finished
        // table.
        assertEquals(3, MainApplication.getContext().getDaoSession().getDownloadInfoDao().load(81L).getCurrentStatus());
    }

    @Test
    public void aDownloadCutOffMidwayFailsAndTheNextGoesOn() throws Exception {
        // a host that answers the whole length, sends its first bytes and then drops the connection
        ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Accepts one connection, reads the request up to its headers, promises 8044 bytes but
        // sends only the 4 bytes "RIFF", then closes the socket when the try block ends.
        new Thread(() -> {
            try (Socket socket = host.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
                // Skips request lines until the blank line that ends the headers.
                while (!request.readLine().isEmpty()) {
                }
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 8044\r\n\r\nRIFF".getBytes("US-ASCII"));
            } catch (IOException ignored) {
            }
        }).start();
        File dir = new File(context.getFilesDir(), "download");
        List<DownloadInfo> queue = twoDownloadsOfSong5003(91, dir);
        // Only the first task points at the cut-off host. The second still uses the music server's
        // address.
        queue.get(0).setUrl("http://127.0.0.1:" + host.getLocalPort() + "/5003.wav");
        DownloadTask.getInstance().addDownloadInfoList(queue);
        LegacyTestSupport.waitFor("the next download", () -> MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().count() == 1);
        // Closed only after the second download has finished, since nothing else connects to it.
        host.close();

        assertEquals("92.wav", MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().loadAll().get(0).getFileName());
        // Task 91 keeps status 3 in the queue, while task 92 is the one recorded as done.
        assertEquals(3, MainApplication.getContext().getDaoSession().getDownloadInfoDao().load(91L).getCurrentStatus());
    }

    @Test
    public void theLogGoesToTheLogHost() throws Exception {
        WoLog.upLoadLog("playError", "无法播放 5001");
        // waitFor's condition can't throw checked exceptions, so a failure to read the server's
        // state becomes an AssertionError.
        LegacyTestSupport.waitFor("the log", () -> {
            try {
                return !logs().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("无法播放 5001", logs().get(0).get("logInfo"));
        assertEquals("playError", logs().get(0).get("tag"));
        // The upload adds a datetime field. Only its presence is checked.
        assertNotNull(logs().get(0).get("datetime"));
    }

    /** What the server was sent, from the server that the test run started (outside the sandbox). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> logs() throws Exception {
        // The server class lives outside Robolectric's sandbox loader, so it is loaded through the
        // system class loader. Its static get() returns the running instance, whose private state
        // map holds the recorded logs under "legacy.logs".
        Class<?> server = ClassLoader.getSystemClassLoader().loadClass("com.mivarix.musicserver.MusicServer");
        Field state = server.getDeclaredField("state");
        state.setAccessible(true);
        Object logs = ((Map<String, Object>) state.get(server.getMethod("get").invoke(null))).get("legacy.logs");
        // Before any log arrives the key is absent, and an empty list is returned instead.
        return logs == null ? new ArrayList<>() : (List<Map<String, Object>>) logs;
    }

    /** Two downloads of song 5003 from the server's address, given ids firstId and firstId + 1, into dir. */
    private List<DownloadInfo> twoDownloadsOfSong5003(long firstId, File dir) throws Exception {
        // Fetches song 5003's download address once and gives it to both tasks.
        Got<List<SongRes>> song = new Got<>();
        SongDataSource.getInstance().withContext(context).getDownloadRes(5003, song, false);
        LegacyTestSupport.waitFor("the download address", () -> song.done);
        dir.mkdirs();
        List<DownloadInfo> queue = new ArrayList<>();
        for (long id = firstId; id <= firstId + 1; id++) {
            DownloadInfo info = new DownloadInfo();
            info.setId(id);
            info.setSongId("5003");
            info.setUrl(song.next.get(0).fileurl);
            info.setFilePath(dir.getPath() + "/");
            // File names follow the ids, so firstId 81 gives 81.wav and 82.wav.
            info.setFileName(id + ".wav");
            info.setQualityType(2);
            queue.add(info);
        }
        return queue;
    }
}
