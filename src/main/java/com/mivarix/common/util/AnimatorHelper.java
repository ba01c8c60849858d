/*
 * Starts or stops a spinning effect on a view. It loads the iv_rotate view animation from the
 * application context and sets a linear interpolator and fill-after, so the view keeps its last
 * angle. Callers get the shared instance from getInstance and call startOrStopRotating. A private
 * ObjectAnimator path also builds an endless two-second rotation.
 */
package com.mivarix.common.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

public class AnimatorHelper {
  private static final long ROTATE_DURATION = 2000;
  private static AnimatorHelper sInstance;
  private ObjectAnimator rotateAnimator;
  private LinearInterpolator lin =  new LinearInterpolator();

  public static AnimatorHelper getInstance() {
    // Lazy creation; the second null check inside the lock stops two threads that both saw null
    // from each creating an instance.
    if (sInstance == null) {
      synchronized (AnimatorHelper.class) {
        if (sInstance == null) {
          sInstance = new AnimatorHelper();
        }
      }
    }
    return sInstance;
  }

  private AnimatorHelper withContext(Context context) {

    return sInstance;
  }

  /**
   * Loads a new Animation on every call, so starting twice restarts the spin from its initial
   * state.
   */
  private void rotateAlbum(View view, boolean start) {
    if (view != null) {
      Animation rotate_drawer = AnimationUtils.loadAnimation(MainApplication.getContext(),
          R.anim.iv_rotate);
      LinearInterpolator lin = new LinearInterpolator();
      rotate_drawer.setFillAfter(true);
      rotate_drawer.setInterpolator(lin);
      // The animation is attached before the start/stop decision; on stop, clearAnimation in
      // rotateAnimationImpl removes it again straight away.
      view.setAnimation(rotate_drawer);
      rotateAnimationImpl(view, rotate_drawer, start);
    }
  }

  private void rotateAnimationImpl(View view, Animation animation, boolean start) {
    if (view != null) {
      if (start) {
        view.startAnimation(animation);
      } else {
        view.clearAnimation();
      }
    }
  }

  public void startOrStopRotating(View view, Context context, boolean start) {
    if (view != null) {
      rotateAlbum(view, start);
    }
  }

  /**
   * Replaces rotateAnimator with a new animator on each call: one full turn per 2000 ms, linear
   * speed, repeating without end.
   */
  private void rotateWithObjectAnimator(View view, boolean start) {
    rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0F,
        360.0F);
    rotateAnimator.setDuration(ROTATE_DURATION);
    rotateAnimator.setInterpolator(lin);
    rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    rotateAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    // When running, the animator is cancelled and its range moved to begin at the current angle,
    // e.g. 90 becomes 90 to 450, so a later start would go on from there instead of jumping back
    // to 0.
    if (rotateAnimator.isRunning()) {
      view.clearAnimation();
      rotateAnimator.cancel();
      float valueAvatar = (float) rotateAnimator.getAnimatedValue();
      rotateAnimator.setFloatValues(valueAvatar, valueAvatar + 360.0F);
    }
  }
}
