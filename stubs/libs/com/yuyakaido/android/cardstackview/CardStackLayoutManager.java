/* Stand-in for the CardStackView library (not served by any registry): only what this app calls. */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/**
 * Lays the adapter's items out as a stack of cards: the item at getTopPosition() in front, up to
 * visibleCount - 1 further items behind it, each smaller and shifted towards the stack side.
 * A swipe moves the top card out and advances the top position by one. A full data set change
 * (notifyDataSetChanged) starts the stack again at position 0.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final Context context;
    private final CardStackListener listener;

    private StackFrom stackFrom = StackFrom.Bottom;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    private int topPosition = 0;
    /** Set when the card now on top has not been reported through onCardAppeared yet. */
    private boolean appearPending = true;
    /** The top card being dragged or animated; layout leaves its transform alone. */
    private View movingView;
    private boolean animating;
    private RecyclerView recyclerView;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    /** Offset in dp between neighbouring cards of the stack. */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
        requestLayout();
    }

    /** Each card behind is this much the size of the one in front of it. */
    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /** Share of the stack's width (or height) a drag must reach to swipe the card out. */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    /** Rotation in degrees of a card dragged all the way to the side. */
    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    /** Directions in which a drag swipes the card out; other drags only move it. */
    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    /** Used by the next CardStackView.swipe(). */
    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (movingView != null) {
            movingView.animate().cancel();
        }
        movingView = null;
        animating = false;
        recyclerView = null;
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        topPosition = 0;
        appearPending = true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (topPosition > itemCount) {
            topPosition = itemCount;
        }
        int last = Math.min(topPosition + visibleCount, itemCount) - 1;
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int parentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int parentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        // Back cards first, so that the top card is the last child and is drawn in front.
        for (int position = last; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            int left = parentLeft + (parentWidth - width) / 2;
            int top = parentTop + (parentHeight - height) / 2;
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);

            if (child == movingView) {
                continue;
            }
            int depth = position - topPosition;
            float scale = Math.max(0f, 1f - depth * (1f - scaleInterval));
            child.setTranslationX(0f);
            child.setRotation(0f);
            child.setAlpha(1f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // StackFrom.Bottom: cards behind peek out below the top card.
            float shift = depth * translationInterval * density;
            float scaledGap = height * (1f - scale) / 2f;
            child.setTranslationY(stackFrom == StackFrom.Bottom ? shift + scaledGap : 0f);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!appearPending || topPosition >= state.getItemCount() || getChildCount() == 0) {
            return;
        }
        appearPending = false;
        final int position = topPosition;
        final View view = findViewByPosition(position);
        if (listener == null || view == null) {
            return;
        }
        // Reported after the layout pass, so the listener may change the adapter.
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCardAppeared(view, position);
                }
            });
        } else {
            listener.onCardAppeared(view, position);
        }
    }

    /** The view of the top card, or null when every card has been swiped. */
    View getTopView() {
        return topPosition < getItemCount() ? findViewByPosition(topPosition) : null;
    }

    /** Swipes the top card out as the current SwipeAnimationSetting says. */
    void swipe() {
        View top = getTopView();
        if (top == null || animating || movingView != null) {
            return;
        }
        SwipeAnimationSetting setting = swipeAnimationSetting;
        swipeOut(top, setting.direction, setting.duration, setting);
    }

    boolean canDrag() {
        return swipeableMethod == SwipeableMethod.AutomaticAndManual && !animating && getTopView() != null;
    }

    /** Moves the grabbed top card by the finger's offset from where it went down. */
    void drag(View top, float dx, float dy) {
        movingView = top;
        if (!canScrollHorizontal) dx = 0f;
        if (!canScrollVertical) dy = 0f;
        top.setTranslationX(dx);
        top.setTranslationY(dy);
        float ratioX = getWidth() > 0 ? Math.min(1f, Math.abs(dx) / getWidth()) : 0f;
        top.setRotation(Math.signum(dx) * ratioX * maxDegree);
        if (listener != null && (dx != 0f || dy != 0f)) {
            listener.onCardDragging(directionOf(dx, dy), ratioOf(dx, dy));
        }
    }

    /** Finger lifted: swipe the card out if far enough in an allowed direction, else put it back. */
    void release(final View top, float dx, float dy) {
        if (!canScrollHorizontal) dx = 0f;
        if (!canScrollVertical) dy = 0f;
        Direction direction = directionOf(dx, dy);
        if ((dx != 0f || dy != 0f) && ratioOf(dx, dy) >= swipeThreshold
                && directions != null && directions.contains(direction)) {
            swipeOut(top, direction, 200, null);
            return;
        }
        animating = true;
        top.animate()
                .translationX(0f)
                .translationY(0f)
                .rotation(0f)
                .setDuration(150)
                .setInterpolator(new DecelerateInterpolator())
                .setUpdateListener(null)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animating = false;
                        movingView = null;
                        if (listener != null) {
                            listener.onCardCanceled();
                        }
                    }
                })
                .start();
    }

    private void swipeOut(final View top, final Direction direction, int duration, SwipeAnimationSetting setting) {
        animating = true;
        movingView = top;
        final int position = topPosition;
        float width = Math.max(getWidth(), top.getWidth());
        float height = Math.max(getHeight(), top.getHeight());
        float toX = top.getTranslationX();
        float toY = top.getTranslationY();
        float toRotation = top.getRotation();
        switch (direction) {
            case Left:
                toX = -width * 1.5f;
                toRotation = -maxDegree;
                break;
            case Right:
                toX = width * 1.5f;
                toRotation = maxDegree;
                break;
            case Top:
                toY = -height * 1.5f;
                break;
            case Bottom:
                toY = height * 1.5f;
                break;
        }
        top.animate()
                .translationX(toX)
                .translationY(toY)
                .rotation(toRotation)
                .setDuration(duration)
                .setInterpolator(setting != null ? setting.interpolator : new DecelerateInterpolator())
                .setUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                        if (listener != null) {
                            listener.onCardDragging(direction, animation.getAnimatedFraction());
                        }
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        top.animate().setUpdateListener(null);
                        animating = false;
                        movingView = null;
                        if (listener != null) {
                            listener.onCardDisappeared(top, position);
                        }
                        topPosition = position + 1;
                        appearPending = true;
                        requestLayout();
                        if (listener != null) {
                            listener.onCardSwiped(direction);
                        }
                    }
                })
                .start();
    }

    private static Direction directionOf(float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? Direction.Left : Direction.Right;
        }
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    private float ratioOf(float dx, float dy) {
        float rx = getWidth() > 0 ? Math.abs(dx) / getWidth() : 0f;
        float ry = getHeight() > 0 ? Math.abs(dy) / getHeight() : 0f;
        return Math.min(1f, Math.max(rx, ry));
    }
}
