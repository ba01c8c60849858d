package com.mivarix.common;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击: a click counts only when the last counted one is at least MIN_CLICK_DELAY_TIME
 * ago; the others are dropped.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
