/* Stand-in for the wenld MultiTypeAdapter library (not served by any registry): only what this app calls. */
package com.wenld.multitypeadapter.sticky;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * NestedScrollView whose descendants tagged "sticky" (android:tag="sticky") stay pinned to its top
 * once scrolled past: the pinned view is drawn again at the top edge and touches there go to it.
 * Listeners hear when a view becomes pinned and when it is released.
 */
public class StickyNestedScrollView extends NestedScrollView {
    private static final String STICKY_TAG = "sticky";

    public interface OnViewStickyListener {
        void onSticky(View view);

        void onUnSticky(View view);
    }

    private final List<OnViewStickyListener> stickyListeners = new ArrayList<>();
    private View stuckView;
    private boolean touchOnStuckView;
    private float touchOffsetY;

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnViewStickyListener(OnViewStickyListener listener) {
        stickyListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStuckView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateStuckView();
    }

    /** Pins the last sticky view whose top has scrolled to or above this view's top edge. */
    private void updateStuckView() {
        List<View> candidates = new ArrayList<>();
        collectStickyViews(this, candidates);
        View newStuck = null;
        int bestTop = Integer.MIN_VALUE;
        for (View v : candidates) {
            int top = topInContent(v);
            if (top <= getScrollY() && top >= bestTop) {
                bestTop = top;
                newStuck = v;
            }
        }
        if (newStuck != stuckView) {
            View old = stuckView;
            stuckView = newStuck;
            if (old != null) {
                for (OnViewStickyListener listener : new ArrayList<>(stickyListeners)) {
                    listener.onUnSticky(old);
                }
            }
            if (newStuck != null) {
                for (OnViewStickyListener listener : new ArrayList<>(stickyListeners)) {
                    listener.onSticky(newStuck);
                }
            }
            invalidate();
        }
    }

    private static void collectStickyViews(View view, List<View> out) {
        if (view.getVisibility() != VISIBLE) {
            return;
        }
        if (STICKY_TAG.equals(view.getTag())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectStickyViews(group.getChildAt(i), out);
            }
        }
    }

    /** Top of the view in this scroll view's content coordinates. */
    private int topInContent(View view) {
        int top = 0;
        View v = view;
        while (v != this && v != null) {
            top += v.getTop() + (int) v.getTranslationY();
            if (!(v.getParent() instanceof View)) {
                break;
            }
            View parent = (View) v.getParent();
            if (parent != this) {
                top -= parent.getScrollY();
            }
            v = parent;
        }
        return top;
    }

    private int leftInContent(View view) {
        int left = 0;
        View v = view;
        while (v != this && v != null) {
            left += v.getLeft();
            if (!(v.getParent() instanceof View)) {
                break;
            }
            View parent = (View) v.getParent();
            if (parent != this) {
                left -= parent.getScrollX();
            }
            v = parent;
        }
        return left;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (stuckView != null) {
            canvas.save();
            canvas.translate(leftInContent(stuckView), getScrollY());
            canvas.clipRect(0, 0, stuckView.getWidth(), stuckView.getHeight());
            stuckView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnStuckView = stuckView != null && ev.getY() < stuckView.getHeight();
            if (touchOnStuckView) {
                // move the touch from the pinned copy onto where the view really is
                touchOffsetY = topInContent(stuckView) - getScrollY();
            }
        }
        if (touchOnStuckView) {
            ev.offsetLocation(0, touchOffsetY);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (touchOnStuckView) {
            ev.offsetLocation(0, -touchOffsetY);
        }
        return handled;
    }
}
