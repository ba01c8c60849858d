/*
 * Lists song boards with their description and cover. In select mode each row shows a check icon
 * whose state comes from a map of selected items keyed by position. selectClick toggles one
 * position, selectAll fills the map for every row, and clearSelected swaps in an empty map.
 */
package com.mivarix.mine.favourite.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.woplayer.R;

import java.util.List;

public class FavSongBoardAdapter extends CommonRecycleAdapter<SongBoard> {

    public boolean selectMode = false;
    public boolean selectedAll = false;
    /**
     * Keys are adapter positions, and a position counts as selected exactly when it has an entry
     * here.
     */
    public SparseArray<SongBoard> selectedItems = new SparseArray<>();

    public FavSongBoardAdapter(Context context, List<SongBoard> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder viewHolder, SongBoard item, int position) {
        viewHolder.setText(R.id.item_classify_right_song_board_desc, item.songboarddesc);
        viewHolder.setImageByUrl(R.id.item_classify_right_iv, item.coverimg);
        // The check icon is hidden unless selectMode is on, but its image is still set from the
        // map.
        viewHolder.setViewVisibility(R.id.item_check, selectMode ? View.VISIBLE : View.GONE);
        viewHolder.setImageResource(R.id.item_check,
                selectedItems.get(position) == null ? R.drawable.ic_uncheck : R.drawable.ic_checked);
    }

    public void selectClick(RecycleViewHolder viewHolder, SongBoard item, int position) {
        // Toggles the position: an absent one is added with its item and a present one is removed,
        // so clicking position 3 twice leaves it unselected.
        if (selectedItems.get(position) == null) {
            selectedItems.put(position, item);
        } else {
            selectedItems.remove(position);
        }
        viewHolder.setImageResource(R.id.item_check,
                selectedItems.get(position) == null ? R.drawable.ic_uncheck : R.drawable.ic_checked);
        notifyItemChanged(position);
    }

    public void selectAll() {
        selectedAll = true;
        for (int i = 0; i < getData().size(); i++) {
            // Covers every position from 0 to size minus 1, overwriting any entries already there.
            selectedItems.put(i, getData().get(i));
        }
    }

    public void clearSelected() {
        // A new empty map is assigned rather than clearing the old one, so a reference kept to the
        // old map still holds the earlier selections.
        selectedItems = new SparseArray<>();
        selectedAll = false;
    }

}
