package com.mivarix.player.util;

import java.util.Locale;

/**
 * 播放界面的时间显示
 */
public class MusicUtils {
    /**
     * "mm:ss" of a time in milliseconds, e.g. 65000 gives "01:05"; an hour or more shows as
     * "h:mm:ss". A negative time counts as 0.
     */
    public static String makeTimeString(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
