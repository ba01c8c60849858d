package com.mivarix.mine.recentplay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Rows of RecentPlayAdapter that open an extra view (their actions); KeepOneH keeps at most one
 * open and tells the caller when a toggle has ended. The opening and closing itself is the one of
 * the classify lists (com.mivarix.classify.adapter.ExpandableView.ExpandableViewHoldersUtil).
 */
public class ExpandableViewHoldersUtil {

    /** A row that can open: the view shown when it is open. */
    public interface Expandable {
        View getExpandView();
    }

    /** Told after a toggle: closed is true when the toggled row is now closed. */
    public interface OnExpandChangedListener {
        void expandChanged(boolean closed);
    }

    public static class KeepOneH<VH extends RecyclerView.ViewHolder & Expandable> {
        private int opened = -1;

        public boolean isOpend() {
            return opened != -1;
        }

        /** Shows the row open or closed as it is, without animation (a recycled row keeps no state). */
        public void bind(VH holder, int pos) {
            if (pos == opened) {
                com.mivarix.classify.adapter.ExpandableView.ExpandableViewHoldersUtil.openH(holder, holder.getExpandView(), false);
            } else {
                com.mivarix.classify.adapter.ExpandableView.ExpandableViewHoldersUtil.closeH(holder, holder.getExpandView(), false);
            }
        }

        /** Closes the row if it is the open one; else closes the open one and opens this row. */
        @SuppressWarnings("unchecked")
        public void toggle(VH holder, OnExpandChangedListener listener) {
            int pos = holder.getLayoutPosition();
            if (opened == pos) {
                opened = -1;
                com.mivarix.classify.adapter.ExpandableView.ExpandableViewHoldersUtil.closeH(holder, holder.getExpandView(), false);
                if (listener != null) listener.expandChanged(true);
                return;
            }
            int old = opened;
            opened = pos;
            if (old != -1 && holder.itemView.getParent() instanceof RecyclerView) {
                VH oldHolder = (VH) ((RecyclerView) holder.itemView.getParent()).findViewHolderForLayoutPosition(old);
                if (oldHolder != null) {
                    com.mivarix.classify.adapter.ExpandableView.ExpandableViewHoldersUtil.closeH(oldHolder, oldHolder.getExpandView(), false);
                }
            }
            com.mivarix.classify.adapter.ExpandableView.ExpandableViewHoldersUtil.openH(holder, holder.getExpandView(), false);
            if (listener != null) listener.expandChanged(false);
        }
    }
}
