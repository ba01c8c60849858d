/*
 * Exercises the video tab as the main screen obtains it over CC, and holds the helpers the other
 * video tests import. hostVideoTab calls video/getVideoFragment, adds the returned fragment to a
 * bare activity's container and waits for the channel pager. The tests then click through
 * channels, topics and cards, read started intents from Robolectric shadows and build the next
 * activity from them. waitFor idles the main looper 50 ms at a time so posted server answers can
 * run. childWithText and waitForPlayer search only the RecyclerView children that are laid out.
 */
package com.mivarix.seen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.changker.com.commoncomponent.base.BaseFragment;
import android.changker.com.commoncomponent.network.NetConfig;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.mivarix.android.videocomponent.R;
import com.mivarix.android.videocomponent.main.custommedia.JZMediaIjk;
import com.mivarix.android.videocomponent.player.cardplayer.view.VerticalCardPlayerActivity;
import com.mivarix.android.videocomponent.player.customjz.MyJzvdStd;
import com.mivarix.android.videocomponent.video.topic.VideoTopicActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.zhouyou.http.EasyHttp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.jzvd.Jzvd;

/** The video tab as the main screen gets it, its channels, topics and the card player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoTabTest {

    @After
    public void tearDown() {
        Jzvd.releaseAllVideos();
    }

    /** Main screen -> video tab -> a channel -> a video card -> the card player plays that video. */
    @Test
    public void channelVideoOpensTheCardPlayer() {
        FragmentActivity host = hostVideoTab();
        ViewPager pager = host.findViewById(R.id.view_pager);
        FragmentPagerItemAdapter tabs = (FragmentPagerItemAdapter) pager.getAdapter();
        // Five channel tabs are expected, and the first two must have these titles.
        assertEquals(5, tabs.getCount());
        assertEquals("推荐", tabs.getPageTitle(0));
        assertEquals("热门", tabs.getPageTitle(1));

        pager.setCurrentItem(1);
        // Rows are searched through the tab fragment's own view, so the pager must already have
        // created that page.
        RecyclerView grid = tabs.getPage(1).getView().findViewById(R.id.video_list_rv);
        waitFor(() -> childWithText(grid, "城市夜景延时") != null);
        // the empty channel (the last tab) shows no videos and stops asking for pages
        RecyclerView empty = tabs.getPage(4).getView().findViewById(R.id.video_list_rv);
        waitFor(() -> empty.getAdapter().getItemCount() == 0);

        childWithText(grid, "城市夜景延时").performClick();
        // Clicking a card only records the intent on the shadow; the player activity is built from
        // it below.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VerticalCardPlayerActivity.class.getName(), intent.getComponent().getClassName());

        Activity player = Robolectric.buildActivity(VerticalCardPlayerActivity.class, intent).setup().get();
        MyJzvdStd video = waitForPlayer(player, "v1002");
        // The player must use JZMediaIjk and stay in the preparing state until a surface arrives.
        assertTrue(video.mediaInterface instanceof JZMediaIjk);
        assertEquals(Jzvd.STATE_PREPARING, video.state);

        // the surface comes: JZMediaIjk prepares the address in MediaPlayer and starts it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        // The surface callback is called by hand, with the 360×640 size of the configured screen.
        video.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        waitFor(() -> video.state == Jzvd.STATE_PREPARED && video.mediaInterface.isPlaying());
    }

    /** Main screen -> video tab -> the recommend tab's topic card -> the topic page -> its card player. */
    @Test
    public void topicCardOpensTheTopicPage() {
        FragmentActivity host = hostVideoTab();
        RecyclerView topics = host.findViewById(R.id.rvVideoTopics);
        waitFor(() -> childWithText(topics, "免费专区") != null);
        RecyclerView recommended = host.findViewById(R.id.rvRecommendVideos);
        // The recommend tab must show four videos once its answer lands.
        waitFor(() -> recommended.getAdapter().getItemCount() == 4);

        childWithText(topics, "免费专区").performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoTopicActivity.class.getName(), intent.getComponent().getClassName());
        Activity topic = Robolectric.buildActivity(VideoTopicActivity.class, intent).setup().get();
        assertEquals("免费专区", ((TextView) topic.findViewById(R.id.video_list_title_tv)).getText().toString());
        RecyclerView videos = topic.findViewById(R.id.video_list_info_rv);
        waitFor(() -> childWithText(videos, "吉他弹唱") != null);
        // at the end of the topic's three videos no page is asked again, so each shows once
        videos.scrollToPosition(3);
        waitFor(() -> videos.getAdapter().getItemCount() == 3);

        childWithText(videos, "吉他弹唱").performClick();
        Intent play = shadowOf(topic).getNextStartedActivity();
        // A video from this topic opens the player with is_free set to true.
        assertTrue(play.getBooleanExtra("is_free", false));
        Activity player = Robolectric.buildActivity(VerticalCardPlayerActivity.class, play).setup().get();
        waitForPlayer(player, "v1005");
    }

    /** Main screen -> video tab without the server: the tab says the channels failed. */
    @Test
    public void withoutTheServerTheTabSaysTheChannelsFailed() {
        // Port 9 on the loopback address has no server, so the channel request fails. The finally
        // block restores the base URL so later tests reach the server again.
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:9/");
        try {
            // The unloaded variant is used because the pager never gets an adapter without the
            // channel answer.
            hostVideoTabUnloaded();
            waitFor(() -> "✖ 获取视频分类失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            EasyHttp.getInstance().setBaseUrl(NetConfig.BASE_HOST);
        }
    }

    /** The main screen's call: the video component answers the tab's fragment, hosted as MainActivity does. */
    static FragmentActivity hostVideoTab() {
        // The pager appears and gets its adapter only after the channel answer arrives, so the
        // test waits for both.
        FragmentActivity host = hostVideoTabUnloaded();
        ViewPager pager = waitForView(host, R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        return host;
    }

    private static FragmentActivity hostVideoTabUnloaded() {
        CCResult result = CC.obtainBuilder("video").setActionName("getVideoFragment").build().call();
        // call() is synchronous, so a missing or refusing video component fails the test here,
        // before any view exists.
        assertTrue(result.isSuccess());
        BaseFragment fragment = result.getDataItem("video_fragment");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.fl_contain);
        host.setContentView(container);
        // commitAllowingStateLoss only schedules the add, so callers must idle the looper before
        // the fragment's views exist.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_contain, fragment).commitAllowingStateLoss();
        return host;
    }

    /** The card player's current player, once it has the video's address from the server. */
    static MyJzvdStd waitForPlayer(Activity player, String contentId) {
        RecyclerView cards = player.findViewById(R.id.rvVideoDetails);
        // First waits until some laid-out card's player has the URL for contentId.
        waitFor(() -> {
            for (int i = 0; i < cards.getChildCount(); i++) {
                MyJzvdStd video = cards.getChildAt(i).findViewById(R.id.vvPlayer);
                if (video.jzDataSource != null && video.jzDataSource.getCurrentUrl().toString().endsWith("/video/file?contentid=" + contentId)) {
                    return true;
                }
            }
            return false;
        });
        // Then it returns the first laid-out card whose player has any data source. The loop has
        // no bound of its own and depends on the wait above having found such a card.
        for (int i = 0; ; i++) {
            MyJzvdStd video = cards.getChildAt(i).findViewById(R.id.vvPlayer);
            if (video.jzDataSource != null) return video;
        }
    }

    static View childWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares the characters of the CharSequence, so styled text with the same
        // characters also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static <T extends View> T waitForView(Activity activity, int id) {
        waitFor(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** Answers arrive on background threads and are posted to the main looper. */
    static void waitFor(BooleanSupplier condition) {
        // Up to 100 rounds are run, each moving the looper clock 50 ms and sleeping 50 ms of real
        // time. That gives background answers about five seconds to arrive.
        for (int i = 0; i < 100; i++) {
            // Idling before the check lets work posted by background threads run before the
            // condition is tested.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
