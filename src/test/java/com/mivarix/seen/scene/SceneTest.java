/*
 * Tests the scene screens as the music tab opens them: the sleep timer, a run with step counting
 * and its report, driving, and the music scene boards. It also tests the retry after a failed
 * scene list load. Each test registers a main player. It then asserts on the calls the scenes make
 * to it, through actions (the recorded action names) and last (the parameters of an action's
 * latest call). Player events come from broadcasts and announceSong. Time is moved on explicitly
 * so timers, countdowns and step readings fire.
 */
package com.mivarix.seen.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.network.NetConfig;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivarix.scenecomponent.SceneListActivity;
import com.mivarix.scenecomponent.drive.DrivingActivity;
import com.mivarix.scenecomponent.run.prepare.PrepareRunActivity;
import com.mivarix.scenecomponent.run.report.RunReportActivity;
import com.mivarix.scenecomponent.run.running.RunningActivity;
import com.mivarix.scenecomponent.scene.MusicSceneActivity;
import com.mivarix.scenecomponent.sleep.SleepMenuActivity;
import com.mivarix.seen.R;
import com.mivarix.seen.casual.Ui;
import com.today.step.lib.TodayStepService;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The scenes as the music tab opens them (CC scene/enterSceneList and scene/enterMusicScene). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SceneTest {

    /**
     * Scene list item 0 opens the sleep menu. A 15-minute timer is chosen before a song, so the
     * timer already reads 15:00 when song 1 is sent with play_position 1.
     */
    @Test
    public void sleepPlaysTheChosenSongUntilTheTimerStopsIt() {
        Ui.MainPlayer player = Ui.MainPlayer.register();
        SceneListActivity list = openSceneList();
        tap(list.findViewById(R.id.scene_rv_list), 0);
        SleepMenuActivity sleep = Ui.next(list, SleepMenuActivity.class);
        RecyclerView songs = sleep.findViewById(R.id.scene_rv_sleep_songs);
        Ui.waitFor("the sleep songs", () -> songs.getAdapter().getItemCount() == 3);

        Ui.click(sleep, R.id.scene_rb_sleep_15);
        tap(songs, 1);
        assertEquals("15:00", Ui.text(sleep, R.id.scene_tv_sleep_timer));
        assertEquals(1, player.last("playAllWithPosition").get("play_position"));
        assertEquals("雨落下", Ui.text(sleep, R.id.scene_tv_sleep_song));
        // The loading bar stays until the player reports the song prepared.
        assertTrue(sleep.findViewById(R.id.scene_pb_sleep_loading).isShown());

        // the player reports its song ready, then the next one
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.mivarix.womusicplayer.prepared"));
        // change_music carries the new song's id, 8002, and the screen shows that song's name
        // instead.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.mivarix.womusicplayer.change_music").putExtra("id", 8002L));
        // 60.5 s after the start, the countdown has dropped below 15 minutes, so it reads
        // 14:something.
        Ui.pass(60_500);
        assertFalse(sleep.findViewById(R.id.scene_pb_sleep_loading).isShown());
        assertEquals("海边的信", Ui.text(sleep, R.id.scene_tv_sleep_song));
        assertTrue(Ui.text(sleep, R.id.scene_tv_sleep_timer).startsWith("14:"));

        // (each screen frame takes a little of the clock, so the timer may end a moment late)
        int minutes = 1;
        // minutes counts the minute already passed. After k more passes, about 60.5 + 60k s have
        // gone by. The 900 s timer is reached at k = 14, so minutes is 15, or 16 if it ends a
        // frame late.
        while (!player.actions.contains("forcePlayOrPause") && minutes < 17) {
            Ui.pass(60_000);
            minutes++;
        }
        assertTrue("stopped after " + minutes + " minutes", minutes == 15 || minutes == 16);
        // force_to_play false asks the player to pause, not to play.
        assertEquals(false, player.last("forcePlayOrPause").get("force_to_play"));
        assertEquals("✔ 定时结束，音乐已停止，晚安", ShadowToast.getTextOfLatestToast());
        assertTrue(sleep.isFinishing());
    }

    /**
     * Registering a login lets the like button below work. The step service is created by hand and
     * its binder handed to binds, the same way the player service is wired.
     */
    @Test
    public void aRunCountsTimeAndStepsAndEndsInItsReport() {
        Ui.MainPlayer player = Ui.MainPlayer.register();
        Ui.registerLogin("scene-runner");
        // the step counter service, fed by the device's step sensor
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        TodayStepService steps = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), steps.onBind(null));
        // The counter starts at 5000 before the run. Step counters report a running total, so the
        // run counts only the rise after it starts.
        walk(sensors, counter, 5000);

        SceneListActivity list = openSceneList();
        tap(list.findViewById(R.id.scene_rv_list), 1);
        PrepareRunActivity prepare = Ui.next(list, PrepareRunActivity.class);
        Ui.pass(10);
        RecyclerView songLists = prepare.findViewById(R.id.scene_rv_run_song_lists);
        // The run offers three song lists. After list 1 is chosen, start shows a 3-second
        // countdown, and after 3.1 s the running screen replaces the prepare screen.
        assertEquals(3, songLists.getAdapter().getItemCount());
        tap(songLists, 1);
        Ui.click(prepare, R.id.scene_tv_start_run);
        assertEquals("3", Ui.text(prepare, R.id.scene_tv_countdown));
        Ui.pass(3100);
        RunningActivity run = Ui.next(prepare, RunningActivity.class);
        assertTrue(prepare.isFinishing());

        Ui.waitFor("the run's songs", () -> player.actions.contains("playAllWithPosition"));
        // The chosen list starts with its two songs and play mode 2.
        assertEquals(2, ((List<?>) player.last("playAllWithPosition").get("song_list")).size());
        assertEquals(2, player.last("setPlayMode").get("play_mode"));
        player.announceSong();
        SongData song = player.current();
        assertEquals(song.getSongname(), Ui.text(run, R.id.scene_tv_run_song_name));

        // the counter is read every 2 s from the first second on; the sensor moves between two
        // readings: 54 steps in the 18 s between the first and the tenth, 180 steps a minute
        Ui.pass(1500);
        // The counter rises 6 per 2 s: 5000 to 5054 over nine readings. That is 54 steps in 18 s,
        // 180 a minute. The clock shows 1.5 s plus nine passes of 2 s, 19.5 s, displayed as 00:19.
        for (int i = 1; i <= 9; i++) {
            walk(sensors, counter, 5000 + 6 * i);
            Ui.pass(2000);
        }
        assertEquals("00:19", Ui.text(run, R.id.scene_tv_run_duration));
        assertEquals("180", Ui.text(run, R.id.scene_tv_run_frequency));
        assertEquals("0.03", Ui.text(run, R.id.scene_tv_run_distance));

        // Like goes through the main player. The wait checks the icon turns into the favorited
        // drawable.
        Ui.click(run, R.id.scene_iv_run_fav);
        ImageView like = run.findViewById(R.id.scene_iv_run_fav);
        Ui.waitFor("the like", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ic_player_favorited);

        // a pause stops the clock
        Ui.click(run, R.id.scene_iv_run_pause);
        assertEquals("继续", Ui.text(run, R.id.scene_tv_run_pause));
        Ui.pass(3000);
        assertEquals("00:19", Ui.text(run, R.id.scene_tv_run_duration));
        Ui.click(run, R.id.scene_iv_run_pause);
        assertEquals("playOrPause", player.actions.get(player.actions.size() - 1));

        // Stop opens the report with the run's figures: the same time and distance, the 54 steps
        // and the one song played.
        Ui.click(run, R.id.scene_tv_run_stop);
        RunReportActivity report = Ui.next(run, RunReportActivity.class);
        assertTrue(run.isFinishing());
        assertEquals("00:19", Ui.text(report, R.id.scene_tv_report_duration));
        assertEquals("0.03", Ui.text(report, R.id.scene_tv_report_distance));
        assertEquals("54", Ui.text(report, R.id.scene_tv_report_steps));
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.scene_rv_report_songs)).getAdapter().getItemCount());
    }

    /**
     * Scene list item 2 opens driving. The next button sends playNext, and the shown name changes
     * only after the player announces the new song.
     */
    @Test
    public void drivingPlaysTheSceneSongsWithLargeControls() {
        Ui.MainPlayer player = Ui.MainPlayer.register();
        SceneListActivity list = openSceneList();
        tap(list.findViewById(R.id.scene_rv_list), 2);
        DrivingActivity drive = Ui.next(list, DrivingActivity.class);
        Ui.waitFor("the songs", () -> player.actions.contains("playAllWithPosition"));
        assertEquals("公路之歌", Ui.text(drive, R.id.scene_tv_drive_song));

        Ui.click(drive, R.id.scene_iv_drive_next);
        assertEquals("playNext", player.actions.get(player.actions.size() - 1));
        player.announceSong();
        assertEquals("海边的信", Ui.text(drive, R.id.scene_tv_drive_song));
        Ui.click(drive, R.id.scene_tv_drive_exit);
        assertTrue(drive.isFinishing());
    }

    /**
     * The first board starts playing at once. Opening the board menu and picking item 1 switches
     * the played songs and hides the menu. The like button is then refused with a sign-in toast.
     */
    @Test
    public void theMusicSceneSwitchesBoardsAndLikingNeedsASignedInUser() {
        Ui.MainPlayer player = Ui.MainPlayer.register();
        Ui.signIn("");
        MusicSceneActivity scene = Ui.open("scene", "enterMusicScene", MusicSceneActivity.class);
        Ui.waitFor("the first board", () -> player.actions.contains("playAllWithPosition"));
        assertEquals("晨光里的风", player.current().getSongname());
        View page = page(scene);
        assertEquals("晨间唤醒", ((android.widget.TextView) page.findViewById(R.id.tv_scenes_song_menu)).getText().toString());

        page.findViewById(R.id.ll_scenes_song_menu).performClick();
        assertTrue(scene.findViewById(R.id.scene_layout_scene_menu).isShown());
        tap(scene.findViewById(R.id.scene_rv_scene_menu), 1);
        Ui.waitFor("the other board", () -> "午后咖啡".equals(player.current().getSongname()));
        assertFalse(scene.findViewById(R.id.scene_layout_scene_menu).isShown());

        page(scene).findViewById(R.id.iv_mine_collect).performClick();
        Ui.waitFor("the refusal", () -> "✖ 请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The base URL points at a local-host port where the request fails. The finally block restores
     * NetConfig.BASE_HOST even if the wait fails, so later tests keep the real server. The retry
     * then loads from it.
     */
    @Test
    public void withoutTheServerTheSceneListOffersToRetry() {
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:9/");
        SceneListActivity list;
        try {
            list = Ui.open("scene", "enterSceneList", SceneListActivity.class);
            Ui.waitFor("the failure", () -> "加载失败，点击重试".equals(Ui.text(list, R.id.scene_tv_list_state)));
        } finally {
            EasyHttp.getInstance().setBaseUrl(NetConfig.BASE_HOST);
        }
        Ui.click(list, R.id.scene_tv_list_state);
        Ui.waitFor("the scenes", () -> ((RecyclerView) list.findViewById(R.id.scene_rv_list)).getAdapter().getItemCount() == 3);
    }

    /**
     * Shared entry to the scene list; it must load all three scenes and hide the state text, which
     * is shown only on loading or failure.
     */
    private static SceneListActivity openSceneList() {
        SceneListActivity list = Ui.open("scene", "enterSceneList", SceneListActivity.class);
        RecyclerView scenes = list.findViewById(R.id.scene_rv_list);
        Ui.waitFor("the scenes", () -> scenes.getAdapter().getItemCount() == 3);
        assertFalse(list.findViewById(R.id.scene_tv_list_state).isShown());
        return list;
    }

    /**
     * Sends total as the counter's single value, a running count and not a count of new steps.
     */
    private static void walk(SensorManager sensors, Sensor counter, int total) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).build());
    }

    /** Taps the item at position of a list on screen. */
    private static void tap(RecyclerView list, int position) {
        // Time is moved on first so the list lays out; findViewByPosition finds only items
        // currently laid out. The items are tapped at 0, 1 and 2.
        Ui.pass(20);
        View item = list.getLayoutManager().findViewByPosition(position);
        assertTrue("no item " + position + " in the list", item != null);
        item.performClick();
        Ui.pass(10);
    }

    /**
     * Returns the first page of the scene's dynamic list after a layout pass; it holds the board's
     * title, menu and like views.
     */
    private static View page(Activity scene) {
        Ui.pass(20);
        RecyclerView pages = scene.findViewById(R.id.scene_rv_dynamic);
        return pages.getLayoutManager().findViewByPosition(0);
    }
}
