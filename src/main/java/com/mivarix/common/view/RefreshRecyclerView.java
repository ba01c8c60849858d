/*
 * Puts the caller's adapter inside AutoLoadAdapter, which adds one footer row after the inner
 * rows, and watches scrolls to ask the OnLoadMoreListener for more. The scroll listener and the
 * wrapper share two flags. mLoadMoreEnable also decides whether the footer is counted.
 * mLoadingMore is set when a request goes out and blocks further requests until notifyData clears
 * it. The footer appears only for an adapter set through setAdapter and a nonzero
 * setFooterResource.
 */
package com.mivarix.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A RecyclerView that loads more at its end: while load-more is enabled, a footer
 * (setFooterResource) follows the rows, and scrolling to the last row asks the
 * OnLoadMoreListener once; notifyData shows the new rows and allows the next request.
 */
public class RefreshRecyclerView extends RecyclerView {
    /**
     * View type the wrapper reports for the footer slot; onCreateViewHolder inflates
     * mFooterResource for it and onBindViewHolder skips the inner adapter.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private AutoLoadAdapter mAutoLoadAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoadingMore;
    private int mFooterResource;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, and nothing is sent without a listener, while
                // load-more is disabled, or while an earlier request is still open.
                if (mOnLoadMoreListener == null || !mLoadMoreEnable || mLoadingMore || dy <= 0) {
                    return;
                }
                LayoutManager layoutManager = getLayoutManager();
                // The layout manager's count includes the footer when it is shown: with 20 rows
                // and a footer the count is 21, so the request fires once position 20, the footer,
                // is visible; without a footer it fires when row 19 is visible. Layout managers
                // that are not LinearLayoutManager never trigger a request.
                if (layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    mLoadingMore = true;
                    mOnLoadMoreListener.loadMoreListener();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the wrapper too, so setLoadMoreEnable and notifyData then only
        // change the flags.
        mAutoLoadAdapter = adapter == null ? null : new AutoLoadAdapter(adapter);
        super.setAdapter(mAutoLoadAdapter);
    }

    /** The layout shown under the rows while load-more is enabled. */
    public void setFooterResource(int footerResource) {
        mFooterResource = footerResource;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        if (mAutoLoadAdapter != null) {
            // Refreshes so the footer row is added or removed to match the new flag.
            mAutoLoadAdapter.notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** Shows the adapter's current rows; the next scroll to the end may load more again. */
    public void notifyData() {
        // Cleared before the refresh so the next scroll to the end may send the next request.
        mLoadingMore = false;
        if (mAutoLoadAdapter != null) {
            mAutoLoadAdapter.notifyDataSetChanged();
        }
    }

    public interface OnLoadMoreListener {
        void loadMoreListener();
    }

    /** The caller's adapter with the footer after its rows. */
    private class AutoLoadAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> mInner;

        @SuppressWarnings("unchecked")
        AutoLoadAdapter(Adapter inner) {
            mInner = inner;
            // Forwards the inner adapter's change events to the wrapper's own observers at the
            // same positions, which line up because the footer only follows the inner rows; moves
            // are passed on as a full refresh.
            mInner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean hasFooter() {
            return mLoadMoreEnable && mFooterResource != 0;
        }

        @Override
        public int getItemViewType(int position) {
            // A position equal to the inner count is the slot after the last inner row, which
            // exists only while hasFooter is true.
            return hasFooter() && position == mInner.getItemCount() ? TYPE_FOOTER : mInner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mFooterResource, parent, false)) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (getItemViewType(position) != TYPE_FOOTER) {
                mInner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount() + (hasFooter() ? 1 : 0);
        }
    }
}
