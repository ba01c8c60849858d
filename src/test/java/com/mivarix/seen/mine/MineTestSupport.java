package com.mivarix.seen.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.mivarix.logincomponent.LoginActivity;
import com.mivarix.seen.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the login and mine tests share: waiting for answers, screen texts, the SMS the server sent, logging in. */
public final class MineTestSupport {
    private MineTestSupport() {
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
            // lets the frames due meanwhile run too (lists lay out their rows in a frame)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** The visible texts under the view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The SMS the server last sent to the number, as the phone shows it, or "". */
    public static String receivedSms(String msisdn) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("music.server") + "/sms/outbox?msisdn=" + msisdn).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optString("text");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The code in the SMS the server last sent to the number. */
    public static String receivedCode(String msisdn) {
        Matcher code = Pattern.compile("\\d{6}").matcher(receivedSms(msisdn));
        return code.find() ? code.group() : null;
    }

    /** Asks login.main the way the app does; the result arrives later. */
    static AtomicReference<CCResult> call(String action) {
        AtomicReference<CCResult> result = new AtomicReference<>();
        CC.obtainBuilder("login.main").setActionName(action).build()
                .callAsyncCallbackOnMainThread((cc, ccResult) -> result.set(ccResult));
        ShadowLooper.idleMainLooper();
        return result;
    }

    /** The login screen the login component opened, started and shown. */
    static LoginActivity openedLogin() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the login screen was not opened: " + intent);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return login;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code, agrees to the terms and enters the code received (or another one), then taps login. */
    static void submitSmsLogin(LoginActivity login, String msisdn, boolean wrongCode) throws Exception {
        type(login, R.id.login_clearedittext, msisdn);
        String earlier = receivedSms(msisdn);
        login.findViewById(R.id.login_user_get_verify_code_tv).performClick();
        waitFor("the SMS code", () -> !receivedSms(msisdn).equals(earlier));
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        String code = receivedCode(msisdn);
        type(login, R.id.login_user_verify_code_et, !wrongCode ? code : code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_button).performClick();
    }

    /** Logs in through login.main and the login screen with the code the server sent. */
    static UserInfo logIn(String msisdn) throws Exception {
        AtomicReference<CCResult> result = call("login");
        submitSmsLogin(openedLogin(), msisdn, false);
        waitFor("the login", () -> result.get() != null);
        return UserInfoAccessor.Companion.getInstance().getUserInfo();
    }

    static void logOut() {
        UserInfoAccessor.Companion.getInstance().logout();
    }
}
