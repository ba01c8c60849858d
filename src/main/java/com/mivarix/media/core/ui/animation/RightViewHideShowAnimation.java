/*
 * Slide-and-fade animation for a view that enters from, or leaves toward, the right. It offsets by
 * the full width of the default display rather than by the view's own size, so any view whose left
 * edge is on screen moves completely past the right screen edge. Fade and translate share one
 * duration, each child keeps its own interpolator, and an inner listener makes the view visible at
 * start and, when hiding, GONE at the end.
 */
package com.mivarix.media.core.ui.animation;

import android.content.Context;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 *  右滑动显示动画效果
 */
public class RightViewHideShowAnimation extends AnimationSet{
    private View animationView;
    private boolean toVisible;

    public RightViewHideShowAnimation(View animationView, boolean toVisible, long duration) {
        super(false);
        this.toVisible = toVisible;
        this.animationView = animationView;
        float fromAlpha = toVisible ? 0.0F : 1.0F;
        float toAlpha = toVisible ? 1.0F : 0.0F;

        AlphaAnimation aa = new AlphaAnimation(fromAlpha, toAlpha);
        aa.setDuration(duration);
        int fromX;
        if(toVisible){
            // On a 1080-pixel-wide display, showing slides from x = +1080 to 0 and hiding from 0
            // to +1080, both in pixels relative to the view's laid-out position.
            fromX = getShowDelta(animationView);
        }else{
            fromX = 0;
        }
       int toX;
       if(toVisible){
           toX =  0;
       }else{

           toX = getShowDelta(animationView);
       }
        TranslateAnimation ta = new TranslateAnimation(fromX,toX,0.0F, 0.0F);
        // LinearOutSlowIn decelerates the view into place on show; FastOutLinearIn accelerates it
        // off on hide.
        ta.setInterpolator(toVisible ? new LinearOutSlowInInterpolator() : new FastOutLinearInInterpolator());
        ta.setDuration(duration);
        addAnimation(aa);
        addAnimation(ta);
        setAnimationListener(new Listener());

    }
    /**
     * Queries the default display through WindowManager on each call, so the result is the display
     * width at that time and does not depend on the view having been laid out.
     */
    private int getShowDelta(View deltaView){
        DisplayMetrics dm = new DisplayMetrics();
        Display d = ((WindowManager)deltaView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        d.getMetrics(dm);
        return dm.widthPixels;
    }

    private int getHideDelta(View deltaView){
        DisplayMetrics dm = new DisplayMetrics();
        Display d = ((WindowManager)deltaView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        d.getMetrics(dm);
        int screenWith = dm.widthPixels;
        int left =deltaView.getLeft();

        return screenWith-left;
    }
    private class Listener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            // Made visible at start so a GONE view can be seen while it slides in from the right.
            animationView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
        @Override
        public void onAnimationEnd(Animation animation) {
            // On hide the view ends GONE, so it does not reappear at its laid-out place once the
            // translate stops applying.
            animationView.setVisibility(toVisible ? View.VISIBLE : View.GONE);
        }
    }
}
