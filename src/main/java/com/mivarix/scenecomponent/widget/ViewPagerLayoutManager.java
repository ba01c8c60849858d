package com.mivarix.scenecomponent.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list that moves one full page at a time, like a ViewPager: it snaps to the page nearest
 * when the finger lifts and tells its {@link OnViewPagerListener} which page was left and which
 * was selected.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    /** Set by the last scroll: positive when moving towards later pages. */
    private int drift;
    private int selected = RecyclerView.NO_POSITION;
    private RecyclerView.OnChildAttachStateChangeListener childListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                if (listener != null && getChildCount() == 1 && selected == RecyclerView.NO_POSITION) {
                    listener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                if (listener != null && recyclerView != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) listener.onPageRelease(drift >= 0, position);
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (childListener != null) view.removeOnChildAttachStateChangeListener(childListener);
        recyclerView = null;
    }

    /** Forgets the page selected, so that the next settled page is reported even if it is the same. */
    public void reset() {
        selected = RecyclerView.NO_POSITION;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View page = snapHelper.findSnapView(this);
            if (page == null || listener == null) return;
            int position = getPosition(page);
            if (position != selected) {
                selected = position;
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
