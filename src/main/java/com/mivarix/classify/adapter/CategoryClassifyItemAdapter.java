/*
 * Draws one group of category cells in the four-column grid that ClassifyAdapter creates, picking
 * a corner drawable for each cell from its position and the list size. Cell 0 is twice as tall and
 * always orange; any other cell turns orange when it matches selectedPosition or is tapped. Taps
 * on cells after the first with a non-empty name go to OnClassifySubItemClickListener along with
 * the group's parentPosition, so the listener must be set before the user can tap.
 */
package com.mivarix.classify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.util.CommonUtils;
import android.changker.com.commoncomponent.bean.Categorys;
import com.mivarix.woplayer.R;

import java.util.List;

public class CategoryClassifyItemAdapter extends CommonRecycleAdapter<Categorys.ListBean> {
    private OnClassifySubItemClickListener onClassifySubItemClickListener;
    //一级分类
    private int parentPosition;
    //二级分类
    private int selectedPosition = -1;


    public CategoryClassifyItemAdapter(Context mContext, List<Categorys.ListBean> mDatas, int mLayoutId, int parentPosition) {
        super(mContext, mDatas, mLayoutId);
        this.parentPosition = parentPosition;
    }

    @Override
    protected void convertView(RecycleViewHolder holder, final Categorys.ListBean data, final int position) {
        String info = data.getName();
        View view = holder.itemView;
        final TextView textView = (TextView) view.findViewById(R.id.info_text);
        textView.setText(info);

        if (position == 0) {
            if (mDatas.size() == 7) {
                textView.setBackgroundResource(R.drawable.bg_radius_top_bottom_left_item_classify);
            } else {
                textView.setBackgroundResource(R.drawable.bg_radius_top_left_item_classify);
            }
        } else if (position == 3) {
            textView.setBackgroundResource(R.drawable.bg_radius_top_right_item_classify);
        } else if (position == mDatas.size() - 4) {
            textView.setBackgroundResource(R.drawable.bg_radius_bottom_left_item_classify);
        } else if (position == mDatas.size() - 1) {
            textView.setBackgroundResource(R.drawable.bg_radius_bottom_right_item_classify);
        } else {
            textView.setBackgroundResource(R.drawable.bg_border);
        }

        if (position == 0 || selectedPosition == position) {
            textView.setTextColor(view.getResources().getColor(R.color.app_orange));
            // Inside this branch the test only holds when position equals a selectedPosition above
            // 0, so a chosen cell other than the first also gets the selected background.
            if (selectedPosition != 0 && selectedPosition != -1 && position != 0) {
                textView.setBackgroundResource(R.drawable.bg_item_sub_category);
            }
        } else {
            textView.setTextColor(view.getResources().getColor(R.color.black));
        }
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

        // At 68dp against 34dp, the first cell matches the height of two ordinary rows.
        if (position == 0) {
            params.height = CommonUtils.dip2px(mContext, 68);
        } else {
            params.height = CommonUtils.dip2px(mContext, 34);
        }
        holder.itemView.setLayoutParams(params);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first cell and cells with empty names ignore taps; the cell is recolored
                // here directly, without updating selectedPosition.
                if (position != 0 && !TextUtils.isEmpty(data.getName())) {
                    textView.setTextColor(v.getResources().getColor(R.color.app_orange));
                    textView.setBackgroundResource(R.drawable.bg_item_sub_category);
                    onClassifySubItemClickListener.onClassifyClickListener(position, data, parentPosition);
                }
            }
        });
    }

    public void setOnClassifySubItemClickListener(OnClassifySubItemClickListener onClassifySubItemClickListener) {
        this.onClassifySubItemClickListener = onClassifySubItemClickListener;
    }

    public void setSelectedSubCategory(int pos) {
        // Only row pos is refreshed; ClassifyAdapter calls this before attaching the adapter, so
        // the value takes effect on first bind.
        this.selectedPosition = pos;
        notifyItemChanged(pos);
    }

    interface OnClassifySubItemClickListener {
        void onClassifyClickListener(int position, Categorys.ListBean data, int parentPosition);
    }
}
