/*
 * Adapts the Logger library's LogAdapter interface onto XLog, forwarding each message at the
 * matching level; wtf messages go to XLog's error level.
 */
package com.mivarix.player.util;

import com.elvishew.xlog.XLog;
import com.orhanobut.logger.LogAdapter;

public class AndroidLogAdapter implements LogAdapter {

    /**
     * The tag argument is dropped in every method here, so XLog applies whatever tag it is
     * configured with.
     */
    @Override public void d(String tag, String message) {
        XLog.d(message);
    }

    @Override public void e(String tag, String message) {
        XLog.e(message);
    }

    @Override public void w(String tag, String message) {
        XLog.w(message);
    }

    @Override public void i(String tag, String message) {
        XLog.i(message);
    }

    @Override public void v(String tag, String message) {
        XLog.v(message);
    }

    @Override public void wtf(String tag, String message) {
        XLog.e(message);
    }

}
