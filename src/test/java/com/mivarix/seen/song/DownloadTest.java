/*
 * Checks the download flow. The downloadSong action is called with a SongData and a
 * FragmentManager; for a VIP user a quality sheet appears. Choosing a quality writes a file under
 * external storage, which DownloadActivity then lists and deletes. Without VIP status the same
 * call starts VipWebActivity and shows no sheet. The download managers' static state and task list
 * are reset before each test, and logOut and restoreComponents run after it.
 */
package com.mivarix.seen.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.changker.com.commoncomponent.download.DownloadManger;
import android.changker.com.commoncomponent.download.SongDownloadManager;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.base.SongDownloadQualityDialogFragment;
import android.mivarix.com.songcomponent.ui.download.DownloadActivity;
import android.mivarix.com.songcomponent.ui.webview.VipWebActivity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.billy.cc.core.component.CC;
import com.mivarix.seen.Statics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** A song downloaded through the song component's download action (members only), listed as downloaded, deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadTest {
    @Before
    public void fresh() {
        // Resetting both manager classes and clearing the task list keeps downloads from an
        // earlier test out of the size-1 check below.
        Statics.reset(DownloadManger.class, SongDownloadManager.class);
        SongDownloadManager.getTasks().clear();
        SongTestSupport.freeFloatPlayer();
        SongTestSupport.bindDownloadService();
    }

    @After
    public void tearDown() {
        SongTestSupport.logOut();
        SongTestSupport.restoreComponents();
    }

    @Test
    public void aVipDownloadsASongWhichIsListedAndDeleted() throws Exception {
        SongTestSupport.logIn();
        // Setting vipstatus to "1" on the logged-in user's info is what leads the call to the
        // quality sheet. The second test, which leaves it unset, gets the membership page instead.
        UserInfoAccessor.Companion.getInstance().getUserInfo().vipstatus = "1";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SongData song = new SongData();
        song.setSongid("1002");
        song.setSongname("七里香");
        song.setSingername("周小伦");
        // Success of the call is asserted on its own. The sheet is then awaited separately rather
        // than assumed to be shown already.
        assertTrue(CC.obtainBuilder("song").setActionName("downloadSong").addParam("song_data", song)
                .addParam("fragment_manager", host.getSupportFragmentManager()).build().call().isSuccess());
        SongTestSupport.waitFor("the quality sheet", () -> SongBoardTest.shown(host, SongDownloadQualityDialogFragment.class) != null);
        ViewGroup qualities = SongBoardTest.shown(host, SongDownloadQualityDialogFragment.class).getView().findViewById(R.id.song_quality_ll_list);
        // Child 1 of the quality list is the second option. Which quality it stands for is not
        // checked here, only the file that results.
        qualities.getChildAt(1).performClick();
        // The expected file name is the same text passed to setSongname above.
        File file = new File(Environment.getExternalStorageDirectory(), "mivarix/七里香.mp3");
        // Both the file and exactly one record in the downloaded store must exist.
        // toBlocking().first() reads the stored list from the observable synchronously inside the
        // condition.
        SongTestSupport.waitFor("the download", () -> file.exists() && DownloadManger.getInstance().getAlreadyDownloadInfoListFromDao().toBlocking().first().size() == 1);
        // The file must be exactly 13 bytes, so a cut-short or doubled write fails here.
        assertEquals(13, file.length());

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        SongTestSupport.waitFor("the downloaded list", () -> SongTestSupport.rows(downloads.findViewById(R.id.rv_song_list)) == 1);
        // The texts of the whole pager are read so the header count and the row are checked
        // together. shown doubles as the failure message.
        String shown = SongTestSupport.texts(downloads.findViewById(R.id.view_pager));
        assertTrue(shown, shown.contains("共1首|") && shown.contains("七里香|周小伦|"));
        RecyclerView list = downloads.findViewById(R.id.rv_song_list);
        // The row's more button opens a dialog whose yes button confirms the deletion. The
        // deletion must then empty the list, remove the file and bring back the empty layout.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.song_iv_song_item_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        SongTestSupport.waitFor("the deletion", () -> SongTestSupport.rows(list) == 0);
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.layout_empty_list).getVisibility());
    }

    @Test
    public void withoutAMembershipTheDownloadOffersIt() {
        SongTestSupport.logIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SongData song = new SongData();
        song.setSongid("1002");
        // The call's result is not asserted here; only the started activity and the missing sheet
        // decide this test.
        CC.obtainBuilder("song").setActionName("downloadSong").addParam("song_data", song)
                .addParam("fragment_manager", host.getSupportFragmentManager()).build().call();
        ShadowLooper.idleMainLooper();
        // The membership page's intent is read from the application's shadow, not from the host
        // activity's.
        assertEquals(VipWebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, SongBoardTest.shown(host, SongDownloadQualityDialogFragment.class));
    }
}
