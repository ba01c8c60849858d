/*
 * Lists ten fixed strings in a RecyclerView whose rows can expand, with at most one row open at a
 * time. Each created holder exposes its expand_ll layout through Expandable. A single KeepOneH
 * instance, shared by all rows, tracks the open adapter position. It sets each row's open or
 * closed state without animation when the row is bound, and on a row click it animates the change
 * through ExpandableViewHoldersUtil.
 */
package com.mivarix.rank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivarix.classify.adapter.ExpandableView.ExpandableViewHoldersUtil;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

public class RankDetailAdapter extends RecyclerView.Adapter<RankDetailAdapter.RankDetailViewHolder> {

    private RankDetailViewHolder holder;
    private KeepOneH<RankDetailViewHolder> keepOneH;
    private List<String> datas;
    private Context context;

    public RankDetailAdapter(Context context) {
        this.context = context;
        initData();
    }

    private void initData() {
        datas=new ArrayList<>();
        for(int i=0;i<10;i++){
            datas.add("测试"+i);
        }
    }

    @Override
    public RankDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = new RankDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_rank, parent, false));
        // Created lazily on the first onCreateViewHolder, so it exists before any onBindViewHolder
        // call uses it.
        if (keepOneH == null) keepOneH = new KeepOneH<>();
        return holder;
    }

    @Override
    public void onBindViewHolder(RankDetailViewHolder holder, int position) {
        // Applies the remembered open state first, because a recycled view may still show the
        // state of the row it last held.
        keepOneH.bind(holder, position);
        holder.bind(position, datas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                keepOneH.toggle(holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * viewholder
     */
    public class RankDetailViewHolder extends RecyclerView.ViewHolder
            implements RankDetailAdapter.Expandable {

        private LinearLayout linearLayout;
        private TextView textView;

        public RankDetailViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.expand_ll);
        }

        public void bind(final int pos, final String name) {
        }

        @Override
        public View getExpandView() {
            return linearLayout;
        }
    }



    public interface Expandable {
        View getExpandView();
    }


    /**
     * 保持一个ViewHolder打开或关闭的类
     * @param <VH> 实现Expandable接口的ViewHolder
     */
    public static class KeepOneH<VH extends RecyclerView.ViewHolder & Expandable> {

        /**
         * Adapter position of the open row; -1 means every row is closed.
         */
        private int opened = -1;

        /**
         * Uses no animation, since this only restores state for a row being bound.
         */
        public void bind(VH holder, int pos) {
            if (pos == opened) {
                ExpandableViewHoldersUtil.openH(holder, holder.getExpandView(), false);
            } else {
                ExpandableViewHoldersUtil.closeH(holder, holder.getExpandView(), false);
            }
        }

        public void toggle(VH holder) {
            // Clicking the open row closes it with animation and clears the record.
            if (opened == holder.getPosition()) {
                opened = -1;
                ExpandableViewHoldersUtil.closeH(holder, holder.getExpandView(), true);
            } else {
                int previous = opened;
                opened = holder.getPosition();
                ExpandableViewHoldersUtil.openH(holder, holder.getExpandView(), true);

                // The previously open row is looked up through the parent RecyclerView. When it is
                // off screen the lookup returns null, and bind closes it later, once it is bound
                // again.
                VH olderHolder = (VH) ((RecyclerView) holder.itemView.getParent()).
                        findViewHolderForPosition(previous);
                if (olderHolder != null) {
                    ExpandableViewHoldersUtil.closeH(olderHolder, olderHolder.getExpandView(), true);
                }
            }
        }
    }
}
