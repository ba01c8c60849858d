/*
 * Slide-and-fade animation for a view that enters from, or leaves toward, the left edge. The
 * constructor builds a fade and a horizontal translate over the same duration and adds both to
 * this set, and an inner listener sets the view's visibility at start and end. The view's width is
 * read once, at construction, so the slide distance reflects its size at that moment.
 */
package com.mivarix.media.core.ui.animation;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 *  左滑动显示动画效果
 */
public class LeftViewHideShowAnimation extends AnimationSet{
    private View animationView;
    private boolean toVisible;

    /**
     * For a 300-pixel-wide view, showing slides from x = -300 to 0 while fading 0 to 1, and hiding
     * reverses both; if the view is not yet laid out its width is 0 and only the fade happens.
     */
    public LeftViewHideShowAnimation(View animationView, boolean toVisible, long duration) {
        // Passing false keeps each child's own interpolator instead of sharing the set's, so the
        // translate's curve applies to it alone.
        super(false);
        this.toVisible = toVisible;
        this.animationView = animationView;

        float fromAlpha = toVisible ? 0.0F : 1.0F;
        float toAlpha = toVisible ? 1.0F : 0.0F;
        AlphaAnimation aa = new AlphaAnimation(fromAlpha, toAlpha);
        aa.setDuration(duration);

        int fromX = toVisible ? (-animationView.getWidth()) : 0;
        int toX = toVisible ? 0 : (-animationView.getWidth());
        TranslateAnimation ta = new TranslateAnimation(fromX, toX, 0.0F, 0.0F);
        // LinearOutSlowIn decelerates the view into place on show; FastOutLinearIn accelerates it
        // away on hide.
        ta.setInterpolator(toVisible ? new LinearOutSlowInInterpolator() : new FastOutLinearInInterpolator());
        ta.setDuration(duration);
        addAnimation(aa);
        addAnimation(ta);
        setAnimationListener(new Listener());
    }
    private class Listener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            // Made visible at start so a view that was GONE can be seen while it fades and slides
            // in.
            animationView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // On hide the view ends GONE, which takes it out of layout, so it does not reappear at
            // its original place once the animation's transform is dropped.
            animationView.setVisibility(toVisible ? View.VISIBLE : View.GONE);
        }
    }
}
