/*
 * Shows or hides a RecyclerView row's expandable child view, either at once or in two animated
 * stages. The animator that ViewHolderAnimator builds for the holder's item view height runs
 * first, and the fade of the child's alpha starts only when that animator ends. A
 * ViewHolderAnimator listener for the holder is attached to the fade.
 */
package com.mivarix.classify.adapter.ExpandableView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ExpandableViewHoldersUtil {


    //展开动画
    public static void openH(final RecyclerView.ViewHolder holder, final View expandView, final boolean animate) {
        if (animate) {
            expandView.setVisibility(View.VISIBLE);

            final Animator animator = ViewHolderAnimator.ofItemViewHeight(holder);
            //先选改变高度，动画结束如再改变透明度
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(expandView, View.ALPHA, 1);
                    alphaAnimator.addListener(new ViewHolderAnimator.ViewHolderAnimatorListener(holder));
                    alphaAnimator.start();
                }
            });
            animator.start();
        } else {
            // Without animation, visibility and alpha are set together, and no animator or holder
            // listener is created.
            expandView.setVisibility(View.VISIBLE);
            expandView.setAlpha(1);
        }
    }

    //折叠动画
    public static void closeH(final RecyclerView.ViewHolder holder, final View expandView, final boolean animate) {
        if (animate) {
            if (expandView == null) {
                return;
            }
            // The view is made GONE before the height animator is built, and its fade to alpha 0
            // starts only after that animator ends.
            expandView.setVisibility(View.GONE);

            final Animator animator = ViewHolderAnimator.ofItemViewHeight(holder);
            //先选改变高度，动画结束如再改变透明度
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(expandView, View.ALPHA, 0);
                    alphaAnimator.addListener(new ViewHolderAnimator.ViewHolderAnimatorListener(holder));
                    alphaAnimator.start();
                }
            });
            animator.start();
        } else {
            // Alpha 0 matches the value the animated path fades to, so both paths leave the view
            // in the same state.
            expandView.setVisibility(View.GONE);
            expandView.setAlpha(0);
        }
    }
}
