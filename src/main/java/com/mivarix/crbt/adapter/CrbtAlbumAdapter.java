/*
 * Binds each RingBoard's title, description and image URL into its row through the shared
 * CommonRecycleAdapter holder. A row tap goes to the listener set by
 * setOnCrbtAlbumItemClickListener, with the holder, the tapped view, the board and its position.
 */
package com.mivarix.crbt.adapter;

import android.content.Context;
import android.view.View;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.data.bean.RingBoard;
import com.mivarix.woplayer.R;

import java.util.List;

/** The ring subjects ("精彩专题", item_ring_subject): a cover with the subject's title; a tap opens it. */
public class CrbtAlbumAdapter extends CommonRecycleAdapter<RingBoard> {
    /**
     * Null until set; while null, taps on rows do nothing.
     */
    private OnCrbtAlbumItemClickListener mListener;

    public CrbtAlbumAdapter(Context context, List<RingBoard> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public interface OnCrbtAlbumItemClickListener {
        void onCrbtAlbumItemClick(RecycleViewHolder holder, View itemView, RingBoard data, int position);
    }

    public void setOnCrbtAlbumItemClickListener(OnCrbtAlbumItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convertView(final RecycleViewHolder holder, final RingBoard data, final int position) {
        holder.setText(R.id.item_ring_subject_title_tv, data.title);
        holder.setText(R.id.item_ring_subject_desc_tv, data.desc);
        holder.setImageByUrl(R.id.item_ring_subject_iv, data.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after the rows are bound
                // still gets the taps.
                if (mListener != null) mListener.onCrbtAlbumItemClick(holder, v, data, position);
            }
        });
    }
}
