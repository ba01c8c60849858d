/*
 * Checks the home fragment with the sticky tab row inside a plain host activity. The test attaches
 * the fragment, taps the song-list tab and, through the child fragment manager's tags, asserts
 * that the songs fragment is hidden and the song-list fragment is visible. It then taps the search
 * bar and reads the next started activity from the Robolectric shadow. Idling the main looper
 * after each step lets queued fragment work finish before the next check.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.home.HomeSongListFragment;
import android.mivarix.com.songcomponent.ui.home.HomeSongMenuListFragment;
import android.mivarix.com.songcomponent.ui.home.StickyTabHomeFragment;
import android.mivarix.com.songcomponent.ui.search.SearchActivity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.mivarix.seen.mine.MineHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The alternative home with the sticky tab row: search, and its songs and song lists tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickyHomeTest {
    @Test
    public void theTabsSwapTheListsAndSearchOpens() {
        MineHostActivity host = Robolectric.buildActivity(MineHostActivity.class).setup().get();
        // The host's own layout is the first child of the system content frame, and its id is
        // reused as the fragment container, so that child must have an id.
        int container = ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0).getId();
        StickyTabHomeFragment home = new StickyTabHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(container, home).commitNow();
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.home_tv_song_menu_list).performClick();
        ShadowLooper.idleMainLooper();
        // Both lists are looked up by their tags in the home fragment's child manager, so a
        // renamed tag makes these lookups return null and the asserts fail.
        Fragment songs = home.getChildFragmentManager().findFragmentByTag("home_songs");
        Fragment menus = home.getChildFragmentManager().findFragmentByTag("home_song_menus");
        assertEquals(true, songs instanceof HomeSongListFragment && songs.isHidden());
        assertEquals(true, menus instanceof HomeSongMenuListFragment && menus.isVisible());
        host.findViewById(R.id.home_cl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
