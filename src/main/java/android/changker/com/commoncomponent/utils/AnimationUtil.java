/*
 * Flies an image over an activity's window. The two ends are converted into decor-view coordinates
 * and the image is added to the decor view. A ValueAnimator then moves it along a quadratic Bezier
 * curve, and the image is removed at the end.
 */
package android.changker.com.commoncomponent.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Animations shared by the screens. */
public class AnimationUtil {
    private AnimationUtil() {
    }

    /**
     * Flies traceView (width x height px) from the middle of sourceView to the middle of targetView
     * along a parabola over the window, in duration ms, then removes it. Without a target the trace
     * is not shown.
     */
    public static void showParabolaAnimation(Activity activity, View sourceView, View targetView, final ImageView traceView,
                                             int width, int height, int duration) {
        if (activity == null || sourceView == null || targetView == null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorAt = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        decor.getLocationInWindow(decorAt);
        sourceView.getLocationInWindow(from);
        targetView.getLocationInWindow(to);
        // The window position minus the decor's gives a position inside the decor, and adding half
        // the size difference centres the trace. For example, a 100 px source at x 40 with a 20 px
        // trace starts at 80.
        final float startX = from[0] - decorAt[0] + (sourceView.getWidth() - width) / 2f;
        final float startY = from[1] - decorAt[1] + (sourceView.getHeight() - height) / 2f;
        final float endX = to[0] - decorAt[0] + (targetView.getWidth() - width) / 2f;
        final float endY = to[1] - decorAt[1] + (targetView.getHeight() - height) / 2f;
        // the control point: above the higher end, halfway across
        final float controlX = (startX + endX) / 2f;
        // For example, start (100, 500) and end (300, 200) give control (200, 100), which is half
        // the horizontal distance above the higher end.
        final float controlY = Math.min(startY, endY) - Math.abs(endX - startX) / 2f;

        decor.addView(traceView, new FrameLayout.LayoutParams(width, height));
        traceView.setX(startX);
        traceView.setY(startY);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // This is the quadratic Bezier u*u*start + 2*u*t*control + t*t*end; with the
                // numbers above, t = 0.5 gives (200, 225).
                traceView.setX(u * u * startX + 2 * u * t * controlX + t * t * endX);
                traceView.setY(u * u * startY + 2 * u * t * controlY + t * t * endY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls this after a cancel, so the trace is removed then too.
                decor.removeView(traceView);
            }
        });
        animator.start();
    }
}
