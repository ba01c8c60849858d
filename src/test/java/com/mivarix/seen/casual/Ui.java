package com.mivarix.seen.casual;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the casual-player and scene tests share: waiting, CC calls as the app makes them, a signed-in user. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper while answers from the music server arrive, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Gives requests under way a moment to be answered. */
    public static void settle() {
        for (int i = 0; i < 12; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets time pass on the main looper (animations, timers, the click guards). */
    public static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view " + id + " is not shown", view != null && view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user id header the splash screen sends once a user is signed in ("" for nobody). */
    public static void signIn(String userId) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("userid", userId);
        EasyHttp.getInstance().addCommonHeaders(headers);
    }

    /** Makes a CC call the way the music tab does, then starts the screen the component opens. */
    public static <A extends Activity> A open(String component, String action, Class<A> screen) {
        CC.obtainBuilder(component).setActionName(action).build().callAsync();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(component + "/" + action + " opened " + intent, intent != null
                && screen.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the next screen the given one asked for, checking its class. */
    public static <A extends Activity> A next(Activity from, Class<A> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + screen.getSimpleName() + ", got " + intent, intent != null
                && screen.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Stands in for the player component (app.main, another part of the app): notes what it is
     * asked and answers the questions about the song playing the way that component does.
     */
    public static final class MainPlayer implements IComponent {
        public final List<String> actions = new ArrayList<>();
        public final List<Map<String, Object>> params = new ArrayList<>();
        private List<SongData> queue = new ArrayList<>();
        private int playing;

        public static MainPlayer register() {
            MainPlayer player = new MainPlayer();
            CC.registerComponent(player);
            return player;
        }

        @Override
        public String getName() {
            return "app.main";
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean onCall(CC cc) {
            String action = cc.getActionName();
            actions.add(action);
            Map<String, Object> p = new java.util.HashMap<>();
            for (String key : new String[]{"songId", "songUrl", "song_list", "play_position", "force_to_play", "play_mode"}) {
                if (cc.getParamItem(key) != null) p.put(key, cc.getParamItem(key));
            }
            params.add(p);
            CCResult result = CCResult.success();
            if (action.equals("playAllWithPosition")) {
                queue = (List<SongData>) p.get("song_list");
                playing = (Integer) p.get("play_position");
            } else if (action.equals("playNext") && !queue.isEmpty()) {
                playing = (playing + 1) % queue.size();
            } else if (action.equals("bindToService")) {
                result.addData("is_bind", true);
            } else if (action.equals("getCurrentSongId")) {
                result.addData("current_song_id", Long.parseLong(current().getSongid()));
            } else if (action.equals("getPlayListSize")) {
                result.addData("play_list_size", queue.size());
            } else if (action.equals("getPlayingInfo")) {
                result.addData("song_name", current().getSongname()).addData("singer_name", current().getSingername())
                        .addData("song_id", Long.parseLong(current().getSongid()));
            }
            CC.sendCCResult(cc.getCallId(), result);
            return false;
        }

        public SongData current() {
            return queue.get(playing);
        }

        /** The broadcast the player sends when it moves to another song. */
        public void announceSong() {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.mivarix.womusicplayer.change_music")
                    .putExtra("id", Long.parseLong(current().getSongid())));
            ShadowLooper.idleMainLooper();
        }

        public Map<String, Object> last(String action) {
            for (int i = actions.size() - 1; i >= 0; i--) {
                if (actions.get(i).equals(action)) return params.get(i);
            }
            throw new AssertionError("app.main was not asked to " + action + ": " + actions);
        }
    }

    /** Stands in for the login component (login.main): the signed-in user. */
    public static void registerLogin(String userId) {
        CC.registerComponent(new IComponent() {
            @Override
            public String getName() {
                return "login.main";
            }

            @Override
            public boolean onCall(CC cc) {
                UserInfo user = new UserInfo();
                user.userid = userId;
                CC.sendCCResult(cc.getCallId(), CCResult.success("userInfo", user));
                return false;
            }
        });
        signIn(userId);
    }
}
