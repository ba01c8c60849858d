/*
 * Checks push registration and message notifications of the older app under Robolectric. Each test
 * signs in through LegacyScreens, then starts the main screen, broadcasts an intent, or stores
 * push preferences before the splash runs. runMessageService drains the application's queue of
 * started services and keeps the last MessageService intent. It then builds that service with the
 * intent and waits until the service stops itself, while titles reads the posted notifications
 * from the shadow NotificationManager. Notifications stay posted within a test, so a count taken
 * after a second service run shows whether anything was posted again.
 */
package com.mivarix.seen.legacy;

import static com.mivarix.seen.legacy.LegacyScreens.next;
import static com.mivarix.seen.legacy.LegacyScreens.signIn;
import static com.mivarix.seen.legacy.LegacyScreens.startMain;
import static com.mivarix.seen.legacy.LegacyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.changker.com.commoncomponent.utils.DeviceToken;
import android.content.Context;
import android.content.Intent;

import com.rendarix.library.SPUtils;
import com.mivarix.MivaRixMain;
import com.mivarix.album.AlbumActivity;
import com.mivarix.mine.message.MessageActivity;
import com.mivarix.mine.message.MessageService;
import com.mivarix.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** XG push registers on this device only; a kept push message leads on; the user's messages arrive. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPushTest {
    /**
     * The Robolectric application is shared by every helper here, so started services, activities
     * and notifications are all read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Runs the message service the way it was last started, until it stops. */
    private void runMessageService() throws InterruptedException {
        // A one-element array lets the lambda store the intent it finds, since captured locals
        // must be effectively final.
        Intent[] started = new Intent[1];
        waitFor("the message service started", () -> {
            Intent intent;
            // The loop drains every queued service start, so the last MessageService start wins,
            // and starts of other services are removed from the queue unseen.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (MessageService.class.getName().equals(intent.getComponent().getClassName())) started[0] = intent;
            }
            return started[0] != null;
        });
        // The service is created from the intent it was started with and given one onStartCommand
        // call, with flags 0 and start id 1.
        MessageService service = Robolectric.buildService(MessageService.class, started[0]).create().startCommand(0, 1).get();
        // The end of the service's work is known only through stopSelf, so the wait times out
        // after ten seconds if the service never stops.
        waitFor("the service done", () -> shadowOf(service).isStoppedBySelf());
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Notification notification : notifications().getAllNotifications()) {
            // String.valueOf turns a missing title into the text "null" instead of failing on it.
            titles.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    @Test
    public void theMainScreenRegistersForPushAndDeliversTheUsersMessages() throws Exception {
        signIn("18600000001");
        startMain();
        // The token kept in the private xg_push_local preferences must equal the one DeviceToken
        // reports.
        String localToken = app.getSharedPreferences("xg_push_local", Context.MODE_PRIVATE).getString("token", null);
        assertEquals(localToken, DeviceToken.getToken());

        runMessageService();
        // titles rebuilds the list on every call; three notifications are expected, and two of
        // them are checked by title.
        assertEquals(3, titles().size());
        assertTrue(titles().contains("新歌上架") && titles().contains("为你推荐"));
        Notification first = notifications().getAllNotifications().get(0);
        // The PendingIntent's shadow exposes the intent it wraps, so the notification's target is
        // checked without sending it.
        Intent opens = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), opens.getComponent().getClassName());

        // the receiver starts the service again; what was shown is not shown twice
        app.sendBroadcast(new Intent("com.mivarix.mine.message"));
        // The broadcast must lead to MessageService being started again, which runMessageService
        // picks up; an unchanged count of three means nothing was posted a second time.
        runMessageService();
        assertEquals(3, notifications().getAllNotifications().size());
    }

    @Test
    public void signedOutNoMessageArrives() throws Exception {
        signIn(null);
        // ACTION_USER_PRESENT also leads to a service start, and with nobody signed in that run
        // must end without any notification.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        runMessageService();
        assertEquals(0, notifications().getAllNotifications().size());
    }

    @Test
    public void aPushMessageThatStartedTheAppLeadsOnFromTheMainScreen() throws Exception {
        signIn(null);
        // The push type and its data are stored before the splash is built, so the splash finds
        // them when it starts.
        SPUtils.setSP(app, "push_type", "5");
        SPUtils.setSP(app, "push_bizdata", "3101");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling three seconds of main-looper time lets the splash's delayed steps run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The album page is started first, carrying the stored data under splashAlbum, and the
        // main screen follows.
        Intent album = next();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("3101", album.getStringExtra("splashAlbum"));
        assertEquals(MivaRixMain.class.getName(), next().getComponent().getClassName());
        // The stored push type is emptied once handled, the default "" is returned for a missing
        // key too.
        assertEquals("", SPUtils.getSp(app, "push_type", ""));
        // No further activity was started after the main screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
