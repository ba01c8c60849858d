/*
 * Runs the video component's full-screen feeds under Robolectric and checks what each player is
 * given to play. Each test builds a host and waits, through VideoTabTest's looper-idling waitFor,
 * until the feed's RecyclerView appears. It then uses playing() to ask whether any laid-out player
 * has reached the preparing state with the address for a given content id. Channel taps and picks
 * from the more-videos dialog are followed by waiting on that check or on a toast. tearDown
 * releases all Jzvd players between tests.
 */
package com.mivarix.seen.video;

import static com.mivarix.seen.video.VideoTabTest.childWithText;
import static com.mivarix.seen.video.VideoTabTest.waitFor;
import static com.mivarix.seen.video.VideoTabTest.waitForView;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.mivarix.android.videocomponent.MainTestActivity;
import com.mivarix.android.videocomponent.R;
import com.mivarix.android.videocomponent.main.MainVideoFragment;
import com.mivarix.android.videocomponent.main.more.MoreVideosDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** The full-screen feeds: channels on top, one video after another, and the "more videos" pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoFeedTest {

    @After
    public void tearDown() {
        Jzvd.releaseAllVideos();
    }

    /** The component's own start screen shows the new feed; an empty channel keeps the shown one. */
    @Test
    public void newFeedPlaysTheFirstChannelAndSwitchesChannels() {
        Activity screen = Robolectric.buildActivity(MainTestActivity.class).setup().get();
        RecyclerView channels = waitForView(screen, R.id.rvVideoCls);
        RecyclerView videos = screen.findViewById(R.id.rvVideoDetails);
        // The feed must first be playing v1001 and the more-videos row must be filled before the
        // channel taps below.
        waitFor(() -> playing(videos, "v1001"));
        RecyclerView more = screen.findViewById(R.id.rvMoreVideos);
        waitFor(() -> childWithText(more, "雨后彩虹") != null);

        childWithText(channels, "舞蹈").performClick();
        waitFor(() -> "没有获取到数据".equals(ShadowToast.getTextOfLatestToast()));
        // After the channel with no data, the feed still holds its three videos, so an empty
        // answer leaves the shown list in place.
        assertEquals(3, videos.getAdapter().getItemCount());

        childWithText(channels, "搞笑").performClick();
        waitFor(() -> playing(videos, "v1003"));
        // A channel that does return data replaces the list: two videos, with v1003 now playing.
        assertEquals(2, videos.getAdapter().getItemCount());
    }

    /** The first feed: "more" lists the channel's videos, and picking one plays it; a video the server lacks says so. */
    @Test
    public void moreVideosPicksTheVideoToPlay() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The container gets the id R.id.fl_contain so the transaction can find it.
        // commitAllowingStateLoss only queues the add, which runs while waitForView idles the
        // looper.
        container.setId(R.id.fl_contain);
        host.setContentView(container);
        MainVideoFragment feed = new MainVideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_contain, feed).commitAllowingStateLoss();
        RecyclerView videos = waitForView(host, R.id.rvVideoDetails);
        waitFor(() -> playing(videos, "v1001"));

        videos.getChildAt(0).findViewById(R.id.clMoreVideo).performClick();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("more_videos") != null);
        MoreVideosDialog dialog = (MoreVideosDialog) host.getSupportFragmentManager().findFragmentByTag("more_videos");
        RecyclerView grid = dialog.getDialog().findViewById(R.id.rvMoreVideosDialog);
        waitFor(() -> childWithText(grid, "雨后彩虹") != null);
        childWithText(grid, "雨后彩虹").performClick();
        waitFor(() -> playing(videos, "v1007"));

        // The presenter is called directly with an id the server has no video for, which leads to
        // the failure toast.
        feed.mPresenter.getVideoDetails("v9999", 0);
        waitFor(() -> "✖ 获取视频地址失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A feed player shows the video's address from the server. */
    private static boolean playing(RecyclerView videos, String contentId) {
        for (int i = 0; i < videos.getChildCount(); i++) {
            JzvdStd player = videos.getChildAt(i).findViewById(R.id.vvPlayer);
            // A player counts only if it has a source, is at least preparing, is not in error, and
            // its URL ends with the file address for the id. For example, v1007 needs a URL ending
            // "/video/file?contentid=v1007".
            if (player.jzDataSource != null && player.state >= Jzvd.STATE_PREPARING && player.state != Jzvd.STATE_ERROR
                    && player.jzDataSource.getCurrentUrl().toString().endsWith("/video/file?contentid=" + contentId)) {
                return true;
            }
        }
        return false;
    }
}
