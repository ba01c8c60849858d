/*
 * Binds song rows with an index, name, singer and checkbox, and keeps the checked songs in one
 * list that outlives view recycling. Tapping a checkbox toggles that song's membership.
 * selectPosition marks one row so its next bind toggles membership once. isSelectAll fills or
 * empties the list and rebinds every row, and getSongDataList hands callers the live list itself.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.SongData;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SongBatchAdapter extends CommonAdapter<SongData> {
    private boolean isCheckedAll = false;
    /**
     * -1 means no row is pending. A non-negative value is used up by the next bind of that
     * position.
     */
    private int selectedPosition = -1;
    /**
     * contains and remove go by SongData equals, and each add is guarded by contains, so a song
     * appears at most once.
     */
    private List<SongData> songDataList = new ArrayList<>();

    public SongBatchAdapter(Context context, Class<? extends SongData> dataClass, int layoutRes) {
        super(context, dataClass, layoutRes);
    }

    @Override
    protected void convert(ViewHolder holder, final SongData songData, final int position) {
        holder.setText(R.id.song_tv_song_item_singer_name, songData.getSingername());
        holder.setText(R.id.song_tv_song_item_song_name, songData.getSongname());
        // The index shown is one-based: position 0 shows "1".
        holder.setText(R.id.song_tv_song_item_index, "" + (position + 1));
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.song_cb_song_item_index);
        // The listener captures this bind's song and checkbox, and it replaces the listener left
        // from the holder's previous bind.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!songDataList.contains(songData)) {
                    songDataList.add(songData);
                    checkBox.setChecked(true);
                } else {
                    songDataList.remove(songData);
                    checkBox.setChecked(false);
                }
            }
        });
        // A reused holder first shows list membership. The position toggle below overrides it.
        checkBox.setChecked(songDataList.contains(songData));
        // A row picked with selectPosition flips membership once. Both branches reset
        // selectedPosition to -1.
        if (selectedPosition == position) {
            if (!songDataList.contains(songData)) {
                songDataList.add(songData);
                selectedPosition = -1;
                checkBox.setChecked(true);
            } else {
                songDataList.remove(songData);
                selectedPosition = -1;
                checkBox.setChecked(false);
            }
        }
        if (songDataList.contains(songData)) {
            checkBox.setChecked(true);
        }
    }

    public void isSelectAll(boolean isChecked) {
        this.isCheckedAll = isChecked;
        if (!isChecked) {
            songDataList.clear();
        } else {
            // removeAll before addAll keeps each item once. With A already chosen and items A, B,
            // the list ends as A, B rather than A, A, B.
            Collection<? extends SongData> items = (Collection<? extends SongData>) getItems();
            songDataList.removeAll(items);
            songDataList.addAll(items);
        }
        // Dropping any pending position keeps the full rebind below from flipping a row.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        notifyItemChanged(position);
    }

    public List<SongData> getSongDataList() {
        return songDataList;
    }
}
