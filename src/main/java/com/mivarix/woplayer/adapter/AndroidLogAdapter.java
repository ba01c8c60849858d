/*
 * Forwards the Logger library's LogAdapter calls to XLog at the matching level, ignoring the tag
 * argument. wtf has no level of its own here, so it goes to XLog's error level.
 */
package com.mivarix.woplayer.adapter;

import com.elvishew.xlog.XLog;
import com.orhanobut.logger.LogAdapter;

public class AndroidLogAdapter implements LogAdapter {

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
