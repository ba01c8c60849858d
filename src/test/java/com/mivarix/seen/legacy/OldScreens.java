package com.mivarix.seen.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mivarix.MivaRixMain;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.login.LoginActivity;
import com.mivarix.seen.mine.MineTestSupport;
import com.mivarix.splash.SplashActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the tests of the older app's screens B share: the signed-in user, the player, the next screen. */
final class OldScreens {
    private OldScreens() {
    }

    /** The number's user (legacy.json) signed in on the older login screen, as a user does; null signs out. */
    static void signIn(String msisdn) throws InterruptedException {
        MainApplication.getContext().getDaoSession().getUserInfoDao().deleteAll();
        com.mivarix.data.soucre.UserDataSource.logout();
        if (msisdn == null) return;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enterCode(login, askCode(login, msisdn));
        waitFor("the sign-in", login::isFinishing);
    }

    /** Types the number on the login screen and asks for a code: the one the phone receives. */
    static String askCode(LoginActivity login, String msisdn) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(msisdn);
        String earlier = MineTestSupport.receivedSms(msisdn);
        login.findViewById(R.id.btn_login_get_code).performClick();
        waitFor("the SMS", () -> !MineTestSupport.receivedSms(msisdn).equals(earlier));
        return MineTestSupport.receivedCode(msisdn);
    }

    /** Types the code on the login screen and signs in. */
    static void enterCode(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_login_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** The playback service (which previews the tones) answers the screens' binds. */
    static void startPlayer() throws ReflectiveOperationException {
        LegacyScreens.startPlayer();
        ShadowMediaPlayer.MediaInfo second = new ShadowMediaPlayer.MediaInfo(1000, 10);
        for (int song = 5001; song <= 5006; song++) {
            for (int type = 1; type <= 3; type++) {
                for (int quality = 1; quality <= 3; quality++) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("music.server")
                            + "/interface/file?songid=" + song + "&type=" + type + "&quatype=" + quality), second);
                }
            }
        }
    }

    /**
     * The older app from its start: its splash (which loads the user's config, the ring board
     * among it), skipped, then its main screen with the extras given (e.g. a link's).
     */
    static MivaRixMain launch(Intent extras) throws InterruptedException {
        BoardDataSource.setRingBoardid("");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the config", () -> !BoardDataSource.sRingBoardId.isEmpty());
        splash.findViewById(R.id.tv_splash_skip).performClick();
        return open(MivaRixMain.class, started(splash, MivaRixMain.class).putExtras(extras));
    }

    /** The screen the activity started last (of the given class), or an AssertionError. */
    static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) throw new AssertionError(expected.getSimpleName() + " was not started");
        return intent;
    }

    /** Starts the screen of the intent, as the system would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view once the looper is idle (ButterKnife's listeners take one tap per turn of the looper). */
    static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** Lays the list out and taps its row. */
    static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The list laid out: its row's view. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view of the menu (popup window) shown last. */
    static void tapInPopup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Runs the main looper, its clock moving on (the players' timers), until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** The view under root (a dialog's or screen's) showing exactly the text, or null. */
    static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog shown last, which must be showing. */
    static android.app.Dialog dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog is showing");
        return dialog;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
