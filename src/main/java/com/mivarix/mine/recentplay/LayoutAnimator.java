/*
 * Animates a view's layout height between two pixel values. ofHeight builds a 200 ms integer
 * animator, and its update listener writes each value into the view's layout params. The caller
 * must start the returned animator.
 */
package com.mivarix.mine.recentplay;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class LayoutAnimator
{
    public static Animator ofHeight(View view, int start, int end)
    {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // Fixed at 200 ms, whatever the distance; for example, ofHeight(v, 0, 300) grows v from 0
        // to 300 px in that time.
        animator.setDuration(200);
        animator.addUpdateListener(new LayoutHeightUpdateListener(view));
        return animator;
    }

    public static class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        private final View _view;

        public LayoutHeightUpdateListener(View view)
        {
            _view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            // The view must already have layout params, or this is null and the next line throws.
            ViewGroup.LayoutParams lp = _view.getLayoutParams();
            lp.height = (Integer) animation.getAnimatedValue();
            // Setting the params again requests a new layout, so each height step is shown.
            _view.setLayoutParams(lp);
        }
    }
}
