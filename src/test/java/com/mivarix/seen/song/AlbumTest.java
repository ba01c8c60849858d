/*
 * Drives the album screens in Robolectric. A HomeFragment is put into a MineHostActivity so that
 * its album entry can be tapped. The intent that tap records is then fed to AlbumListActivity,
 * whose two pager pages are checked by their row texts and by the intents their taps start. The
 * second test opens the bought-albums screen logged out, then logs in and expects the empty state.
 * Every test starts with freeFloatPlayer and ends with logOut, so a login from one test does not
 * reach the next.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.bean.SongMenu;
import android.content.Intent;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.album.AlbumActivity;
import android.mivarix.com.songcomponent.ui.album.AlbumListActivity;
import android.mivarix.com.songcomponent.ui.album.AlbumListFragment;
import android.mivarix.com.songcomponent.ui.album.DigitalAlbumListFragment;
import android.mivarix.com.songcomponent.ui.album.OrderAlbumActivity;
import android.mivarix.com.songcomponent.ui.home.HomeFragment;
import android.mivarix.com.songcomponent.ui.songboard.SongBoardFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivarix.seen.mine.MineHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The album library and the digital albums (from the alternative home's albums entry), the albums bought. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlbumTest {
    @Before
    public void freePlayer() {
        SongTestSupport.freeFloatPlayer();
    }

    @After
    public void tearDown() {
        SongTestSupport.logOut();
    }

    @Test
    public void theAlbumsEntryShowsTheLibraryAndTheDigitalAlbums() throws Exception {
        MineHostActivity host = Robolectric.buildActivity(MineHostActivity.class).setup().get();
        // The HomeFragment needs a container inside the host's own layout, so the id of the
        // content view's first child is reused. commitNow attaches the fragment synchronously, and
        // idling the looper then runs its start-up work before the album entry is looked up.
        int container = ((android.view.ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0).getId();
        host.getSupportFragmentManager().beginTransaction().add(container, new HomeFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.home_tab_album).performClick();
        // The click only records an intent; the test checks it and then builds AlbumListActivity
        // from that same intent by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), intent.getComponent().getClassName());
        AlbumListActivity albums = Robolectric.buildActivity(AlbumListActivity.class, intent).setup().get();

        RecyclerView library = SongBoardTest.shown(albums, AlbumListFragment.class).getView().findViewById(R.id.rv_song_list);
        SongTestSupport.waitFor("the album library", () -> SongTestSupport.rows(library) == 4);
        assertTrue(SongTestSupport.texts(library).startsWith("叶惠美|七里香|我等你|乐与怒|"));
        // The row at adapter position 1 is the second title in the order asserted above. It must
        // start AlbumActivity with a SongMenu extra whose board id is 302.
        library.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent album = shadowOf(albums).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("302", ((SongMenu) album.getSerializableExtra(SongBoardFragment.SONG_MENU)).getSongboardid());

        ((ViewPager) albums.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Index 1 of the pager is the digital albums page. Idling after setCurrentItem lets that
        // page's fragment be created before it is looked up.
        ShadowLooper.idleMainLooper();
        View digital = SongBoardTest.shown(albums, DigitalAlbumListFragment.class).getView();
        SongTestSupport.waitFor("the digital albums", () -> SongTestSupport.texts(digital).startsWith("新碟上架|更多|七里香|我等你|经典重温|更多|乐与怒|叶惠美|"));
        RecyclerView sections = digital.findViewById(R.id.rv_song_list);
        // Each section reads as title, link, then its albums. Tapping the link of section 0 must
        // widen that section, so a third album follows its first two in the next expected text.
        sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_item_tv_list_more).performClick();
        SongTestSupport.waitFor("the whole section", () -> SongTestSupport.texts(digital).startsWith("新碟上架|更多|七里香|我等你|叶惠美|"));
    }

    @Test
    public void theAlbumsBoughtAreNoneAndNeedALogin() throws Exception {
        // Without a login the screen must end in a toast whose text ends with the login-first
        // message. The activity itself is not kept.
        Robolectric.buildActivity(OrderAlbumActivity.class).setup();
        SongTestSupport.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("请先登录"));

        SongTestSupport.logIn();
        SongTestSupport.freeFloatPlayer();
        OrderAlbumActivity mine = Robolectric.buildActivity(OrderAlbumActivity.class).setup().get();
        // The load counts as finished only when the empty layout shows and the progress layout is
        // gone; either check alone could pass mid-load.
        SongTestSupport.waitFor("the empty list", () -> mine.findViewById(R.id.layout_empty_list).getVisibility() == View.VISIBLE
                && mine.findViewById(R.id.layout_pb).getVisibility() == View.GONE);
        assertTrue(SongTestSupport.texts(mine.getWindow().getDecorView()).contains("还没有购买过数字专辑"));
    }
}
