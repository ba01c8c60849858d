/*
 * Shows one row per SongBoard using the layout passed to the constructor; convertView sets no
 * data, so each row keeps the layout's own content.
 */
package com.mivarix.classify.adapter;

import android.content.Context;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.data.bean.SongBoard;

import java.util.List;

public class ClassifyRightAdapter extends CommonRecycleAdapter<SongBoard> {
    public ClassifyRightAdapter(Context mContext, List<SongBoard> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, SongBoard data, int position) {
    }


}
