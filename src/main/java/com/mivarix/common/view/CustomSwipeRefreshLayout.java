/*
 * Turns pull-to-refresh off while a touch lies above a banner strip of settable height at the top
 * of the layout, and back on once the touch is below it. dispatchTouchEvent checks each event's y
 * before the base class handles it, so the enabled state is already set for that event.
 */
package com.mivarix.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private float y = 0;
    private float bannerHeight;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwipeRefreshLayout(Context context) {
        super(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events inside the banner are consumed here and never reach the refresh gesture. With
        // bannerHeight left at 0, only touches above the layout's top edge take this branch.
        if (ev.getY() < bannerHeight) {
            onInterceptTouchEvent(ev);
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 触摸点在广告条区域内时禁用下拉刷新
        if (ev.getY() < bannerHeight) {
            // Asks ancestors not to intercept, so a scrolling parent does not take a gesture that
            // starts in the banner.
            getParent().requestDisallowInterceptTouchEvent(true);
            setEnabled(false);
        } else {
            setEnabled(true);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                if (ev.getY() > bannerHeight && y < bannerHeight) {
                    setEnabled(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setBannerHeight(float bannerHeight) {
        this.bannerHeight = bannerHeight;
    }
}
