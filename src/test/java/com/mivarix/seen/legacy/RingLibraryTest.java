/*
 * Drives the older app's ring screens end to end under Robolectric, using OldScreens to sign in,
 * start the preview player, launch from the splash and wait on the main looper. One test goes from
 * the mine tab to the user's rings, previews a ring offered for incoming calls and follows the
 * membership offer to an order that does not complete, so no ringtone is set. The other seeds a
 * downloaded ring, as a file on disk plus a database row, then sets it as the phone's ringtone
 * from the ring library and checks the media store copy and the stored row.
 */
package com.mivarix.seen.legacy;

import static com.mivarix.seen.legacy.OldScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivarix.MivaRixMain;
import com.mivarix.ringlibrary.Const;
import com.mivarix.ringlibrary.MyCrbtActivity;
import com.mivarix.ringlibrary.RemoteRingActivity;
import com.mivarix.ringlibrary.RingLibraryActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The rings: the user's rings and rings to choose from, and a downloaded ring made the ringtone. */
@RunWith(RobolectricTestRunner.class)
public class RingLibraryTest {
    /**
     * The application context, used below for the external files folder, the content resolver and
     * the default ringtone lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void myRingsShowThePhonesRingsAndChoosingOneAsksForTheMembership() throws Exception {
        // signIn deletes any stored user before logging in, so each test starts from this number's
        // account alone.
        OldScreens.signIn("18600000001");
        OldScreens.startPlayer();
        MivaRixMain main = OldScreens.launch(new Intent());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.nav_mine);
        // The tab's views exist only once its fragment is attached, so the entry is looked for
        // through the looper before it is clicked.
        waitFor("the mine tab", () -> main.findViewById(R.id.mine_ring_library_rl) != null);
        main.findViewById(R.id.mine_ring_library_rl).performClick();
        MyCrbtActivity mine = OldScreens.open(MyCrbtActivity.class, OldScreens.started(main, MyCrbtActivity.class));
        TextView tone = mine.findViewById(R.id.tv_crbt_name);
        // The ring-back tone's name arrives after the screen opens; the incoming slot, checked
        // next, still shows its empty prompt.
        waitFor("the user's ring-back tone", () -> "清晨的风".equals(tone.getText().toString()));
        assertEquals("请添加来电铃声", ((TextView) mine.findViewById(R.id.tv_incoming_name)).getText().toString());

        mine.findViewById(R.id.btn_add_incoming).performClick();
        Intent choose = OldScreens.started(mine, RemoteRingActivity.class);
        // The add button on the incoming slot must open the chooser typed for incoming rings.
        assertEquals(Const.TYPE_INCOMING, choose.getIntExtra(Const.KEY_TYPE, -1));
        RemoteRingActivity remote = OldScreens.open(RemoteRingActivity.class, choose);
        RecyclerView rings = remote.findViewById(R.id.rv_remote_ring);
        waitFor("the rings", () -> OldScreens.rows(rings) > 0);
        OldScreens.tapRow(rings, 0);
        // Tapping the first row starts its preview; startPlayer registered media info for the
        // server's ring files, so the shadow player can prepare and play them.
        waitFor("the preview", com.mivarix.player.MusicPlayer::isCrbtPlaying);
        TextView set = OldScreens.row(rings, 0).findViewById(R.id.btn_ringtone_setting);
        assertEquals("立即设置", set.getText().toString());
        set.performClick();
        // The set button opens a dialog offering the membership; its button is found by its exact
        // text because the dialog's view tree is searched.
        waitFor("the membership offer", () -> OldScreens.withText(OldScreens.dialog().getWindow().getDecorView(), "立即开通") != null);
        OldScreens.withText(OldScreens.dialog().getWindow().getDecorView(), "立即开通").performClick();
        // The order does not complete, so the toast is the only result and the phone's default
        // ringtone stays unset.
        waitFor("the unpaid answer", () -> "订购未完成，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aDownloadedRingBecomesThePhonesRingtone() throws Exception {
        File dir = new File(context.getExternalFilesDir(null), "Ringtones");
        dir.mkdirs();
        // Only the four RIFF header bytes are written; the read at the end checks that the first
        // of them reached the stored ringtone.
        Files.write(new File(dir, "夏夜振铃.wav").toPath(), new byte[]{'R', 'I', 'F', 'F'});
        AlreadyDownloadInfo ring = new AlreadyDownloadInfo();
        // The row names the file just written: its directory, ending in a slash, and its file name
        // given separately.
        ring.setFilePath(dir.getPath() + "/");
        ring.setFileName("夏夜振铃.wav");
        ring.setSongId("5002");
        ring.setSingerName("林小舟");
        // Quality type starts at 3; the last assertion expects the row to hold 6 once the ring has
        // been set.
        ring.setQualityType(3);
        ring.setDownloadedTime("1");
        // The row is inserted before the library opens, so its downloaded list has something to
        // load.
        MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().insert(ring);

        RingLibraryActivity library = Robolectric.buildActivity(RingLibraryActivity.class).setup().get();
        ((ViewPager) library.findViewById(R.id.my_ring_library_vp)).setCurrentItem(1);
        RecyclerView downloaded = library.findViewById(R.id.my_ring_rv);
        // The null check comes first because rows reads the list's adapter.
        waitFor("the downloaded rings", () -> downloaded != null && OldScreens.rows(downloaded) > 0);
        // The row shows a shorter song name than the file's name; the test expects exactly this
        // text.
        assertEquals("夏夜", ((TextView) OldScreens.row(downloaded, 0).findViewById(R.id.item_crbt_ring_song_name_tv)).getText().toString());
        OldScreens.row(downloaded, 0).findViewById(R.id.item_crbt_ring_change_tv).performClick();
        waitFor("the ringtone", () -> "设置来电铃声成功".equals(ShadowToast.getTextOfLatestToast()));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        assertNotNull(ringtone);
        // The ringtone must be a media store content URI rather than the file itself, and reading
        // its first byte proves the file's bytes were copied there.
        assertTrue(ringtone.toString().startsWith("content://media/"));
        try (java.io.InputStream stored = context.getContentResolver().openInputStream(ringtone)) {
            assertEquals('R', stored.read());
        }
        assertEquals(6, MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().loadAll().get(0).getQualityType());
    }
}
