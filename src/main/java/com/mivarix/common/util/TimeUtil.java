/*
 * Formats a number of seconds as duration text from string resources. It also checks whether the
 * three-second window WAIT_TO_ORDER (in milliseconds) since a start timestamp is still open. That
 * check is done once by judgeWithin3, or by judgeIfWithin3 polling on a Handler until the window
 * closes.
 */
package com.mivarix.common.util;

import android.content.Context;
import android.os.Handler;

import com.mivarix.player.util.L;
import com.mivarix.woplayer.R;

public class TimeUtil {
    public static final long WAIT_TO_ORDER = 3000;

    public static String makeShortTimeString(final Context context, long secs) {
        long hours, mins;

        // For example, secs = 3725 gives hours 1, remainder 125, mins 2 and secs 5, and the long
        // format is used. With hours 0 the short format is chosen, though hours is still passed as
        // the first format argument.
        hours = secs / 3600;
        secs %= 3600;
        mins = secs / 60;
        secs %= 60;

        final String durationFormat = context.getResources().getString(
            hours == 0 ? R.string.durationformatshort : R.string.durationformatlong);
        return String.format(durationFormat, hours, mins, secs);
    }

    public interface OnWith3Listener {
        void onWith3(boolean isWith3);
    }

    public static void judgeIfWithin3(long start, OnWith3Listener listener) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The polling task and the callback then run on that thread.
        final Handler handler = new Handler();

        /**
         * 循环检测当前是否在 3秒内
         */
        Runnable task = new Runnable() {
            @Override
            public void run() {
                /**
                 * 1. 如果在 3s 内
                 *      重复检测
                 * 2. 如果不在 3s 内
                 *      停止检测，做一下回调
                 */
                if (!judgeWithin3(start)) {

                    // 移除当前的 runnable
                    handler.removeCallbacks(this);

                    // The listener is only ever called with false, once the window has passed;
                    // nothing is delivered while still within it.
                    listener.onWith3(false);

                } else {
                    // 循环调用，间隔10ms
                    handler.postDelayed(this, 10);
                }
            }
        };

        handler.postDelayed(task, 10);
    }


    public static boolean judgeWithin3(long start) {
        long current = System.currentTimeMillis();
        L.D("TimeUtil#judgeWithin3 now = " + current + " start = " + start);
        // start is in System.currentTimeMillis units. For example, a start 2500 ms ago gives true,
        // and a start 3000 ms or more ago gives false.
        if (current - start < WAIT_TO_ORDER) {
            return true;
        }

        // 已经超过 3s
        return false;
    }
}
