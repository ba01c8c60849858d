/*
 * Calls the song component through CC the way other components do and follows what each action
 * opens. showWeb starts the web page, whose JavaScript bridge can hide the share icon and close
 * the page. orderVip answers its async caller only when the VIP page goes away, and
 * getSongBoardIntent returns an intent for a board. showShareWindow shows the share sheet in a
 * given fragment manager, and an unknown action fails. Activities started from the application are
 * read from its shadow and then built by hand.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.changker.com.commoncomponent.bean.SongData;
import android.content.Intent;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.base.ShareBottomDialogFragment;
import android.mivarix.com.songcomponent.ui.songboard.SongBoardActivity;
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity;
import android.mivarix.com.songcomponent.ui.webview.VipWebActivity;
import android.view.View;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Web pages and the "song" component as other components call it (the share window too). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SongComponentTest {
    @Before
    public void freePlayer() {
        SongTestSupport.freeFloatPlayer();
    }

    /**
     * The component starts its activities from the application context, so their intents are read
     * from this object's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showWebOpensThePageWhoseBridgeHidesShareAndGoesBack() throws Exception {
        // The call runs synchronously and reports success once the page has been started.
        CCResult result = CC.obtainBuilder("song").setActionName("showWeb").addParam("address", "http://127.0.0.1/h5/news.html").build().call();
        assertTrue(result.isSuccess());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("沃音乐", ((TextView) web.findViewById(R.id.song_tv_title)).getText().toString());

        WebViewActivity.JSInterface bridge = new WebViewActivity.JSInterface(web);
        java.util.concurrent.FutureTask<?> page = new java.util.concurrent.FutureTask<>(() -> bridge.noShare(""), null);
        new Thread(page).start(); // a WebView calls its bridge on a thread of its own
        // get() blocks until the bridge call returns and rethrows anything it threw. Idling the
        // main looper then runs any work it left for the UI thread before the icon is checked.
        page.get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, web.findViewById(R.id.song_iv_share).getVisibility());
        // Called on the test thread: navigateBack sets result code 1 and finishes the page at
        // once.
        bridge.postMessage("{\"type\":\"navigateBack\"}");
        assertEquals(1, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());
    }

    @Test
    public void orderVipAnswersWhenTheVipPageClosesUnpaid() {
        final CCResult[] answer = new CCResult[1];
        // The callback only stores the result, and nothing arrives while the VIP page is open.
        CC.obtainBuilder("song").setActionName("orderVip").build().callAsync((cc, result) -> answer[0] = result);
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VipWebActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VipWebActivity> vip = Robolectric.buildActivity(VipWebActivity.class, intent).setup();
        assertEquals(null, answer[0]);
        // Taking the page through pause, stop and destroy without paying delivers a failed result
        // to the callback, and no looper idle is needed first.
        vip.pause().stop().destroy();
        assertFalse(answer[0].isSuccess());
    }

    @Test
    public void boardIntentAndShareWindow() throws Exception {
        CCResult result = CC.obtainBuilder("song").setActionName("getSongBoardIntent").addParam("songBoardId", "403").build().call();
        // The component returns the intent in the result's data instead of starting the activity
        // itself.
        Intent intent = result.getDataItem("intent");
        assertEquals(SongBoardActivity.class.getName(), intent.getComponent().getClassName());

        SongBoardActivity board = Robolectric.buildActivity(SongBoardActivity.class, intent).setup().get();
        SongTestSupport.freeFloatPlayer();
        SongData song = new SongData();
        song.setSongid("1006");
        song.setSongname("海阔天空");
        song.setSingername("黄家乐队");
        song.setAlbumname("乐与怒");
        song.setPic("");
        // The sheet is shown in the board's fragment manager, and the share type and the
        // player-bottom layout type choose its contents.
        assertTrue(CC.obtainBuilder("song").setActionName("showShareWindow").addParam("song_data", song)
                .addParam("share_type", ShareBottomDialogFragment.SHARE_SONG).addParam("layout_type", ShareBottomDialogFragment.PLAYER_BOTTOM_SHARE_LAYOUT_TYPE)
                .addParam("fragment_manager", board.getSupportFragmentManager()).build().call().isSuccess());
        ShadowLooper.idleMainLooper();
        ShareBottomDialogFragment share = SongBoardTest.shown(board, ShareBottomDialogFragment.class);
        // With this layout type the sheet offers the set-ring entry.
        assertTrue(share.getView().findViewById(R.id.song_share_bottom_dialog_ll_set_crbt).isShown());
        // An action name the component does not handle yields a failed result rather than an
        // exception.
        assertFalse(CC.obtainBuilder("song").setActionName("noSuchAction").build().call().isSuccess());
    }
}
