/*
 * Checks the ring-back tone library that the main screen opens. One test previews a recommended
 * tone and follows the board, album and bell-class links. The other orders a tone three times: as
 * nobody, as a user who has the ring function and as one who has not. Both tests sign in before
 * calling library(), and only the previewing test starts the player.
 */
package com.mivarix.seen.legacy;

import static com.mivarix.seen.legacy.OldScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.mivarix.MivaRixMain;
import com.mivarix.crbt.CrbtActivity;
import com.mivarix.crbt.crbtrank.CrbtRankActivity;
import com.mivarix.crbt.ringalbum.RingAlbumActivity;
import com.mivarix.crbt.ringclassify.RingClassifyActivity;
import com.mivarix.login.LoginActivity;
import com.mivarix.order.OrderCrbtActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.woplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ring-back tone library: browsing, previewing, ordering. */
@RunWith(RobolectricTestRunner.class)
public class CrbtTest {

    /** The library, as the main screen opens it for the "intoRing" link. */
    private static CrbtActivity library() throws InterruptedException {
        MivaRixMain main = OldScreens.launch(new Intent().putExtra("intoRing", true));
        // started returns the intent the main screen fired for the library, and open builds that
        // intent into the screen.
        return OldScreens.open(CrbtActivity.class, OldScreens.started(main, CrbtActivity.class));
    }

    /** The list's rows after the screen's answer arrived. */
    private static RecyclerView loaded(Activity screen, int id) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        // The list's resource entry name goes into the wait's message, so a timeout names the list
        // that stayed empty.
        waitFor("the rows of " + screen.getResources().getResourceEntryName(id), () -> OldScreens.rows(list) > 0);
        return list;
    }

    @Test
    public void theLibraryPreviewsAToneAndOpensItsBoardSubjectsAndClasses() throws Exception {
        OldScreens.signIn(null);
        // The preview below needs the player running; the ordering test never previews and does
        // not start it.
        OldScreens.startPlayer();
        CrbtActivity crbt = library();
        OldScreens.tapRow(loaded(crbt, R.id.rv_today_recommend), 0);
        waitFor("the preview", MusicPlayer::isCrbtPlaying);

        crbt.findViewById(R.id.tv_rank_crbt).performClick();
        CrbtRankActivity board = OldScreens.open(CrbtRankActivity.class, OldScreens.started(crbt, CrbtRankActivity.class));
        loaded(board, R.id.rv_ring_common_list);
        assertEquals("彩铃热榜", ((TextView) board.findViewById(R.id.rank_item_middle_title_tv)).getText().toString());

        OldScreens.tapRow(loaded(crbt, R.id.rv_wo_crbt_album), 0);
        loaded(OldScreens.open(RingAlbumActivity.class, OldScreens.started(crbt, RingAlbumActivity.class)), R.id.rv_ring_common_list);

        crbt.findViewById(R.id.tv_crbt_classifiy_bell).performClick();
        Intent bell = OldScreens.started(crbt, RingClassifyActivity.class);
        // The bell link asks the class screen for ring type 7; a missing extra reads as 0 and
        // fails here.
        assertEquals(7, bell.getIntExtra("RING_TYPE", 0));
        loaded(OldScreens.open(RingClassifyActivity.class, bell), R.id.rv_ring_common_list);
    }

    @Test
    public void orderingAsksForTheSignInThenIsNeverCompleted() throws Exception {
        OldScreens.signIn(null);
        CrbtActivity crbt = library();
        RecyclerView today = loaded(crbt, R.id.rv_today_recommend);
        // Each order goes through a row's more button and then the tone entry of the popup that
        // button opens; with no user, the next started screen is the login.
        OldScreens.row(today, 0).findViewById(R.id.item_crbt_more_iv).performClick();
        OldScreens.tapInPopup(R.id.tv_pop_crbt);
        OldScreens.started(crbt, LoginActivity.class);

        // a user with the ring function: the order's confirmation page is refused as unpaid
        OldScreens.signIn("18600000001");
        // The same steps on another row now end in the unpaid toast instead of the login.
        OldScreens.row(today, 1).findViewById(R.id.item_crbt_more_iv).performClick();
        OldScreens.tapInPopup(R.id.tv_pop_crbt);
        waitFor("the unpaid answer", () -> "订购未完成，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        // a user without it: the ordering page, whose opening of the ring function is not completed
        OldScreens.signIn("18600000002");
        OldScreens.row(today, 2).findViewById(R.id.item_crbt_more_iv).performClick();
        OldScreens.tapInPopup(R.id.tv_pop_crbt);
        // For the user without the function, the tap opens the ordering page itself.
        OrderCrbtActivity order = OldScreens.open(OrderCrbtActivity.class, OldScreens.started(crbt, OrderCrbtActivity.class));
        TextView name = order.findViewById(R.id.tv_song_name);
        // The order button is tapped only after the tone's name has arrived in the page.
        waitFor("the tone", () -> name.getText().length() > 0);
        order.findViewById(R.id.btn_order_ring).performClick();
        Button open = order.findViewById(R.id.btn_open_vip);
        // Ordering shows the button that opens the ring function, recognised by the start of its
        // label.
        assertTrue(open.getText().toString().startsWith("开通炫铃功能"));
        open.performClick();
        waitFor("the refusal", () -> "开通炫铃功能失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the stored user's ring status is still 0.
        assertEquals("0", UserInfoHelper.getUserInfoFromDao().getRingstatus());
    }
}
