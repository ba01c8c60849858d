/*
 * Covers the song board screen and the batch screen. A logged-in user favourites a board, and a
 * reopened board reads that state back. The batch entry hands over every song. A row's more button
 * opens the song sheet, and the share sheet opens from it. On the batch screen, ticks and
 * select-all decide which songs reach app.main's play call. openBoard, songs and shown are
 * package-visible, and shown is also used by other tests in this package.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.bean.SongMenu;
import android.content.Intent;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.base.ShareBottomDialogFragment;
import android.mivarix.com.songcomponent.base.SongBottomDialogFragment;
import android.mivarix.com.songcomponent.ui.SongBoardBatchActivity;
import android.mivarix.com.songcomponent.ui.songboard.SongBoardActivity;
import android.mivarix.com.songcomponent.ui.songboard.SongBoardFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Song board detail, favourite, batch; the song sheet and the share sheet reached from its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SongBoardTest {
    @After
    public void tearDown() {
        SongTestSupport.logOut();
        SongTestSupport.restoreComponents();
    }

    /** The board as the home tab's menu list opens it. */
    static ActivityController<SongBoardActivity> openBoard(String id, int songs) throws Exception {
        SongMenu menu = new SongMenu();
        menu.setSongboardid(id);
        SongTestSupport.freeFloatPlayer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongBoardActivity.class).putExtra(SongBoardFragment.SONG_MENU, menu);
        ActivityController<SongBoardActivity> controller = Robolectric.buildActivity(SongBoardActivity.class, intent).setup();
        // The null check comes first because the list may not be inflated yet when polling starts.
        SongTestSupport.waitFor("the board's songs", () -> songs(controller.get()) != null && SongTestSupport.rows(songs(controller.get())) == songs);
        return controller;
    }

    static RecyclerView songs(AppCompatActivity activity) {
        return activity.findViewById(R.id.rv_song_list);
    }

    /**
     * Returns the first attached fragment of the type, or null. When several match, the fragment
     * manager's order decides which one is returned.
     */
    static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void boardShowsItsSongsAndIsFavouritedOnTheServer() throws Exception {
        SongTestSupport.logIn();
        SongBoardActivity board = openBoard("401", 4).get();
        String texts = SongTestSupport.texts(board.getWindow().getDecorView());
        // The decor view's text covers the header and the list, so the board's title, its
        // description and the first row are checked in one string.
        assertTrue(texts, texts.contains("晴朗的午后|阳光正好的歌|") && texts.contains("1|晴天|周小伦|"));

        TextView fav = board.findViewById(R.id.song_board_tv_fav);
        assertEquals("收藏", fav.getText().toString());
        board.findViewById(R.id.song_board_ll_fav_menu).performClick();
        // A logged-in click changes the label from 收藏 to 已收藏 once the server answers.
        SongTestSupport.waitFor("the favourite", () -> "已收藏".equals(fav.getText().toString()));
        // a board opened again asks the server, which kept the favourite
        SongBoardActivity again = openBoard("401", 4).get();
        SongTestSupport.waitFor("the favourite state", () -> "已收藏".equals(((TextView) again.findViewById(R.id.song_board_tv_fav)).getText().toString()));

        again.findViewById(R.id.song_tv_board_list).performClick();
        Intent batch = shadowOf(again).getNextStartedActivity();
        assertEquals(SongBoardBatchActivity.class.getName(), batch.getComponent().getClassName());
        // The batch intent carries all four songs as a serializable ArrayList.
        assertEquals(4, ((ArrayList<?>) batch.getSerializableExtra("SONG_DATA_LIST")).size());
    }

    @Test
    public void favouriteNeedsALogin() throws Exception {
        SongBoardActivity board = openBoard("401", 4).get();
        board.findViewById(R.id.song_board_ll_fav_menu).performClick();
        ShadowLooper.idleMainLooper();
        // When logged out, the click leaves the label unchanged after the looper idles.
        assertEquals("收藏", ((TextView) board.findViewById(R.id.song_board_tv_fav)).getText().toString());
    }

    @Test
    public void songSheetOpensTheShareSheetAndQqReportsNotInstalled() throws Exception {
        SongBoardActivity board = openBoard("402", 3).get();
        // Row 0 of board 402 holds song 1004, which the sheet shows as 后来.
        songs(board).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.song_iv_song_item_more).performClick();
        ShadowLooper.idleMainLooper();
        SongBottomDialogFragment sheet = shown(board, SongBottomDialogFragment.class);
        assertEquals("后来", ((TextView) sheet.getView().findViewById(R.id.song_bottom_dialog_tv_song_name)).getText().toString());

        sheet.getView().findViewById(R.id.song_bottom_dialog_tv_share).performClick();
        ShadowLooper.idleMainLooper();
        ShareBottomDialogFragment share = shown(board, ShareBottomDialogFragment.class);
        share.getView().findViewById(R.id.ll_share_qq).performClick();
        // The QQ share ends in a failure toast, and the sheet's arguments still hold the tapped
        // song.
        SongTestSupport.waitFor("the share answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("分享失败"));
        assertTrue(((SongData) share.getArguments().getSerializable(ShareBottomDialogFragment.SONG_DATA)).getSongid().equals("1004"));
    }

    @Test
    public void aSongTickedBeforeSelectAllIsLeftOutWhenUntickedAgain() throws Exception {
        AtomicReference<CC> asked = new AtomicReference<>();
        // Records every app.main call so the play request can be read after the clicks.
        SongTestSupport.component("app.main", cc -> {
            asked.set(cc);
            return CCResult.success();
        });
        ArrayList<SongData> songs = new ArrayList<>();
        for (String id : new String[]{"1001", "1002", "1003"}) {
            SongData song = new SongData();
            song.setSongid(id);
            songs.add(song);
        }
        SongTestSupport.freeFloatPlayer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongBoardBatchActivity.class).putExtra("SONG_DATA_LIST", songs);
        SongBoardBatchActivity batch = Robolectric.buildActivity(SongBoardBatchActivity.class, intent).setup().get();
        RecyclerView list = songs(batch);
        // Row 0 is clicked through its checkbox. The holder is looked up again each time because
        // select-all rebinds the rows.
        SongTestSupport.waitFor("the rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.song_cb_song_item_index).performClick();
        batch.findViewById(R.id.song_cb_select_all).performClick();
        SongTestSupport.waitFor("the rebound rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        Thread.sleep(600);
        // The untick goes to the holder bound after select-all, not the one clicked before it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.song_cb_song_item_index).performClick();

        batch.findViewById(R.id.song_batch_tv_play).performClick();
        SongTestSupport.waitFor("the play call", () -> asked.get() != null && "playAllWithPosition".equals(asked.get().getActionName()));
        // Three songs, row 0 ticked, select-all, then row 0 unticked: the play call gets the other
        // two, so the early tick does not keep row 0 in.
        assertEquals(2, asked.get().<List<?>>getParamItem("song_list").size());
    }
}
