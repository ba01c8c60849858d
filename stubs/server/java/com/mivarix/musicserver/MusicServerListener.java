/* Part of the replacement music server (see MusicServer): starts it before any test runs. */
package com.mivarix.musicserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Registered with Surefire, so the server runs (and the setting names it) before the app starts. */
public class MusicServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        MusicServer.ensureStarted();
    }
}
