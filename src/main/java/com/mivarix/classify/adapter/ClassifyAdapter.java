/*
 * Shows each group of categories as its own row holding a nested four-column staggered grid driven
 * by CategoryClassifyItemAdapter. Every bind builds a fresh inner adapter and layout manager,
 * passes the row position as the group's parentPosition, and pre-selects the stored child when the
 * row matches the stored parent. Taps inside the inner grids come back through
 * onClassifyClickListener and are forwarded to the outer OnClassifyItemClickListener.
 */
package com.mivarix.classify.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import android.changker.com.commoncomponent.bean.Categorys;
import com.mivarix.woplayer.R;

import java.util.List;

public class ClassifyAdapter extends CommonRecycleAdapter<List<Categorys.ListBean>> implements CategoryClassifyItemAdapter.OnClassifySubItemClickListener {
    private Context context;
    /**
     * Both stay -1 until setSelectSubCategory is called; they are only read when a row is bound.
     */
    private int selectChildPosition = -1;
    private int selectParentPosition = -1;
    private OnClassifyItemClickListener onClassifyItemClickListener;

    public ClassifyAdapter(Context ctx, List<List<Categorys.ListBean>> mDatas, int mLayoutId) {
        super(ctx, mDatas, mLayoutId);
        this.context = ctx;
    }

    @Override
    protected void convertView(RecycleViewHolder holder, List<Categorys.ListBean> data, int position) {
        RecyclerView mRecyclerView = (RecyclerView) holder.itemView.findViewById(R.id.rv_item);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        CategoryClassifyItemAdapter categoryClassifyItemAdapter = new CategoryClassifyItemAdapter(context, data, R.layout.item_category_classify, position);

        // Only the group whose position equals selectParentPosition gets a preset selection.
        if (selectParentPosition == position) {
            categoryClassifyItemAdapter.setSelectedSubCategory(selectChildPosition);
        }
        categoryClassifyItemAdapter.setOnClassifySubItemClickListener(this);
        mRecyclerView.setAdapter(categoryClassifyItemAdapter);
    }


    /**
     * Stores the choice without refreshing anything; it shows once the caller rebinds the rows,
     * for example through notifyDataSetChanged.
     */
    public void setSelectSubCategory(int childPosition, int parentPosition) {
        this.selectChildPosition = childPosition;
        this.selectParentPosition = parentPosition;
    }

    @Override
    public void onClassifyClickListener(int position, Categorys.ListBean data, int parentPosition) {
        // Reorders the arguments to data, position, parentPosition; the outer listener must be set
        // before any cell is tapped.
        onClassifyItemClickListener.onClassifyItemClick(data, position, parentPosition);
    }

    public void setOnClassifyItemClickListener(OnClassifyItemClickListener onClassifyItemClickListener) {
        this.onClassifyItemClickListener = onClassifyItemClickListener;
    }

    public interface OnClassifyItemClickListener {
        /**
         * @param position 子列表分组位置
         * @param parentPosition 父列表的位置
         */
        void onClassifyItemClick(Categorys.ListBean data, int position, int parentPosition);
    }
}
