package com.mivarix.seen;

import com.mivarix.woplayer.MainApplication;

/**
 * The app's Application as the tests run it: Robolectric gives the app no native library folder,
 * which a device always has and Fresco's loader reads at start.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        super.onCreate();
    }
}
