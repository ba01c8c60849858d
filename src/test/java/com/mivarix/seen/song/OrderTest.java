/*
 * Covers ring-back tone and membership ordering through the orderRing and orderVip actions and the
 * CrbtActivity, VipWebActivity and VipActivity screens. Each paid path ends at a WebViewActivity.
 * openedPayPage fetches that activity's WEB_ADDRESS over HTTP, and the page must show the not-paid
 * text. A logged-out ring order goes to LoginActivity, and a logged-in one is handed to the video
 * component's orderVideoVip action. logOut and restoreComponents undo the login and any replaced
 * component after each test.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.network.NetConfig;
import android.content.Intent;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.crbt.CrbtActivity;
import android.mivarix.com.songcomponent.ui.vip.VipActivity;
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity;
import android.mivarix.com.songcomponent.ui.webview.VipWebActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.mivarix.logincomponent.LoginActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/** Ring-back tone and membership orders go to the server, which only ever answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderTest {
    /**
     * nextStarted reads the intents recorded on this application's shadow; the tests use it where
     * the started activity is not looked up through an activity's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SongTestSupport.logOut();
        SongTestSupport.restoreComponents();
    }

    private static SongData song() {
        SongData song = new SongData();
        song.setSongid("1004");
        song.setSongname("后来");
        song.setSingername("刘若云");
        song.setPic("");
        return song;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The page an order's confirm address shows. */
    public static String page(String address) throws Exception {
        // try-with-resources closes the stream even when reading fails. readAllBytes takes the
        // whole body, which is decoded as UTF-8.
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The pay page the activity opened, checked to say the order is not paid. */
    private String openedPayPage(Activity from) throws Exception {
        // Peeking does not consume the intent, so getNextStartedActivity below still returns the
        // same one.
        SongTestSupport.waitFor("the pay page", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String address = web.getStringExtra("WEB_ADDRESS");
        // The page text is the assertion message, so a failure shows what was served.
        assertTrue(page(address), page(address).contains("订单未支付"));
        return address;
    }

    @Test
    public void orderingARingAsksToLogInFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without a login the action still reports success, and LoginActivity is started once the
        // looper runs.
        assertTrue(CC.obtainBuilder("song").setActionName("orderRing").setContext(activity).addParam("songData", song()).build().call().isSuccess());
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void orderingARingNeedsTheVideoRingMembership() throws Exception {
        SongTestSupport.logIn();
        AtomicReference<CC> asked = new AtomicReference<>();
        // The video component is replaced with one that records its call, so the test sees which
        // action and params the ring order forwards.
        SongTestSupport.component("video", cc -> {
            asked.set(cc);
            return CCResult.success();
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CC.obtainBuilder("song").setActionName("orderRing").setContext(activity).addParam("songData", song()).build().call();
        SongTestSupport.waitFor("the membership order", () -> asked.get() != null);
        assertEquals("orderVideoVip", asked.get().getActionName());
        assertEquals("1004", asked.get().<SongData>getParamItem("songData").getSongid());
    }

    @Test
    public void theMembershipPageOpensThePayPageAndStaysUnpaid() throws Exception {
        SongTestSupport.logIn();
        AtomicReference<CCResult> answer = new AtomicReference<>();
        CC.obtainBuilder("song").setActionName("orderVip").build().callAsync((cc, result) -> answer.set(result));
        ShadowLooper.idleMainLooper();
        ActivityController<VipWebActivity> vip = Robolectric.buildActivity(VipWebActivity.class, nextStarted()).setup();
        // The fragment is stripped from the URL the WebView last loaded before it is fetched,
        // since a URL fragment is not sent to the server.
        assertTrue(page(shadowOf((android.webkit.WebView) vip.get().findViewById(R.id.web_view)).getLastLoadedUrl().replace("#/vip/new", "")).contains("立即开通"));
        // The JavaScript bridge is built by hand and called directly, the way a page in the
        // WebView would call it.
        VipWebActivity.JSInterface bridge = new VipWebActivity.JSInterface(vip.get());
        FutureTask<?> message = new FutureTask<>(() -> bridge.postMessage("{\"type\":\"openVip\"}"), null);
        new Thread(message).start(); // a WebView calls its bridge on a thread of its own
        // get blocks until postMessage has returned on the other thread, and rethrows any failure
        // it raised, wrapped in an ExecutionException.
        message.get();
        // The openVip message must start the pay page, with an item parameter in its address.
        assertTrue(openedPayPage(vip.get()).contains("item="));

        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:9/"); // back from the pay page, the membership check fails
        // finally restores the base URL even when the wait fails, so later tests still reach the
        // configured host.
        try {
            // receiveResult delivers result code 1 with no data for a request made to
            // WebViewActivity, as if the pay page had returned.
            shadowOf(vip.get()).receiveResult(new Intent(vip.get(), WebViewActivity.class), 1, null);
            SongTestSupport.waitFor("the failed check", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("开通失败，请稍后重试"));
        } finally {
            EasyHttp.getInstance().setBaseUrl(NetConfig.BASE_HOST);
        }
        // No dialog may remain showing after the failed check. Once the screen is destroyed, the
        // orderVip call answered through callAsync must not report success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        vip.pause().stop().destroy();
        assertFalse(answer.get().isSuccess());
    }

    @Test
    public void theRingPageOffersTheMembershipAndTheSingleRingBothUnpaid() throws Exception {
        SongTestSupport.logIn();
        SongTestSupport.freeFloatPlayer();
        // The song is passed as the SONG_DATA extra, and its name must appear on the screen.
        CrbtActivity crbt = Robolectric.buildActivity(CrbtActivity.class, new Intent(app, CrbtActivity.class).putExtra("SONG_DATA", song())).setup().get();
        assertEquals("后来", ((TextView) crbt.findViewById(R.id.crbt_tv_song_name)).getText().toString());
        RecyclerView offers = crbt.findViewById(R.id.crbt_rv_order_crbt_rights);
        // Idling lets the offers list lay out before row 0 is read.
        ShadowLooper.idleMainLooper();
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.crbt_tv_order_crbt).performClick();
        openedPayPage(crbt);

        // Row 1 may not be laid out yet, so the list is scrolled to it and the row is awaited
        // before use.
        offers.scrollToPosition(1);
        SongTestSupport.waitFor("the second offer", () -> offers.findViewHolderForAdapterPosition(1) != null);
        TextView single = offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.crbt_tv_order_crbt);
        assertEquals("单独购买当前炫铃（2元/首）", single.getText().toString());
        single.performClick();
        // The order name is URL-encoded in the pay address, so the expected text is encoded the
        // same way with UTF-8.
        assertTrue(openedPayPage(crbt).contains(java.net.URLEncoder.encode("彩铃《后来》", "UTF-8")));
    }

    @Test
    public void theVipScreenOrdersThroughThePayPage() throws Exception {
        SongTestSupport.logIn();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The order button is tapped only once the progress layout is no longer visible.
        SongTestSupport.waitFor("the membership states", () -> vip.findViewById(R.id.layout_pb).getVisibility() != android.view.View.VISIBLE);
        vip.findViewById(R.id.btn_order_vip).performClick();
        openedPayPage(vip);
    }
}
