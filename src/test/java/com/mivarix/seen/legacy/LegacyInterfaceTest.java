/*
 * Robolectric tests that call the older app's Retrofit helpers against the music server and check
 * the parsed answers. One test builds its own song-board service from hand-made parameters to show
 * that the server checks the validatecode signature. The last test checks that every host in
 * NetConfig starts with the music.server system property.
 */
package com.mivarix.seen.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.changker.com.commoncomponent.bean.BoardList50Result;
import android.content.Context;

import com.mivarix.data.soucre.remote.BoardHelper;
import com.mivarix.data.soucre.remote.Common;
import com.mivarix.data.soucre.remote.ISongBoardService;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.SongBoardHelper;
import com.mivarix.data.soucre.remote.resultbean.board.BoardContentListResult;
import com.mivarix.data.soucre.remote.resultbean.songboard.SongBoardInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The older app's interface as its helpers ask it: signed requests to the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LegacyInterfaceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void songBoardInfoListsTheBoardsSongs() throws Exception {
        // await blocks on the helper's observable and returns its result.
        SongBoardInfoResult result = LegacyTestSupport.await(SongBoardHelper.getInstance(context)
                .getSongBoardInfo("", "7101", "1", "1", "20", "1"));
        assertEquals("000", result.getResultcode());
        assertEquals("清新早晨", result.getInfo().getTitle());
        assertEquals(3, result.getInfo().getSongdate().size());
        assertEquals("清晨的风", result.getInfo().getSongdate().get(0).getSongname());
    }

    @Test
    public void boardsAndABoardsSongsPageByPage() throws Exception {
        BoardList50Result boards = LegacyTestSupport.await(BoardHelper.getInstance(context).getBoardList(""));
        assertEquals(2, boards.getBoardlist().size());
        assertEquals("新歌榜", boards.getBoardlist().get(0).getBoardname());
        BoardContentListResult second = LegacyTestSupport.await(BoardHelper.getInstance(context)
                .getBoardContentList("", "701", "", "4", "1"));
        // resultcount gives the board's total of 6, while the list holds only the 2 entries of
        // this page.
        assertEquals(6, second.getResultcount());
        assertEquals(2, second.getList().size());
        assertEquals("清晨的风", second.getList().get(1).getContentname());
    }

    @Test
    public void aRequestWithAWrongValidatecodeIsRefused() throws Exception {
        // LinkedHashMap keeps the parameters in the order they were put, so the signer and the
        // request see them in the same order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("songboardid", "7101");
        params.put("appid", NetConfig.INSTANCE.getAPPID());
        // Signs songboardid and appid before the validatecode itself is added to the map.
        params.put("validatecode", Common.getValidatecodeString(params));
        // Builds the service directly instead of through a helper, so the test controls every
        // parameter, including the signature. The client comes from Common with the old protocol
        // version.
        ISongBoardService service = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURL())
                .client(Common.provideOkHttpClient(context, "", NetConfig.INSTANCE.getOLD_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ISongBoardService.class);
        // A correctly signed request is answered with "000".
        assertEquals("000", service.getSongBoardInfo(params).toBlocking().first().getResultcode());

        params.put("songboardid", "7102");
        // songboardid changed after signing, so the old validatecode no longer matches and the
        // server answers "100" with no info.
        SongBoardInfoResult tampered = service.getSongBoardInfo(params).toBlocking().first();
        assertEquals("100", tampered.getResultcode());
        assertEquals(null, tampered.getInfo());
        // the order secret signs order requests only
        params.put("validatecode", Common.getOrderValidatecodeString(params));
        // Even re-signed for 7102 with the order signer, the song-board request is still refused
        // with "100".
        assertEquals("100", service.getSongBoardInfo(params).toBlocking().first().getResultcode());
    }

    @Test
    public void everyHostIsTheMusicServer() {
        String server = System.getProperty("music.server");
        // Each base address must start with the music server followed by a path separator.
        assertTrue(NetConfig.INSTANCE.getBASEURL().startsWith(server + "/"));
        assertTrue(NetConfig.INSTANCE.getBASEURLNEW().startsWith(server + "/"));
        assertTrue(NetConfig.INSTANCE.getBASEORDER().startsWith(server + "/"));
        // The order host must equal the server address exactly, with no path.
        assertEquals(server, NetConfig.INSTANCE.getBASEORDERHOST());
    }
}
