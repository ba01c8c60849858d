/*
 * Expandable list of strings whose expanded area offers four actions: crbt, ringing, download and
 * like. Each action is forwarded to one registered listener together with the row's current
 * adapter position. The listeners are attached each time a row opens. Closing a row, closing the
 * previously open row and binding row content do nothing here, so any display work is left to the
 * base class.
 */
package com.mivarix.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivarix.common.CommonExpandableRecycleAdapter;
import com.mivarix.common.CommonExpandableViewHolder;
import com.mivarix.common.ISongListExpandItemClickListener;
import com.mivarix.woplayer.R;

import java.util.List;

public class MyDownloadSongAdapter extends CommonExpandableRecycleAdapter<String> {

    /**
     * Must be set before an expanded action is tapped, since the click handlers call it without a
     * null check; the setter takes a raw type, so the element type is not checked.
     */
    private ISongListExpandItemClickListener<String> songListExpandItemClickListener;

    public void setSongListExpandItemClickListener(ISongListExpandItemClickListener songListExpandItemClickListener) {
        this.songListExpandItemClickListener = songListExpandItemClickListener;
    }


    public MyDownloadSongAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Rebinds all four listeners on every open, replacing the previous ones, so each click uses
     * the data of the most recent open.
     */
    @Override
    public void toggleOpen(final RecyclerView.ViewHolder holder, final View expandView, final String data, boolean selected) {

        //彩铃
        expandView.findViewById(R.id.expand_layout_crbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so it reflects moves since binding and
                // can be NO_POSITION (-1) while the adapter is updating.
                songListExpandItemClickListener.crbt(data, holder.getAdapterPosition());
            }
        });
        //来电
        expandView.findViewById(R.id.expand_layout_ringing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                songListExpandItemClickListener.ringing(data, holder.getAdapterPosition());
            }
        });
        //下载
        expandView.findViewById(R.id.expand_layout_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                songListExpandItemClickListener.download(data, holder.getAdapterPosition());
            }
        });
        //喜欢
        expandView.findViewById(R.id.expand_layout_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                songListExpandItemClickListener.like(data, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void toggleClose(RecyclerView.ViewHolder holder, View expandView, String data, boolean selected) {

    }

    @Override
    public void toggleOldClose(RecyclerView.ViewHolder holder, View expandView, String data, boolean selected) {

    }

    @Override
    protected void convertView(CommonExpandableViewHolder holder, String data, int position) {

    }
}
