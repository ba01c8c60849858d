package com.mivarix.seen.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.changker.com.commoncomponent.base.BaseFloatWindowActivity;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.content.ComponentName;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import android.changker.com.commoncomponent.views.FloatAudioPlayer;

import com.mivarix.player.MediaService;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.cache.db.MusicDB;
import com.mivarix.player.cache.db.MusicInfoStore;
import com.mivarix.player.cache.db.MusicPlaybackState;
import com.mivarix.player.cache.db.RecentStore;
import com.mivarix.player.util.CacheUtils;
import com.mivarix.player.util.PreferencesUtility;
import com.mivarix.seen.Statics;
import com.mivarix.woplayer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the player tests share. The host plays the part of the system: it creates MediaService,
 * hands its binder to every bindService for it and passes it the commands sent with startService;
 * its MediaPlayer (Robolectric's shadow) knows the server's files the tests register.
 */
final class PlayerTestSupport {
    static final String SERVER = System.getProperty("music.server");
    private static ServiceController<MediaService> service;
    private static int startId;

    private PlayerTestSupport() {
    }

    /** A screen of the component app, with the floating mini player. */
    public static class HostActivity extends BaseFloatWindowActivity {
        @Override
        public int getLayoutId() {
            return R.layout.fragment_round_image;
        }

        @Override
        public void initPresenter() {
        }

        @Override
        public void initView() {
        }
    }

    /**
     * Creates the playback service and answers binds to it with its binder. The player's singletons
     * of an earlier test (its binder, stores, preferences, mini player) are dropped first.
     */
    static MediaService startService() throws ReflectiveOperationException {
        Field db = MusicDB.class.getDeclaredField("sInstance");
        db.setAccessible(true);
        if (db.get(null) != null) ((MusicDB) db.get(null)).close();
        Statics.reset(MusicDB.class, MusicInfoStore.class, RecentStore.class, MusicPlaybackState.class,
                PreferencesUtility.class, CacheUtils.class, FloatAudioPlayer.class, UserInfoAccessor.class);
        Field client = CacheUtils.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        client.set(null, null);
        MusicPlayer.mService = null;
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MediaService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                service.get().onBind(new Intent(app, MediaService.class)));
        return service.get();
    }

    /** The server's files of the song (lossless 1 and 320k 2, and their cached copies) play for durationMs. */
    static void registerFile(long songId, int durationMs) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(durationMs, 10);
        for (String quality : new String[]{"1", "2"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SERVER + "/interface/play?songid=" + songId + "&quatype=" + quality), info);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                    new File(RuntimeEnvironment.getApplication().getCacheDir(), quality + "_" + songId).getPath()), info);
        }
    }

    /** The song is the current one, loaded and playing. */
    static boolean playing(long songId) {
        return MusicPlayer.getCurrentAudioId() == songId && MusicPlayer.isPrepared() && MusicPlayer.isPlaying();
    }

    /** A song of the music tab's lists. */
    static SongData song(long id, String name, String singer) {
        SongData song = new SongData();
        song.setSongid(String.valueOf(id));
        song.setSongidInt(id);
        song.setSongname(name);
        song.setSingername(singer);
        song.setPic(SERVER + "/img?name=legacy_cover.png");
        song.setIscp(1);
        return song;
    }

    static List<SongData> songs(SongData... songs) {
        List<SongData> list = new ArrayList<>();
        for (SongData song : songs) list.add(song);
        return list;
    }

    /** A call of app.main that answers nothing, made as the screens make it. */
    static void send(String action, Object... params) throws InterruptedException {
        CC.Builder builder = CC.obtainBuilder("app.main").setActionName(action);
        for (int i = 0; i < params.length; i += 2) builder.addParam((String) params[i], params[i + 1]);
        builder.build().callAsync();
        play(20);
    }

    /** A call of app.main answered on the main thread, as the screens make it. */
    static CCResult call(String action, Object... params) throws InterruptedException {
        CC.Builder builder = CC.obtainBuilder("app.main").setActionName(action);
        for (int i = 0; i < params.length; i += 2) builder.addParam((String) params[i], params[i + 1]);
        CCResult[] result = new CCResult[1];
        builder.build().callAsync((cc, ccResult) -> result[0] = ccResult);
        waitFor(action, () -> result[0] != null);
        return result[0];
    }

    /** Runs the main looper (and the service's commands) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            deliverCommands();
        }
    }

    /** The song player's clock moves on by millis. */
    static void play(long millis) throws InterruptedException {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        deliverCommands();
    }

    private static void deliverCommands() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (service != null && MediaService.class.getName().equals(started.getComponent().getClassName())) {
                service.withIntent(started).startCommand(0, ++startId);
            }
        }
    }

    /** The value of a private field of the target, read by reflection. */
    static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
