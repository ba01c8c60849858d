/*
 * Drives the vertical card player through its video-ring order and favourite flows, and also
 * checks the server's answers directly. A song component registered through CC records each call
 * in songCalls and answers success at once, so the test can read which actions and params the
 * video component sent. openCardPlayer starts the player the way a channel does and builds it from
 * the captured intent. waitFor and waitForPlayer from VideoTabTest idle the main looper until
 * server answers land. tearDown releases every Jzvd player and logs out, so each test starts with
 * no user and no live video.
 */
package com.mivarix.seen.video;

import static com.mivarix.seen.video.VideoTabTest.waitFor;
import static com.mivarix.seen.video.VideoTabTest.waitForPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.changker.com.commoncomponent.bean.BaseResult;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.bean.VideoData;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.changker.com.commoncomponent.network.ApiNewService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.mivarix.android.videocomponent.R;
import com.mivarix.android.videocomponent.bean.VideoDataList;
import com.mivarix.android.videocomponent.player.cardplayer.model.VerticalCardFavModel;
import com.mivarix.android.videocomponent.player.cardplayer.view.OrderVideoRingNoticeActivity;
import com.mivarix.android.videocomponent.player.cardplayer.view.VerticalCardPlayerActivity;
import com.mivarix.android.videocomponent.player.customjz.MyJzvdStd;
import com.mivarix.logincomponent.LoginActivity;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.jzvd.Jzvd;

