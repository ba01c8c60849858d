package com.mivarix.songmenu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.data.bean.SongData;
import com.mivarix.woplayer.R;

import java.util.List;

/**
 * A song list to choose from (batch download, favourite or delete): a tap on a row ticks or unticks
 * it; the chosen songs, by position, go out on the bus under "selectedItems" after every change.
 */
public class SongListDownLoadAdapter extends CommonRecycleAdapter<SongData> {
    private final SparseArray<SongData> selectedItems = new SparseArray<>();

    public SongListDownLoadAdapter(Context context, List<SongData> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, final SongData data, final int position) {
        holder.setText(R.id.item_common_song_name_tv, data.songname == null ? "" : data.songname);
        holder.setText(R.id.item_common_song_singer_name_tv, TextUtils.isEmpty(data.tagDesc) ? data.singername : data.tagDesc);
        if (holder.getView(R.id.item_song_list_download_singer_pic_iv) != null) {
            holder.setRoundCornerImageByUrl(R.id.item_song_list_download_singer_pic_iv,
                    TextUtils.isEmpty(data.albumpicpath) ? data.singerpicpath : data.albumpicpath, 10);
        }
        final ImageView state = holder.getView(R.id.item_song_list_download_select_state_iv);
        state.setImageResource(selectedItems.get(position) != null ? R.drawable.ic_select_checked : R.drawable.ic_select_normal);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItems.get(position) != null) {
                    selectedItems.remove(position);
                } else {
                    selectedItems.put(position, data);
                }
                notifyItemChanged(position);
                postSelection();
            }
        });
    }

    /** Ticks every song, or none. */
    public void selectAllSong(boolean select) {
        selectedItems.clear();
        if (select) {
            for (int i = 0; i < mDatas.size(); i++) selectedItems.put(i, mDatas.get(i));
        }
        notifyDataSetChanged();
        postSelection();
    }

    /** Takes the given songs out of the list (after they were deleted); the choice starts again. */
    public void removeAll(List<SongData> songs) {
        mDatas.removeAll(songs);
        selectedItems.clear();
        notifyDataSetChanged();
        postSelection();
    }

    public SparseArray<SongData> getSelectedItems() {
        return selectedItems.clone();
    }

    private void postSelection() {
        RxBus.getInstance().post("selectedItems", selectedItems.clone());
    }
}
