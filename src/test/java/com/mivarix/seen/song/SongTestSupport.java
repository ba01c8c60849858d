package com.mivarix.seen.song;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.changker.com.commoncomponent.views.FloatAudioPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** What the song tests share: waiting for server answers, stand-in components of other helpers' areas, a logged-in user. */
final class SongTestSupport {
    private static final Map<String, IComponent> replaced = new HashMap<>();

    private SongTestSupport() {
    }

    /** Runs the main looper, 50 ms of its clock a step, until the condition holds (answers from the server arrive on it). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // lets layout passes (frames) run too
        }
    }

    /** Registers a throwaway component answering every action with answer(cc); undone by restoreComponents. */
    static void component(final String name, final Function<CC, CCResult> answer) {
        Map<String, IComponent> components = components();
        if (!replaced.containsKey(name)) replaced.put(name, components.get(name));
        CC.registerComponent(new IComponent() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public boolean onCall(CC cc) {
                CC.sendCCResult(cc.getCallId(), answer.apply(cc));
                return false;
            }
        });
    }

    static void restoreComponents() {
        Map<String, IComponent> components = components();
        for (Map.Entry<String, IComponent> entry : replaced.entrySet()) {
            if (entry.getValue() == null) components.remove(entry.getKey());
            else components.put(entry.getKey(), entry.getValue());
        }
        replaced.clear();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, IComponent> components() {
        try {
            Field field = CC.class.getDeclaredField("COMPONENTS");
            field.setAccessible(true);
            return (Map<String, IComponent>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The floating mini player is one view for the whole process; a screen takes it in onResume and
     * gives it back in onPause. Tests leave screens resumed and start a new Application each: the
     * next screen gets a fresh player.
     */
    static void freeFloatPlayer() {
        try {
            Field field = FloatAudioPlayer.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user the server knows, logged in as the login component would leave it, with login.main answering yes. */
    static void logIn() {
        UserInfo user = new UserInfo();
        user.userid = "u100";
        user.msisdn = "18600000001";
        user.vipstatus = "0";
        UserInfoAccessor.Companion.getInstance().updateUserInfo(user);
        component("login.main", cc -> CCResult.success("userInfo", UserInfoAccessor.Companion.getInstance().getUserInfo()));
    }

    static void logOut() {
        if (UserInfoAccessor.Companion.getInstance().isLogin()) UserInfoAccessor.Companion.getInstance().logout();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts of every TextView under root, joined with '|'. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
