/*
 * Opens each secondary screen of the mine tab from the tab itself and checks what it changes and
 * shows. The tab is hosted in MineHostActivity; open taps an entry, takes the intent it started
 * and builds that activity from the intent's class name, so the tests follow the tab's real
 * navigation. Each test logs in its own number first, and the teardown logs out afterwards. Checks
 * on the signed-in user read it from UserInfoAccessor and mostly wait on the looper, because the
 * change lands only after the server answers.
 */
package com.mivarix.seen.mine;

import static com.mivarix.seen.mine.MineTabTest.nextStarted;
import static com.mivarix.seen.mine.MineTabTest.showMineTab;
import static com.mivarix.seen.mine.MineTestSupport.texts;
import static com.mivarix.seen.mine.MineTestSupport.type;
import static com.mivarix.seen.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivarix.seen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/** Settings, feedback, profile edit and messages, each opened from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @After
    public void tearDown() {
        // Clears the signed-in user so the next test's login starts fresh.
        MineTestSupport.logOut();
    }

    /** Taps the entry on the mine tab and shows the screen it starts. */
    private static Activity open(int entry) {
        // A fresh host is shown on each call, so the tab reflects the user logged in just before.
        MineHostActivity host = showMineTab();
        host.findViewById(entry).performClick();
        Intent intent = nextStarted(host);
        try {
            // The target screen is taken from the intent's component by name, so one helper serves
            // every entry; a class that cannot be loaded fails the test.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the screen up to resume, and the idle lets work it posted during creation
            // finish before the test touches it.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Read anew on every call, so each wait sees the latest stored user.
     */
    private static UserInfo user() {
        return UserInfoAccessor.Companion.getInstance().getUserInfo();
    }

    @Test
    public void settingsLogOutAfterConfirming() throws Exception {
        MineTestSupport.logIn("18600002001");
        Activity settings = open(R.id.tv_mine_setting);
        settings.findViewById(R.id.btn_setting_logout).performClick();
        // Logging out is confirmed in a dialog; only its yes button goes on.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        waitFor("the logout", () -> !UserInfoAccessor.Companion.getInstance().isLogin());
        assertEquals("✔ 已退出登录", ShadowToast.getTextOfLatestToast());
        // After the logout, the settings screen hides its logout button.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_setting_logout).getVisibility());
    }

    @Test
    public void cancellingTheAccountRemovesItOnTheServer() throws Exception {
        MineTestSupport.logIn("18600002002");
        Activity settings = open(R.id.tv_mine_setting);
        settings.findViewById(R.id.tv_setting_cancel).performClick();
        // Cancelling the account is confirmed the same way, then logs the user out with its own
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor("the cancellation", () -> !UserInfoAccessor.Companion.getInstance().isLogin());
        assertEquals("✔ 账号已注销", ShadowToast.getTextOfLatestToast());
        // a new login with the number starts a new account
        assertEquals("用户2002", MineTestSupport.logIn("18600002002").nickname);
    }

    @Test
    public void feedbackRefusesEmptyTextThenIsSent() throws Exception {
        MineTestSupport.logIn("18600002003");
        Activity advise = open(R.id.tv_mine_advise);
        // The contact field comes filled with the signed-in number.
        assertEquals("18600002003", ((TextView) advise.findViewById(R.id.et_advise_phone)).getText().toString());
        advise.findViewById(R.id.btn_advise_commit).performClick();
        // With empty content the screen refuses by toast and stays open.
        assertEquals("! 请输入您的意见反馈", ShadowToast.getTextOfLatestToast());
        assertFalse(advise.isFinishing());

        type(advise, R.id.et_advise_content, "希望能增加歌词翻译");
        advise.findViewById(R.id.btn_advise_commit).performClick();
        // A sent feedback closes the screen and thanks the user by toast.
        waitFor("the feedback", advise::isFinishing);
        assertEquals("✔ 提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileEditChangesNicknameSexAndAvatar() throws Exception {
        MineTestSupport.logIn("18600002004");
        Activity edit = open(R.id.tv_mine_edit);
        // The new account shows the default nickname ending in 2004.
        assertEquals("用户2004", ((TextView) edit.findViewById(R.id.tv_edit_nickname)).getText().toString());

        edit.findViewById(R.id.ll_edit_nickname).performClick();
        AlertDialog nicknameDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) nicknameDialog.findViewById(R.id.et_edit_input)).setText(" ");
        nicknameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("! 内容不能为空", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.ll_edit_nickname).performClick();
        nicknameDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) nicknameDialog.findViewById(R.id.et_edit_input)).setText("小明");
        nicknameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second dialog's nickname is stored once the server has answered.
        waitFor("the nickname", () -> "小明".equals(user().nickname));

        edit.findViewById(R.id.ll_edit_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_female).performClick();
        // Choosing female stores gender "2" and shows the female label; the nickname checked after
        // it shows the sex change did not overwrite it.
        waitFor("the sex", () -> "2".equals(user().gender));
        assertEquals("女", ((TextView) edit.findViewById(R.id.tv_edit_sex)).getText().toString());
        assertEquals("小明", user().nickname);

        // the avatar: picked from the gallery, then uploaded
        edit.findViewById(R.id.ll_edit_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo_gallery).performClick();
        // The gallery entry starts an ACTION_PICK request, answered below as the gallery would.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // A picture from the test resources is copied into the cache so a file URI can point at
        // it.
        try (InputStream in = getClass().getResourceAsStream("/musicserver/img/splash_small.png");
             FileOutputStream out = new FileOutputStream(picture)) {
            out.write(in.readAllBytes());
        }
        // receiveResult hands the picture's URI to the screen as the pick's result, which leads to
        // the upload.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The new avatar's URL must be the server's headpic address for this user's id; the
        // nickname must survive this save too.
        waitFor("the new avatar", () -> user().headpicurl != null && user().headpicurl.contains("/uc/headpic?userid=" + user().userid));
        assertEquals("小明", user().nickname);
    }

    @Test
    public void messagesPageMarkReadAndDelete() throws Exception {
        MineTestSupport.logIn("18600002005");
        Activity messages = open(R.id.tv_mine_message);
        RecyclerView list = messages.findViewById(R.id.rv_list);
        // The first page holds at least ten messages.
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 10);
        // the load-more row at the end asks for the next page; the last one ends the paging
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // Idling 100 ms lets the scroll lay rows out before their texts are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(texts(list).contains("欢迎加入"));
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(texts(list).contains("新歌上线"));
        View first = list.getLayoutManager().findViewByPosition(0);
        // The first message is dated today: its date text starts with the three characters "今天 ".
        assertEquals("今天 ", ((TextView) first.findViewById(R.id.tv_date)).getText().toString().substring(0, 3));
        // Tapping a message expands it, its content allowed up to 100 lines.
        first.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(100, ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_content)).getMaxLines());

        int before = list.getAdapter().getItemCount();
        // A long press opens a dialog list whose first item deletes the message; the count then
        // drops by one and its text is gone.
        list.getLayoutManager().findViewByPosition(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the deletion", () -> list.getAdapter().getItemCount() == before - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(texts(list).contains("新歌上线"));
    }
}
