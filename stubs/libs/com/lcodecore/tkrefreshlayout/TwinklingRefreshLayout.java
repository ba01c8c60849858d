/* Stand-in for the TwinklingRefreshLayout library (not served by any registry): only what this app calls. */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * FrameLayout around one content child (the child declared in the layout), with a header above
 * and a footer below it. A vertical drag down while the content cannot scroll further up moves
 * content and header down (at half the finger distance, up to twice the header height); releasing
 * past the header height calls onRefresh, and the header stays open until finishRefreshing().
 * Likewise a drag up at the bottom of the content, released past the footer height, calls
 * onLoadMore until finishLoadmore(). With auto load-more, scrolling the content to its end starts
 * loading without a drag. With refresh (or load-more) off, the drag only stretches the content when
 * over-scroll is on. Defaults: refresh, load-more and over-scroll on, auto load-more off;
 * the header is a {@link SinaRefreshView} and the footer a {@link LoadingView} until set.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter refreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean autoLoadMore = false;
    private boolean refreshing;
    private boolean loadingMore;

    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final float maxBottomHeight;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int dragMode = DRAG_NONE;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View content = getContentView();
                    if (autoLoadMore && enableLoadmore && !refreshing && !loadingMore
                            && dragMode == DRAG_NONE && content != null
                            && canScroll(content, -1) && !canScroll(content, 1)) {
                        startLoadingMore();
                    }
                }
            };

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeadHeight = 2 * headHeight;
        bottomHeight = 60 * density;
        maxBottomHeight = 2 * bottomHeight;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeaderView(new SinaRefreshView(context));
        setBottomView(new LoadingView(context));
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        addView(header.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
        header.getView().setTranslationY(-headHeight);
    }

    public void setBottomView(IBottomView bottom) {
        if (bottomView != null) {
            removeView(bottomView.getView());
        }
        bottomView = bottom;
        addView(bottom.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.BOTTOM));
        bottom.getView().setTranslationY(bottomHeight);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.refreshListener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** Closes the header after a refresh; does nothing when no refresh is running. */
    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        headerView.onFinish();
        applyOffset(0);
        headerView.reset();
    }

    /** Closes the footer after loading and calls onFinishLoadMore; does nothing when not loading. */
    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        bottomView.onFinish();
        applyOffset(0);
        bottomView.reset();
        if (refreshListener != null) {
            refreshListener.onFinishLoadMore();
        }
    }

    private void startRefreshing() {
        refreshing = true;
        applyOffset(headHeight);
        headerView.startAnim(maxHeadHeight, headHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadingMore() {
        loadingMore = true;
        applyOffset(-bottomHeight);
        bottomView.startAnim(maxBottomHeight, bottomHeight);
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    /** offset > 0: content moved down, header showing; offset < 0: content moved up, footer showing. */
    private void applyOffset(float offset) {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        headerView.getView().setTranslationY(Math.max(offset, 0) - headHeight);
        bottomView.getView().setTranslationY(bottomHeight + Math.min(offset, 0));
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView.getView() && child != bottomView.getView()) {
                return child;
            }
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a drag when the move is mostly vertical, past the slop, at an end of the content. */
    private boolean tryStartDrag(MotionEvent ev) {
        View content = getContentView();
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && (enableRefresh || enableOverScroll) && !canScroll(content, -1)) {
            dragMode = DRAG_DOWN;
        } else if (dy < 0 && (enableLoadmore || enableOverScroll) && !canScroll(content, 1)) {
            dragMode = DRAG_UP;
        } else {
            return false;
        }
        downY = ev.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragMode != DRAG_NONE || tryStartDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE && !tryStartDrag(ev)) {
                    return true;
                }
                float distance = (ev.getY() - downY) / 2;
                if (dragMode == DRAG_DOWN) {
                    float offset = Math.max(0, Math.min(distance, maxHeadHeight));
                    applyOffset(offset);
                    headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                } else {
                    float offset = Math.max(-maxBottomHeight, Math.min(distance, 0));
                    applyOffset(offset);
                    bottomView.onPullingUp(-offset / bottomHeight, maxBottomHeight, bottomHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float released = (ev.getY() - downY) / 2;
                int mode = dragMode;
                dragMode = DRAG_NONE;
                if (mode == DRAG_DOWN) {
                    if (enableRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP && released >= headHeight) {
                        startRefreshing();
                    } else {
                        applyOffset(0);
                        headerView.reset();
                    }
                } else if (mode == DRAG_UP) {
                    if (enableLoadmore && ev.getActionMasked() == MotionEvent.ACTION_UP && -released >= bottomHeight) {
                        startLoadingMore();
                    } else {
                        applyOffset(0);
                        bottomView.reset();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }
}
