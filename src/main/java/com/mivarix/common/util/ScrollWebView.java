/*
 * Reports each scroll of this WebView to one optional listener, sorting it into exactly one of
 * three callbacks: reaching the page end, being back at the top, or an ordinary scroll. The end
 * check runs first, so a page no taller than the view reports its end even at the top.
 */
package com.mivarix.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells its listener when it scrolls, and when it reaches the page's end or top
 * (the service agreement dialog enables its button once the end is read).
 */
public class ScrollWebView extends WebView {
    private OnScrollChangeListener mOnScrollChangeListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        // getContentHeight is in page units, so it is multiplied by the zoom scale to compare with
        // view pixels; e.g. 1000 at scale 2.0 gives 2000.
        float contentHeight = getContentHeight() * getScale();
        // A gap of up to one pixel counts as the end, to absorb rounding from the scale; e.g. 2000
        // - (800 + 1200) = 0 reports onPageEnd.
        if (contentHeight - (getHeight() + getScrollY()) <= 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);
    }
}
