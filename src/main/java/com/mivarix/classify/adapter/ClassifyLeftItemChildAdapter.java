/*
 * Lists the subcategories of one left-hand category and highlights the one at selectPosition with
 * orange text, a rounded background and an orange dot; every other row gets the default text
 * color, no background and a grey dot.
 */
package com.mivarix.classify.adapter;

import android.content.Context;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.data.bean.Category;
import com.mivarix.woplayer.R;

import java.util.List;

public class ClassifyLeftItemChildAdapter extends CommonRecycleAdapter<Category.Sub> {
    /**
     * Starts at 0, so the first subcategory is highlighted before any selection is made.
     */
    private int selectPosition = 0;
    private boolean firstOpen = true;


    public ClassifyLeftItemChildAdapter(Context mContext, List<Category.Sub> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, Category.Sub data, int position) {
        holder.setText(R.id.tv_child_title, data.name);
        if (position == selectPosition) {
            firstOpen = false;
            holder.setTextColorResource(R.id.tv_child_title, R.color.app_orange);
            holder.setTextBackground(R.id.tv_child_title, R.drawable.shape_corner);
            holder.setBackground(R.id.img_dot, R.drawable.shape_circle_orange);
        } else {
            holder.setTextColorResource(R.id.tv_child_title, R.color.text_color);
            holder.setTextBackground(R.id.tv_child_title, 0);
            holder.setBackground(R.id.img_dot, R.drawable.shape_circle_gray);
        }

    }

    public void setSelectPosition(int selectPosition) {
        // A full refresh is needed because the previously highlighted row must be redrawn grey as
        // well as the new one orange.
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