/** The card player's video-ring order and favourites, and the server's answers to them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CardPlayerTest {
    /** The calls the video component makes to the song component. */
    private final List<CC> songCalls = new ArrayList<>();

    @After
    public void tearDown() {
        // UserInfoAccessor is reached through a shared getInstance, so a user set by logIn would
        // otherwise carry into the next test.
        Jzvd.releaseAllVideos();
        UserInfoAccessor.Companion.getInstance().logout();
    }

    /** Set as video ring: the notice first, then the order goes to song/orderVideoRing; 7001 offers the video VIP. */
    @Test
    public void ringOrderGoesThroughTheNoticeToTheSongComponent() {
        // Registering under the name "song" routes the video component's song calls here. The
        // result is sent inside onCall, so returning false tells CC that no asynchronous answer is
        // still to come.
        CC.registerComponent(new IComponent() {
            @Override
            public String getName() {
                return "song";
            }

            @Override
            public boolean onCall(CC cc) {
                songCalls.add(cc);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                return false;
            }
        });
        Activity player = openCardPlayer();
        MyJzvdStd video = waitForPlayer(player, "v1001");

        video.findViewById(R.id.tvSetRingtone).performClick();
        // Tapping set-ringtone starts the notice screen for a result instead of ordering at once.
        // The shadow only records that request, so the notice is built by hand from its intent.
        ShadowActivity.IntentForResult notice = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(OrderVideoRingNoticeActivity.class.getName(), notice.intent.getComponent().getClassName());
        Activity noticeScreen = Robolectric.buildActivity(OrderVideoRingNoticeActivity.class, notice.intent).setup().get();
        FragmentActivity noticeHost = (FragmentActivity) noticeScreen;
        // The notice dialog is added after the screen starts, so the test waits until a fragment
        // tagged "notice" exists before reading its dialog.
        waitFor(() -> noticeHost.getSupportFragmentManager().findFragmentByTag("notice") != null);
        android.support.v4.app.DialogFragment dialog =
                (android.support.v4.app.DialogFragment) noticeHost.getSupportFragmentManager().findFragmentByTag("notice");
        dialog.getDialog().findViewById(R.id.tv_notice_confirm).performClick();
        waitFor(noticeScreen::isFinishing);
        // Confirming the notice must finish the screen with RESULT_OK, because that result is what
        // lets the player go on to order.
        assertEquals(Activity.RESULT_OK, shadowOf(noticeScreen).getResultCode());

        // The two activities are built separately, so the notice's result is handed to the player
        // by hand through receiveResult. This is what makes the player send orderVideoRing.
        shadowOf(player).receiveResult(notice.intent, Activity.RESULT_OK, null);
        waitFor(() -> !songCalls.isEmpty());
        CC order = songCalls.get(0);
        assertEquals("orderVideoRing", order.getActionName());
        // The order has to name the video the player was opened on in openCardPlayer.
        assertEquals("v1001", order.getParamItem("video_id"));
        assertEquals(false, order.getParamItem("is_free"));
        // the notice is shown once
        assertFalse(player.getSharedPreferences("vertical_card_player", Context.MODE_PRIVATE)
                .getBoolean("is_need_show_order_notice", true));

        // the song component meets 7001 and asks for the video VIP order; opening it orders the ring again
        SongData song = new SongData();
        // The test plays the song component's side here: it calls video/orderVideoVip as that
        // component would after a 7001 answer. The SongData it passes must come back unchanged in
        // the later orderRing call.
        CC.obtainBuilder("video").setActionName("orderVideoVip").setContext(player)
                .addParam("type", 1).addParam("songData", song).build().callAsync();
        waitFor(() -> player.getFragmentManager().findFragmentByTag("order") != null);
        DialogFragment vip = (DialogFragment) player.getFragmentManager().findFragmentByTag("order");
        vip.getDialog().findViewById(R.id.tv_order_vip_open).performClick();
        // Opening the VIP dialog leads to two more song calls, orderVip and then orderRing.
        // Together with the earlier orderVideoRing that makes three, and the indexes below depend
        // on that order.
        waitFor(() -> songCalls.size() == 3);
        assertEquals("orderVip", songCalls.get(1).getActionName());
        assertEquals("orderRing", songCalls.get(2).getActionName());
        assertEquals(song, songCalls.get(2).getParamItem("songData"));
    }

    /** Favourites need a user: without one the server refuses (the list too); logged in, the video is favourited. */
    @Test
    public void favouriteNeedsALoggedInUser() {
        // The favourite list is requested before anyone logs in. The check passes only once
        // onError fires, so a success would leave refused empty until waitFor times out.
        AtomicReference<ApiException> refused = new AtomicReference<>();
        new VerticalCardFavModel().getVideoList(10, 1, new SimpleCallBack<VideoDataList>() {
            @Override
            public void onError(ApiException e) {
                refused.set(e);
            }

            @Override
            public void onSuccess(VideoDataList list) {
            }
        });
        waitFor(() -> refused.get() != null);

        Activity player = openCardPlayer();
        MyJzvdStd video = waitForPlayer(player, "v1001");

        // without a user the login screen opens; leaving it, the favourite is refused
        video.findViewById(R.id.ivFavorite).performClick();
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity still returns it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen runs through its whole lifecycle without logging anyone in, as when the
        // user backs out. The favourite attempt then ends in the failure toast.
        Robolectric.buildActivity(LoginActivity.class, login).setup().pause().stop().destroy();
        waitFor(() -> "✖ 操作失败".equals(ShadowToast.getTextOfLatestToast()));

        // Once the local user is set, the second tap succeeds. The server's favourite state for
        // v1001 is then queried directly and must answer flag 1.
        logIn();
        video.findViewById(R.id.ivFavorite).performClick();
        waitFor(() -> "✔ 收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        AtomicReference<Integer> flag = new AtomicReference<>();
        ApiNewService.getSingleton().checkFavState(android.changker.com.commoncomponent.enums.FavoriteObjectType.VIDEO, "v1001",
                new SimpleCallBack<android.changker.com.commoncomponent.bean.CheckFavBean>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(android.changker.com.commoncomponent.bean.CheckFavBean bean) {
                        flag.set(bean.getFavflag());
                    }
                });
        waitFor(() -> flag.get() != null);
        assertEquals(1, (int) flag.get());
    }

    /** The server never grants an order: a video ring answers 7001; the user's old rings list and delete. */
    @Test
    public void serverAnswersVideoRingOrdersUnpaid() {
        AtomicReference<BaseResult> order = new AtomicReference<>();
        // The order is placed before any login. The server answers with result code 7001 rather
        // than an error, so the result arrives through onSuccess.
        ApiNewService.getSingleton().orderVideoRingtone("18600000002", "v1001", "1", new SimpleCallBack<BaseResult>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(BaseResult result) {
                order.set(result);
            }
        });
        waitFor(() -> order.get() != null);
        assertEquals(7001, order.get().getResultcode());

        logIn();
        // These four calls run in order against the same server state: the list shows v1002,
        // deleting it answers "000", the list is then empty, and a second delete of the same id
        // answers "404".
        assertEquals("v1002", answer(ApiNewService.getSingleton().myVideoRing()).getList().get(0).getContentid());
        assertEquals("000", answer(ApiNewService.getSingleton().delVideoRing("v1002")).getResultcode());
        assertEquals(Collections.emptyList(), answer(ApiNewService.getSingleton().myVideoRing()).getList());
        assertEquals("404", answer(ApiNewService.getSingleton().delVideoRing("v1002")).getResultcode());
    }

    /** Answers are delivered on the main looper, so they are awaited by idling it. */
    private static <T> T answer(io.reactivex.Observable<T> request) {
        AtomicReference<T> answer = new AtomicReference<>();
        // Only onNext is handled, so if no item arrives, waitFor fails when its rounds run out.
        request.subscribe(answer::set);
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** The card player over channel 1, opened on its first video, as a channel's card opens it. */
    private static Activity openCardPlayer() {
        // A blank FragmentActivity plays the channel screen so startActivityForChannel has a
        // context. The launched intent is read from its shadow, and the player is built from that
        // intent.
        FragmentActivity channel = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The single video has content id v1001, which waitForPlayer later matches against the
        // player's address.
        VideoData first = new VideoData(1, "清晨的海边", "", "", "v1001", "小林", 1, false, false);
        // Index 0 opens the player on the first and only video of channel 1.
        VerticalCardPlayerActivity.Companion.startActivityForChannel(channel, Collections.singletonList(first), 0, 1);
        Intent intent = shadowOf(channel).getNextStartedActivity();
        return Robolectric.buildActivity(VerticalCardPlayerActivity.class, intent).setup().get();
    }

    private static void logIn() {
        // Only the local user info is set; the msisdn is the number whose order is tested in
        // serverAnswersVideoRingOrdersUnpaid.
        UserInfo user = new UserInfo();
        user.userid = "u1";
        user.msisdn = "18600000002";
        UserInfoAccessor.Companion.getInstance().updateUserInfo(user);
    }
}
