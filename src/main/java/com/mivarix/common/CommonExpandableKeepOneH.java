/*
 * Tracks the single adapter position whose row is expanded and makes item views match it. bind
 * runs for every bound row and opens or closes it without animation. toggle runs on a tap and
 * either collapses the tapped open row or records the tapped row as open, expands it and collapses
 * the previously open row if it still has a bound holder. Each animated change in toggle is
 * reported to the listener, so setOnToggleListener must be called before the first toggle.
 */
package com.mivarix.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivarix.classify.adapter.ExpandableView.ExpandableViewHoldersUtil;

/**
 * desc   : 同时只能展开一项
 */
public class CommonExpandableKeepOneH<VH extends RecyclerView.ViewHolder & CommonExpandableRecycleAdapter.Expandable, T> {

    /**
     * Holds an adapter position, or -1 when no row is open; bind compares it with its pos argument
     * and toggle with the holder's position.
     */
    private int opened = -1;
    private OnToggleListener mOnToggleListener;

    /**
     * Needed on every bind because a recycled holder keeps the expanded state of its previous row;
     * the false flag applies the state without animation.
     */
    public void bind(VH holder, int pos) {
        if (pos == opened) {
            ExpandableViewHoldersUtil.openH(holder
                    , ((CommonExpandableRecycleAdapter.Expandable) holder).getExpandView(), false);
        } else {
            ExpandableViewHoldersUtil.closeH(holder
                    , ((CommonExpandableRecycleAdapter.Expandable) holder).getExpandView(), false);
        }
    }

    public void toggle(VH holder, T t) {
        // Example: opened is 3; tapping row 3 collapses it and sets -1, while tapping row 5 takes
        // the other branch.
        if (opened == holder.getPosition()) {
            opened = -1;
            ExpandableViewHoldersUtil.closeH(holder, ((CommonExpandableRecycleAdapter.Expandable) holder).getExpandView(), true);
            mOnToggleListener.toggleClose(holder, ((CommonExpandableRecycleAdapter.Expandable) holder).getExpandView(), t, true);
        } else {
            // Saved before opened is overwritten, so the previously open row can be found and
            // collapsed after the new row expands.
            int oldOpened = opened;
            opened = holder.getPosition();
            ExpandableViewHoldersUtil.openH(holder, ((CommonExpandableRecycleAdapter.Expandable) holder).getExpandView(), true);
            mOnToggleListener.toggleOpen(holder, ((CommonExpandableRecycleAdapter.Expandable) holder).getExpandView(), t, true);

            // The parent is null while the item view is detached; then only the new row opens, and
            // the old row is closed by bind when it is next bound.
            if (((RecyclerView) holder.itemView.getParent()) != null){
                // Only a holder currently laid out at the old position is returned; an off-screen
                // old row has none here and bind closes it later because opened no longer matches.
                VH oldHolder = (VH) (((RecyclerView) holder.itemView.getParent()).findViewHolderForPosition(oldOpened));
                if (oldHolder != null) {
                    ExpandableViewHoldersUtil.closeH(oldHolder, oldHolder.getExpandView(), true);
                    mOnToggleListener.toggleOldClose(oldHolder, oldHolder.getExpandView(), t, true);
                }
            }
        }
    }


    public int getOpened() {
        return opened;
    }

    public void setOpened(int opened) {
        this.opened = opened;
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.mOnToggleListener = onToggleListener;
    }

    public interface OnToggleListener<T> {
        void toggleOpen(RecyclerView.ViewHolder holder, View expandView, T object, boolean animated);
        void toggleClose(RecyclerView.ViewHolder holder, View expandView, T object, boolean animated);
        void toggleOldClose(RecyclerView.ViewHolder holder, View expandView, T object, boolean animated);
    }

}
