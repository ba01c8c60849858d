package com.mivarix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The recommend page's web view: a sideways drag (the page's banner) stays with the page, so the
 * pull-to-refresh around it only takes drags that start downwards.
 */
public class BannerScrollerWebView extends WebView {
    private float downX;
    private float downY;

    public BannerScrollerWebView(Context context) {
        super(context);
    }

    public BannerScrollerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerScrollerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
