/*
 * Fills one row per SongBoard, putting its title into the description text and loading its
 * coverimg URL into the image through the holder's helpers.
 */
package com.mivarix.classify.adapter;

import android.content.Context;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.woplayer.R;

import java.util.List;

public class CategoryContentAdapter extends CommonRecycleAdapter<SongBoard> {
    public CategoryContentAdapter(Context mContext, List<SongBoard> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, SongBoard data, int position) {
        holder.setText(R.id.item_classify_right_song_board_desc, data.title);
        holder.setImageByUrl(R.id.item_classify_right_iv, data.coverimg);
    }


}
