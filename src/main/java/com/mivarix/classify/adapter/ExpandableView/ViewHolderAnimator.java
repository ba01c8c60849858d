package com.mivarix.classify.adapter.ExpandableView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animations of a RecyclerView row whose content changes size (an expand view shown or hidden).
 */
public class ViewHolderAnimator {

    /**
     * Animates the row's height from its current height to the height its content now needs;
     * the row keeps a fixed height while the animation runs and wraps its content again after.
     */
    public static Animator ofItemViewHeight(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        int start = view.getHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth() > 0 ? view.getWidth() : 0,
                        view.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int end = view.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.height = (Integer) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            }
        });
        animator.addListener(new ViewHolderAnimatorListener(holder) {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.setLayoutParams(params);
                }
            }
        });
        return animator;
    }

    /**
     * Keeps the row from being recycled while its animation runs.
     */
    public static class ViewHolderAnimatorListener extends AnimatorListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        public ViewHolderAnimatorListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            holder.setIsRecyclable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            holder.setIsRecyclable(true);
        }
    }
}
