package com.mivarix.seen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivarix.player.MediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The start command: launches the manifest's launcher activity (or -Dactivity=fully.qualified.Name)
 * under Robolectric with the replacement music server running, as a user who has granted the
 * app's permissions and agrees to its dialogs; follows the activities that get started, prints
 * the texts on each screen and dialog, and saves target/screenshots/start-N.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** The running playback service, kept as the system keeps it. */
    private static MediaService player;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // the device's part: it makes the playback service the screens bind to, and its media
        // player plays any file (a minute long)
        player = Robolectric.buildService(MediaService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                player.onBind(new Intent(app, MediaService.class)));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        if (intent == null) throw new AssertionError("no launcher activity in the manifest");
        for (int screen = 1; intent != null && screen <= 4; screen++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            intent = null;
            for (int step = 0; step < 60 && intent == null; step++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the device clock keeps pace with the real one
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (step == 5 || dialog != null && dialog.isShowing()) {
                    report(activity, dialog, screen);
                }
                if (dialog != null && dialog.isShowing()) {
                    View yes = dialog.findViewById(app.getResources().getIdentifier("yes", "id", app.getPackageName()));
                    if (yes != null) yes.performClick();
                }
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) intent = null;
            }
            if (intent != null) System.out.println("-> starts " + intent.getComponent().getClassName());
        }
    }

    private static void report(Activity activity, Dialog dialog, int screen) throws Exception {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        if (dialog != null && dialog.isShowing()) {
            texts.append("\n  [dialog]");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        File png = Screenshots.capture(activity, "start-" + screen);
        System.out.println("Screen " + screen + ": " + activity.getClass().getName()
                + "\nTexts on screen:" + texts + "\nScreenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            out.append("\n  ").append(text.length() > 60 ? text.substring(0, 60) + "…" : text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
