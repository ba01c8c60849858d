package com.mivarix.seen;

import com.mivarix.woplayer.MainApplication;

/**
 * The app's Application as the tests run it: Robolectric gives the app no native library folder,
 * which a device always has and Fresco's loader reads at start. ButterKnife's click listeners take
 * one tap until the looper turns; a test that ends right after a tap leaves them shut for the next
 * test, so each test opens them again. A device's clock has the real date, Robolectric's starts in
 * 1970, so the device clock is set to the real time before the app starts.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
