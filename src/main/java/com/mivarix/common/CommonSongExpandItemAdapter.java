/*
 * Fills each row of an expandable song list with its 1-based number, name and tag description, and
 * each time a row opens, wires the four buttons of its expand view to the
 * ISongListExpandItemClickListener with the row's song and its current adapter position. Closing a
 * row leaves those buttons as they are.
 */
package com.mivarix.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivarix.data.bean.SongData;
import com.mivarix.woplayer.R;

import java.util.List;

/**
 * Expandable list of songs (item_common_song_expand): each row shows its number, name and
 * description; an opened row hands its ring-back, incoming ring, download and like actions to the
 * listener.
 */
public class CommonSongExpandItemAdapter extends CommonExpandableRecycleAdapter<SongData> {

    /**
     * Set through setSongListExpandItemClickListener; the expand-view clicks call it without a
     * null check, so it must be set before any row can be opened.
     */
    private ISongListExpandItemClickListener<SongData> songListExpandItemClickListener;

    public CommonSongExpandItemAdapter(Context context, List<SongData> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setSongListExpandItemClickListener(ISongListExpandItemClickListener<SongData> songListExpandItemClickListener) {
        this.songListExpandItemClickListener = songListExpandItemClickListener;
    }

    @Override
    protected void convertView(CommonExpandableViewHolder holder, SongData data, int position) {
        // position is 0-based, so the first row shows 1.
        holder.setText(R.id.item_common_song_index_tv, position + 1);
        holder.setText(R.id.item_common_song_name_tv, data.songname);
        // The view named for the singer shows the song's tagDesc.
        holder.setText(R.id.item_common_song_singer_name_tv, data.tagDesc);
    }

    @Override
    public void toggleOpen(final RecyclerView.ViewHolder holder, View expandView, final SongData data, boolean animated) {
        // The listeners are set again on every opening, replacing the earlier ones, so they carry
        // the song bound for this opening; the position is read at tap time.
        expandView.findViewById(R.id.expand_layout_crbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                songListExpandItemClickListener.crbt(data, holder.getAdapterPosition());
            }
        });
        expandView.findViewById(R.id.expand_layout_ringing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                songListExpandItemClickListener.ringing(data, holder.getAdapterPosition());
            }
        });
        expandView.findViewById(R.id.expand_layout_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                songListExpandItemClickListener.download(data, holder.getAdapterPosition());
            }
        });
        expandView.findViewById(R.id.expand_layout_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                songListExpandItemClickListener.like(data, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Nothing is undone on close; the expand view keeps the listeners set by toggleOpen.
     */
    @Override
    public void toggleClose(RecyclerView.ViewHolder holder, View expandView, SongData data, boolean animated) {
    }

    @Override
    public void toggleOldClose(RecyclerView.ViewHolder holder, View expandView, SongData data, boolean animated) {
    }
}
