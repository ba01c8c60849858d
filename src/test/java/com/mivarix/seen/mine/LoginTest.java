/*
 * Exercises the login component through its named calls and the login screen those calls open.
 * Each call comes back as an AtomicReference that stays null until the component answers, so a
 * test can act on the screen in between and then wait for the answer. The tests cover a refused
 * then accepted SMS code, leaving the screen, the code button's countdown surviving a trip away,
 * form checks that run before any request, the terms pages, the unavailable QQ, WeChat and one-key
 * routes, and binding a phone to a QQ account. The teardown logs out, so no test inherits a
 * signed-in user.
 */
package com.mivarix.seen.mine;

import static com.mivarix.seen.mine.MineTestSupport.call;
import static com.mivarix.seen.mine.MineTestSupport.openedLogin;
import static com.mivarix.seen.mine.MineTestSupport.receivedCode;
import static com.mivarix.seen.mine.MineTestSupport.submitSmsLogin;
import static com.mivarix.seen.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.billy.cc.core.component.CCResult;
import com.evberia.onekeylogin.OneKeyLogin;
import com.mivarix.logincomponent.LoginActivity;
import com.mivarix.logincomponent.LoginFragment;
import com.mivarix.seen.R;
import com.mivarix.seen.song.OrderTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The component login.main and its login screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() {
        // The signed-in user outlives a test's activities; without this the next test's isLogin
        // checks could start from true.
        MineTestSupport.logOut();
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenLogsInAndAnswersTheUser() throws Exception {
        // Asked while logged out, getUserInfo opens the login screen and answers only once the
        // login finishes.
        AtomicReference<CCResult> asked = call("getUserInfo");
        LoginActivity login = openedLogin();

        String msisdn = "18600001001";
        // The refusal waited for next shows this submission carries a code the server rejects; the
        // user stays logged out and the screen open.
        submitSmsLogin(login, msisdn, true);
        waitFor("the refusal", () -> "✖ 验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoAccessor.Companion.getInstance().isLogin());
        assertFalse(login.isFinishing());

        // The code the server really sent to this number is typed into the same form and
        // submitted.
        MineTestSupport.type(login, R.id.login_user_verify_code_et, receivedCode(msisdn));
        login.findViewById(R.id.login_button).performClick();
        waitFor("the login", () -> asked.get() != null);
        // A good login closes the screen and answers the pending call; the nickname is expected to
        // end with the number's last four digits, so 18600001001 gives one ending in 1001, and the
        // account type is "0".
        assertTrue(login.isFinishing());
        assertTrue(asked.get().isSuccess());
        UserInfo user = asked.get().getDataItem("userInfo");
        assertEquals(msisdn, user.msisdn);
        assertEquals("用户1001", user.nickname);
        assertEquals("0", user.type);

        // Once logged in, getUserInfo answers at once with the same user id, and isLogin succeeds,
        // neither starting another screen.
        CCResult again = call("getUserInfo").get();
        assertEquals(user.userid, ((UserInfo) again.getDataItem("userInfo")).userid);
        assertTrue(call("isLogin").get().isSuccess());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void notLoggedInIsLoginFailsAndLeavingTheScreenAnswersAnError() {
        // Logged out, isLogin fails immediately, without opening anything.
        assertFalse(call("isLogin").get().isSuccess());
        AtomicReference<CCResult> asked = call("login");
        LoginActivity login = openedLogin();
        login.findViewById(R.id.btn_back).performClick();
        // Idling lets the back press's finish and the pending call's answer complete before either
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
        assertFalse(asked.get().isSuccess());
    }

    @Test
    public void theCodeButtonComesBackAfterTheCountdownWhenTheUserLeftToReadTheSms() throws Exception {
        call("login");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The controller is kept, not only its activity, so the lifecycle can be driven further
        // down.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = screen.get();
        String msisdn = "18600001005";
        MineTestSupport.type(login, R.id.login_clearedittext, msisdn);
        // The SMS log before the tap is kept so the wait ends only on a new message to this
        // number.
        String earlier = MineTestSupport.receivedSms(msisdn);
        TextView button = login.findViewById(R.id.login_user_get_verify_code_tv);
        button.performClick();
        waitFor("the SMS code", () -> !MineTestSupport.receivedSms(msisdn).equals(earlier));
        assertFalse(button.isEnabled());
        // the user leaves for the messages app and comes back before the minute is over
        screen.pause().stop().restart().start().resume();
        // The looper's clock moves 61 seconds, past the one-minute countdown; the button must be
        // enabled and relabelled even though the screen was stopped and restarted while it ran.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void theAgreementMustBeCheckedAndAShortCodeIsRefusedBeforeAsking() {
        call("login");
        LoginActivity login = openedLogin();
        MineTestSupport.type(login, R.id.login_clearedittext, "18600001002");
        MineTestSupport.type(login, R.id.login_user_verify_code_et, "123456");
        login.findViewById(R.id.login_button).performClick();
        // With the agreement unchecked, the login is refused by a toast before the code is looked
        // at.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请阅读并勾选同意"));
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // A three-digit code is refused on the screen itself, since six digits are required.
        MineTestSupport.type(login, R.id.login_user_verify_code_et, "123");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请输入六位验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServiceAndPrivacyTermsArePagesOfTheServer() throws Exception {
        call("login");
        LoginActivity login = openedLogin();
        for (int link : new int[]{R.id.read_agreement_tw, R.id.read_privacy_tw}) {
            login.findViewById(link).performClick();
            // The web screen may start after a delay, so the wait only peeks;
            // getNextStartedActivity then consumes it, leaving nothing for the next link's wait to
            // take as its own.
            waitFor("the terms", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            String address = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("WEB_ADDRESS");
            // Each link must point into the server's H5 pages, and the page fetched must contain
            // the terms heading.
            assertTrue(address, address.startsWith(System.getProperty("music.server") + "/h5/app/index.html#/"));
            assertTrue(OrderTest.page(address).contains("服务协议与隐私政策"));
        }
    }

    @Test
    public void qqWeChatAndOneKeyAreNotAvailableHere() throws Exception {
        call("initOneKeyLogin");
        // initOneKeyLogin's outcome is read from OneKeyLogin's own state by reflection rather than
        // from a screen.
        waitFor("the one-key answer", () -> oneKeyAnswered());
        Context app = RuntimeEnvironment.getApplication();
        // No one-key token was stored, which is why the login screen below keeps the SMS form.
        assertFalse(app.getSharedPreferences("unicom_one_key_login", 0).contains("unicom_one_key_login_key"));

        AtomicReference<CCResult> asked = call("login");
        LoginActivity login = openedLogin();
        // no one-key token: the SMS form stays, the one-key screen is not opened
        assertNull(shadowOf(login).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // With the agreement checked, neither QQ nor WeChat logs in, closes the screen or answers
        // the pending call.
        login.findViewById(R.id.btn_login_qq).performClick();
        login.findViewById(R.id.btn_login_wechat).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UserInfoAccessor.Companion.getInstance().isLogin());
        assertFalse(login.isFinishing());
        assertNull(asked.get());
    }

    /**
     * Reads OneKeyLogin's private static instance and its isDone flag; false until an instance
     * exists, and a missing field fails the test with an AssertionError.
     */
    private static boolean oneKeyAnswered() {
        try {
            Field instance = OneKeyLogin.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Field done = OneKeyLogin.class.getDeclaredField("isDone");
            done.setAccessible(true);
            Object oneKey = instance.get(null);
            return oneKey != null && done.getBoolean(oneKey);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anAccountWithoutPhoneNumberBindsOneBeforeTheCallIsAnswered() throws Exception {
        AtomicReference<CCResult> asked = call("bindPhone");
        LoginActivity login = openedLogin();
        // The SMS form is the fragment in the screen's container; its presenter takes the QQ
        // sign-in data.
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fl_contain);
        // what the QQ SDK hands over once the user signed in there
        form.getPresenter().loginByQQ("qq-openid-1", "QQ用户", "");
        // The QQ account is now logged in, yet the screen stays open, bindPhone stays unanswered
        // and a toast asks for a phone number.
        waitFor("the QQ account", () -> UserInfoAccessor.Companion.getInstance().isLogin());
        assertEquals("! 请绑定手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(asked.get());

        // This time a good code is submitted, so the number is bound; the call then answers with
        // that number, account type "2" and the QQ nickname kept.
        submitSmsLogin(login, "18600001004", false);
        waitFor("the binding", () -> asked.get() != null);
        assertTrue(asked.get().isSuccess());
        UserInfo user = asked.get().getDataItem("userInfo");
        assertEquals("18600001004", user.msisdn);
        assertEquals("2", user.type);
        assertEquals("QQ用户", user.nickname);
    }
}
